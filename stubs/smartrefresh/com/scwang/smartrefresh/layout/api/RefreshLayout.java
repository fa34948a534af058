// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry), written for this app's calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to the listeners.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
