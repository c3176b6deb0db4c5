/*
 * Links system audio focus to the meditation player. requestFocus registers this listener for
 * music-stream focus and reports whether focus was granted. onAudioFocusChange pauses the activity
 * on any kind of focus loss, and abandonFocus unregisters the listener.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player;

import android.content.Context;
import android.media.AudioManager;

/**
 * 处理音频焦点
 */

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    private MeditationPlayerActivity activity;
    private AudioManager audioManager;

    public AudioFocusListener(MeditationPlayerActivity activity) {
        this.activity = activity;
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The three loss cases fall through to one pausePlayback call, so even a loss that would
        // allow ducking pauses playback instead of lowering the volume. Regaining focus does not
        // resume playback.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // 重新获得焦点
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // 长时间丢失焦点
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // 暂时性失去焦点
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // 暂时丢失焦点，但允许持续播放音频，不过音量小一些
                activity.pausePlayback();

                break;
            default:
                break;
        }
    }

    /**
     * 申请焦点
     */
    public boolean requestFocus() {
        int result = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        // Returns true only for AUDIOFOCUS_REQUEST_GRANTED; any other result gives false.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * 释放焦点
     */
    public void abandonFocus() {
        audioManager.abandonAudioFocus(this);
    }
}
