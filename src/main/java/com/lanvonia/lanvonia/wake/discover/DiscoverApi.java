/*
 * Builds and sends signed JSON requests for the discover, topic, publish, follow and profile
 * features, one static method per server endpoint. Most methods start from
 * RequestParams.defaultParams(), add their own fields as strings, turn the map into a body with
 * RequestParams.signAndSerialize, and post it through the same HttpClient.head() builder chain
 * with a JSON Content-Type header. The class keeps no state, so methods can be called in any
 * order, and results reach the caller only through the HttpCallback it passes in.
 * loadSelectedPublishList is the one two-step path: it may wait for an asynchronous string before
 * postSelectedPublishList gathers device values and sends the request.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.github.gzuliyujiang.oaid.b_2;
import com.github.gzuliyujiang.oaid.IDeviceId;
import com.github.gzuliyujiang.oaid.IGetter;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.publish.PhotoItem;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.ContextStrings;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.WindowUtils;

import java.util.List;
import java.util.Map;

/**
 * Static-only request helpers: each method is a one-shot send, and the caller's tag is passed to
 * the request builder unchanged.
 */
public class DiscoverApi {

    /**
     * 删除发布的作品
     * @param publicId  用户发布作品ID
     */
    public   static void delPublish(int publicId, Object tag, HttpCallback callback) {
        // Extra keys must be added before signAndSerialize runs, because the body is built from
        // the map as it stands at that call, and later puts would not be sent.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("userPublishId",String.valueOf(publicId));
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.delPublishUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }


