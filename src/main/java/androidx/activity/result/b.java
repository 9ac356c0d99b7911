package androidx.activity.result;

import com.pelnoro.newlinksgroup.interfaces.ItemActionListener;
import com.pelnoro.newlinksgroup.ui.home.LatestTelegramFragment;

/**
 * Opens a group tapped on the latest Telegram list.
 */
public final class b implements ItemActionListener {

    public final LatestTelegramFragment fragment;

    public b(LatestTelegramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(String premium, String type, String id) {
        fragment.connectivity.openGroup(fragment.telegramItems, type, id);
    }
}
