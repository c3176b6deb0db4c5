// Stand-in for the Aliyun short-video SDK FlashType (not served by any registry): the flash mode while recording.
package com.aliyun.svideo.sdk.external.struct.common;

public enum FlashType {
    ON, OFF, AUTO, TORCH
}
