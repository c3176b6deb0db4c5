package com.lanvonia.lanvonia.events;

/**
 * A lesson package download changed state: 0 waiting, 1 downloading, 2 done, 3 failed. type is
 * the same value as status.
 */
public class DownloadEvent {
    public String url;
    public int status;
    public int type;

    public DownloadEvent(String url, int status) {
        this.url = url;
        this.status = status;
        this.type = status;
    }
}
