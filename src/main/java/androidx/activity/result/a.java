package androidx.activity.result;

import com.pelnoro.newlinksgroup.interfaces.RefreshListener;
import com.pelnoro.newlinksgroup.ui.home.HomeFragment2;

/**
 * Reloads the latest WhatsApp list by building the fragment's view again, where it is requested.
 */
public final class a implements RefreshListener {

    public final HomeFragment2 fragment;
    public final int kind;

    public a(HomeFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss();
    }
}
