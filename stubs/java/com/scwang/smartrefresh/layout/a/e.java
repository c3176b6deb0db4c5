// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): RefreshHeader under its obfuscated name.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface e extends RefreshHeader {
}
