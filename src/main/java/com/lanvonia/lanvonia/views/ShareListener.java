package com.lanvonia.lanvonia.views;

/**
 * ShareDialog listener that gets the pick through onShareTypeSelected.
 */
public interface ShareListener extends ShareDialogListener {
    @Override
    void onShareTypeSelected(ShareDialog.SHATE_TYPE type);
}
