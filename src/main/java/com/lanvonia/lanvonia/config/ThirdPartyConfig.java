package com.lanvonia.lanvonia.config;

/**
 * Keys and addresses of outside services: the channel id sent for the SVIP channel page and the
 * object storage that photo posts are uploaded to, and where Qiniu picture uploads go.
 */
public class ThirdPartyConfig {

    /** Channel id of this app for the channel benefits call, per server environment. */
    public static final String appKeyByEnv = ApiConstants.configVersion == 2 ? "YOUR_CHANNEL_APP_KEY" : "YOUR_CHANNEL_APP_KEY_TEST";

    public static final String ossEndpointDefault = System.getProperty("lanvonia.oss.endpoint", "https://oss.example");
    public static final String ossBucketDefault = "lanvonia-resource";
    public static final String ossAccessKeyIdDefault = "YOUR_OSS_ACCESS_KEY_ID";
    public static final String ossAccessKeySecretDefault = "YOUR_OSS_ACCESS_KEY_SECRET";
    public static final String ossPublishDirDefault = "app-publish/";
    /** Uploaded files are read back under this address plus their object key. */
    public static final String resourceBaseUrlDefault = System.getProperty("lanvonia.resource.base", "https://resource.example/");
    /** Host (and path) that Qiniu picture uploads go to over http; unset, the Qiniu SDK looks up Qiniu's own upload hosts. */
    public static final String qiniuUpHostDefault = System.getProperty("lanvonia.qiniu.upload");
}
