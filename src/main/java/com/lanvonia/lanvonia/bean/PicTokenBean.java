/*
 * Holds a token and a URL prefix for pictures, set and read through plain getters and setters.
 */
package com.lanvonia.lanvonia.bean;

public class PicTokenBean {
    private String token;
    private String prefix_url;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPrefix_url(String prefix_url) {
        this.prefix_url = prefix_url;
    }

    public String getToken() {
        return token;
    }

    public String getPrefix_url() {
        return prefix_url;
    }
}
