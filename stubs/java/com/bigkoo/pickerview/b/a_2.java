// Stand-in for Android-PickerView 3.x (com.contrarywind/bigkoo, not on Maven Central): CustomListener under its obfuscated name; a(view) = customLayout.
package com.bigkoo.pickerview.b;

import android.view.View;

import com.bigkoo.pickerview.listener.CustomListener;

public interface a_2 extends CustomListener {
    void a(View v);

    @Override
    default void customLayout(View v) {
        a(v);
    }
}
