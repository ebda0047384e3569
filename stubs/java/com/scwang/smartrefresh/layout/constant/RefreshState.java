// Stand-in for SmartRefreshLayout 1.x, which no registry serves: the states of a pull-down refresh.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}
