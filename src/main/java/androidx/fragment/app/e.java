package androidx.fragment.app;

import com.pelnoro.newlinksgroup.interfaces.RefreshListener;
import com.pelnoro.newlinksgroup.ui.home.HomeFragment;

/**
 * Reloads the home lists, which HomeFragment requests in onResume.
 */
public final class e implements RefreshListener {

    public final HomeFragment fragment;
    public final int kind;

    public e(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        fragment.onResume();
    }
}
