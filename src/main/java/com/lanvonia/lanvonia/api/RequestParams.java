/*
 * Builds the shared request parameters and turns them into request bodies in two styles.
 * commonParams feeds encodeSignedBody, which MD5-signs UrlSigner's sign string, encrypts the JSON
 * with ApiSigner and wraps it in a PostBean. defaultParams feeds signAndSerialize, which adds an
 * ApiSigner signature and returns plain JSON. objectParams and signObjectBody repeat the second
 * style for Object-valued maps. Each signing method changes the map it is given in place.
 */
package com.lanvonia.lanvonia.api;

import com.blankj.utilcode.util.Utils;
import com.lanvonia.lanvonia.net.callback.ApiSigner;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.net.callback.UrlSigner;
import com.lanvonia.lanvonia.bean.PostBean;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DeviceUtils;
import com.lanvonia.lanvonia.utils.Md5Utils;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 工具类，让 App 内对 API 接口和参数的组织方式一致
 */
public class RequestParams {


    public static Map<String, String> commonParams(){
        UserSession session = UserSession.getInstance();
        Map<String, String> params = timestampParams();
        params.put("uid", String.valueOf(session.getUserId()));
        params.put("tok", session.getToken());
        params.put("channel", MarketChannel.getChannel(Utils.getApp()));

        return params;
    }

    public static String encodeSignedBody(Map<String, String> params) {
        // Signing comes before serialising, so the sign key ends up inside the encrypted JSON.
        addSignature(params);
        String json = GsonHolder.GSON.toJson(params);
        String encrypted = ApiSigner.encrypt(json);
        PostBean bean = PostBean.getPostBean(encrypted);
        return GsonHolder.GSON.toJson(bean);
    }

    /**时间戳
     *
     * @return
     */
    public static Map<String, String> timestampParams() {
        Map<String, String> map = new HashMap<>();
        // toSeconds truncates, so 5,999 milliseconds become 5 seconds; ts is whole seconds as
        // decimal text.
        long currentTime = TimeUnit.MILLISECONDS
                .toSeconds(System.currentTimeMillis());
        map.put("ts", currentTime + "");
        return map;
    }

    private static void addSignature(Map<String, String> params) {
        // v and site are added only so that they enter the sign string. They are removed at the
        // end, so the sent body carries a signature over them but not the keys themselves.
        params.put("v", "648");
        params.put("site", "_2");
        // channel is written again here, replacing the value commonParams set with the result of
        // the same call.
        params.put("channel", MarketChannel.getChannel(Utils.getApp()));

        String sign = UrlSigner.buildSignString(params);

        try {
            String signature = Md5Utils.md5Hex(sign);
            params.put("sign", signature);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        params.remove("v");
        params.remove("site");
    }

    /**通用参数
     *
     * @return
     */
    public static Map<String, String> appParams() {
        UserSession session = UserSession.getInstance();
        Map<String, String> params = timestampParams();
        params.put("uid", String.valueOf(session.getUserId()));
        params.put("tok", session.getToken());
        params.put("channel", MarketChannel.getChannel(Utils.getApp()));
        // Unlike in addSignature, these keys stay in the map and are sent, and the version value
        // differs from the one addSignature uses.
        params.put("v","649");
        params.put("site", "_2");
        params.put("vapp", DeviceUtils.getVersionName(Utils.getApp()));
        return params;
    }

    public static Map<String, String> defaultParams() {
        return appParams();
    }

    /*****生成请求使用的签名sign，并返回json字符串
     * @param params 请求参数 Map
     * @return sign签名完成后的 json字符串

     */
    public static String signAndSerialize(Map<String, String> params) {
        // The map is changed in place, so a caller that reuses it after this call will find the
        // sign key already present.
        String sign = ApiSigner.signParams(params);
        sign = ApiSigner.md5(sign);

        params.put("sign", sign);

        return GsonHolder.GSON.toJson(params);
    }


    /**通用参数
     *
     * @return
     */
    public static Map<String, Object> objectParams() {
        UserSession session = UserSession.getInstance();
        // Object values let callers add non-string data before signObjectBody runs; the defaults
        // themselves are all strings, built the same way as in appParams.
        Map<String, Object> params = new HashMap<>();
        long currentTime = TimeUnit.MILLISECONDS
                .toSeconds(System.currentTimeMillis());
        params.put("ts", currentTime + "");
        params.put("uid", String.valueOf(session.getUserId()));
        params.put("tok", session.getToken());
        params.put("channel", MarketChannel.getChannel(Utils.getApp()));
        params.put("v","649");
        params.put("site", "_2");
        params.put("vapp", DeviceUtils.getVersionName(Utils.getApp()));
        return params;
    }

    public static String signObjectBody(Map<String, Object> params) {
        String sign = ApiSigner.signObjectParams(params);
        sign = ApiSigner.md5(sign);
        params.put("sign", sign);
        return GsonHolder.GSON.toJson(params);
    }

}
