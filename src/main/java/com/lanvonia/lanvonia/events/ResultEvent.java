/*
 * Event holding a request id, a message and a ResultCode; OK maps to 0 and the other codes to
 * negative ints.
 */
package com.lanvonia.lanvonia.events;

public class ResultEvent {
    public long requestId;
    public ResultCode code;
    public String message;

    public enum ResultCode {
        OK(0), ERROR(-1), CANCEL(-2), UNKNOW(-3);

        public int result;

        ResultCode(int code) {
            result = code;
        }
    }
}
