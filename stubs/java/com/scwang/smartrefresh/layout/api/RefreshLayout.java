// Stand-in for SmartRefreshLayout 1.x, which no registry serves (only 2.x, under another package):
// the pull-to-refresh layout as its users see it. Implemented by SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends the refresh that is on; the header shows its end and then slides away. */
    RefreshLayout finishRefresh();
}
