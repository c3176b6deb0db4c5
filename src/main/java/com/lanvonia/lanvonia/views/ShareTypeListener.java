package com.lanvonia.lanvonia.views;

/**
 * ShareDialog listener that gets the pick as a SHATE_TYPE.
 */
public interface ShareTypeListener extends ShareDialogListener {
    @Override
    void onTypeSelected(ShareDialog.SHATE_TYPE type);
}
