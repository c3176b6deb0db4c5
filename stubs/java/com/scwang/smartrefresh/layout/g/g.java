// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): SimpleMultiPurposeListener under its obfuscated
// name; a = onHeaderPulling, b = onHeaderReleasing.
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

public class g extends SimpleMultiPurposeListener {
    @Override
    public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
        a((e) header, percent, offset, headerHeight, extendHeight);
    }

    @Override
    public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
        b((e) header, percent, offset, headerHeight, extendHeight);
    }

    public void a(e header, float percent, int offset, int headerHeight, int extendHeight) {
    }

    public void b(e header, float percent, int offset, int headerHeight, int extendHeight) {
    }
}
