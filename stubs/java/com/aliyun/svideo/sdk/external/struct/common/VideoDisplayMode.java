// Stand-in for the Aliyun short-video SDK VideoDisplayMode (not served by any registry): the how a video is cropped to the output frame.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoDisplayMode {
    SCALE, FILL
}
