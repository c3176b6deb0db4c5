/*
 * Keeps one process-wide STS token in a volatile field and refreshes it through four fetch paths:
 * a fixed demo endpoint, a JSON POST to a caller-given URL, the app's ApiClient, and a blocking
 * request that reports to a callback. getTokenInfo and fetchTokenAsync return the current token at
 * once and, when isTokenValid fails, start a background fetch whose result only a later call sees.
 * Each fetch writes its new token straight into the shared field. isTokenValid decides when to
 * refresh from field presence and the UTC expiration time.
 */
package com.cydadex.sts;

import android.text.TextUtils;

import com.alivc.player.VcPlayerLog;
import com.aliyun.video.common.utils.ThreadUtils;
import com.aliyun.vodplayer.utils.HttpClientUtil;
import com.cydadex.net.ApiCallbacks.ResultCallback2;
import com.cydadex.net.ApiClient;
import com.cydadex.net.data.LittleBaseResponse.StsTokenResponse;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sts信息管理器
 *
 */

public class StsInfoManager {

    /**
     * Shared by every fetch path and read by isTokenValid. It is volatile so a token written on a
     * worker thread is visible to getTokenInfo callers without locking.
     */
    private volatile StsTokenInfo tokenInfo;

    /**
     * Set while a demo fetch started by getTokenInfo is running, so repeated getTokenInfo calls
     * schedule at most one at a time.
     */
    private final AtomicBoolean demoFetching = new AtomicBoolean(false);

    private StsInfoManager() {
    }

    /**
     * Initialization-on-demand holder: INSTANCE is created when TokenHolder is first loaded, on
     * the first getInstance call, and class initialization runs once.
     */
    private static class TokenHolder {
        private static final StsInfoManager INSTANCE = new StsInfoManager();
    }


    public static StsInfoManager getInstance() {

        return TokenHolder.INSTANCE;
    }

