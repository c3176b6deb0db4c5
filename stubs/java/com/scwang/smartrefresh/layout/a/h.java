// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): RefreshLayout under its obfuscated name.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface h extends RefreshLayout {
}
