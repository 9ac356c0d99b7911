package androidx.constraintlayout.core.state;

import com.pelnoro.newlinksgroup.interfaces.ItemActionListener;
import com.pelnoro.newlinksgroup.ui.home.HomeFragment2;

/**
 * Opens a group tapped on the latest WhatsApp list.
 */
public final class g implements ItemActionListener {

    public final HomeFragment2 fragment;
    public final int kind;

    public g(HomeFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAction(String premium, String type, String id) {
        fragment.connectionHelper.openGroup(fragment.items, type, id);
    }
}
