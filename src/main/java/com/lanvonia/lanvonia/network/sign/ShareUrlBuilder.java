/*
 * Builds share and web-page URLs. Each public method fills a parameter map and hands it to a
 * private builder. The H5 builders start from the h5 base, add the path and, except in
 * buildH5UrlEncoded, the fixed v and pt values, then pack the map into one encrypted h parameter
 * through H5ParamCodec. The API builders start from the mobile API base and add the parameters as
 * plain query values. Methods that need the user id read it from UserSession at call time.
 */
package com.lanvonia.lanvonia.network.sign;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class ShareUrlBuilder {
    /**
     * Both bases are parsed once at class load. HttpUrl.parse returns null for a string that is
     * not a valid http or https URL, and then every builder using that base throws.
     */
    private static final HttpUrl h5BaseUrl = HttpUrl.parse(UrlConstants.h5ApiUrl);
    private static final HttpUrl apiBaseUrl = HttpUrl.parse(UrlConstants.mobileApiUrl);

    /**
     * The parameters go unencrypted onto the API base, so turntableId, uid and actId are readable
     * in the result under the path luckDraw.
     */
    public static String luckDrawUrl(int turntableId, int actId) {
        Map<String, String> params = new HashMap<>();
        params.put("turntableId", String.valueOf(turntableId));
        params.put("uid", String.valueOf(UserSession.getInstance().getUserId()));
        params.put("actId", String.valueOf(actId));
        return buildApiUrlAlt("luckDraw", params);
    }

    /**
     * The id ends up inside the encrypted h parameter as JSON, for example {"cate_id":"5"}, not as
     * its own query value.
     */
    public static String cateShareUrl(long cateId) {
        Map<String, String> params = new HashMap<>();
        params.put("cate_id", String.valueOf(cateId));
        return buildH5Url("cateShare.do", params);
    }

    public static String luckListUrl(int turntableId) {
        Map<String, String> params = new HashMap<>();
        params.put("turntableId", String.valueOf(turntableId));
        params.put("uid", String.valueOf(UserSession.getInstance().getUserId()));
        return buildApiUrlAlt("luckList", params);
    }

    /**
     * appequipment is the constant string 2, both here and in hwContinuousPayUrl.
     */
    public static String svipEnergyValueWayUrl() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(UserSession.getInstance().getUserId()));
        params.put("appequipment", String.valueOf("2"));
        return buildH5Url("findSVIPEnergyValueWay.do", params);
    }

    public static String asanasShareUrl(long asanaId) {
        Map<String, String> params = new HashMap<>();
        params.put("asanasid", String.valueOf(asanaId));
        return buildH5Url("asanasShare.do", params);
    }

    public static String productionPlanUrl() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(UserSession.getInstance().getUserId()));
        return buildApiUrlAlt("productionplan", params);
    }

    public static String specialSubjectShareUrl(long subjectId) {
        Map<String, String> params = new HashMap<>();
        params.put("special_subject_id", String.valueOf(subjectId));
        return buildH5Url("specialSubjectShare.do", params);
    }

    /**
     * The live id string goes into the map as given; the marketing id is fixed at 0.
     */
    public static String liveDistributionShareUrl(String liveId) {
        Map<String, String> params = new HashMap<>();
        params.put("live2_id", liveId);
        params.put("user_distribution_marketing_id", String.valueOf(0));
        return buildH5Url("liveDistributionShare.do", params);
    }

    /**
     * Unlike the other H5 links, this one starts from RequestParams.defaultParams, is serialized
     * through RequestParams.signAndSerialize instead of Gson, and carries no v or pt values.
     */
    public static String inJoinAddressUrl(long orderId) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("orderId", String.valueOf(orderId));
        return buildH5UrlEncoded("inJoinAddress.do", params);
    }

    public static String threeLessonShareUrl(String lessonId) {
        Map<String, String> params = new HashMap<>();
        params.put("lesson_id", lessonId);
        params.put("user_distribution_marketing_id", String.valueOf(0));
        return buildH5Url("threeLesson2DistributionShare.do", params);
    }

    /**
     * The map is passed as plain params rather than encodeParams, so no h parameter is added: the
     * result is the h5 base plus svipDistributionShare.do?v=648&pt=a&ischain=1.
     */
    public static String svipChainShareUrl() {
        Map<String, String> params = new HashMap<>();
        params.put("ischain", "1");
        return buildH5UrlWithExtras("svipDistributionShare.do", null, params);
    }

    public static String defaultShareUrl() {
        return UrlConstants.appCampListUrl;
    }

    /**
     * Same path as svipChainShareUrl; only the plain query value differs.
     */
    public static String svipDistributionShareUrl() {
        Map<String, String> params = new HashMap<>();
        params.put("user_distribution_marketing_id", "0");
        return buildH5UrlWithExtras("svipDistributionShare.do", null, params);
    }

    /**
     * buildApiUrlWrapped repeats the path, giving the API base plus
     * hwContinuousPay/hwContinuousPay, with isJoinHms, uid and appequipment as plain query values.
     */
    public static String hwContinuousPayUrl() {
        Map<String, String> params = new HashMap<>();
        params.put("isJoinHms", isHuaweiMarket());
        params.put("uid", String.valueOf(UserSession.getInstance().getUserId()));
        params.put("appequipment", String.valueOf("2"));
        return buildApiUrlWrapped("hwContinuousPay", params);
    }

    public static String fourLessonShareUrl(String lessonId) {
        Map<String, String> params = new HashMap<>();
        params.put("lesson_id", lessonId);
        params.put("user_distribution_marketing_id", String.valueOf(0));
        return buildH5Url("fourLessonDistributionShare.do", params);
    }

    /**
     * Returns "1" only for the exact channel name huawei_hms_market and "0" for any other channel.
     */
    private static String isHuaweiMarket() {
        String channel = MarketChannel.getChannel(BaseApplication.getContext());
        return channel.equals("huawei_hms_market") ? "1" : "0";
    }

    /**
     * 听课打卡 报班分享
     */
    public static String lessonCategoryPunchClockShareUrl(long id, String publi) {
        // The id and the publi string travel inside the encrypted h parameter together with the
        // current user id.
        Map<String, String> params = new HashMap<>();
        params.put("lssi", String.valueOf(id));
        params.put("uid", String.valueOf(UserSession.getInstance().getUserId()));
        params.put("publi", publi);
        return buildH5Url("lessonCategoryFourPunchClockShare.do", params);
    }

    public static String groupBookingUrl(long gbid) {
        Map<String, String> params = new HashMap<>();
        params.put("gbid", String.valueOf(gbid));
        return buildH5Url("groupBookingActivity.do", params);
    }

    public static String campInfoUrl(long classID){
        Map<String, String> params = new HashMap<>();
        params.put("campId", String.valueOf(classID));
        return buildH5Url("getCampInfo.do", params);
    }

    /**
     * 构建h5 url，路径为h5BaseUrl + path + "?v=648&pt=a"
     *
     * @param path 路径
     */
    private static String buildH5UrlPath(String path) {
        return buildH5UrlWithExtras(path, null, null);
    }

    /**
     * 构建h5 url
     * Tips:带编码参数
     *
     * @param path   路径
     * @param params h参数
     */
    private static String buildH5Url(String path, @Nullable Map<String, String> params) {
        // Every entry of params is encrypted into h; a null or empty map gives a URL with only v
        // and pt.
        return buildH5UrlWithExtras(path, params, null);
    }

    /**
     * 构建接口链接
     * Tips:参数不编码，路径中包含2次接口路径
     *
     * @param path   路径
     * @param params 请求参数
     */
    private static String buildApiUrlWrapped(String path, @Nullable Map<String, String> params) {
        // Delegates to buildApiUrlDoubledPath, so the path appears twice in the result.
        return buildApiUrlDoubledPath(path, params);
    }

    private static String buildApiUrlAlt(String path, @Nullable Map<String, String> params) {
        // Delegates to buildApiUrl, which adds the path once.
        return buildApiUrl(path, params);
    }

    /**
     * 构建h5 url
     *
     * @param encodeParams 参数编码并作为h参数
     * @param params       参数不加密，直接作为query参数
     */
    private static String buildH5UrlWithExtras(String path, @Nullable Map<String, String> encodeParams, @Nullable Map<String, String> params) {
        // v and pt are set first. setQueryParameter removes earlier values of the same name, so a
        // plain param called v or pt replaces them.
        HttpUrl.Builder builder = h5BaseUrl.newBuilder()
                .addPathSegment(path)
                .setQueryParameter("v", "648")
                .setQueryParameter("pt", "a");
        if (encodeParams != null && !encodeParams.isEmpty()) {
            // The codec's output is already URL-encoded; the encoded setter keeps OkHttp from
            // encoding it a second time.
            builder.setEncodedQueryParameter("h", encodeJsonParams(encodeParams));
        }
        if (params != null && !params.isEmpty()) {
            // Entries follow the map's own iteration order, so with a HashMap the order of these
            // query values is not fixed.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.setQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * 构建接口链接
     * 参数键值不编码,路径中包含2次接口路径
     *
     * @param path   路径
     * @param params 请求参数
     */
    private static String buildApiUrlDoubledPath(String path, @Nullable Map<String, String> params) {
        // Example: the path hwContinuousPay gives the base followed by
        // hwContinuousPay/hwContinuousPay.
        HttpUrl.Builder builder = apiBaseUrl.newBuilder()
                .addPathSegment(path)
                .addPathSegment(path);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.setQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    private static String buildApiUrl(String path, @Nullable Map<String, String> params) {
        // Same as buildApiUrlDoubledPath, but the path is added only once.
        HttpUrl.Builder builder = apiBaseUrl.newBuilder()
                .addPathSegment(path);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.setQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * 构建h5 url
     * Tips:h参数编码
     */
    private static String buildH5UrlEncoded(String path, @Nullable Map<String, String> params) {
        // No v or pt values are added here, and a null or empty map yields the bare path.
        HttpUrl.Builder builder = h5BaseUrl.newBuilder()
                .addPathSegment(path);
        if (params != null && !params.isEmpty()) {
            builder.setEncodedQueryParameter("h", encodeLegacyParams(params));
        }
        return builder.build().toString();
    }

    /**
     * 编码h参数
     */
    private static String encodeLegacyParams(@NonNull Map<String, String> params) {
        // signAndSerialize turns the map into the string that H5ParamCodec encrypts and encodes.
        // If the codec fails it returns an empty string, which still becomes an empty h value.
        return H5ParamCodec.encodeH5Params(RequestParams.signAndSerialize(params));
    }

    private static String encodeJsonParams(@NonNull Map<String, String> params) {
        // Gson serializes the map to a JSON object, for example {"gbid":"7"}, before encryption;
        // an encoding failure likewise gives an empty h.
        return H5ParamCodec.encodeH5Params(GsonHolder.GSON.toJson(params));
    }
}