    /**
     * 请求获取sts token
     *
     * @return 获取到的token
     */
    public StsTokenInfo getTokenInfo() {
        // compareAndSet is reached only for an invalid token, and only the caller that flips false
        // to true schedules the fetch. Other callers fall through and return the current, possibly
        // expired or null, token.
        if(!isTokenValid() && demoFetching.compareAndSet(false, true)){
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        fetchDemoToken();
                    } finally {
                        // Cleared in finally so that anything thrown during the fetch still lets a
                        // later call start another one.
                        demoFetching.set(false);
                    }
                }
            });
        }
        // Returns before the background fetch finishes, so the first call on an empty manager
        // returns null.
        return tokenInfo;
    }

    /**
     * 请求获取sts token
     *
     * @return 获取到的token
     */
    public StsTokenInfo fetchTokenAsync(final String url, final String param) {
        // Each call made while the token is invalid schedules its own postForToken; the
        // demoFetching flag is not consulted here.
        if(!isTokenValid()){
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    postForToken(url,param);
                }
            });
        }
        // Like getTokenInfo, returns the token held now; a fetched token lands in tokenInfo later.
        return tokenInfo;
    }

    /**
     * 请求获取sts token
     * <p>
     * 该接口网络请求由开发者自行获取token.
     *
     * @param url
     * @param param
     */
    public void requestToken(String url, String param, final StsCallback callback) {

        // Runs the network call synchronously on the calling thread, so on Android it has to be
        // called off the main thread.
        try {

            OkHttpClient client = new OkHttpClient();

            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            // param is sent unchanged as the JSON request body.
            RequestBody body = RequestBody.create(mediaType, param);
            Request request = new Request.Builder().url(url).post(body).build();
            Response response = client.newCall(request).execute();
            String jsonData = response.body().string();
            JSONObject jsonObject = new JSONObject(jsonData);

            // getString throws when a key is missing, which sends control to the catch and
            // onFailure. The response must carry all four keys at its top level.
            String accessKeyId = jsonObject.getString("accessKeyId");
            String accessKeySecret = jsonObject.getString("accessKeySecret");
            String securityToken = jsonObject.getString("securityToken");
            String expiration = jsonObject.getString("expiration");

            // The token is stored before the callback runs, so getTokenInfo already returns it
            // inside onSuccess2.
            tokenInfo = new StsTokenInfo(accessKeySecret, securityToken, expiration, accessKeyId);
            callback.onSuccess2(tokenInfo);

        } catch (Exception e) {
            //接口异常/解析异常
            VcPlayerLog.e("StsInfoManager","e = " + e.getMessage());
            // On any failure tokenInfo keeps its previous value.
            callback.onFailure();
        }
    }

    /**
     * 调用app服务端接口获取token
     *
     * @param callback 回调函数，成功/失败时调用
     */
    public void fetchStsToken(final StsCallback callback){

        // Returns at once; onResult later decides whether tokenInfo changes.
        ApiClient
                .getInstance()
                .getStsToken(new ResultCallback2<StsTokenResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, String error, StsTokenResponse data) {
                        if (isSuccess) {
                            // The callback runs before tokenInfo is assigned, so code inside
                            // onSuccess2 that calls getTokenInfo still sees the old token.
                            callback.onSuccess2(data.stsToken);
                            tokenInfo = data.stsToken;
                        }else {
                            // On failure an existing token is kept. Only a null one is replaced by
                            // an empty StsTokenInfo, which isTokenValid rejects because its fields
                            // are null.
                            if (tokenInfo == null) {
                                tokenInfo = new StsTokenInfo();
                            }
                            callback.onFailure();
                        }
                    }
                });
    }

    /**
     * 网络获取
     *
     * @param url
     * @param param
     * @return
     */
    public StsTokenInfo postForToken(String url, String param) {

        // Sends the same request and does the same parsing as requestToken, but returns the token
        // instead of calling back. A null return means the request or parsing failed.
        try {

            OkHttpClient client = new OkHttpClient();

            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, param);
            Request request = new Request.Builder().url(url).post(body).build();
            Response response = client.newCall(request).execute();
            String jsonData = response.body().string();
            JSONObject jsonObject = new JSONObject(jsonData);

            String accessKeyId = jsonObject.getString("accessKeyId");
            String accessKeySecret = jsonObject.getString("accessKeySecret");
            String securityToken = jsonObject.getString("securityToken");
            String expiration = jsonObject.getString("expiration");

            tokenInfo = new StsTokenInfo(accessKeySecret, securityToken, expiration, accessKeyId);
            return tokenInfo;

        } catch (Exception e) {
            //接口异常/解析异常
            VcPlayerLog.e("StsInfoManager","e = " + e.getMessage());
        }
        // Reached only after an exception, with tokenInfo left unchanged.
        return null;
    }

    public StsTokenInfo fetchDemoToken(){
        try {
            // Blocking GET on the calling thread; the credentials sit under a nested data object
            // rather than at the top level.
            String jsonData = HttpClientUtil.doGet("https://alivc-demo.aliyuncs.com/demo/getSts");
            JSONObject jsonObjResult = new JSONObject(jsonData);
            // A missing or non-object data value makes getJSONObject throw, which the catch turns
            // into a null return.
            JSONObject jsonObject = jsonObjResult.getJSONObject("data");
            if (jsonObject == null) {
                return null;
            }

            String accessKeyId = jsonObject.getString("accessKeyId");
            String accessKeySecret = jsonObject.getString("accessKeySecret");
            String securityToken = jsonObject.getString("securityToken");
            String expiration = jsonObject.getString("expiration");

            tokenInfo = new StsTokenInfo(accessKeySecret, securityToken, expiration, accessKeyId);
            return tokenInfo;
        } catch (Exception e) {
            //接口异常/解析异常
            VcPlayerLog.e("StsInfoManager","e = " + e.getMessage());
        }
        return null;
    }

    /**
     * Valid when all four fields are non-empty and the expiration (STS form
     * yyyy-MM-dd'T'HH:mm:ss'Z', UTC) is after the current time. An expiration that cannot be
     * parsed is judged by the fields alone.
     */
    public boolean isTokenValid() {
        // No token at all counts as invalid, which makes getTokenInfo and fetchTokenAsync start a
        // fetch.
        if(tokenInfo == null){
            return false;
        }
        final String accessKeyId = tokenInfo.getAccessKeyId();
        final String accessKeySecret = tokenInfo.getAccessKeySecret();
        final String securityToken = tokenInfo.getSecurityToken();
        final String expiration = tokenInfo.getExpiration();
        // SimpleDateFormat is not thread-safe and this method can be called from any thread, so a
        // formatter is built per call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Example: an expiration one second in the past makes after() false, so the token is
            // invalid even with all four fields filled. An expiration equal to the current moment
            // is invalid too.
            if (expiration != null && !format.parse(expiration).after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            // Not in the STS form: judged by the four fields alone.
        }
        // Reached when the expiration is null, in the future, or not in the STS form. A null
        // expiration then fails the last check, so it is still invalid.
        return !TextUtils.isEmpty(accessKeyId)
                && !TextUtils.isEmpty(accessKeySecret)
                && !TextUtils.isEmpty(securityToken)
                && !TextUtils.isEmpty(expiration);
    }
}
