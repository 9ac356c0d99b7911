package androidx.navigation.ui;

import com.pelnoro.newlinksgroup.interfaces.ItemActionListener;
import com.pelnoro.newlinksgroup.ui.home.HomeFragment;

/**
 * Opens a group tapped on the home grids in its messenger.
 */
public final class c implements ItemActionListener {

    public final HomeFragment fragment;
    public final int kind;

    public c(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAction(String premium, String type, String id) {
        fragment.connectivity.openGroup(type.equals("WhatsApp") ? fragment.whatsAppItems : fragment.telegramItems, type, id);
    }
}
