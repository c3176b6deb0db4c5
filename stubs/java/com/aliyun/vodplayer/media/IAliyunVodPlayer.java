// Stand-in for the Aliyun VOD player IAliyunVodPlayer (not served by any registry): the player's states, scaling modes and listeners.
package com.aliyun.vodplayer.media;

/**
 * This stub declares only the nested types; the SDK interface also declares the player's methods,
 * such as start and pause.
 */
public interface IAliyunVodPlayer {
    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Completed, Error
    }

    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT,
        VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(int errorCode, int errorEvent, String errorMsg);
    }

    interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnRePlayListener {
        void onReplaySuccess();
    }

    interface OnStoppedListener {
        void onStopped();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    interface OnLoadingListener {
        void onLoadStart();

        void onLoadEnd();

        void onLoadProgress(int percent);
    }

    interface OnUrlTimeExpiredListener {
        void onUrlTimeExpired(String vid, String quality);
    }

    interface OnChangeQualityListener {
        void onChangeQualitySuccess(String finalQuality);

        void onChangeQualityFail(int code, String msg);
    }
}
