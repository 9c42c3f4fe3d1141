// Stand-in for SmartRefreshLayout 1.x (not served by any registry): asked before the second level opens.
package com.scwang.smartrefresh.layout.api;

public interface OnTwoLevelListener {
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
