// Stand-in for FlycoTabLayout (not on Maven Central): one tab of a CommonTabLayout (title and icons).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
