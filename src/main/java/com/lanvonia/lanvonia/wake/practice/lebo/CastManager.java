/*
 * Keeps one cast session for the whole app and reports every state change to a single
 * LessonListener, always by posting to the main thread. A browse clears the results and reports
 * completion; a connect attempt or a scanned code reports failure. Play, resume, stop and seek act
 * only while connectedDevices is not empty, and playing records whether playback was last started
 * or paused, so pause and resume send an event only on a change. release empties both lists and
 * drops any events not yet delivered.
 */
package com.lanvonia.lanvonia.wake.practice.lebo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.IQRCodeListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the Lebo (hpplay) cast SDK for LeboActivity (stands in for the missing class). The SDK is
 * only a stand-in here, so a browse finds no receivers and a connect attempt fails; the states are
 * reported through LessonListener.onEvent with the codes LeboActivity handles:
 * 1 browse done, 10 connected, 11 disconnected, 12 connect failed, 20 started, 21 paused,
 * 23 stopped, 24 seek done.
 */
public class CastManager {

    public static final int STATE_SEARCH_SUCCESS = 1;
    public static final int STATE_CONNECT_SUCCESS = 10;
    public static final int STATE_DISCONNECT = 11;
    public static final int STATE_CONNECT_FAILURE = 12;
    public static final int STATE_PLAY = 20;
    public static final int STATE_PAUSE = 21;
    public static final int STATE_STOP = 23;
    public static final int STATE_SEEK = 24;

    /**
     * Created by the first getInstance and kept afterwards; it is given only the application
     * context.
     */
    private static CastManager instance;

    /**
     * Main-looper handler, so listener callbacks run on the UI thread whichever thread made the
     * call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every access locks on the list itself: clear in startBrowse and release, copy in
     * getSearchResults.
     */
    private final List<LelinkServiceInfo> searchResults = new ArrayList<>();
    /**
     * Play, resume, stop and seekTo return without an event while this list is empty.
     */
    private final List<LelinkServiceInfo> connectedDevices = new ArrayList<>();
    private LessonListener listener;
    private boolean playing;

    private CastManager(Context context) {
    }

    /**
     * synchronized, so two first calls on different threads cannot create two instances.
     */
    public static synchronized CastManager getInstance(Context context) {
        if (instance == null) {
            instance = new CastManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setListener(LessonListener listener) {
        this.listener = listener;
    }

    public void startBrowse(int type) {
        synchronized (searchResults) {
            searchResults.clear();
        }
        notifyEvent(STATE_SEARCH_SUCCESS, "搜索完成");
    }

    /**
     * Returns a copy, so a caller can walk it while a browse clears the original.
     */
    public List<LelinkServiceInfo> getSearchResults() {
        synchronized (searchResults) {
            return new ArrayList<>(searchResults);
        }
    }

    public List<LelinkServiceInfo> getConnectedDevices() {
        return new ArrayList<>(connectedDevices);
    }

    /**
     * Reports failure with the device's name; info must not be null, since getName is called on
     * it.
     */
    public void connectDevice(LelinkServiceInfo info) {
        notifyEvent(STATE_CONNECT_FAILURE, "连接失败：" + info.getName());
    }

    public void disconnectDevice(LelinkServiceInfo info) {
        // remove returns false for a device not in the list, so disconnecting an unknown device
        // sends no event.
        if (connectedDevices.remove(info)) {
            playing = false;
            notifyEvent(STATE_DISCONNECT, "已断开：" + info.getName());
        }
    }

    public void handleQrResult(String code, IQRCodeListener qrListener) {
        notifyEvent(STATE_CONNECT_FAILURE, "无法识别的投屏二维码");
    }

    public void play(String url, int mediaType) {
        if (connectedDevices.isEmpty()) {
            return;
        }
        playing = true;
        notifyEvent(STATE_PLAY, url);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        notifyEvent(STATE_PAUSE, null);
    }

    public void resume() {
        // With no device, or when already playing, nothing happens; otherwise STATE_PLAY is sent
        // with null data, whereas play sends the URL.
        if (connectedDevices.isEmpty() || playing) {
            return;
        }
        playing = true;
        notifyEvent(STATE_PLAY, null);
    }

    public void stop() {
        if (connectedDevices.isEmpty()) {
            return;
        }
        playing = false;
        notifyEvent(STATE_STOP, null);
    }

    public void seekTo(int seconds) {
        if (connectedDevices.isEmpty()) {
            return;
        }
        // seconds is boxed to an Integer as the event data.
        notifyEvent(STATE_SEEK, seconds);
    }

    public void release() {
        playing = false;
        connectedDevices.clear();
        synchronized (searchResults) {
            searchResults.clear();
        }
        // Drops events already posted but not yet delivered, so the listener hears nothing from
        // before release.
        handler.removeCallbacksAndMessages(null);
    }

    private void notifyEvent(final int state, final Object data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the event is delivered, not when it is posted, so
                // clearing it in between silences the event.
                if (listener != null) {
                    listener.onEvent(state, data);
                }
            }
        });
    }
}
