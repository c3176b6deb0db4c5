// Stand-in for FlycoTabLayout (not on Maven Central): OnTabSelectListener under an obfuscated name;
// a(position) = onTabSelect, b(position) = onTabReselect.
package com.flyco.tablayout.a;

import com.flyco.tablayout.listener.OnTabSelectListener;

public interface b extends OnTabSelectListener {
    void a(int position);

    void b(int position);

    @Override
    default void onTabSelect(int position) {
        a(position);
    }

    @Override
    default void onTabReselect(int position) {
        b(position);
    }
}
