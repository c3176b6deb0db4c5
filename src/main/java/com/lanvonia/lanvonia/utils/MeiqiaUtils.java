/*
 * Entry points to customer-service chat. startChat and openEncodedH5 URL-encode a source label
 * into WebUrls.customerServiceUrl and open it in H5WithTitleActivity. Each of the three
 * startMeiqiaChat variants builds the same clientInfo map from the UserSession account and the
 * saved LOGIN_TYPE, sends it with MQManager.updateClientInfo, and then starts the activity built
 * by MQIntentBuilder. logoutMeiqia sends a smaller map and then closes the MQManager service.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.content.Intent;

import com.meiqia.core.MQManager;
import com.meiqia.core.MQScheduleRule;
import com.meiqia.core.callback.OnClientInfoCallback;
import com.meiqia.meiqiasdk.c.MQImage;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.WebUrls;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class MeiqiaUtils {
    /**
     * Source labels for the source argument. The *_FORMAT ones take one value through
     * String.format, for example String.format(ORDER_FORMAT, orderId).
     */
    public static String PRACTICE_HOME_TITLE = "习练首页";
    public static String LIVE_HOME_TITLE = "直播首页";
    public static String PRACTICE_PLAN_FORMAT = "习练计划-%s";
    public static String TEACHER_CLASSROOM_FORMAT = "名师课坊-%s";
    public static String BASIC_COURSE = "基础课程";
    public static String MEDITATION_COURSE = "冥想课程";
    public static String LIVE_TEACHER_TOPIC_FORMAT = "直播名师专题-%s";
    public static String LIVE_PREMIUM_COURSE_FORMAT = "直播名师精品课程-%s";
    public static String MY_CUSTOMER_SERVICE = "我的-我的客服";
    public static String H5_INTRO_PAGE = "H5介绍页";
    public static String ORDER_FORMAT = "订单-%s";
    public static String SUPER_VIP_CONSULT = "超级VIP咨询";
    public static String LOGIN_BIND_PHONE = "登录绑定手机号";
    public static String VIP_INTRO_PAGE="VIP介绍页";
    public static String HEALTH_MANAGEMENT_DETAIL="健康管理详情";

    public static void openEncodedH5(Context context, String path) {
        String encodedPath = "";
        try {
            // Form encoding turns a space into "+" and non-ASCII text into %XX bytes. UTF-8 is
            // always supported, so the catch leaves encodedPath as "" only in theory.
            encodedPath = URLEncoder.encode(path, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // customerServiceUrl must hold one format specifier for the encoded source. The title
        // argument is empty.
        H5WithTitleActivity.start(context, String.format(WebUrls.customerServiceUrl, encodedPath), "");
    }

    /**
     * Opens the customer-service page for a source label (see openEncodedH5).
     */
    public static void startChat(Context context, String source) {
        openEncodedH5(context, source);
    }

    public static void startMeiqiaChat(Context context, String source) {
        // The account must be non-null here; its nickname, icon URL, wid and uuuid are copied into
        // clientInfo as they are.
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put("source", source);
        clientInfo.put("name", userAccount.nickname);
        clientInfo.put("avatar", userAccount.u_icon_url);
        clientInfo.put("wid", userAccount.wid);
        clientInfo.put("loginType", getLoginTypeName());
        clientInfo.put("uuuid", userAccount.uuuid);

        // Both callbacks are empty, so a failed update is not reported, and the chat activity
        // starts without waiting for the update to finish.
        MQManager.getInstance(context).updateClientInfo(clientInfo, new OnClientInfoCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });

        // Passes a new GlideImageLoader to MQImage.a. Of the three chat entry points, only this
        // one does so.
        MQImage.a(new GlideImageLoader());

        Intent intent = new MQIntentBuilder(context)
                .a(clientInfo)
                .a();

        context.startActivity(intent);
    }


    public static void startMeiqiaChatWithRedirect(Context context, String source, String groupName) {
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put("source", source);
        clientInfo.put("name", userAccount.nickname);
        clientInfo.put("avatar", userAccount.u_icon_url);
        clientInfo.put("wid", userAccount.wid);
        clientInfo.put("loginType", getLoginTypeName());
        clientInfo.put("uuuid", userAccount.uuuid);

        MQManager.getInstance(context).updateClientInfo(clientInfo, new OnClientInfoCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });

        // Differs from startMeiqiaChat only by passing groupName through c and adding
        // MQScheduleRule.REDIRECT_NONE, and by not setting the image loader.
        Intent intent = new MQIntentBuilder(context)
                .a(clientInfo)
                .c(groupName)
                .a(MQScheduleRule.REDIRECT_NONE)
                .a();
        context.startActivity(intent);
    }

    public static void startMeiqiaChatWithDestination(Context context, String source, String destination) {
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put("source", source);
        clientInfo.put("name", userAccount.nickname);
        clientInfo.put("avatar", userAccount.u_icon_url);
        clientInfo.put("wid", userAccount.wid);
        clientInfo.put("loginType", getLoginTypeName());
        clientInfo.put("uuuid", userAccount.uuuid);

        MQManager.getInstance(context).updateClientInfo(clientInfo, new OnClientInfoCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });

        // Same as the group variant, except that destination goes through d instead of a group
        // name.
        Intent intent = new MQIntentBuilder(context)
                .a(clientInfo)
                .d(destination)
                .a(MQScheduleRule.REDIRECT_NONE)
                .a();
        context.startActivity(intent);
    }

    /**
     * Maps the saved LOGIN_TYPE to a label. "0" and "4" both give "mobile", and so does a missing
     * value, which defaults to "0". For example, "2" gives "qq" and "9" gives "unknow".
     */
    public static String getLoginTypeName() {
        String type = PrefsHelper.getInstance().getString2("LOGIN_TYPE", "0");
        if (type.equals("0"))
            return "mobile";
        else if (type.equals("1"))
            return "weixin";//微信
        else if (type.equals("2"))
            return "qq";//qq
        else if (type.equals("3"))
            return "weibo";//weibo
        else if (type.equals("4"))
            return "mobile";
        else if (type.equals("5"))
            return "huawei_hms_market";//华为渠道
        else {
            return "unknow";
        }
    }

    public static void logoutMeiqia(Context context) {
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        HashMap<String, String> clientInfo = new HashMap<>();
        // Unlike the chat entry points, the logout map carries no source or uuuid.
        clientInfo.put("name", userAccount.nickname);
        clientInfo.put("avatar", userAccount.u_icon_url);
        clientInfo.put("wid", userAccount.wid);
        clientInfo.put("loginType", getLoginTypeName());

        MQManager.getInstance(context).updateClientInfo(clientInfo, new OnClientInfoCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });

        try {
            // Any exception from closing the service is printed and not passed on, so logout never
            // fails here.
            MQManager.getInstance(context).closeMeiqiaService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
