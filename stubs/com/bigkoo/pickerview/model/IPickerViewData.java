// Stand-in for Android-PickerView (not served): an item a picker shows by its text.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
