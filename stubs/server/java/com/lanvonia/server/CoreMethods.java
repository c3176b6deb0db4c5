/*
 * Part of the stand-in for the app's backend (test scope): the methods of the core jobs, i.e.
 * log in by password, session refresh with the device report, first open, app config, splash
 * ads, daily sign-in and energy.
 */
package com.lanvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvonia.lanvonia.net.callback.ApiSigner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class CoreMethods {

    public static void install(Map<String, Handler> handlers) {
        handlers.put("lanvonia.app.user.login", CoreMethods::loginByPassword);
        handlers.put("lanvonia.app.direct.login", CoreMethods::directLogin);
        handlers.put("lanvonia.app.first.open", CoreMethods::firstOpen);
        handlers.put("lanvonia.app.sys.bonusact.mapping.get", call -> call.store.config().get("bonusActMapping"));
        handlers.put("lanvonia.app.app.ad.get", CoreMethods::splashAds);
        handlers.put("lanvonia.app.sign.information.save", CoreMethods::signIn);
        handlers.put("lanvonia.app.energy.list.res.get", CoreMethods::energyList);
        handlers.put("lanvonia.app.energy.user.log.res.get", CoreMethods::energyUserLog);
        handlers.put("lanvonia.app.user.energy.exchange.get", CoreMethods::energyExchange);
        handlers.put("lanvonia.app.energy.record.res.get", CoreMethods::energyRecords);
        handlers.put("lanvonia.app.energy.product.use", CoreMethods::useEnergyProduct);
        handlers.put("lanvonia.app.activity.energy.receive", CoreMethods::receiveActivityEnergy);
        handlers.put("lanvonia.app.channel.benefits.info.get", CoreMethods::channelBenefits);
        handlers.put("lanvonia.app.channel.benefit.giving", CoreMethods::channelCoupon);
        handlers.put("lanvonia.app.user.login.qrcode.get", CoreMethods::confirmQrLogin);
    }

    /** QR login (CaptureResultActivity): the signed-in user confirms the sign-in of code p (type 1 scanned JSON, 2 the p of a link). */
    static Object confirmQrLogin(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject confirmation = new JsonObject();
        confirmation.addProperty("userId", user.get("id").getAsString());
        confirmation.addProperty("p", call.required("p"));
        confirmation.addProperty("type", call.required("type"));
        call.store.insert("qrLogins", confirmation);
        JsonObject result = new JsonObject();
        result.addProperty("msg", "登录成功");
        return result;
    }

    /** The SVIP page of a promotion channel (VipDetailActivity): its product, share data and infos. */
    static Object channelBenefits(ApiCall call) {
        JsonObject channel = call.store.first("channels", "channelId", call.required("channelId"));
        if (channel == null) {
            throw new ApiError(4006, "渠道活动不存在");
        }
        return channel;
    }

    /** Gives the signed-in user a channel coupon, once per coupon. */
    static Object channelCoupon(ApiCall call) {
        JsonObject user = call.requireUser();
        String channelId = call.required("channelId");
        String couponId = call.required("couponId");
        JsonObject channel = call.store.first("channels", "channelId", channelId);
        boolean offered = false;
        if (channel != null) {
            for (JsonElement info : channel.getAsJsonArray("infos")) {
                JsonElement coupon = info.getAsJsonObject().get("couponId");
                offered |= coupon != null && couponId.equals(coupon.getAsString());
            }
        }
        if (!offered) {
            throw new ApiError(4006, "优惠券不存在");
        }
        String userId = user.get("id").getAsString();
        for (JsonObject owned : call.store.where("userCoupons", "userId", userId)) {
            if (couponId.equals(owned.get("couponId").getAsString())) {
                throw new ApiError(4007, "您已领取过该优惠券");
            }
        }
        JsonObject coupon = new JsonObject();
        coupon.addProperty("userId", userId);
        coupon.addProperty("couponId", couponId);
        coupon.addProperty("channelId", channelId);
        coupon.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("userCoupons", coupon);
        JsonObject result = new JsonObject();
        result.addProperty("msg", "领取成功");
        result.addProperty("userCouponId", coupon.get("id").getAsLong());
        return result;
    }

    /** mn + ps: ps may be the password or its MD5. A new token replaces the old session. */
    static Object loginByPassword(ApiCall call) {
        String mobile = call.required("mn");
        String password = call.required("ps");
        JsonObject user = call.store.first("users", "mobile_number", mobile);
        if (user == null) {
            throw new ApiError(4006, "该手机号尚未注册");
        }
        String stored = user.get("password").getAsString();
        if (!password.equals(stored) && !password.equalsIgnoreCase(ApiSigner.md5(stored))) {
            throw new ApiError(4005, "账号或密码错误");
        }
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        recordDevice(call, user, "login");
        return loginResp(call, user);
    }

    /** Session refresh at start (DeviceApi2.reportDeviceDetail): needs a known uid + tok. */
    static Object directLogin(ApiCall call) {
        JsonObject user = call.requireUser();
        recordDevice(call, user, "direct_login");
        return loginResp(call, user);
    }

    /** First-open report (DeviceApi2.reportDeviceInfo): counts how often this device model opened. */
    static Object firstOpen(ApiCall call) {
        JsonObject row = recordDevice(call, null, "first_open");
        int opens = call.store.where("devices", "model", row.get("model").getAsString()).size();
        JsonObject result = new JsonObject();
        result.addProperty("deviceId", row.get("id").getAsLong());
        result.addProperty("firstOpen", opens == 1);
        return result;
    }

    /** Splash ads (TrackingApi.requestAds): the unexpired ads of position 1, newest first. */
    static Object splashAds(ApiCall call) {
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> ads = new ArrayList<>();
        for (JsonObject ad : call.store.where("ads", "ad_position", "1")) {
            if (ad.get("ad_expire_at").getAsLong() > now) {
                ads.add(0, ad);
            }
        }
        JsonObject result = new JsonObject();
        result.add("appADVOList", Store.toArray(ads));
        result.add("appADVO", ads.isEmpty() ? null : ads.get(0));
        return result;
    }

    /** Daily sign-in: once a day; the reward grows with the run of consecutive days (the continuous punch-clock bonuses). */
    static Object signIn(ApiCall call) {
        JsonObject user = call.requireUser();
        String userId = user.get("id").getAsString();
        String today = day(System.currentTimeMillis());
        String yesterday = day(System.currentTimeMillis() - 24L * 3600 * 1000);
        JsonObject last = null;
        for (JsonObject sign : call.store.where("signs", "userId", userId)) {
            if (last == null || sign.get("day").getAsString().compareTo(last.get("day").getAsString()) > 0) {
                last = sign;
            }
        }
        if (last != null && today.equals(last.get("day").getAsString())) {
            throw new ApiError(4005, "今天已经签到过了");
        }
        int run = last != null && yesterday.equals(last.get("day").getAsString()) ? last.get("run").getAsInt() + 1 : 1;
        JsonArray rewards = call.store.config().getAsJsonObject("bonusActMapping")
                .getAsJsonObject("APP_WAKE_BONUS_ACT_CONTINUOUS_PUNCHCLOCK").getAsJsonArray("bonuses");
        int energy = rewards.get(Math.min(run, rewards.size()) - 1).getAsJsonObject().get("bonus_value").getAsInt();
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", userId);
        sign.addProperty("day", today);
        sign.addProperty("run", run);
        sign.addProperty("energy", energy);
        call.store.insert("signs", sign);
        addEnergy(call, user, energy, "签到奖励");
        JsonObject result = new JsonObject();
        result.addProperty("signDays", run);
        result.addProperty("energy", energy);
        result.addProperty("totalEnergy", user.get("energy").getAsInt());
        return result;
    }

    /** The products that energy buys (EnergyExchangeList), each with its price energyValue, a page of the request. */
    static Object energyList(ApiCall call) {
        call.requireUser();
        return ClassroomMethods.page(call, call.store.list("energyProducts"), "wEnergyProduct2s");
    }

    /** The signed-in user's energy log (EnergyValueDetailList), newest first: type 1 the gains, 2 the uses. */
    static Object energyUserLog(ApiCall call) {
        JsonObject user = call.requireUser();
        boolean gains = call.longParam("type", 1) == 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject log : call.store.where("energyLogs", "userId", user.get("id").getAsString())) {
            int energy = log.get("energy").getAsInt();
            if (energy > 0 == gains) {
                JsonObject item = new JsonObject();
                item.addProperty("createTime", log.get("created_at").getAsLong() * 1000);
                item.addProperty("name", log.get("reason").getAsString());
                item.addProperty("type", gains ? 1 : 2);
                item.addProperty("energyValue", Math.abs(energy));
                rows.add(0, item);
            }
        }
        return ClassroomMethods.page(call, rows, "getEnergyUserLogVOS");
    }

    /** Buys product energyProduct2Id with the user's energy (logged) and keeps the exchange; 4008 when the energy is too low. */
    static Object energyExchange(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject product = call.store.byId("energyProducts", call.longParam("energyProduct2Id", 0));
        if (product == null) {
            throw new ApiError(4006, "商品不存在");
        }
        int price = product.get("energyValue").getAsInt();
        if (user.get("energy").getAsInt() < price) {
            throw new ApiError(4008, "能量值不足");
        }
        addEnergy(call, user, -price, "兑换" + product.get("name").getAsString());
        long now = System.currentTimeMillis();
        JsonObject exchange = new JsonObject();
        exchange.addProperty("userId", user.get("id").getAsString());
        exchange.addProperty("product2Name", product.get("name").getAsString());
        exchange.addProperty("energyValue", price);
        exchange.addProperty("createTime", now);
        exchange.addProperty("status", 0);
        for (String field : new String[]{"type", "busType", "iconUrl", "remark", "linkUrl"}) {
            exchange.add(field, product.get(field));
        }
        call.store.insert("energyExchanges", exchange);
        if (product.has("validDays")) {
            exchange.addProperty("code", "LV" + exchange.get("id").getAsLong());
            exchange.addProperty("tipsMsg", day(now + product.get("validDays").getAsLong() * 24 * 3600 * 1000));
        }
        JsonObject result = new JsonObject();
        result.addProperty("energyProduct2UserId", exchange.get("id").getAsLong());
        result.addProperty("totalEnergy", user.get("energy").getAsInt());
        return result;
    }

    /** The signed-in user's exchanges (ExchangeRecordList), newest first. */
    static Object energyRecords(ApiCall call) {
        JsonObject user = call.requireUser();
        List<JsonObject> rows = new ArrayList<>(call.store.where("energyExchanges", "userId", user.get("id").getAsString()));
        java.util.Collections.reverse(rows);
        return ClassroomMethods.page(call, rows, "wEnergyProduct2Users");
    }

    /** Uses the user's exchange energyProduct2UserId (status 1), keeping the receiver's name, mobile and address when sent. */
    static Object useEnergyProduct(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject exchange = call.store.byId("energyExchanges", call.longParam("energyProduct2UserId", 0));
        if (exchange == null || !user.get("id").getAsString().equals(exchange.get("userId").getAsString())) {
            throw new ApiError(4006, "兑换记录不存在");
        }
        exchange.addProperty("status", 1);
        for (String field : new String[]{"receiveName", "receiveMobile", "receiveAddress"}) {
            if (call.param(field) != null) {
                exchange.addProperty(field, call.param(field));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("msg", "使用成功");
        return result;
    }

    /** Collects the energy of a finished task-centre activity, once per user. */
    static Object receiveActivityEnergy(ApiCall call) {
        JsonObject user = call.requireUser();
        long activityId = call.longParam("activityId", 0);
        JsonObject activity = call.store.byId("activities", activityId);
        if (activity == null) {
            throw new ApiError(4006, "活动不存在");
        }
        String key = user.get("id").getAsString() + ":" + activityId;
        if (call.store.first("activityReceipts", "key", key) != null) {
            throw new ApiError(4007, "已经领取过了");
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("key", key);
        call.store.insert("activityReceipts", receipt);
        int energy = activity.get("energy").getAsInt();
        addEnergy(call, user, energy, activity.get("title").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("energy", energy);
        result.addProperty("totalEnergy", user.get("energy").getAsInt());
        return result;
    }

    static void addEnergy(ApiCall call, JsonObject user, int energy, String reason) {
        int total = (user.has("energy") ? user.get("energy").getAsInt() : 0) + energy;
        user.addProperty("energy", total);
        JsonObject log = new JsonObject();
        log.addProperty("userId", user.get("id").getAsString());
        log.addProperty("energy", energy);
        log.addProperty("reason", reason);
        log.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("energyLogs", log);
    }

    static JsonObject recordDevice(ApiCall call, JsonObject user, String event) {
        JsonObject device = new JsonObject();
        device.addProperty("event", event);
        device.addProperty("userId", user == null ? "0" : user.get("id").getAsString());
        device.addProperty("model", call.param("dev5", ""));
        device.addProperty("height", call.param("dev6", ""));
        device.addProperty("width", call.param("dev7", ""));
        device.addProperty("os", call.param("dev8", ""));
        device.addProperty("osVersion", call.param("dev9", ""));
        device.addProperty("channel", call.param("channel", ""));
        device.addProperty("jregi", call.param("jregi", ""));
        return call.store.insert("devices", device);
    }

    /** LoginResp: token, usersig, user (without password/token), user_detail and other (LoginBean). */
    static JsonObject loginResp(ApiCall call, JsonObject user) {
        // The user's live-SDK account (uuuid, u_security_key: LiveApiHelper.loginPelvador), made at
        // the first login and kept.
        if (!user.has("uuuid")) {
            user.addProperty("uuuid", UUID.randomUUID().toString().replace("-", ""));
            user.addProperty("u_security_key", UUID.randomUUID().toString().replace("-", ""));
        }
        JsonObject account = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : user.entrySet()) {
            if (!"password".equals(entry.getKey()) && !"token".equals(entry.getKey()) && !"detail".equals(entry.getKey())) {
                account.add(entry.getKey(), entry.getValue());
            }
        }
        MineMethods.addWithdrawSettings(call, user, account);
        JsonObject config = call.store.config();
        JsonObject other = new JsonObject();
        other.add("appInfoMap", config.get("appInfoMap"));
        other.add("new_message_count_map", MineMethods.messageCounts(call, user.get("id").getAsString()));
        other.add("bonusPackage", new JsonArray());
        other.add("homeAds", Store.toArray(call.store.where("ads", "ad_position", "2")));
        other.addProperty("lessonBsAmount", call.store.where("userLessons", "userId", user.get("id").getAsString()).size());
        other.addProperty("is_registering", 0);
        JsonObject resp = new JsonObject();
        resp.addProperty("token", user.get("token").getAsString());
        resp.addProperty("usersig", ApiSigner.md5(user.get("id").getAsString() + user.get("token").getAsString()));
        resp.add("user", account);
        resp.add("user_detail", PracticeMethods.userDetail(call, user));
        resp.add("other", other);
        resp.addProperty("showSkipBindMobile", false);
        return resp;
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
