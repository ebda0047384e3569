/*
 * Fragment base that delays data loading until the host activity is created and the fragment is
 * visible to the user, then calls lazyLoad at most once per instance.
 */
package com.quarerio.laomoney.android.base;

import android.os.Bundle;

public abstract class LazyBaseFragment extends BaseFragment{


    private boolean viewCreated,needLoad = true;
    protected boolean visibleToUser;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        loadIfReady();
    }


    /**
     * The two events can arrive in either order. needLoad is cleared after lazyLoad, so later
     * visibility changes do not load again.
     */
    protected void loadIfReady() {
        if (viewCreated && visibleToUser && needLoad) {
            lazyLoad();
            needLoad = false;
        }
    }

    public abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility is read back from getUserVisibleHint() after the superclass call, not taken
        // from the argument.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            loadIfReady();
        } else {
            visibleToUser = false;
        }
    }

}
