package com.lanvonia.lanvonia.bean;

/**
 * Common head of the newer API's replies: code 200 is success; msg is the server's message and url a page to open on some errors.
 */
public class BaseResponse {
    public int code;
    public String msg;
    public String url;

    public boolean isOk() {
        return code == 200;
    }
}
