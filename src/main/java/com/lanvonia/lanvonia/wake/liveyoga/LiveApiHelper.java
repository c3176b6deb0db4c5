/*
 * Builds signed form requests for the live-course endpoints and sends a fetched live record either
 * to playback or to a catalog screen. Most request methods start from RequestParams.commonParams,
 * add page ("pg") and live id ("lvi") fields, encode a signed body and post it with the caller's
 * tag and callback. createLiveOrder differs: it uses defaultParams and signAndSerialize, and sends
 * JSON. handleLiveResponse and handleLiveEntry parse the response into RespAppLiveBean and route
 * on live2_3rd_type to openLiveWatch or CommonPLiveCatalogActivity. openLiveWatch reads watchParam
 * through obtainWatchParam, and loginPelvador refreshes that cache and its stored copy so that a
 * later attempt finds a Pelvador user id.
 */
package com.lanvonia.lanvonia.wake.liveyoga;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.source.UserInfoDataSource;
import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.watch.WatchActivity;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.bean.resp.RespAppLiveBean;
import com.lanvonia.lanvonia.wake.liveyoga.live.CommonPLiveCatalogActivity;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for live-course requests and for opening Pelvador playback. watchParam is shared
 * static state used by every call here.
 */
public class LiveApiHelper {

    /**
     * Cached Pelvador watch parameters. obtainWatchParam fills it, and every successful loginPelvador
     * replaces it.
     */
    public static Param watchParam;

