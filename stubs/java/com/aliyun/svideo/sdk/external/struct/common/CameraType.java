// Stand-in for the Aliyun short-video SDK CameraType (not served by any registry): the camera the recorder uses.
package com.aliyun.svideo.sdk.external.struct.common;

public enum CameraType {
    BACK, FRONT
}
