// Stand-in for Android-PickerView 3.x (com.contrarywind/bigkoo, not on Maven Central): called with the picker's custom layout once inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
