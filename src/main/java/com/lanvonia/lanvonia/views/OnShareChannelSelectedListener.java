/*
 * Adapts the share dialog's channel callback to a differently named method, so implementers write
 * only onShareChannelSelected.
 */
package com.lanvonia.lanvonia.views;

/**
 * ShareSignDialog listener named after its callback onShareChannelSelected.
 */
public interface OnShareChannelSelectedListener extends ShareSelectListener {

    void onShareChannelSelected(ShareSignDialog.ShareChannel channel);

    @Override
    default void onChannelSelected(ShareSignDialog.ShareChannel channel) {
        // The dialog calls onChannelSelected, and this default passes the channel straight on.
        onShareChannelSelected(channel);
    }
}
