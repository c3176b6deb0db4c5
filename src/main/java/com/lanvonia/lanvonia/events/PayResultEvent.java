package com.lanvonia.lanvonia.events;

/**
 * A pay result: the WeChat-style fields (requestId, code, message) of ResultEvent, and the order
 * id, status and time.
 */
public class PayResultEvent extends ResultEvent {

    public String orderId;
    public Result status;
    public long payTime;

    /**
     * result holds the numeric code; only OK is non-negative.
     */
    public enum Result {
        OK(0),//成功

        ERROR(-1),//错误

        CANCEL(-2),//取消

        UNKNOW(-3);//未知

        public int result;

        Result(int result) {
            this.result = result;
        }
    }
}
