/*
 * Local broadcast receiver that passes intents matching its tag to one listener. ReceiverHub
 * creates it and calls register and unregister.
 */
package com.lanvonia.lanvonia.wake.practice.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.blankj.utilcode.util.Utils;

class TagReceiver extends BroadcastReceiver {

    /**
     * Shared action for all tagged receivers. The tag extra, not the action, tells hubs apart.
     */
    public static final String ACTION_NAME = "receiver";
    private String tag;
    private TagListener listener;

    public TagReceiver(String tag) {
        this.tag = tag;
    }

    public TagReceiver setListener(TagListener listener) {
        this.listener = listener;
        return this;
    }

    public void register() {
        IntentFilter intentFilter = new IntentFilter(ACTION_NAME);
        LocalBroadcastManager.getInstance(Utils.getApp()).registerReceiver(this, intentFilter);
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(Utils.getApp()).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without a tag extra are ignored before any comparison.
        if (!intent.hasExtra("tag")) return;

        // Both the tag and the action must match. For example, a hub created with the default tag
        // reacts to sendDefault but not to sendBroadcast2 with another tag.
        if (tag.equals(intent.getStringExtra("tag")) && ACTION_NAME.equals(intent.getAction())) {
            if (this.listener != null) {
                listener.onMatch();
            }
        }
    }

    public interface TagListener {
        void onMatch();
    }
}
