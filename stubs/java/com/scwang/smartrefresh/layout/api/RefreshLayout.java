// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): the refresh container as seen by its listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    boolean isRefreshing();
}
