// Stand-in for SmartRefreshLayout 1.x, which no registry serves: how a header moves; Translate =
// it moves down together with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
