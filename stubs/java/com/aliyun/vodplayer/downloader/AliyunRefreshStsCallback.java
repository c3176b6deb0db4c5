// Stand-in for the Aliyun VOD player AliyunRefreshStsCallback (not served by any registry): asked for fresh STS credentials when the old ones expire.
package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.AliyunVidSts;

public interface AliyunRefreshStsCallback {
    AliyunVidSts refreshSts(String vid, String quality, String videoFormat, String title, boolean encript);
}
