// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}
