// Stand-in for Android-PickerView 3.x (com.contrarywind/bigkoo, not on Maven Central): IPickerViewData under its obfuscated name.
package com.bigkoo.pickerview.c;

import com.bigkoo.pickerview.model.IPickerViewData;

public interface a_2 extends IPickerViewData {
}
