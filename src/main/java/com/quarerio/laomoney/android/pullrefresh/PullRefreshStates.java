/*
 * Lists the phases a pull-to-refresh view can be in, from idle through pulling, release-ready and
 * refreshing to having no more data.
 */
package com.quarerio.laomoney.android.pullrefresh;

public  interface PullRefreshStates {

    /**
     * Only the state values are defined here; any transitions between them are driven by whichever
     * view switches states.
     */
    public static enum RefreshState {
        /**
         * 初始化状态
         */
        NONE,

        /**
         * 重置
         */
        RESET,
        /**
         * 下拉可以刷新
         */
        PULL_TO_REFRESH,

        /**
         * 放开刷新
         */
        RELEASE_TO_REFRESH,

        /**
         * 正在刷新中
         */
        REFRESHING,

        /**
         * 正在加载更多
         */
        @Deprecated
        LOADING,
        /**
         * 空数据
         */
        NO_MORE_DATA;
    }
}
