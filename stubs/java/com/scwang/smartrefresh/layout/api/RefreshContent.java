// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the scrolling content.
package com.scwang.smartrefresh.layout.api;

public interface RefreshContent {
    boolean canRefresh();

    boolean canLoadMore();
}
