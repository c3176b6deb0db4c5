/*
 * Tells a listener when audio output is about to become noisy, as when headphones are unplugged.
 * The helper owns a receiver and a filter for ACTION_AUDIO_BECOMING_NOISY on the given Activity.
 * Callers pair register with unregister over the Activity's lifecycle.
 */
package com.lanvonia.lanvonia.wake.practice.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class NoisyHelper {
    private Activity activity;
    private IntentFilter noisyFilter;
    private NoisyAudioStreamReceiver receiver;

    public NoisyHelper(Activity activity, NoisyListener listener) {
        this.noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        this.activity = activity;
        this.receiver = new NoisyAudioStreamReceiver(listener);
    }

    /**
     * Each call registers the same receiver again, so calls should be balanced with unregister.
     */
    public void register() {
        activity.registerReceiver(receiver, noisyFilter);
    }

    public void unregister() {
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
        // this can be called safely in teardown even when register never ran.
        try {
            activity.unregisterReceiver(receiver);
        } catch (Exception e) {
            // 未注册时忽略
        }
    }

    public interface NoisyListener {
        void onNoisy();
    }

    /**
     * An inner, non-static class, so each instance holds a reference to its NoisyHelper.
     */
    public class NoisyAudioStreamReceiver extends BroadcastReceiver {

        private NoisyListener listener;

        public NoisyAudioStreamReceiver(NoisyListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action even though the filter matches only this action, and tolerates a
            // null listener.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                if (null != listener) listener.onNoisy();
            }
        }
    }
}
