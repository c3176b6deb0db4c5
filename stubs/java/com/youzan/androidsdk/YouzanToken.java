// Stand-in for the Youzan SDK's token class YouzanToken (not served by any registry): a(access token),
// b(cookie key), c(cookie value).
package com.youzan.androidsdk;

public class YouzanToken {
    private String accessToken;
    private String cookieKey;
    private String cookieValue;

    public void a(String accessToken) {
        this.accessToken = accessToken;
    }

    public void b(String cookieKey) {
        this.cookieKey = cookieKey;
    }

    public void c(String cookieValue) {
        this.cookieValue = cookieValue;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }
}
