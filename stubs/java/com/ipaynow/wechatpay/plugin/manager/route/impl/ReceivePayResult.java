// Stand-in for the iPaynow WeChat-pay plug-in ReceivePayResult (not served by any registry): receives a payment's outcome.
package com.ipaynow.wechatpay.plugin.manager.route.impl;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
    void onIpaynowTransResult(ResponseParams result);
}
