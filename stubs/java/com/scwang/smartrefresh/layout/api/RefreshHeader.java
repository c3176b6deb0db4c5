// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): the header view shown above the pulled content.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** Called as the content moves: offset in px, headerHeight in px; refreshing tells whether a refresh runs. */
    void onMoving(int offset, int headerHeight, boolean refreshing);
}
