/*
 * Response envelope with public fields; isOk counts only code 200 as success, so 201 or 0 reads as
 * failure.
 */
package com.lanvonia.lanvonia.bean.resp;

public class ApiResp {

    public int code;
    public String msg;
    public String message;
    public String url;
    public long servertime;

    public boolean isOk() {
        return code == 200;
    }
}
