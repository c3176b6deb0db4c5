package com.lanvonia.lanvonia.views;

/**
 * ShareDTDialog listener: the picked entry as a ShareDTDialog.SHATE_TYPE.
 */
public interface ShareTypeListener2 {
    void onShare(ShareDTDialog.SHATE_TYPE type);
}
