// Stand-in for FlycoTabLayout (not on Maven Central): the callback for a tab tap (a new tab or the current one again).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
