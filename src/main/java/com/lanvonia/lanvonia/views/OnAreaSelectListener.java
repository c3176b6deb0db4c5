package com.lanvonia.lanvonia.views;

/**
 * Receives the area picked in an AreaPickerDialog.
 */
public interface OnAreaSelectListener {
    void onAreaSelected(String area);
}
