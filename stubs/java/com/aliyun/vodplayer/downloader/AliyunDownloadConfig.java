// Stand-in for the Aliyun VOD player AliyunDownloadConfig (not served by any registry): settings of the encrypted-video downloader.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {
    private String secretImagePath;

    public void setSecretImagePath(String secretImagePath) {
        this.secretImagePath = secretImagePath;
    }
}
