// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): called when the user pulls past the header height, or on autoRefresh().
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
