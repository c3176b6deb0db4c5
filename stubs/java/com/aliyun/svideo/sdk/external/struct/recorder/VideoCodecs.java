// Stand-in for the Aliyun short-video SDK VideoCodecs (not served by any registry): the encoder of the recorded video.
package com.aliyun.svideo.sdk.external.struct.recorder;

public enum VideoCodecs {
    H264_HARDWARE, H264_SOFT_OPENH264, H264_SOFT_FFMPEG
}
