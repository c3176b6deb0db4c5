package com.lanvonia.lanvonia.bean;

import org.litepal.crud.DataSupport;

/**
 * An upload request saved for resending (LitePal table): its url, its body, the user it belongs to and whether it was sent.
 */
public class HttpTaskBean extends DataSupport {
    private String url;
    private String params;
    private long uid;
    private boolean finish;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
