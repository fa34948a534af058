/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by any registry),
 * written for this app's calls: the layout as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the pull-down refresh: the content slides back. */
    RefreshLayout finishRefresh();

    /** Ends the pull-up load: the content slides back. */
    RefreshLayout finishLoadMore();
}
