package com.lanvonia.lanvonia.wake.publish;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.config.ThirdPartyConfig;

/**
 * Uploads one local file to the OSS bucket under the publish directory. Only the most recent
 * upload task is kept.
 */
public class PublishUploader {
    private OSSAsyncTask uploadTask;

    /**
     * The file at deleteFilePath is the source. Its object key is ossPublishDirDefault +
     * uniqueKey, so a repeated uniqueKey targets the same object. The request is signed with the
     * short-lived STS credential (accessKeyId, accessKeySecret, securityToken) from the server.
     */
    public void uploadFile(String uniqueKey, String deleteFilePath, String accessKeyId, String accessKeySecret, String securityToken,
            OSSProgressCallback progressCallback, OSSCompletedCallback completedCallback) {
        OSSStsTokenCredentialProvider credentialProvider =
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时时间，15秒。
        conf.setSocketTimeout(15 * 1000); // socket 超时时间，15 秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5 个。
        conf.setMaxErrorRetry(3); // 失败后最大重试次数，3 次。

        // A new client is built on every call.
        OSS oss = new OSSClient(BaseApplication.getContext(), ThirdPartyConfig.ossEndpointDefault, credentialProvider, conf);
        PutObjectRequest request = new PutObjectRequest(ThirdPartyConfig.ossBucketDefault, ThirdPartyConfig.ossPublishDirDefault +
                uniqueKey, deleteFilePath);
        request.setProgressCallback(progressCallback);
        // This replaces any earlier task, so cancelUpload() reaches only the latest upload.
        uploadTask = oss.asyncPutObject(request, completedCallback);
    }

    public void cancelUpload() {
        // This does nothing if no upload has been started.
        if (uploadTask != null) {
            uploadTask.cancel();
        }
    }
}
