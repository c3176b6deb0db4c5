/*
 * Error holding the server's code, message and url; ApiCallback reports UNKNOWN (code -1) when a
 * response can't be parsed.
 */
package com.lanvonia.lanvonia.net.callback;

public class ApiException extends RuntimeException {

    public int code;
    public String msg;
    public String url;

    public ApiException(int code, String msg, String url){
        super(msg);
        this.code = code;
        this.msg = msg;
        this.url = url;
    }
    
    public static final ApiException UNKNOWN = new ApiException(-1, "当前网络环境不稳定，请稍后重试" , "");
}
