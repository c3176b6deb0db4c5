// Stand-in for UMeng Share SDK UMMin (not served by any registry): a WeChat mini program to share, with the web page used
// where mini programs cannot be opened.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private final String fallbackUrl;
    private String path;
    private String userName;

    public UMMin(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public String toUrl() {
        return fallbackUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
