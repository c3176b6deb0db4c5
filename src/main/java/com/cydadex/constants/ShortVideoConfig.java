/*
 * Fixed recorder and crop settings for the short-video SDK, kept as constants in two nested holder
 * classes that callers read directly. The recorder settings are front camera, flash on, HD quality
 * and hardware H.264 encoding, and the crop setting is scale display mode.
 */
package com.cydadex.constants;

import com.aliyun.svideo.sdk.external.struct.common.CameraType;
import com.aliyun.svideo.sdk.external.struct.common.FlashType;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.recorder.VideoCodecs;

/**
 * 短视频录制参数配置 (the short-video param config):
 * Recorder holds the recorder settings, Crop the crop settings.
 */
public final class ShortVideoConfig {

    /**
     * The private constructors here and in both nested classes mean these constant holders are
     * never instantiated.
     */
    private ShortVideoConfig() {
    }

    /**
     * 录制参数
     */
    public static final class Recorder {
        /**
         * 相机类型
         */
        public static final CameraType CAMERA_TYPE = CameraType.FRONT;
        /**
         * 闪光灯模式
         */
        public static final FlashType FLASH_TYPE = FlashType.ON;
        /**
         * 视频质量
         */
        public static final VideoQuality VIDEO_QUALITY = VideoQuality.HD;
        /**
         * 编码方式
         */
        public static final VideoCodecs VIDEO_CODEC = VideoCodecs.H264_HARDWARE;

        private Recorder() {
        }
    }

    /**
     * 裁剪参数
     */
    public static final class Crop {
        /**
         * 裁剪模式
         */
        public static final VideoDisplayMode CROP_MODE = VideoDisplayMode.SCALE;

        private Crop() {
        }
    }
}
