/*
 * Carries one DownloadFileInfo, which is set in the constructor and read only through the getter.
 */
package com.lanvonia.lanvonia.wake.download.event;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;

@Keep
public class DownloadingEvent {
    private DownloadFileInfo downloadFileInfo;

    public DownloadingEvent(DownloadFileInfo downloadFileInfo) {
        this.downloadFileInfo = downloadFileInfo;
    }

    public DownloadFileInfo getDownloadFileInfo() {
        return downloadFileInfo;
    }
}
