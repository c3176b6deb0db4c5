/*
 * Sends ad and event reporting requests in two styles. reportEvent, uploadDeviceInfo and
 * uploadDeviceDetail build a map from RequestParams.defaultParams(), add device or event fields as
 * strings, and send it with signAndSerialize as a JSON body through HttpClient.head().
 * reportImpression, reportClick and the two reportTrackingUrl methods issue GETs through
 * HttpClient.get2() to URLs the caller supplies, either with a comma-separated device string
 * appended or with a $TS placeholder replaced by the current time. pingUrl bypasses HttpClient and
 * fires a plain OkHttp GET whose result is only logged. requestAds is just another name for
 * uploadDeviceInfo.
 */
package com.lanvonia.lanvonia.api;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.Md5Utils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.WindowUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TrackingApi {

    public static void reportEvent(int sourceId, int sourceType, int eventType, String reserved,
                                   String androidId, String ip, Object tag, HttpCallback callback) {
        // Wall-clock milliseconds, sent as the "ms" field.
        long timeS = System.currentTimeMillis();
        String version = "7.9.4";
        String os = "" + 0;
        // Brand and model joined by one space, sent as "term".
        String term = Build.BRAND + " " + Build.MODEL;

        Map<String, String> params = RequestParams.defaultParams();
        params.put("sourceId", sourceId + "");
        params.put("sourceType", sourceType + "");
        params.put("type", eventType + "");
        params.put("androidId", androidId);
        params.put("ip", ip);
        params.put("ms", timeS + "");
        // The fixed version string is sent under "openUdId", and os is always "0".
        params.put("openUdId", version);
        params.put("os", os + "");
        params.put("term", term);
        String body = RequestParams.signAndSerialize(params);

        HttpClient.head().url(ApiEndpoints.addBannerLogUrl).content(body)
                .addHeader("Content-Type","application/json").tag(tag).build().execute(callback);
    }

    /**
     * Builds a GET URL by appending to urlInfo, which must end where these fields begin. The
     * fields are comma-separated and each carries a short prefix: the digest of the androidId, the
     * fixed version, the digest of the mac, the caller's version, the millisecond time, and the
     * device name.
     */
    public static void reportImpression(String urlInfo,
                                        String androidId,
                                        String mac,
                                        String version,
                                        Object tag,
                                        HttpCallback callback
                                        ) {
        long ms = System.currentTimeMillis();
        String deviceName = Build.MODEL;
        // androidId and mac are passed through Md5Utils.md5Hex32 before they are placed in the
        // URL.
        androidId = Md5Utils.md5Hex32(androidId);
        mac = Md5Utils.md5Hex32(mac);
        try {
            // Only the model is encoded here, as UTF-8. If encoding throws, deviceName becomes
            // null and string concatenation writes "null" after ",r".
            deviceName = URLEncoder.encode(deviceName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            deviceName = null;
        }
        String url = urlInfo + "0a0,0c" + androidId + ",o7.9.4,0d" + mac + ",f" + version +
                ",t" + ms + ",r" + deviceName;
        HttpClient.get2().url(url).tag(tag).build().execute(callback);
    }

    /**
     * Builds the same URL layout as reportImpression, but the device name is brand plus model,
     * encoded with the one-argument URLEncoder.encode, which uses the platform default charset.
     */
    public static void reportClick(String urlInfo,
                                        String androidId,
                                        String mac,
                                        String version,
                                        Object tag,
                                        HttpCallback callback
                                        ) {
        long ms = System.currentTimeMillis();
        String deviceName = Build.BRAND + " " + Build.MODEL;
        // URLEncoder turns the space into "+", so "Brand Model" is appended as "Brand+Model".
        deviceName = URLEncoder.encode(deviceName);
        androidId = Md5Utils.md5Hex32(androidId);
        mac = Md5Utils.md5Hex32(mac);
        String url = urlInfo + "0a0,0c" + androidId + ",o7.9.4,0d" + mac + ",f" + version +
                ",t" + ms + ",r" + deviceName;
        HttpClient.get2().url(url).tag(tag).build().execute(callback);
    }

    /**
     * Fire-and-forget GET with the WebView-style user agent from WindowUtils. It returns without
     * sending if Uri.parse throws or the url is empty, and the result is only logged.
     */
    public static void pingUrl(String url){
        try {
            Uri.parse(url);
        }catch (Exception e){
            return;
        }
        if("".equals(url))
            return;
        String ua = WindowUtils.getUserAgent(BaseApplication.instance);
        // A new OkHttpClient is built for each ping, so no HttpClient settings, tags or callbacks
        // apply to it.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("User-Agent", ua)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("okhttputils", "http request url resp error ", e);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("okhttputils", "http request url resp  " + url);
                // Closing the response releases its body and connection; the body is never read.
                response.close();
            }
        });
    }

    /**
     * Collects the ad id, carrier, user agent, network type, screen size in pixels and density
     * dpi, and sends them with the Build fields to appAdUrl. The connect, read and write timeouts
     * are each set to 30 seconds on the built request.
     */
    public static void uploadDeviceInfo(Object tag, HttpCallback callback) {

        Context context= BaseApplication.instance;
        WindowUtils.getDeviceId(context);
        String adid = WindowUtils.getAdId(context);
        int t = WindowUtils.getCarrier(context);
        String ua = WindowUtils.getUserAgent(BaseApplication.instance);
        int res = NetworkUtils2.getNetworkType(context) ;
        int dvw = DisplayUtil.getScreenWidth(context);
        int dvh =  DisplayUtil.getScreenHeight(context);

        int ppi  = DisplayUtil.getDensityDpi(context);


        Map<String, String> params = RequestParams.defaultParams();
        params.put("carrier", "" + t);
        params.put("dvh", "" + dvh);
        params.put("dvw", "" + dvw);
        params.put("adid", adid);
        params.put("model", Build.MODEL);
        params.put("net", "" + res);
        // os and deviceType are always "0" here, as in uploadDeviceDetail.
        params.put("os", "0");
        params.put("make", Build.MANUFACTURER);
        params.put("deviceType", "0");
        params.put("ua", ua);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("ppi", String.valueOf(ppi));

        String body = RequestParams.signAndSerialize(params);

        HttpClient.head().url(ApiEndpoints.appAdUrl).content(body)
                .addHeader("Content-Type","application/json")
                .tag(tag)
                .build()
                .connectTimeout(30000L).readTimeout(30000L).writeTimeout(30000L)
                .execute(callback);
    }

    /**
     * Asks the ad server for the splash ads of this device: the uploadDeviceInfo request.
     */
    public static void requestAds(Object tag, HttpCallback callback) {
        uploadDeviceInfo(tag, callback);
    }

    /**
     * Sends nearly the same device fields as uploadDeviceInfo, but carrier, screen size, network
     * type, adid and ua come from the caller. It adds no osVersion or ppi, keeps default timeouts,
     * and posts to appCarouselUrl.
     */
    public static void uploadDeviceDetail(String reserved, int carrierType, int dvh, int dvw, String deviceInfo, int netType, String adid, String ua, Object tag, HttpCallback callback) {

        String deviceName = android.os.Build.MANUFACTURER;
        String modelName = android.os.Build.MODEL;

        Map<String, String> params = RequestParams.defaultParams();
        params.put("carrier", "" + carrierType);
        params.put("dvh", "" + dvh);
        params.put("dvw", "" + dvw);
        params.put("adid", adid);
        params.put("model", modelName);
        params.put("net", "" + netType);
        params.put("os", "" + 0);
        params.put("make", deviceName);
        params.put("deviceType", "" + 0);
        params.put("ua", ua);
        String body = RequestParams.signAndSerialize(params);

        HttpClient.head().url(ApiEndpoints.appCarouselUrl).content(body)
                .addHeader("Content-Type","application/json")
                .tag(tag)
                .build()
                .execute(callback);

    }


    /**
     * Replaces the $TS placeholder with the current time and requests the url.
     */
    public static void reportTrackingUrl(String url, String ua, Object tag, HttpCallback callback){
        // String.replace substitutes every "$TS", so a url with two placeholders gets the same
        // millisecond value twice, and a url without one is requested unchanged.
        String targetUrl = url.replace("$TS", System.currentTimeMillis() + "");
        HttpClient.get2().url(targetUrl).tag(tag).addHeader("User-Agent", ua).build().execute(callback);
    }

    /**
     * Replaces the $TS placeholder with the current time and requests the url.
     */
    public static void reportTrackingUrlAlt(String url, String ua, Object tag, HttpCallback callback){
        // Builds and sends exactly the same request as reportTrackingUrl.
        String targetUrl = url.replace("$TS", System.currentTimeMillis() + "");
        HttpClient.get2().url(targetUrl).tag(tag).addHeader("User-Agent", ua).build().execute(callback);
    }


}
