package androidx.core.view.inputmethod;

import com.pelnoro.newlinksgroup.interfaces.RefreshListener;
import com.pelnoro.newlinksgroup.ui.home.LatestTelegramFragment;

/**
 * Reloads the latest Telegram list by building the fragment's view again, where it is requested.
 */
public final class a implements RefreshListener {

    public final LatestTelegramFragment fragment;

    public a(LatestTelegramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss();
    }
}
