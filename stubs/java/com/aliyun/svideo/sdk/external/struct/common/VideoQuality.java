// Stand-in for the Aliyun short-video SDK VideoQuality (not served by any registry): the quality of the recorded video.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoQuality {
    SSD, HD, SD, LD, PD, EPD
}
