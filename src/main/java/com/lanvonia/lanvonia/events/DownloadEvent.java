package com.lanvonia.lanvonia.events;

/**
 * The download of the file at url changed state (status 0 to 3); type is the same value as
 * status.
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
