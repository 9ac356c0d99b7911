package androidx.constraintlayout.core.state;

import com.pelnoro.newlinksgroup.interfaces.RefreshListener;

/**
 * A RefreshListener that does nothing, for screens that have no list to reload.
 */
public final class f implements RefreshListener {

    public static final f j = new f();

    @Override
    public void onRefresh() {
    }
}