    /**
     * Posts one page of the finished mini-homework list; the page number is sent as a decimal
     * string, so page 3 becomes "3".
     */
    public static void requestLivePage(int page, String tag, HttpCallback handler) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("pg", String.valueOf(page));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getUserLiveFinishedMiniHomeworksUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(handler);
    }

    /**
     * Same as requestLivePage but against the unfinished mini-homework endpoint; the two differ
     * only in URL.
     */
    public static void requestLiveMorePage(int page, String tag, HttpCallback handler) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("pg", String.valueOf(page));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getUserLiveUnfinishedMiniHomeworksUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(handler);
    }

    /**
     * The page is fixed at 1, so this always returns the first page of comments and mini-homeworks
     * for the live.
     */
    public static void requestLiveDetail(long liveId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("pg", String.valueOf(1));
        params.put("lvi", String.valueOf(liveId));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLiveDetailCommentsAndMiniHomeworksUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * Sends three live ids in one request under the indexed keys m0.lvi, m1.lvi and m2.lvi, still
     * at page 1, to the same endpoint as requestLiveDetail.
     */
    public static void requestLiveDetailByIds(long first, long second, long third, String tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("pg", String.valueOf(1));
        params.put("m0.lvi", String.valueOf(first));
        params.put("m1.lvi", String.valueOf(second));
        params.put("m2.lvi", String.valueOf(third));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLiveDetailCommentsAndMiniHomeworksUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * Builds no parameters here; the whole request is made by YogaApi.loadLiveDetail.
     */
    public static void requestLiveStatus(long liveId, Object tag, HttpCallback callback) {
        YogaApi.loadLiveDetail(liveId, tag, callback);
    }

    /**
     * Pages through the live detail with its comments; pg is caller-chosen, unlike
     * requestLiveDetail.
     */
    public static void requestLiveCommentPage(long liveId, int pg, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("pg", String.valueOf(pg));
        params.put("lvi", String.valueOf(liveId));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLiveDetailAndCommentsUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * Same shape as requestLiveCommentPage but against the detail-plus-mini-homeworks endpoint.
     */
    public static void requestLiveMessagePage(long liveId, int page, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("pg", String.valueOf(page));
        params.put("lvi", String.valueOf(liveId));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLiveDetailAndMiniHomeworksUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * lvmnhwi is passed through as given, without conversion, while liveId and type are turned
     * into strings.
     */
    public static void reportLive(long liveId, String lvmnhwi, int type, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("lvi", String.valueOf(liveId));
        params.put("lvmnhwi", lvmnhwi);
        params.put("reportType", String.valueOf(type));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.reportLiveMiniHomeworkUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * liveId arrives already as a string and goes into "lvi" unchanged.
     */
    public static void sendLiveComment(String liveId, String content, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("lvi", liveId);
        params.put("ctt", content);
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.addLiveMiniHomeworkUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * Despite the request name, this posts to deleteLiveMiniHomeworkUrl with the live id and the
     * mini-homework id.
     */
    public static void requestLiveHomework(long liveId, long lvmnhwi, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("lvi", String.valueOf(liveId));
        params.put("lvmnhwi", String.valueOf(lvmnhwi));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.deleteLiveMiniHomeworkUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void requestLivePayment(long liveId, String payWay, BigDecimal totalAmount, String tag, HttpCallback handler) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("lvi", String.valueOf(liveId));
        params.put("odpaypath", payWay);
        // String.valueOf on a BigDecimal uses its toString, so new BigDecimal("19.90") is sent as
        // "19.90", keeping its scale, and a null amount is sent as the text "null".
        params.put("odamt", String.valueOf(totalAmount));
        // The market channel is read from the application instance, not from a caller-supplied
        // context.
        params.put("channel", MarketChannel.getChannel(BaseApplication.instance));
        String body = RequestParams.encodeSignedBody(params);

        HttpClient.post().url(ApiEndpoints2.payLiveAwardOrderUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(handler);
    }

    /**
     * Unlike the other requests, this starts from defaultParams, serializes the signed map as JSON
     * and sends it through the HttpClient.head() builder with an explicit JSON content type.
     */
    public static void createLiveOrder(int sourceType, long liveId, BigDecimal amount, String tag, HttpCallback handler) {
        Map<String, String> params = RequestParams.defaultParams();
        params.put("addOrderSourceType", String.valueOf(sourceType));
        params.put("sourceId", String.valueOf(liveId));
        params.put("orderAmount", String.valueOf(amount));

        String json = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.addOrderUrl)
                .content(json)
                .addHeader("Content-Type", "application/json")
                .tag(tag)
                .build()
                .execute(handler);
    }

    /**
     * Only the exact value 1 counts as playable; 0, 2 or any other value falls through to the
     * catalog path. A null live throws.
     */
    public static boolean canPlayLive(AppLive live) {
        return live.canPlay == 1;
    }

    /**
     * Expects entity.message to be a JSON array whose element 0 is the live bean and whose
     * elements 1 and 2 hold "comments" and "minihomeworks". Because t is assigned before those
     * later reads, a one-element array still routes: getJSONObject(1) throws, the catch logs it,
     * and t is used below. A message that is not a JSON array leaves t null and shows the error
     * toast.
     */
    public static void handleLiveResponse(ApiResp entity, Context context) {
        String liveJson = null;
        RespAppLiveBean t = null;
        try {
            JSONArray jsonArray = new JSONArray(entity.message);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            liveJson = jsonObject.toString();

            t = GsonHolder.GSON.fromJson(liveJson, RespAppLiveBean.class);

            JSONObject object1 = jsonArray.getJSONObject(1);
            String comments = object1.getString("comments");
            JSONObject object2 = jsonArray.getJSONObject(2);
            String minihomeworks = object2.getString("minihomeworks");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A live2_3rd_type matching no case, such as 0 or 5, does nothing and shows no toast.
        if (t != null && t.live != null) {
            switch (t.live.live2_3rd_type) {
                case 1:
                case 3:
                    if (canPlayLive(t.live)) {
                        openLiveWatch(context, 1, t);
                    } else {
                        CommonPLiveCatalogActivity.start(context, t);
                    }
                    break;
                case 4:
                    openLiveWatch(context, 2, t);
                    break;
                case 2:
                    CommonPLiveCatalogActivity.start(context, t);
                    break;
            }
        } else {
            ToastUtils.show("当前网络环境不稳定，请稍后重试");
        }
    }


    /**
     * Only success is handled here. The activity is finished before routing, and that same
     * activity is then used as the context that starts the next screen.
     */
    public static void enterLive(AppLive live, Activity activity, Object tag) {
        requestLiveDetail(live.id, tag, new ApiCallback() {
            @Override
            public void onSuccess(String message, ApiResp entity) {
                if (activity != null && !activity.isDestroyed()) {
                    activity.finish();
                }
                handleLiveResponse(entity, activity);
            }
        });
    }

    /**
     * Unlike handleLiveResponse, this expects entity.message to be a single JSON object, not an
     * array. Any failure, including a null live field, ends in the data-error toast instead of
     * routing.
     */
    public static void handleLiveEntry(Context context, ApiResp entity) {
        try {
            RespAppLiveBean liveObj = GsonHolder.GSON.fromJson(entity.message, RespAppLiveBean.class);
            switch (liveObj.live.live2_3rd_type) {
                case 1:
                case 3:
                    if (canPlayLive(liveObj.live)) {
                        openLiveWatch(context, 1, liveObj);
                    } else {
                        CommonPLiveCatalogActivity.start(context, liveObj);
                    }
                    break;
                case 4:
                    openLiveWatch(context, 2, liveObj);
                    break;
                case 2:
                    CommonPLiveCatalogActivity.start(context, liveObj);
                    break;
            }
        } catch (Exception e) {
            ToastUtils.show("数据异常，请稍后再试");
        }
    }


    /**
     * liveType 2 opens at once with the cached parameters. For other types, a missing userPelvadorId
     * starts a Pelvador login and returns without opening anything, so the user has to try again.
     */
    public static void openLiveWatch(Context context, int liveType, RespAppLiveBean liveObj) {
        // A null context returns before watchParam is touched.
        if (context == null) {
            return;
        }
        // Reassigned on every call, so the cached parameters always carry the current account's
        // avatar and name before any screen is started.
        watchParam = obtainWatchParam();
        if (liveType == 2) {
            WatchActivity.start(context, liveType, watchParam, liveObj);
        } else {
            if (TextUtils.isEmpty(watchParam.userPelvadorId)) {
                // Not logged in to Pelvador yet: log in and store the user info for the next attempt
                UserAccount userAccount = UserSession.getInstance().getUserAccount();
                // Passes showToast as true, so a failed login is shown to the user as code and
                // reason.
                loginPelvador(userAccount.uuuid, userAccount.u_security_key, true);
            } else {
                // A live of type 1, or any child live (non-zero parent id), plays its own
                // third-party id. Otherwise it is treated as a parent and plays its first child in
                // clives.
                if (liveObj.live.live2_type == 1 || liveObj.live.live2_parent_id != 0) {
                    watchParam.watchId = liveObj.live.live2_3rd_id;
                    // The key is replaced only when the new one is non-empty, so an earlier key
                    // held in the shared watchParam stays in place otherwise.
                    if (!TextUtils.isEmpty(liveObj.live.live2_3rd_k)) {
                        watchParam.key = liveObj.live.live2_3rd_k;
                    }
                } else {
                    // With no children, watchId and key keep whatever an earlier call left in
                    // watchParam.
                    if (liveObj.clives != null && liveObj.clives.size() > 0) {
                        watchParam.watchId = liveObj.clives.get(0).live2_3rd_id;
                        if (!TextUtils.isEmpty(liveObj.clives.get(0).live2_3rd_k)) {
                            watchParam.key = liveObj.clives.get(0).live2_3rd_k;
                        }
                    }
                }
                WatchActivity.start(context, liveType, watchParam, liveObj);
            }
        }
    }

    /**
     * On success the fresh parameters replace watchParam and are saved as JSON. On error an empty
     * string is saved, but the in-memory watchParam is left as it was.
     */
    public static void loginPelvador(String uuuid, String u_security_key, final boolean showToast) {
        PelvadorSDK.getInstance().login(uuuid, u_security_key, new UserInfoDataSource.UserInfoCallback() {

            @Override
            public void onSuccess(UserInfo info) {
                // A new Param is created, so a watchId and key set by an earlier openLiveWatch are
                // dropped until the next call sets them again.
                watchParam = new Param();
                watchParam.userAvatar = info.avatar;
                watchParam.userName = info.nick_name;
                watchParam.userPelvadorId = info.user_id;
                watchParam.userCustomId = info.account;
                savePelvadorUserInfo(GsonHolder.GSON.toJson(watchParam));
            }

            @Override
            public void onError(int code, String reason) {
                if (showToast) {
                    // The code and reason are joined with a space, such as "401 invalid".
                    ToastUtils.show(code + " " + reason);
                }
                savePelvadorUserInfo("");
            }
        });
    }

    /**
     * Sends only the common parameters; there is no page or filter.
     */
    public static void requestLiveCatalog(Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLiveTagsUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * ltgi selects the tag whose lives are listed, and page selects the page within it.
     */
    public static void requestLiveTagList(long ltgi, int page, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("ltgi", String.valueOf(ltgi));
        params.put("pg", String.valueOf(page));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLiveListUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void confirmLiveBooking(Context context, long liveId, HttpCallback callback) {
        // Returns without showing anything when the context is null or canLoadImage rejects it, so
        // the callback is never called in that case.
        if (context == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(context)) return;

        CommonTipsDialog dialog = CommonTipsDialog.show(context);
        dialog.setTip("点击确定后预约该直播内容");
        dialog.setButtonTexts("取消", "确定");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int flag) {
                // Inside the listener, this is the ConfirmListener, so the listener object becomes
                // the request tag. The booking is sent only after confirmation.
                subscribeLive(String.valueOf(liveId), this, callback);
            }
        });
    }

    /**
     * Mirrors confirmLiveBooking with a cancel prompt and calls unsubscribeLive only after the
     * user confirms.
     */
    public static void cancelLiveBooking(Context context, long liveId, HttpCallback callback) {
        if (context == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(context)) return;

        CommonTipsDialog dialog = CommonTipsDialog.show(context);
        dialog.setTip("这么棒的直播确定要取消预约吗？");
        dialog.setButtonTexts("容我想想", "不预约了");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int flag) {
                // The listener object again serves as the request tag, as in confirmLiveBooking.
                unsubscribeLive(String.valueOf(liveId), this, callback);
            }
        });
    }

    /**
     * Reached only through the confirm dialog in confirmLiveBooking.
     */
    private static void subscribeLive(String liveId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();

        params.put("lvi", liveId);
        String body = RequestParams.encodeSignedBody(params);

        HttpClient.post().url(ApiEndpoints2.addLiveAppointmentUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * Reached only through the confirm dialog in cancelLiveBooking.
     */
    private static void unsubscribeLive(String liveId, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("lvi", liveId);
        String body = RequestParams.encodeSignedBody(params);

        HttpClient.post().url(ApiEndpoints2.cancelLiveAppointmentUrl)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }

    public static void uploadLiveFile(long liveId, String path, Object tag, HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        params.put("lvi", String.valueOf(liveId));
        // Only the path text is sent as a form value, not the file's bytes. A null path is sent as
        // the text "null".
        params.put("file", String.valueOf(path));
        String body = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getLivePm3u8Url)
                .content(body)
                .tag(tag)
                .build()
                .execute(callback);
    }


    /**
     * Stored under the PELVADOR_USER_INFO key, which is the key obtainWatchParam reads.
     */
    public static void savePelvadorUserInfo(String PelvadorUserJson) {
        PrefsHelper.getInstance().putValue("PELVADOR_USER_INFO", PelvadorUserJson);
    }

    /**
     * Prefers the in-memory watchParam, then the JSON saved by savePelvadorUserInfo, then a new
     * empty Param. Avatar and name are overwritten from the current account each time, so the
     * stored values never win.
     */
    public static Param obtainWatchParam() {
        try {
            Param param;
            if (watchParam != null) {
                param = watchParam;
            } else {
                String pelvadorUserJson = PrefsHelper.getInstance().getString2("PELVADOR_USER_INFO", "");
                // An empty stored value, such as the "" that a failed login saves, gives a Param
                // with no user id, which makes openLiveWatch start a login.
                if (TextUtils.isEmpty(pelvadorUserJson)) {
                    param = new Param();
                } else {
                    param = GsonHolder.GSON.fromJson(pelvadorUserJson, Param.class);
                    // Gson returns null for input such as the JSON literal null, so this falls
                    // back to an empty Param.
                    if (param == null) {
                        param = new Param();
                    }
                }
                // Cached so that later calls skip the preference read until loginPelvador replaces
                // the cache.
                watchParam = param;
            }
            UserAccount account = UserSession.getInstance().getUserAccount();
            param.userAvatar = account.u_icon_url_big;
            param.userName = account.nickname;

            return param;
        } catch (Exception e) {
            return new Param();
        }
    }
}