    /**
     * The body carries only the default parameters, so no caller input reaches the server here.
     */
    public  static void findFriendList(Object tag,HttpCallback callback){
        String jsonBody = RequestParams.signAndSerialize(RequestParams.defaultParams());
        HttpClient.head()
                .url(ApiEndpoints.findFriendListUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }
    /**
     * Sends the selected-publish request either at once or after an asynchronous callback, and in
     * every branch ends by calling postSelectedPublishList exactly once per callback fired.
     */
    public static void loadSelectedPublishList(Object tag, HttpCallback callback)
    {
        IDeviceId oaidHelper = b_2.a(BaseApplication.instance);
        boolean supported = oaidHelper.a();
        // The callback path is taken only when a() returned true and the device runs an API level
        // above 28 (Android 9); otherwise the request goes out immediately with a null value.
        if (supported && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // The request is sent from inside this callback, so it goes out only once one of the
            // two a methods is called; if neither is called, nothing is sent.
            oaidHelper.a(new IGetter() {
                @Override
                public void a(@NonNull String oaid) {
                    postSelectedPublishList(tag,callback, oaid);
                }

                @Override
                public void a(@NonNull Exception error) {
                    // On failure the request is still sent, with null, so postSelectedPublishList
                    // falls back to the value it reads itself.
                    postSelectedPublishList(tag,callback, null);
                }

            });
        } else {
            postSelectedPublishList(tag,callback, null);
        }
    }
    /**
     * Reads device, screen and network values from helper classes and Build at call time, then
     * stores every value as a string in the parameter map before signing.
     */
    private static void postSelectedPublishList(Object tag, HttpCallback callback,String oaid) {
        String imei = WindowUtils.getImei(BaseApplication.instance);
        String adid = WindowUtils.getAdid(BaseApplication.instance);
        String mac = ContextStrings.getSecondaryInfo(BaseApplication.instance);
        int carrier = WindowUtils.getCarrier(BaseApplication.instance);
        String ua = WindowUtils.getUserAgent(BaseApplication.instance);
        int net = NetworkUtils2.getNetworkType(BaseApplication.instance);
        int dvw = DisplayUtil.getScreenWidth(BaseApplication.instance);
        int dvh = DisplayUtil.getScreenHeight(BaseApplication.instance);
        int ppi = DisplayUtil.getDensityDpi(BaseApplication.instance);
        String make = android.os.Build.MANUFACTURER;
        String model =android.os.Build.MODEL;
        String osVersion =android.os.Build.VERSION.RELEASE;
        Map<String, String> params = RequestParams.defaultParams();
        params.put("carrier", carrier+"");
        params.put("dvh", dvh+"");
        params.put("dvw", dvw+"");
        params.put("adid", adid);
        // TextUtils.isEmpty treats both null and "" as empty. For example, oaid null sends the
        // helper's imei value under "imei", while a non-empty oaid replaces it under the same key.
        params.put("imei", TextUtils.isEmpty(oaid)? imei:oaid);
        params.put("mac", mac);
        params.put("model", model);
        params.put("net",net+"");
        // The "os" and "deviceType" fields are fixed to "0" on this path; int-to-string is done
        // with +"".
        params.put("os", 0+"");
        params.put("make",make);
        params.put("deviceType",0+"");
        params.put("ua",ua);
        params.put("osVersion",osVersion);
        params.put("ppi",ppi+"");
        String jsonBody = RequestParams.signAndSerialize(params);
        // Logs the endpoint URL at error level under the tag "devLog" just before sending.
        Log.e("devLog",ApiEndpoints.selectedPublishListUrl);
        HttpClient.head()
                .url(ApiEndpoints.selectedPublishListUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * Six ints go out as decimal strings; publishId is sent under the key "userPublishId", not
     * "publishId".
     */
    public   static void newPublishList(int topicId, int type, int userId, int publishId, int pageNum,int pageSize, Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        params.put("topicId",String.valueOf(topicId));
        params.put("pageNum",pageNum+"");
        params.put("pageSize",pageSize+"");
        params.put("type",String.valueOf(type));
        params.put("userId",String.valueOf(userId));
        params.put("userPublishId",String.valueOf(publishId));
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.newPublishListUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }




    /**
     * The body is built from the defaults alone, so nothing passed by the caller besides tag and
     * callback reaches the request.
     */
    public static void recommendFansList(int pageSize, Object tag, HttpCallback callback){
        String jsonBody = RequestParams.signAndSerialize(RequestParams.defaultParams());
        HttpClient.head()
                .url(ApiEndpoints.recommendFansListUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * The page size is fixed at 10; for example, pageNo 3 sends pageNum "3" and pageSize "10".
     */
    public static void choicePublishList(int pageNo, Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum",pageNo+"");
        params.put("pageSize",10+"");
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.choicePublishListUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }


    /**
     * 搜索相关
     *
     * @param query
     */
    public static void solrUserCoach(String query, Object tag, HttpCallback callback) {
        // The query string is put into the map as given, with no trimming or empty check.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("searchContent", query);
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.solrUserCoachUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 按数据类型分页搜索
     */
    public static void solrUserCoachMore(int dataType,String searchContent,int pageNum,int pageSize,Object tag, HttpCallback callback){
        // dataType is sent as its decimal string alongside the search text and paging values.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("dataType", dataType + "");
        params.put("searchContent", searchContent);
        params.put("pageNum",pageNum+"");
        params.put("pageSize",pageSize+"");
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.solrUserCoachMoreUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }
    /**
     * 主题详情
     */
    public static void topicInfo(int topicId,Object tag, HttpCallback callback) {
        // Only the topic id is added to the defaults.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("topicId",topicId+"");
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.topicInfoUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 主题话题列表
     *
     * @param pageNumber 页码
     */
    public static void topicList(int pageNumber,int pageSize,Object tag, HttpCallback callback) {
        // pageNumber is sent under the key "pageNum".
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum",""+pageNumber);
        params.put("pageSize",""+pageSize);
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.topicListUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 关注
     *
     * @param userId   指定用户的Id
     */
    public static void addFans(int userId, Object tag, HttpCallback callback) {
        // addFans and delFans build the same body, {userId} plus defaults; only the endpoint URL
        // differs.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("userId", String.valueOf(userId));
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.addFansUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void delFans(int userId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("userId", String.valueOf(userId));
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.delFansUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 点赞
     *
     * @param userPublishId 被点赞作品的ID
     */
    public static void doFavour( int userPublishId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("userPublishId", String.valueOf(userPublishId));
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.doFavourUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 用户发布作品
     *
     * @param type         作品类型
     * @param content      作品内容
     * @param coverImgUrl  封面图片
     * @param coverRatio   封面比例
     * @param imgContentList 图片列表
     * @param topicId      主题Id
     * @param videoId      视频Id
     */
    public static void addUserPublish(int type, String content, String coverImgUrl, String coverRatio,
                                      List<PhotoItem> imgContentList, int topicId, String videoId,int playLength,
                                      Object tag, HttpCallback callback) {
        // String arguments such as videoId, content and coverImgUrl are put as given, while the
        // ints are sent as decimal strings.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("type",String.valueOf(type));
        params.put("topicId",String.valueOf(topicId));
        params.put("videoId",videoId);
        params.put("content",content);
        params.put("coverImgUrl",coverImgUrl);
        params.put("coverRatio",coverRatio);
        params.put("playLength",String.valueOf(playLength));
        // The key "imgContentList" is added only when the list is non-empty; a null or empty list
        // leaves it out of the body entirely.
        if (imgContentList != null && imgContentList.size() > 0) {
            String uploadImgPath = "";
            // Joins each item's uploadUrl with commas and no trailing comma: items with a, b, c
            // give "a,b,c", and a single item gives just its URL.
            for (int i = 0; i < imgContentList.size(); i++) {
                if (i == 0){
                    uploadImgPath = imgContentList.get(i).uploadUrl;
                }else {
                    uploadImgPath += "," + imgContentList.get(i).uploadUrl;
                }
            }
            params.put("imgContentList", uploadImgPath);
        }
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.addUserPublishUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * No extra parameters: the body is the signed defaults only.
     */
    public static void assumeRole(Object tag, HttpCallback callback) {
        String jsonBody = RequestParams.signAndSerialize(RequestParams.defaultParams());
        HttpClient.head()
                .url(ApiEndpoints.assumeRoleUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * The user id is sent as a decimal string on top of the defaults.
     */
    public static void userCore(int userId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("userId",String.valueOf(userId));
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.userCoreUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * bFansList and aFansList build identical bodies, pageNum, pageSize and a long userId, and
     * differ only in endpoint URL.
     */
    public static void bFansList(long userId,int number,int size, Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum", String.valueOf(number));
        params.put("pageSize", String.valueOf(size));
        params.put("userId", String.valueOf(userId));
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.bFansListUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }


    public static void aFansList(long userId,int number,int size, Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum", String.valueOf(number));
        params.put("pageSize", String.valueOf(size));
        params.put("userId", String.valueOf(userId));
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.aFansListUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }


    /**
     * All profile fields are sent together, with sex as a decimal string and the rest as given.
     */
    public static void doUserInformation(String birthday,String nickname,int sex,String uArea,String uIconUrl,String uSignature,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        params.put("birthday", birthday);
        params.put("nickname", nickname);
        params.put("sex", String.valueOf(sex));
        params.put("uArea", uArea);
        params.put("uIconUrl", uIconUrl);
        params.put("uSignature", uSignature);
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.doUserInformationUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * addPublishShare and addPublishBrowse send the same {userPublishId} body to different
     * endpoints.
     */
    public static void addPublishShare( int userPublishId,Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("userPublishId",String.valueOf(userPublishId));
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.addPublishShareUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }


    public static void addPublishBrowse(int userPublishId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("userPublishId",String.valueOf(userPublishId));
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.addPublishBrowseUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }


    /**
     * Unlike the other methods, this does not start from defaultParams: the caller's map is signed
     * as it is and forms the whole body.
     */
    public static void doCoach( Map<String,String> params, Object tag,HttpCallback callback){
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.doCoachUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);

    }



    /**
     * Sends only the default parameters.
     */
    public  static void coach(Object tag, HttpCallback callback){
        String jsonBody = RequestParams.signAndSerialize(RequestParams.defaultParams());
        HttpClient.head()
                .url(ApiEndpoints.coachUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }
    /**
     * Paging values and a long userId are all sent as decimal strings.
     */
    public static void favourList(long userId, int pageNum, int pageSize, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("userId", String.valueOf(userId));
        String jsonBody = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.favourListUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }



    /**
     * Sends only the default parameters.
     */
    public static void publishWatermake(Object tag, HttpCallback callback) {
        String jsonBody = RequestParams.signAndSerialize(RequestParams.defaultParams());
        HttpClient.head()
                .url(ApiEndpoints.publishWatermakeUrl)
                .content(jsonBody)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(callback);
    }
}
