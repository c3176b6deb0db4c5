// Stand-in for Android-PickerView 3.x (com.contrarywind/bigkoo, not on Maven Central): an item that gives its own wheel text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
