package com.lanvonia.lanvonia.views;

/**
 * Receives the channel picked in a ShareSignDialog.
 */
public interface ShareSelectListener {
    void onChannelSelected(ShareSignDialog.ShareChannel channel);
}
