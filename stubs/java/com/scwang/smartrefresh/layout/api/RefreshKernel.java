// Stand-in for SmartRefreshLayout 1.x, which no registry serves: the handle a layout gives its
// header in onInitialized. The app's header does not use it, so it has no members.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
