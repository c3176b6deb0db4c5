// Stand-in for the iPaynow WeChat-pay plug-in ResponseParams (not served by any registry): the outcome codes of a payment.
package com.ipaynow.wechatpay.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode;
    public String respMsg;
    public String errorCode;
}
