// Stand-in for the Aliyun VOD upload SDK VODSVideoUploadClientImpl (not served by any registry): Aliyun VOD cannot be reached from here, so on a worker
// thread (as the SDK calls back) a missing file or missing credentials fail at once, and any other upload fails as the
// service is not available; nothing is uploaded.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private boolean initialized;
    private String securityToken;

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
        initialized = true;
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        new Thread(() -> {
            if (!initialized) {
                callback.onUploadFailed("IllegalState", "client is not initialized");
            } else if (info.getVideoPath() == null || !new File(info.getVideoPath()).isFile()
                    || info.getImagePath() == null || !new File(info.getImagePath()).isFile()) {
                callback.onUploadFailed("FileNotExist", "video or cover file does not exist");
            } else if (TextUtils.isEmpty(info.getAccessKeyId()) || TextUtils.isEmpty(securityToken != null ? securityToken : info.getSecurityToken())) {
                callback.onUploadFailed("InvalidArgument", "STS credentials are missing");
            } else {
                callback.onUploadFailed("ServiceUnavailable", "Aliyun VOD upload service is not available");
            }
        }, "vod-upload").start();
    }

    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
        this.securityToken = securityToken;
    }
}
