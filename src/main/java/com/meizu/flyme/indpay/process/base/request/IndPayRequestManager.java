/*
 * Builds three signed payment requests: paying a trade, querying an order, and checking prepay
 * data. Each method takes a cached device snapshot and device credentials, draws a new random
 * nonce, and signs a parameter string with the credentials' sign key. It then sends every signed
 * value again as a header, together with sign_type md5 and the sign. doPay and queryOrder read
 * credentials from CredentialStore and add unsigned app and device parameters, while checkPrepayId
 * takes credentials from its caller. When a check fails, the method returns null instead of a
 * request.
 */
package com.meizu.flyme.indpay.process.base.request;

import android.content.Context;
import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.meizu.flyme.indpay.process.base.request.api.Callback2;
import com.meizu.flyme.indpay.process.base.request.api.RequestBuilder2;
import com.meizu.flyme.indpay.process.base.request.api.RequestBuilderFactory;
import com.meizu.flyme.indpay.process.base.util.DeviceInfo;
import com.meizu.flyme.indpay.process.base.util.DeviceInfoCache;
import com.meizu.flyme.indpay.process.base.util.HexDigest;
import com.meizu.flyme.indpay.process.base.util.PackageInfoUtil;
import com.meizu.flyme.indpay.process.base.request.data.ChargeOrderStatus;
import com.meizu.flyme.indpay.process.base.request.data.IndPayInfo;
import com.meizu.flyme.indpay.process.base.request.data.OrderInfo;
import com.meizu.flyme.indpay.process.base.request.handler.SignedResponseHandler;
import com.meizu.flyme.indpay.params.ParamsBuilder;
import com.meizu.flyme.indpay.credential.CredentialStore;
import com.meizu.flyme.indpay.credential.DeviceCredentials;
import com.meizu.flyme.indpay.secure.Signer;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class IndPayRequestManager extends BaseRequest {

    public IndPayRequestManager(Context context, RequestBuilderFactory client) {
        super(context, client);
    }

    protected static final String BASE_URL = "https://pay.example";
    protected static final String GET_ORDER_URL = BASE_URL + "/api/trade/get";
    protected static final String CHECK_PREPAY_ID_URL = BASE_URL + "/api/trade/check_prepay_id";
    protected static final String DO_PAY_URL = BASE_URL + "/api/trade/do_pay";

    /**
     * These name the outer and inner keys of the sys_reserved JSON that checkPrepayId sends.
     */
    public static final String APP_PREFS_KEY = "app_prefs_json";
    public static final String SUPPORT_WX_PLUGIN_KEY = "support_wx_plugin";

    private static final String TAG = "IndPayRequestManager";

    /**
     * One generator is shared by every instance and call, and each nonce draws 64 random bits from
     * it.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * Returns null, and builds nothing, when there is no device snapshot or no stored credentials,
     * so callers must check the result before using it.
     */
    public Callback2 doPay(String tradeNo, String payChannel, String deviceTicket, SignedResponseHandler<IndPayInfo> handler) {
        // The handler receives the context before the null checks, so it is set even when the
        // method returns null.
        handler.setContext(context);
        DeviceInfoCache.DeviceSnapshot snap = DeviceInfoCache.getInstance(context);
        DeviceCredentials deviceCredentials = CredentialStore.getCredentials(context);
        if (deviceCredentials == null || snap == null) {
            return null;
        }
        // A new nonce on each call makes two otherwise identical payloads produce different
        // signatures.
        String signNonce = createSignNonce();
        // The names and values here must match the headers set below. The sign covers only this
        // string, so a header added or changed without updating it breaks the match.
        String signContent = ParamsBuilder.create()
                .add("version", "1.0")
                .add("trade_no", tradeNo)
                .add("pay_channel", payChannel)
                .add("device_ticket", deviceTicket)
                .add("device_id", deviceCredentials.getDeviceId())
                .add("imei", snap.imei)
                .add("sn", snap.serialNumber)
                .add("mac", snap.macAddress)
                .add("sign_nonce", signNonce)
                .build();
        // The signature uses the stored credentials' sign key, unlike device registration, which
        // signs with the client key.
        String sign = Signer.sign(context, signContent, deviceCredentials.getSignKey());
        RequestBuilder2 request = createRequest().withUrl(DO_PAY_URL)
                .withTypeToken(new TypeToken<IndPayInfo>() {
                })
                .withHandler(handler)
                .withParam("flyme_version", Build.DISPLAY)
                .withParam("app_version", PackageInfoUtil.getAppVersionName(context))
                .withParam("app_pkg", context.getPackageName())
                .withParam("device_model", Build.MODEL)
                .withParam("imsi", DeviceInfo.getImsi(context))
                .withHeader("version", "1.0")
                .withHeader("trade_no", tradeNo)
                .withHeader("pay_channel", payChannel)
                .withHeader("device_ticket", deviceTicket)
                .withHeader("device_id", deviceCredentials.getDeviceId())
                .withHeader("imei", snap.imei)
                .withHeader("sn", snap.serialNumber)
                .withHeader("mac", snap.macAddress)
                .withHeader("sign_nonce", signNonce)
                .withHeader("sign_type", "md5")
                .withHeader("sign", sign);
        return request.build();
    }

    /**
     * Has the same null return as doPay when the snapshot or the stored credentials are missing.
     * Unlike the other two requests, it neither signs nor sends a version field.
     */
    public Callback2 queryOrder(String tradeNo, String deviceTicket, SignedResponseHandler<ChargeOrderStatus> handler) {
        handler.setContext(context);
        DeviceInfoCache.DeviceSnapshot snap = DeviceInfoCache.getInstance(context);
        DeviceCredentials deviceCredentials = CredentialStore.getCredentials(context);

        if (deviceCredentials == null || snap == null) {
            return null;
        }
        String signNonce = createSignNonce();
        // If building the JSON fails this value is null, and that null is what gets added to both
        // the signed string and the sys_reserved header.
        String sysReserved = buildQueryThirdJson();
        String signContent = ParamsBuilder.create()
                .add("trade_no", tradeNo)
                .add("sys_reserved", sysReserved)
                .add("device_ticket", deviceTicket)
                .add("device_id", deviceCredentials.getDeviceId())
                .add("imei", snap.imei)
                .add("sn", snap.serialNumber)
                .add("mac", snap.macAddress)
                .add("sign_nonce", signNonce)
                .build();
        String sign = Signer.sign(context, signContent, deviceCredentials.getSignKey());

        RequestBuilder2 request = createRequest()
                .withUrl(GET_ORDER_URL)
                .withTypeToken(new TypeToken<ChargeOrderStatus>() {
                })
                .withHandler(handler)
                .withParam("flyme_version", Build.DISPLAY)
                .withParam("app_version", PackageInfoUtil.getAppVersionName(context))
                .withParam("app_pkg", context.getPackageName())
                .withParam("device_model", Build.MODEL)
                .withParam("imsi", DeviceInfo.getImsi(context))
                .withHeader("trade_no", tradeNo)
                .withHeader("sys_reserved", sysReserved)
                .withHeader("device_ticket", deviceTicket)
                .withHeader("device_id", deviceCredentials.getDeviceId())
                .withHeader("imei", snap.imei)
                .withHeader("sn", snap.serialNumber)
                .withHeader("mac", snap.macAddress)
                .withHeader("sign_nonce", signNonce)
                .withHeader("sign_type", "md5")
                .withHeader("sign", sign);

        return request.build();
    }

    /**
     * Only the snapshot is checked here. deviceCredentials and supportWxPlugins must be non-null,
     * because getDeviceId and the array's length are read from them directly. This request signs
     * version 2.0 and adds no app or device parameters.
     */
    public Callback2 checkPrepayId(String prepayIdData, DeviceCredentials deviceCredentials, String deviceTicket,
                                   String[] supportWxPlugins, SignedResponseHandler<OrderInfo> handler) {
        handler.setContext(context);
        DeviceInfoCache.DeviceSnapshot snap = DeviceInfoCache.getInstance(context);
        if (snap == null) {
            return null;
        }
        String signNonce = createSignNonce();
        // For example, plugins {"a","b"} become {"app_prefs_json":{"support_wx_plugin":"a,b"}},
        // and that text is both signed and sent as a header.
        String sysReserved = buildSupportWxPluginJson(supportWxPlugins);
        String signContent = ParamsBuilder.create()
                .add("version", "2.0")
                .add("prepay_id_data", prepayIdData)
                .add("device_ticket", deviceTicket)
                .add("device_id", deviceCredentials.getDeviceId())
                .add("imei", snap.imei)
                .add("sn", snap.serialNumber)
                .add("mac", snap.macAddress)
                .add("sys_reserved", sysReserved)
                .add("sign_nonce", signNonce)
                .build();
        String sign = Signer.sign(context, signContent, deviceCredentials.getSignKey());
        RequestBuilder2 request = createRequest().withUrl(CHECK_PREPAY_ID_URL)
                .withTypeToken(new TypeToken<OrderInfo>() {
                })
                .withHandler(handler)
                .withHeader("version", "2.0")
                .withHeader("prepay_id_data", prepayIdData)
                .withHeader("device_ticket", deviceTicket)
                .withHeader("device_id", deviceCredentials.getDeviceId())
                .withHeader("imei", snap.imei)
                .withHeader("sn", snap.serialNumber)
                .withHeader("mac", snap.macAddress)
                .withHeader("sys_reserved", sysReserved)
                .withHeader("sign_nonce", signNonce)
                .withHeader("sign_type", "md5")
                .withHeader("sign", sign);
        return request.build();
    }

    /**
     * MD5-hashes the decimal text of a random long and returns it as hex. For example, a draw of
     * -5 hashes the two-character string "-5".
     */
    private String createSignNonce() {
        long random = NONCE_RANDOM.nextLong();
        return HexDigest.md5HexWithCharset(String.valueOf(random), "UTF-8");
    }

    /**
     * Produces {"query_third":true}; the catch turns a JSONException into a null result.
     */
    private String buildQueryThirdJson() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("query_third", true);
            return obj.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * An empty array gives an empty plugin string, and a null array throws NullPointerException
     * when its length is read.
     */
    private String buildSupportWxPluginJson(String[] list) {
        // 以逗号拼接插件列表
        String resultStr = "";
        int listSize = list.length;
        for (int i = 0; i < listSize; i++) {
            // A comma follows every element except the last, so there is no trailing separator. A
            // null element is appended as the text "null".
            resultStr += list[i];
            if (i != listSize - 1) {
                resultStr += ",";
            }
        }
        try {
            JSONObject appPrefObj = new JSONObject();
            appPrefObj.put(SUPPORT_WX_PLUGIN_KEY, resultStr);
            JSONObject obj = new JSONObject();
            obj.put(APP_PREFS_KEY, appPrefObj);
            return obj.toString();
        } catch (JSONException e) {
            return null;
        }
    }


}
