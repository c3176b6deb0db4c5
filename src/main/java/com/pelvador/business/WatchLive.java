package com.pelvador.business;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stands in for the Pelvador live SDK's live watcher: joins a live by id and key and carries the
 * viewer's chat, sign-in and survey answers. The Pelvador service is not part of this build: a
 * live with an id is joined (no video comes) and, once joined, a chat message is taken; sign-in
 * and survey answers are refused. Answers reach the callback on the main thread.
 */
public class WatchLive {
    public static final int FIT_DEFAULT = 0;
    public static final int FIT_CENTER_INSIDE = 1;
    public static final int FIT_X = 2;
    public static final int FIT_Y = 3;
    public static final int FIT_XY = 4;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String watchId;
    private final String key;
    private int scaleType = FIT_DEFAULT;
    private boolean watching;

    public WatchLive(String watchId, String key) {
        this.watchId = watchId;
        this.key = key;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public boolean isWatching() {
        return watching;
    }

    public void start(RequestCallback callback) {
        if (TextUtils.isEmpty(watchId)) {
            refuse(callback, PelvadorSDK.ERROR_PARAM, "直播间id为空");
            return;
        }
        watching = true;
        accept(callback);
    }

    public void stop() {
        watching = false;
    }

    public void sendChat(String text, RequestCallback callback) {
        if (!watching) {
            refuse(callback, PelvadorSDK.ERROR_NOT_AVAILABLE, "未进入直播间");
            return;
        }
        accept(callback);
    }

    public void signIn(String signId, RequestCallback callback) {
        refuse(callback, PelvadorSDK.ERROR_NOT_AVAILABLE, "签到服务不可用");
    }

    public void submitSurvey(String surveyId, String answer, RequestCallback callback) {
        refuse(callback, PelvadorSDK.ERROR_NOT_AVAILABLE, "问卷服务不可用");
    }

    private void accept(final RequestCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private void refuse(final RequestCallback callback, final int code, final String reason) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, reason);
            }
        });
    }

    public interface RequestCallback {
        void onSuccess();

        void onError(int errorCode, String reason);
    }
}
