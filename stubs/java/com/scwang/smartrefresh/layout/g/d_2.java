// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): OnRefreshListener under its obfuscated name;
// a_(layout) = onRefresh.
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface d_2 extends OnRefreshListener {
    void a_(h refreshLayout);

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        a_((h) refreshLayout);
    }
}
