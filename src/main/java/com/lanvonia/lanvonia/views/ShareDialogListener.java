package com.lanvonia.lanvonia.views;

/**
 * Receives the channel picked in a ShareDialog (share) or a ShareDTDialog (onPlatformSelected).
 * Screens implement the callback under the name they use; each default passes the pick on to
 * the next name, so any one of them is reached.
 */
public interface ShareDialogListener {

    default void share(ShareDialog.ShareChannel channel) {
        onShareChannelSelected(channel);
    }

    default void onShareChannelSelected(ShareDialog.ShareChannel channel) {
        onChannelSelected(channel);
    }

    default void onChannelSelected(ShareDialog.ShareChannel channel) {
        onShareTypeSelected(ShareDialog.SHATE_TYPE.valueOf(channel.name()));
    }

    default void onShareTypeSelected(ShareDialog.SHATE_TYPE type) {
        onTypeSelected(type);
    }

    default void onTypeSelected(ShareDialog.SHATE_TYPE type) {
    }

    default void onPlatformSelected(ShareDTDialog.SharePlatform platform) {
        onShareTypeSelected(ShareDTDialog.SHATE_TYPE.valueOf(platform.name()));
    }

    default void onShareTypeSelected(ShareDTDialog.SHATE_TYPE type) {
    }
}
