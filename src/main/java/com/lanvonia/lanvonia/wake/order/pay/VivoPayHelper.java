/*
 * Turns a PayParam.VivoPayInfo into the h object made by the SDK builder, after signing the order
 * fields. buildPayRequest puts the app id and order fields into a map under fixed keys and passes
 * it with signKey to VivoSigner.getSignature. It then gives the same values, the local order
 * number and the signature to the builder.
 */
package com.lanvonia.lanvonia.wake.order.pay;

import com.vivo.unionsdk.f.h;
import com.lanvonia.lanvonia.wake.order.bean.PayParam;

import java.util.HashMap;
import java.util.Map;

public class VivoPayHelper {


    public static h buildPayRequest(PayParam.VivoPayInfo mVivoPayBean) {
        // The map holds only the fields the signature covers, and extInfo is signed as an empty
        // string.
        Map<String, String> mParamsMap = new HashMap<String, String>();
        mParamsMap.put("appId", appId);
        mParamsMap.put("cpOrderNumber", mVivoPayBean.vivostoreOrder);
        mParamsMap.put("extInfo", "");
        mParamsMap.put("notifyUrl", mVivoPayBean.vivonotifyUrl);
        mParamsMap.put("orderAmount", mVivoPayBean.vivoOrderAmount);
        mParamsMap.put("productDesc", mVivoPayBean.vivoorderDesc);
        mParamsMap.put("productName", mVivoPayBean.vivoorderTitle);


        // vivoLocalOrderNum is not in the map, so it is passed to the builder unsigned.
        String signature = VivoSigner.getSignature(mParamsMap, signKey);


        String aaaappId = appId;

        h customOrderInfo = new h.a_2()
                .f(aaaappId)
                .j(mVivoPayBean.vivostoreOrder)
                .t("")
                .i(mVivoPayBean.vivonotifyUrl)
                .e(mVivoPayBean.vivoOrderAmount)
                .d(mVivoPayBean.vivoorderDesc)
                .c(mVivoPayBean.vivoorderTitle)
                .a(mVivoPayBean.vivoLocalOrderNum)
                .b(signature)
                .g("")
                .a();
        return customOrderInfo;
    }


    public static final String appId = "YOUR_VIVO_APP_ID";
    public static final String signKey = "YOUR_VIVO_SIGN_KEY";
}
