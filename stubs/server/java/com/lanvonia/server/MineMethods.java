/*
 * Part of the stand-in for the app's backend (test scope): the methods of the Mine part, i.e. the
 * Mine tab (user data, life membership, practice data, sign days), logout, profile edit, user
 * profiles with follow/unfollow and fans lists, messages (likes, received comments), collections,
 * wallet records, feedback, certificate, SVIP encouragement refunds, teacher authentication,
 * account safety (password, bound mobile, other platforms, cancellation), earnings and withdraw
 * settings, and the ability test. Tables: follows, practiceLogs, favours, receivedComments,
 * collections, transactions, suggestions, certificates, svipEncouragements, withdraws, wallets,
 * withdrawSettings, coachAuths, thirdAccounts, logoutApplications, physicals. The Qiniu upload
 * tokens of the picture uploads (config qiniuBucket, qiniuPrefixUrl: the files are kept and served
 * by StandInServer).
 */
package com.lanvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MineMethods {

    public static void install(Map<String, Handler> handlers) {
        handlers.put("lanvonia.app.user.publishes.get", MineMethods::userPublishes);
        handlers.put("lanvonia.app.userdetail.all.get", MineMethods::mineInfo);
        handlers.put("lanvonia.app.lifetime.membership.status.get", MineMethods::lifeMemberStatus);
        handlers.put("lanvonia.app.practise.data.get", MineMethods::practiceData);
        handlers.put("lanvonia.app.activity2.sign.days.get", MineMethods::signDays);
        handlers.put("lanvonia.app.user.logout", MineMethods::logout);
        handlers.put("lanvonia.app.user.information.do", MineMethods::updateInformation);
        handlers.put("lanvonia.app.user.core.get", MineMethods::userCore);
        handlers.put("lanvonia.app.fans.add", MineMethods::follow);
        handlers.put("lanvonia.app.fans.del", MineMethods::unfollow);
        handlers.put("lanvonia.app.a.fans.list.get", call -> fansList(call, true));
        handlers.put("lanvonia.app.b.fans.list.get", call -> fansList(call, false));
        handlers.put("lanvonia.app.favour.list.get", MineMethods::favourList);
        handlers.put("lanvonia.app.user.fans.get", call -> accounts(call, false));
        handlers.put("lanvonia.app.user.attentions.get", call -> accounts(call, true));
        handlers.put("lanvonia.app.user.messages.attention.get", MineMethods::attentionNotices);
        handlers.put("lanvonia.app.user.comments.receive", MineMethods::receivedComments);
        handlers.put("lanvonia.app.user.collection.get", MineMethods::collections);
        handlers.putIfAbsent("lanvonia.app.user.collection.add", MineMethods::addCollection);
        handlers.putIfAbsent("lanvonia.app.user.collection.remove", MineMethods::removeCollection);
        handlers.put("lanvonia.app.user.trans.records.get", MineMethods::transactions);
        handlers.put("lanvonia.app.user.vip.history.get", MineMethods::vipHistories);
        handlers.put("lanvonia.app.user.suggest.add", MineMethods::suggest);
        handlers.put("lanvonia.app.certificate.detail.get", MineMethods::certificate);
        handlers.put("lanvonia.app.user.svip.encouragements.get", MineMethods::encouragements);
        handlers.put("lanvonia.app.user.svip.encouragement.detail.get", MineMethods::encouragementDetail);
        handlers.put("lanvonia.app.user.svip.encouragement.autorenew.set", MineMethods::encouragementAutoRenew);
        handlers.put("lanvonia.app.user.svip.encouragement.withdraw.apply", MineMethods::encouragementWithdraw);
        for (String picture : new String[]{"publishpic", "headicon", "user.coach.checkdata"}) {
            handlers.put("lanvonia.app." + picture + ".qiniutk.get", MineMethods::qiniuToken);
        }
        handlers.put("lanvonia.app.coach.get", MineMethods::coachAuth);
        handlers.put("lanvonia.app.coach.do", MineMethods::submitCoachAuth);
        handlers.put("lanvonia.app.update.pwd.sms.code.send", MineMethods::sendUpdatePwdCode);
        handlers.put("lanvonia.app.mobile.sms.code.verify", MineMethods::verifyMobileCode);
        handlers.put("lanvonia.app.psd.by.psd.check.update", MineMethods::checkPassword);
        handlers.put("lanvonia.app.password.reset", MineMethods::resetPassword);
        handlers.put("lanvonia.app.password.change", MineMethods::changePassword);
        handlers.put("lanvonia.app.physicalsdata.add", MineMethods::addPhysicals);
        handlers.put("lanvonia.app.user.lesson.batch.add", MineMethods::addLessons);
        handlers.put("lanvonia.app.mobile.number.check.update", MineMethods::checkPassword);
        handlers.put("lanvonia.app.unbindmobile.smscode.send", call -> {
            JsonObject user = call.requireUser();
            if (!call.required("mn").equals(str(user, "mobile_number"))) {
                throw new ApiError(4002, "请使用当前绑定的手机号");
            }
            newCode(call, call.required("mn"), "unbind_mobile");
            return new JsonObject();
        });
        handlers.put("lanvonia.app.unbindmobile.smscode.check", call -> {
            call.requireUser();
            useCode(call, call.required("mn"), "unbind_mobile", "ckc");
            return new JsonObject();
        });
        handlers.put("lanvonia.app.changemobile.smscode.send", MineMethods::sendChangeMobileCode);
        handlers.put("lanvonia.app.unbind.mobile.sms.code.send", call -> {
            newCode(call, str(ownMobile(call), "mobile_number"), "unbind_mobile_number");
            return new JsonObject();
        });
        handlers.put("lanvonia.app.psd.by.psd.check.alt.update", MineMethods::checkPassword);
        handlers.put("lanvonia.app.mobile.number.check.unbind", call -> unbindMobile(call, false, false));
        handlers.put("lanvonia.app.mobile.number.by.pwd.check.unbind", call -> unbindMobile(call, true, false));
        handlers.put("lanvonia.app.mobile.number.unbind", call -> unbindMobile(call, false, true));
        handlers.put("lanvonia.app.mobile.number.by.pwd.unbind", call -> unbindMobile(call, true, true));
        handlers.putIfAbsent("lanvonia.app.bindmobile.smscode.send", MineMethods::sendBindMobileCode);
        handlers.putIfAbsent("lanvonia.app.bindmobile.audio.smscode.send", MineMethods::sendBindMobileCode);
        handlers.putIfAbsent("lanvonia.app.mobile.bind", MineMethods::bindMobile);
        handlers.put("lanvonia.app.3rdpart.bind", MineMethods::bindThirdParty);
        handlers.put("lanvonia.app.third.account.check.unbind", MineMethods::unbindThirdParty);
        handlers.put("lanvonia.app.third.account.unbind", call -> {
            JsonObject user = call.requireUser();
            thirdAccount(call, user, (int) call.longParam("identifyType", -1), true);
            cancelAccount(call, user);
            return new JsonObject();
        });
        handlers.put("lanvonia.app.user.logout.apply.for.get", call -> {
            JsonObject user = call.requireUser();
            JsonObject row = new JsonObject();
            row.addProperty("userId", id(user));
            row.addProperty("reason", call.param("logoutReason ", call.param("logoutReason", "")));
            row.addProperty("created_at", System.currentTimeMillis() / 1000);
            call.store.insert("logoutApplications", row);
            JsonObject resp = new JsonObject();
            resp.addProperty("msg", "注销申请已提交，我们将在7个工作日内处理");
            return resp;
        });
        handlers.put("lanvonia.app.mobile.change", MineMethods::changeMobile);
        String cash = "lanvonia.app.withdraw.cash.";
        handlers.put("lanvonia.app.user.distribution.marketing.wallet.withdraw.info.get", MineMethods::withdrawInfo);
        handlers.put("lanvonia.app.user.distribution.marketing.wallet.withdraw.apply", MineMethods::withdrawApply);
        handlers.put(cash + "security.check", call -> {
            checkSecret(call, call.requireUser(), "witdrwcassec");
            return new JsonObject();
        });
        for (String purpose : new String[]{"setting", "security.forgot", "alipay.account.reset"}) {
            handlers.put(cash + purpose + ".smscode.send", call -> sendWithdrawCode(call, purpose));
            handlers.put(cash + purpose + ".smscode.check", call -> {
                withdrawCode(call, purpose);
                return new JsonObject();
            });
        }
        handlers.put(cash + "setting.realname.set", call -> withdrawSetting(call, "setting", "unam", "uidnum"));
        handlers.put(cash + "setting.alipay.set", call -> withdrawSetting(call, "setting", "alipyacc", null));
        handlers.put(cash + "setting.alipay.update", call -> withdrawSetting(call, "alipay.account.reset", "alipyacc", null));
        handlers.put(cash + "setting.security.set", call -> withdrawSetting(call, "setting", "witdrwcassec", null));
        handlers.put(cash + "setting.security.update", call -> withdrawSetting(call, "security.forgot", "witdrwcassec", null));
        handlers.put(cash + "security.change", call -> {
            JsonObject user = call.requireUser();
            checkSecret(call, user, "owitdrwcassec");
            withdrawSettings(call, user).addProperty("witdrwcassec", call.required("witdrwcassec"));
            return new JsonObject();
        });
        handlers.put("lanvonia.app.physicals.get", call -> {
            call.requireUser();
            JsonObject resp = new JsonObject();
            resp.add("ability_tests", Store.toArray(call.store.list("abilityTests")));
            return resp;
        });
    }

    // ---- Mine tab ----

    /** MineResp: the signed-in user, its detail and the home numbers of the Mine tab. */
    static Object mineInfo(ApiCall call) {
        JsonObject user = call.requireUser();
        String userId = id(user);
        JsonObject account = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : user.entrySet()) {
            if (!"password".equals(entry.getKey()) && !"token".equals(entry.getKey()) && !"detail".equals(entry.getKey())) {
                account.add(entry.getKey(), entry.getValue());
            }
        }
        for (String field : new String[]{"birthday", "u_area", "u_signature"}) {
            if (!account.has(field)) {
                account.addProperty(field, "");
            }
        }
        addWithdrawSettings(call, user, account);
        JsonObject coachAuth = call.store.first("coachAuths", "userId", userId);
        account.addProperty("coach_authentication_status", coachAuth == null ? -1 : intOf(coachAuth, "coachAuthenticationStatus"));
        account.addProperty("coach_description", coachAuth == null ? "" : str(coachAuth, "coachAuthenticationDescription"));
        JsonObject detail = PracticeMethods.userDetail(call, user);
        int energy = user.has("energy") ? user.get("energy").getAsInt() : 0;
        detail.addProperty("ud_energy_value", energy);
        detail.addProperty("attention_amount", call.store.where("follows", "fromId", userId).size());
        detail.addProperty("fans_amount", call.store.where("follows", "toId", userId).size());
        detail.addProperty("collection_amount", call.store.where("collections", "userId", userId).size());
        List<JsonObject> logs = call.store.where("practiceLogs", "userId", userId);
        JsonObject home = new JsonObject();
        home.addProperty("energyValue", energy);
        home.addProperty("practicedAmount", logs.size());
        home.addProperty("punchclockAccumulated", days(logs).size());
        int unusedCoupons = 0;
        for (JsonObject coupon : ShopMethods.userCoupons(call, userId)) {
            unusedCoupons += coupon.get("canBeUsed").getAsInt();
        }
        home.addProperty("unusedCouponAmount", unusedCoupons);
        home.addProperty("max_wake_publish_id", 0);
        home.addProperty("isForMycustom", 0);
        home.add("new_message_count_map", messageCounts(call, userId));
        home.add("user3rdPartCountMap", bindingCounts(call, user));
        JsonObject resp = new JsonObject();
        resp.add("user", account);
        resp.add("user_detail", detail);
        resp.add("home", home);
        resp.addProperty("user_vip_expire_days", daysLeft(user, "u_vip_expire_at"));
        resp.addProperty("user_svip_expire_days", daysLeft(user, "u_svip_expire_at"));
        return resp;
    }

    /** new_message_count_map (McountMapBean, at login and on the Mine home): unread likes, received comments, fans. */
    static JsonObject messageCounts(ApiCall call, String userId) {
        JsonObject counts = new JsonObject();
        counts.addProperty("favour", unread(call.store.where("favours", "ownerId", userId)));
        counts.addProperty("comment", unread(call.store.where("receivedComments", "ownerId", userId)));
        counts.addProperty("attention", unread(call.store.where("follows", "toId", userId)));
        return counts;
    }

    /** The rows not yet served by their message list (which marks them "read"). */
    static int unread(List<JsonObject> rows) {
        int count = 0;
        for (JsonObject row : rows) {
            count += row.has("read") && row.get("read").getAsBoolean() ? 0 : 1;
        }
        return count;
    }

    /** Whole days (rounded up) until the user's expiry field (seconds), 0 once it has passed. */
    static int daysLeft(JsonObject user, String field) {
        long left = (user.has(field) ? user.get(field).getAsLong() : 0) - System.currentTimeMillis() / 1000;
        return left <= 0 ? 0 : (int) ((left + 86399) / 86400);
    }

    static Object lifeMemberStatus(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject resp = new JsonObject();
        boolean member = intOf(user, "lifetime_member") == 1;
        resp.addProperty("lifetimeMembershipStatus", member ? 1 : 0);
        resp.addProperty("title", member ? "终身会员" : "");
        if (member && user.has("lifetime_member_at")) {
            resp.addProperty("beginTime", user.get("lifetime_member_at").getAsLong());
        }
        return resp;
    }

    /** Totals over the user's practice logs (minutes, this month's minutes, days, lessons). */
    static Object practiceData(ApiCall call) {
        JsonObject user = call.requireUser();
        List<JsonObject> logs = call.store.where("practiceLogs", "userId", id(user));
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(Calendar.getInstance().getTime());
        int total = 0;
        int monthTotal = 0;
        Set<String> lessons = new HashSet<>();
        for (JsonObject log : logs) {
            int minutes = log.get("minutes").getAsInt();
            total += minutes;
            if (log.get("day").getAsString().startsWith(month)) {
                monthTotal += minutes;
            }
            lessons.add(log.get("lessonId").getAsString());
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("totalMinutes", total);
        resp.addProperty("monthTotalMinutes", monthTotal);
        resp.addProperty("totalDay", days(logs).size());
        resp.addProperty("totalLessonCount", lessons.size());
        return resp;
    }

    /** The current run of daily sign-ins (CoreMethods.signIn), 0 once a day was missed. */
    static Object signDays(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject last = null;
        for (JsonObject sign : call.store.where("signs", "userId", id(user))) {
            if (last == null || sign.get("day").getAsString().compareTo(last.get("day").getAsString()) > 0) {
                last = sign;
            }
        }
        String today = CoreMethods.day(System.currentTimeMillis());
        String yesterday = CoreMethods.day(System.currentTimeMillis() - 24L * 3600 * 1000);
        int run = 0;
        if (last != null && (today.equals(last.get("day").getAsString()) || yesterday.equals(last.get("day").getAsString()))) {
            run = last.get("run").getAsInt();
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("signDays", run);
        resp.addProperty("energy", intOf(user, "energy"));
        return resp;
    }

    /** Ends the session: the token is dropped, so the next call with it gets 4009. */
    static Object logout(ApiCall call) {
        JsonObject user = call.requireUser();
        user.remove("token");
        return new JsonObject();
    }

    /** Profile edit (UserInfoSettingActivity): the values sent are stored on the user. */
    static Object updateInformation(ApiCall call) {
        JsonObject user = call.requireUser();
        String nickname = call.required("nickname");
        if (nickname.trim().isEmpty()) {
            throw new ApiError(4002, "昵称不能为空");
        }
        user.addProperty("nickname", nickname);
        user.addProperty("birthday", call.param("birthday", ""));
        user.addProperty("sex", call.longParam("sex", 0));
        user.addProperty("u_area", call.param("uArea", ""));
        user.addProperty("u_signature", call.param("uSignature", ""));
        String icon = call.param("uIconUrl");
        if (icon != null && !icon.isEmpty()) {
            user.addProperty("u_icon_url", icon);
            user.addProperty("u_icon_url_big", icon);
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("msg", "修改成功");
        return resp;
    }

    // ---- user profile, follow ----

    /** UserDetailResp of any user, with whether the caller follows them. */
    static Object userCore(ApiCall call) {
        long userId = call.longParam("userId", 0);
        JsonObject target = call.store.byId("users", userId);
        if (target == null) {
            throw new ApiError(4006, "用户不存在");
        }
        String targetId = id(target);
        JsonObject resp = new JsonObject();
        resp.addProperty("userId", userId);
        resp.addProperty("wid", str(target, "wid"));
        resp.addProperty("nickname", str(target, "nickname"));
        resp.addProperty("uIconUrl", str(target, "u_icon_url"));
        resp.addProperty("sex", intOf(target, "sex"));
        resp.addProperty("uArea", str(target, "u_area"));
        resp.addProperty("uSignature", str(target, "u_signature"));
        resp.addProperty("uCreateAt", intOf(target, "u_create_at"));
        resp.addProperty("sVipStatus", intOf(target, "is_svip"));
        resp.addProperty("isCoachV", intOf(target, "coach_v_status"));
        JsonObject coachAuth = call.store.first("coachAuths", "userId", targetId);
        resp.addProperty("coachGoodAt", coachAuth == null ? "" : str(coachAuth, "coachAuthenticationGoodAt"));
        resp.addProperty("coachAuthenticationDescription", coachAuth == null ? "" : str(coachAuth, "coachAuthenticationDescription"));
        resp.addProperty("udEnergyValue", intOf(target, "energy"));
        resp.addProperty("aFansNumber", call.store.where("follows", "fromId", targetId).size());
        resp.addProperty("bFansNumber", call.store.where("follows", "toId", targetId).size());
        resp.addProperty("favourTotal", call.store.where("favours", "ownerId", targetId).size());
        JsonObject practice = PracticeMethods.userDetail(call, target);
        resp.addProperty("udPracticedAmount", practice.get("ud_practiced_amount").getAsLong());
        resp.addProperty("udPunchclockAccumulated", practice.get("ud_punchclock_accumulated").getAsInt());
        resp.addProperty("udPunchclockContinuous", practice.get("ud_punchclock_continuous").getAsInt());
        resp.addProperty("ifFans", call.user != null && followRow(call, id(call.user), targetId) != null ? 1 : 0);
        return resp;
    }

    static Object follow(ApiCall call) {
        JsonObject user = call.requireUser();
        String targetId = String.valueOf(call.longParam("userId", 0));
        if (call.store.byId("users", Long.parseLong(targetId)) == null) {
            throw new ApiError(4006, "用户不存在");
        }
        if (targetId.equals(id(user))) {
            throw new ApiError(4002, "不能关注自己");
        }
        if (followRow(call, id(user), targetId) != null) {
            throw new ApiError(4007, "已经关注过了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("fromId", id(user));
        row.addProperty("toId", targetId);
        row.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("follows", row);
        JsonObject resp = new JsonObject();
        resp.addProperty("fansType", followRow(call, targetId, id(user)) != null ? 2 : 1);
        return resp;
    }

    static Object unfollow(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject row = followRow(call, id(user), String.valueOf(call.longParam("userId", 0)));
        if (row == null) {
            throw new ApiError(4006, "尚未关注该用户");
        }
        call.store.delete("follows", row.get("id").getAsLong());
        return new JsonObject();
    }

    /** following = true: whom userId follows (a list); false: who follows userId (b list). */
    static Object fansList(ApiCall call, boolean following) {
        String userId = String.valueOf(call.longParam("userId", 0));
        List<JsonObject> rows = call.store.where("follows", following ? "fromId" : "toId", userId);
        JsonArray list = new JsonArray();
        for (JsonObject row : page(call, rows)) {
            String otherId = row.get(following ? "toId" : "fromId").getAsString();
            JsonObject other = call.store.byId("users", Long.parseLong(otherId));
            if (other == null) {
                continue;
            }
            JsonObject fan = new JsonObject();
            fan.addProperty("userId", Long.parseLong(otherId));
            fan.addProperty("nickname", str(other, "nickname"));
            fan.addProperty("uIconUrl", str(other, "u_icon_url"));
            fan.addProperty("uSignature", str(other, "u_signature"));
            fan.addProperty("sVipStatus", intOf(other, "is_svip"));
            fan.addProperty("isCoachV", intOf(other, "coach_v_status"));
            String viewer = call.user == null ? "" : id(call.user);
            boolean iFollow = followRow(call, viewer, otherId) != null;
            boolean followsMe = followRow(call, otherId, viewer) != null;
            fan.addProperty("fansType", iFollow ? (followsMe ? 2 : 1) : 0);
            list.add(fan);
        }
        JsonObject resp = new JsonObject();
        resp.add("fansVOS", list);
        pageInfo(call, rows.size(), resp);
        return resp;
    }

    /** FansListBean: the accounts following ubid (or followed by it), 20 a page (pg from 1). */
    static Object accounts(ApiCall call, boolean following) {
        String userId = call.param("ubid");
        if (userId == null || userId.isEmpty()) {
            userId = id(call.requireUser());
        }
        List<JsonObject> rows = newestFirst(call.store.where("follows", following ? "fromId" : "toId", userId));
        int pageNum = (int) Math.max(1, call.longParam("pg", 1));
        int from = Math.min(rows.size(), (pageNum - 1) * 20);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + 20))) {
            JsonObject other = call.store.byId("users", row.get(following ? "toId" : "fromId").getAsLong());
            if (other != null) {
                JsonObject account = new JsonObject();
                for (Map.Entry<String, JsonElement> entry : other.entrySet()) {
                    if (!"password".equals(entry.getKey()) && !"token".equals(entry.getKey()) && !"detail".equals(entry.getKey())
                            && !"withdraw".equals(entry.getKey()) && !"mobile_number".equals(entry.getKey())) {
                        account.add(entry.getKey(), entry.getValue());
                    }
                }
                list.add(account);
            }
        }
        JsonObject resp = new JsonObject();
        resp.add("list", list);
        return resp;
    }

    /** New followers of the user not yet served, newest first, as the app reads them: an array of JSON strings (MnoticeBean). */
    static Object attentionNotices(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonArray notices = new JsonArray();
        for (JsonObject row : newestFirst(call.store.where("follows", "toId", id(user)))) {
            JsonObject from = call.store.byId("users", row.get("fromId").getAsLong());
            // The app keeps the notices it was given: a notice is served once, while unread.
            if (from == null || row.has("read") && row.get("read").getAsBoolean()) {
                continue;
            }
            JsonObject notice = new JsonObject();
            notice.addProperty("notice_at", row.get("created_at").getAsLong());
            notice.addProperty("type", 3);
            notice.addProperty("user_id", from.get("id").getAsLong());
            notice.addProperty("uid", from.get("id").getAsLong());
            notice.addProperty("nickname", str(from, "nickname"));
            notice.addProperty("u_icon_url", str(from, "u_icon_url"));
            notice.addProperty("fans_type", followRow(call, id(user), id(from)) != null ? 2 : 1);
            notices.add(notice.toString());
            row.addProperty("read", true);
        }
        return notices;
    }

    // ---- messages ----

    /** Likes on the user's posts (MessageLikeActivity), newest first. */
    static Object favourList(ApiCall call) {
        JsonObject user = call.requireUser();
        List<JsonObject> rows = newestFirst(call.store.where("favours", "ownerId", id(user)));
        JsonArray list = new JsonArray();
        for (JsonObject row : page(call, rows)) {
            JsonObject from = call.store.byId("users", row.get("fromUserId").getAsLong());
            JsonObject favour = new JsonObject();
            favour.addProperty("userId", row.get("fromUserId").getAsLong());
            favour.addProperty("nickname", from == null ? "" : str(from, "nickname"));
            favour.addProperty("uIconUrl", from == null ? "" : str(from, "u_icon_url"));
            favour.addProperty("userPublishId", row.get("publishId").getAsInt());
            favour.addProperty("type", intOf(row, "type"));
            favour.addProperty("coverImgUrl", str(row, "coverImgUrl"));
            favour.addProperty("createTime", row.get("created_at").getAsLong() * 1000);
            list.add(favour);
            row.addProperty("read", true);
        }
        JsonObject resp = new JsonObject();
        resp.add("favourVOS", list);
        pageInfo(call, rows.size(), resp);
        return resp;
    }

    /** Comments others left on the user's content (MessageCommentsActivity). */
    static Object receivedComments(ApiCall call) {
        JsonObject user = call.requireUser();
        List<JsonObject> rows = newestFirst(call.store.where("receivedComments", "ownerId", id(user)));
        JsonArray list = new JsonArray();
        for (JsonObject row : page(call, rows)) {
            JsonObject from = call.store.byId("users", row.get("userId").getAsLong());
            JsonObject comment = row.deepCopy();
            comment.remove("ownerId");
            comment.addProperty("nickname", from == null ? "" : str(from, "nickname"));
            comment.addProperty("uIconUrl", from == null ? "" : str(from, "u_icon_url"));
            list.add(comment);
            row.addProperty("read", true);
        }
        JsonObject resp = new JsonObject();
        resp.add("receiveCommentVOList", list);
        pageInfo(call, rows.size(), resp);
        return resp;
    }

    // ---- collections ----

    /** sourceType 1: lessons (joined with the lessons table); 2: articles and videos (joined with lifeModels); 3: the collected gyms (venueCollections, joined with venues). */
    static Object collections(ApiCall call) {
        JsonObject user = call.requireUser();
        String type = call.param("sourceType", "1");
        boolean venues = "3".equals(type);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : call.store.where(venues ? "venueCollections" : "collections", "userId", id(user))) {
            if (venues || type.equals(row.get("sourceType").getAsString())) {
                rows.add(row);
            }
        }
        rows = newestFirst(rows);
        JsonArray list = new JsonArray();
        for (JsonObject row : page(call, rows)) {
            if ("1".equals(type)) {
                JsonObject lesson = call.store.byId("lessons", row.get("sourceId").getAsLong());
                if (lesson == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("userCollectionId", row.get("id").getAsLong());
                item.add("lessonVO", MoreMethods.lessonVO(lessonBean(call, lesson)));
                list.add(item);
            } else if (venues) {
                JsonObject venue = call.store.byId("venues", row.get("venueId").getAsLong());
                if (venue == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", row.get("id").getAsLong());
                item.addProperty("userId", user.get("id").getAsLong());
                item.addProperty("venueId", venue.get("id").getAsLong());
                item.addProperty("venueName", str(venue, "venueName"));
                item.addProperty("venueAddress", str(venue, "venueAddress"));
                item.addProperty("coverImgUrl", str(venue, "coverImgUrl"));
                item.addProperty("status", intOf(venue, "status"));
                list.add(item);
            } else {
                JsonObject life = call.store.byId("lifeModels", row.get("sourceId").getAsLong());
                if (life == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", life.get("id").getAsLong());
                item.addProperty("userId", user.get("id").getAsLong());
                item.addProperty("lifeType", "article".equals(str(life, "kind")) ? 0 : 1);
                item.addProperty("lifeTitle", str(life, "life_title"));
                item.addProperty("lifeImageUrl", str(life, "life_image_url"));
                item.addProperty("lifeBrowseAmount", intOf(life, "life_browse_amount"));
                item.addProperty("lifeCommentsAmount", intOf(life, "life_comments_amount"));
                item.addProperty("lifeShowTime", intOf(life, "life_show_time"));
                item.addProperty("collectionUpdateAt", row.get("created_at").getAsLong());
                list.add(item);
            }
        }
        JsonObject resp = new JsonObject();
        resp.add("1".equals(type) ? "getUserCollectionLessonVOS" : "2".equals(type) ? "getTappUserCollectionVOS" : "getWVenueCollectionVOS", list);
        pageInfo(call, rows.size(), resp);
        return resp;
    }

    static Object addCollection(ApiCall call) {
        JsonObject user = call.requireUser();
        String type = call.required("sourceType");
        String sourceId = call.required("sourceId");
        if (collected(call, type, sourceId)) {
            throw new ApiError(4007, "已经收藏过了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", id(user));
        row.addProperty("sourceType", type);
        row.addProperty("sourceId", sourceId);
        row.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("collections", row);
        JsonObject resp = new JsonObject();
        resp.addProperty("userCollectionId", row.get("id").getAsLong());
        return resp;
    }

    /** Whether the caller has a collection of this sourceType and source id. */
    static boolean collected(ApiCall call, String type, String sourceId) {
        if (call.user == null) {
            return false;
        }
        for (JsonObject row : call.store.where("collections", "userId", id(call.user))) {
            if (type.equals(row.get("sourceType").getAsString()) && sourceId.equals(row.get("sourceId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Every caller sends the item's own id as userCollectionId: removes the caller's row of that sourceType and source id. */
    static Object removeCollection(ApiCall call) {
        JsonObject user = call.requireUser();
        String type = call.required("sourceType");
        String sourceId = call.required("userCollectionId");
        for (JsonObject row : call.store.where("collections", "userId", id(user))) {
            if (type.equals(row.get("sourceType").getAsString()) && sourceId.equals(row.get("sourceId").getAsString())) {
                call.store.delete("collections", row.get("id").getAsLong());
                return new JsonObject();
            }
        }
        throw new ApiError(4006, "收藏不存在");
    }

    // ---- wallet, feedback ----

    /** TransactionRecordResp: records as a page object (pg from 1, 10 a page). */
    static Object transactions(ApiCall call) {
        JsonObject user = call.requireUser();
        List<JsonObject> rows = newestFirst(call.store.where("transactions", "userId", id(user)));
        int pageNum = (int) call.longParam("pg", 1);
        int pageSize = 10;
        int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * pageSize));
        JsonObject page = new JsonObject();
        page.add("list", Store.toArray(rows.subList(from, Math.min(rows.size(), from + pageSize))));
        page.addProperty("current", pageNum);
        page.addProperty("total", rows.size());
        page.addProperty("pages", (rows.size() + pageSize - 1) / pageSize);
        JsonObject resp = new JsonObject();
        resp.add("records", page);
        return resp;
    }

    /** VipHistories: the user's VIP records (of type lguviptp when given), newest first, 10 a page (pg from 1). */
    static Object vipHistories(ApiCall call) {
        JsonObject user = call.requireUser();
        String type = call.param("lguviptp");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : call.store.where("vipHistories", "user_id", id(user))) {
            if (type == null || type.isEmpty() || type.equals(row.get("log_user_vip_type").getAsString())) {
                rows.add(row);
            }
        }
        rows = newestFirst(rows);
        int pageNum = (int) Math.max(1, call.longParam("pg", 1));
        int from = Math.min(rows.size(), (pageNum - 1) * 10);
        JsonObject page = new JsonObject();
        page.add("list", Store.toArray(rows.subList(from, Math.min(rows.size(), from + 10))));
        page.addProperty("current", pageNum);
        page.addProperty("total", rows.size());
        page.addProperty("pages", (rows.size() + 9) / 10);
        JsonObject resp = new JsonObject();
        resp.add("vipHistories", page);
        return resp;
    }

    /** Feedback (OpinionFeedBack): stored with the optional contact number and picture. */
    static Object suggest(ApiCall call) {
        JsonObject user = call.requireUser();
        String content = call.param("ctt");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(4002, "请输入反馈内容");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", id(user));
        row.addProperty("content", content);
        row.addProperty("contact", call.param("ctat", ""));
        row.addProperty("loginType", call.param("lgt", ""));
        row.addProperty("picUrl", call.param("sugsnappicul", ""));
        row.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("suggestions", row);
        JsonObject resp = new JsonObject();
        resp.addProperty("suggestionId", row.get("id").getAsLong());
        return resp;
    }

    // ---- certificate ----

    static Object certificate(ApiCall call) {
        JsonObject user = call.requireUser();
        String key = call.param("certkey");
        for (JsonObject row : call.store.where("certificates", "userId", id(user))) {
            if (key == null || key.isEmpty() || key.equals(str(row, "certificate_key"))) {
                JsonObject resp = new JsonObject();
                resp.add("certificate", row);
                return resp;
            }
        }
        // Not granted yet: the certificate of that key with certificate2user_id 0, which the page shows as not earned.
        JsonObject granted = key == null || key.isEmpty() ? null : call.store.first("certificates", "certificate_key", key);
        if (granted == null) {
            throw new ApiError(4006, "您还没有获得证书");
        }
        JsonObject certificate = granted.deepCopy();
        for (String field : new String[]{"userId", "certificate2user_sn", "certificate2user_create_at", "certificate2user_create_at_str"}) {
            certificate.remove(field);
        }
        certificate.addProperty("certificate2user_id", 0);
        JsonObject resp = new JsonObject();
        resp.add("certificate", certificate);
        return resp;
    }

    // ---- SVIP encouragement ----

    static Object encouragements(ApiCall call) {
        JsonObject user = call.requireUser();
        List<JsonObject> rows = call.store.where("svipEncouragements", "userId", id(user));
        JsonObject current = null;
        for (JsonObject row : rows) {
            if (intOf(row, "hasStarted") != 0) {
                current = row;
            }
        }
        JsonObject resp = new JsonObject();
        resp.add("svipEncouragements", Store.toArray(rows));
        resp.add("svipEncouragement", current);
        return resp;
    }

    static JsonObject ownEncouragement(ApiCall call) {
        JsonObject user = call.requireUser();
        String entryId = call.required("svipenc2ui");
        JsonObject row = call.store.first("svipEncouragements", "activity_svip_encouragement2user_id", entryId);
        if (row == null || !id(user).equals(row.get("userId").getAsString())) {
            throw new ApiError(4006, "活动不存在");
        }
        return row;
    }

    static Object encouragementDetail(ApiCall call) {
        JsonObject row = ownEncouragement(call);
        JsonObject resp = new JsonObject();
        resp.add("svipEncouragement", row);
        List<JsonObject> logs = call.store.where("practiceLogs", "userId", row.get("userId").getAsString());
        String yesterday = CoreMethods.day(System.currentTimeMillis() - 24L * 3600 * 1000);
        int lastDay = 0;
        for (JsonObject log : logs) {
            if (yesterday.equals(log.get("day").getAsString())) {
                lastDay += log.get("minutes").getAsInt();
            }
        }
        JsonObject practiceLog = new JsonObject();
        practiceLog.addProperty("lastDayPracticeTimeAmount", lastDay);
        practiceLog.addProperty("punchclockDayAmount", days(logs).size());
        resp.add("practiceLog", practiceLog);
        return resp;
    }

    static Object encouragementAutoRenew(ApiCall call) {
        JsonObject row = ownEncouragement(call);
        row.addProperty("activity_svip_encouragement2user_auto_renew", call.longParam("svipenc2uautr", 0));
        JsonObject resp = new JsonObject();
        resp.add("svipEncouragement", row);
        return resp;
    }

    /** Withdraws a finished entry's refund once (the app shows the messages of 4049 and 4050 only). */
    static Object encouragementWithdraw(ApiCall call) {
        JsonObject row = ownEncouragement(call);
        checkSecret(call, call.user, "witdrwcassec");
        if (intOf(row, "activity_svip_encouragement2user_finish") < intOf(row, "activity_svip_encouragement_condition_1")) {
            throw new ApiError(4050, "尚未达标，不能提现");
        }
        if (intOf(row, "withdrawn") == 1) {
            throw new ApiError(4049, "已经提现过了");
        }
        row.addProperty("withdrawn", 1);
        row.addProperty("activity_svip_encouragement2user_status", 4);
        JsonObject withdraw = new JsonObject();
        withdraw.addProperty("userId", row.get("userId").getAsString());
        withdraw.addProperty("entryId", row.get("activity_svip_encouragement2user_id").getAsString());
        withdraw.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("withdraws", withdraw);
        JsonObject resp = new JsonObject();
        resp.addProperty("withdrawId", withdraw.get("id").getAsLong());
        return resp;
    }

    // ---- picture uploads (teacher authentication, avatar, feedback) ----

    /** PicTokenBean: a Qiniu upload token for the user, and the address its uploads are read back under (prefix + key). */
    static Object qiniuToken(ApiCall call) {
        call.requireUser();
        JsonObject resp = new JsonObject();
        resp.addProperty("token", StandInServer.qiniuToken(str(call.store.config(), "qiniuBucket")));
        resp.addProperty("prefix_url", str(call.store.config(), "qiniuPrefixUrl"));
        return resp;
    }

    // ---- teacher authentication ----

    /** The user's authentication form as last submitted (status 0 waiting, 1 passed, 2 refused); -1 when there is none. */
    static Object coachAuth(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject row = call.store.first("coachAuths", "userId", id(user));
        JsonObject resp = row == null ? new JsonObject() : row.deepCopy();
        if (row == null) {
            resp.addProperty("coachAuthenticationStatus", -1);
        }
        return resp;
    }

    /** Stores the submitted form (name required); it then waits for review (status 0, as the Mine menu reads it). */
    static Object submitCoachAuth(ApiCall call) {
        JsonObject user = call.requireUser();
        if (call.param("coachAuthenticationFullname") == null || call.param("coachAuthenticationFullname").trim().isEmpty()) {
            throw new ApiError(4002, "请填写姓名");
        }
        JsonObject row = call.store.first("coachAuths", "userId", id(user));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", id(user));
            call.store.insert("coachAuths", row);
        }
        for (Map.Entry<String, JsonElement> param : call.params.entrySet()) {
            if (param.getKey().startsWith("coach") || param.getKey().startsWith("correlation") || "duration".equals(param.getKey())) {
                row.add(param.getKey(), param.getValue());
            }
        }
        row.addProperty("coachAuthenticationStatus", 0);
        row.remove("refusalRemark");
        return new JsonObject();
    }

    // ---- account safety: change password ----

    /** The signed-in user, who must own mobileNumber. */
    static JsonObject ownMobile(ApiCall call) {
        JsonObject user = call.requireUser();
        if (!call.required("mobileNumber").equals(str(user, "mobile_number"))) {
            throw new ApiError(4002, "手机号与当前账号不符");
        }
        return user;
    }

    /** A new code for changing the password; stored in smsCodes (purpose update_pwd) like UserMethods' codes. */
    static Object sendUpdatePwdCode(ApiCall call) {
        JsonObject user = ownMobile(call);
        for (JsonObject old : call.store.where("smsCodes", "mobile", str(user, "mobile_number"))) {
            if ("update_pwd".equals(old.get("purpose").getAsString())) {
                old.addProperty("used", true);
            }
        }
        JsonObject code = new JsonObject();
        code.addProperty("mobile", str(user, "mobile_number"));
        code.addProperty("purpose", "update_pwd");
        code.addProperty("code", String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
        code.addProperty("used", false);
        code.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("smsCodes", code);
        return new JsonObject();
    }

    static JsonObject updatePwdCode(ApiCall call, String mobile) {
        String given = call.required("smsCode");
        for (JsonObject row : call.store.where("smsCodes", "mobile", mobile)) {
            if (!row.get("used").getAsBoolean() && given.equals(row.get("code").getAsString())
                    && "update_pwd".equals(row.get("purpose").getAsString())) {
                return row;
            }
        }
        throw new ApiError(4008, "验证码错误");
    }

    /** Checks the code without using it up (the next step sends it again): checkCodeType 1 an unbind code, else a password code. */
    static Object verifyMobileCode(ApiCall call) {
        String mobile = str(ownMobile(call), "mobile_number");
        if ("1".equals(call.param("checkCodeType"))) {
            String given = call.required("smsCode");
            for (JsonObject row : call.store.where("smsCodes", "mobile", mobile)) {
                if (!row.get("used").getAsBoolean() && given.equals(row.get("code").getAsString())
                        && "unbind_mobile_number".equals(row.get("purpose").getAsString())) {
                    return new JsonObject();
                }
            }
            throw new ApiError(4008, "验证码错误");
        }
        updatePwdCode(call, mobile);
        return new JsonObject();
    }

    static boolean passwordMatches(JsonObject user, String given) {
        String stored = str(user, "password");
        return !stored.isEmpty() && (given.equals(stored) || given.equalsIgnoreCase(com.lanvonia.lanvonia.net.callback.ApiSigner.md5(stored)));
    }

    /** passWord (MD5) must be the current password. */
    static Object checkPassword(ApiCall call) {
        JsonObject user = ownMobile(call);
        if (!passwordMatches(user, call.required("passWord"))) {
            throw new ApiError(4004, "密码错误");
        }
        return new JsonObject();
    }

    /** New password (passWord, MD5) by an update_pwd code; the code is used up. */
    static Object resetPassword(ApiCall call) {
        JsonObject user = ownMobile(call);
        JsonObject code = updatePwdCode(call, str(user, "mobile_number"));
        user.addProperty("password", call.required("passWord"));
        code.addProperty("used", true);
        return new JsonObject();
    }

    /** New password ps (MD5) by the old one, ops (MD5). */
    static Object changePassword(ApiCall call) {
        JsonObject user = call.requireUser();
        if (!passwordMatches(user, call.required("ops"))) {
            throw new ApiError(4004, "原密码错误");
        }
        user.addProperty("password", call.required("ps"));
        return new JsonObject();
    }

    // ---- earnings and withdraw settings (table withdrawSettings, one row a user) ----

    /** The user's withdraw settings (unam, uidnum, alipyacc, witdrwcassec as MD5), made on first use. */
    static JsonObject withdrawSettings(ApiCall call, JsonObject user) {
        JsonObject settings = call.store.first("withdrawSettings", "userId", id(user));
        if (settings == null) {
            settings = new JsonObject();
            settings.addProperty("userId", id(user));
            call.store.insert("withdrawSettings", settings);
        }
        return settings;
    }

    /** The withdraw settings as UserAccount reads them (the Mine data and the login reply carry them). */
    static void addWithdrawSettings(ApiCall call, JsonObject user, JsonObject account) {
        JsonObject settings = withdrawSettings(call, user);
        account.addProperty("hasIdnumber", settings.has("uidnum") ? 1 : 0);
        account.addProperty("hasAlipayAccount", settings.has("alipyacc") ? 1 : 0);
        account.addProperty("hasWithdrawCashSecurity", settings.has("witdrwcassec") ? 1 : 0);
        account.addProperty("u_alipay_account_show", str(settings, "alipyacc"));
        account.addProperty("u_name", str(settings, "unam"));
    }

    /** The user's row in the wallets table (balance of the share-to-earn wallet), made on first use. */
    static JsonObject wallet(ApiCall call, JsonObject user) {
        JsonObject wallet = call.store.first("wallets", "userId", id(user));
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("userId", id(user));
            wallet.addProperty("balance", 0);
            call.store.insert("wallets", wallet);
        }
        return wallet;
    }

    static Object withdrawInfo(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject settings = withdrawSettings(call, user);
        JsonObject wallet = new JsonObject();
        wallet.addProperty("user_id", user.get("id").getAsLong());
        wallet.addProperty("user_distribution_marketing_wallet_balance", wallet(call, user).get("balance").getAsDouble());
        JsonObject resp = new JsonObject();
        resp.add("distribution_marketing_wallet", wallet);
        resp.addProperty("distribution_marketing_minimum_withdrawal_amount", 10);
        resp.addProperty("alipay_account", str(settings, "alipyacc"));
        resp.addProperty("realname", str(settings, "unam"));
        resp.addProperty("has_withdraw_security", settings.has("witdrwcassec") ? 1 : 0);
        return resp;
    }

    static void checkSecret(ApiCall call, JsonObject user, String param) {
        JsonObject settings = withdrawSettings(call, user);
        if (!settings.has("witdrwcassec")) {
            throw new ApiError(4006, "请先设置提现密码");
        }
        if (!call.required(param).equalsIgnoreCase(settings.get("witdrwcassec").getAsString())) {
            throw new ApiError(4004, "提现密码错误");
        }
    }

    /** Takes applyamt (at least 10, at most the balance) off the balance; needs an Alipay account and the withdraw password. */
    static Object withdrawApply(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject settings = withdrawSettings(call, user);
        if (!settings.has("alipyacc")) {
            throw new ApiError(4006, "请先绑定支付宝账号");
        }
        checkSecret(call, user, "witdrwcassec");
        double amount;
        try {
            amount = Double.parseDouble(call.required("applyamt"));
        } catch (NumberFormatException e) {
            throw new ApiError(4002, "请输入正确的金额");
        }
        if (amount < 10) {
            throw new ApiError(4002, "提现金额不能低于10元");
        }
        JsonObject wallet = wallet(call, user);
        if (amount > wallet.get("balance").getAsDouble()) {
            throw new ApiError(4002, "余额不足");
        }
        wallet.addProperty("balance", wallet.get("balance").getAsDouble() - amount);
        JsonObject withdraw = new JsonObject();
        withdraw.addProperty("userId", id(user));
        withdraw.addProperty("amount", amount);
        withdraw.addProperty("alipay", settings.get("alipyacc").getAsString());
        withdraw.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("withdraws", withdraw);
        JsonObject resp = new JsonObject();
        resp.addProperty("withdrawId", withdraw.get("id").getAsLong());
        resp.addProperty("amount", amount);
        JsonObject balance = new JsonObject();
        balance.addProperty("user_id", user.get("id").getAsLong());
        balance.addProperty("user_distribution_marketing_wallet_balance", wallet.get("balance").getAsDouble());
        resp.add("distribution_marketing_wallet", balance);
        resp.addProperty("alipay_account", settings.get("alipyacc").getAsString());
        return resp;
    }

    /** A code to the user's own number mn for one of the withdraw settings (smsCodes, purpose withdraw.*). */
    static Object sendWithdrawCode(ApiCall call, String purpose) {
        JsonObject user = call.requireUser();
        String mobile = call.required("mn");
        if (!mobile.equals(str(user, "mobile_number"))) {
            throw new ApiError(4002, "请使用绑定的手机号");
        }
        for (JsonObject old : call.store.where("smsCodes", "mobile", mobile)) {
            if (("withdraw." + purpose).equals(old.get("purpose").getAsString())) {
                old.addProperty("used", true);
            }
        }
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("purpose", "withdraw." + purpose);
        code.addProperty("code", String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
        code.addProperty("used", false);
        code.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("smsCodes", code);
        return new JsonObject();
    }

    static JsonObject withdrawCode(ApiCall call, String purpose) {
        String mobile = call.required("mn");
        String given = call.required("ckc");
        for (JsonObject row : call.store.where("smsCodes", "mobile", mobile)) {
            if (!row.get("used").getAsBoolean() && given.equals(row.get("code").getAsString())
                    && ("withdraw." + purpose).equals(row.get("purpose").getAsString())) {
                return row;
            }
        }
        throw new ApiError(4008, "验证码错误");
    }

    /** Stores the value (and the second one) of a withdraw setting once mn + ckc check out; an Alipay account comes back in its display form (SetAlipayResp). */
    static Object withdrawSetting(ApiCall call, String purpose, String key, String key2) {
        JsonObject user = call.requireUser();
        withdrawCode(call, purpose);
        JsonObject settings = withdrawSettings(call, user);
        settings.addProperty(key, call.required(key));
        if (key2 != null) {
            settings.addProperty(key2, call.required(key2));
        }
        JsonObject resp = new JsonObject();
        if ("alipyacc".equals(key)) {
            resp.addProperty("u_alipay_account_show", str(settings, "alipyacc"));
        }
        return resp;
    }

    // ---- account safety: change the bound mobile number ----

    static void newCode(ApiCall call, String mobile, String purpose) {
        for (JsonObject old : call.store.where("smsCodes", "mobile", mobile)) {
            if (purpose.equals(old.get("purpose").getAsString())) {
                old.addProperty("used", true);
            }
        }
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("purpose", purpose);
        code.addProperty("code", String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
        code.addProperty("used", false);
        code.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("smsCodes", code);
    }

    /** Uses up the unused code of mobile and purpose given in param; 4008 when it does not match. */
    static void useCode(ApiCall call, String mobile, String purpose, String param) {
        String given = call.required(param);
        for (JsonObject row : call.store.where("smsCodes", "mobile", mobile)) {
            if (!row.get("used").getAsBoolean() && given.equals(row.get("code").getAsString())
                    && purpose.equals(row.get("purpose").getAsString())) {
                row.addProperty("used", true);
                return;
            }
        }
        throw new ApiError(4008, "验证码错误");
    }

    /** A code to the new number mn; lmn must be the current one and mn must be free. */
    static Object sendChangeMobileCode(ApiCall call) {
        JsonObject user = call.requireUser();
        String mobile = call.required("mn");
        if (!call.required("lmn").equals(str(user, "mobile_number"))) {
            throw new ApiError(4002, "原手机号不正确");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(4002, "请输入正确的手机号");
        }
        if (call.store.first("users", "mobile_number", mobile) != null) {
            throw new ApiError(4003, "该手机号已被其他账号绑定");
        }
        newCode(call, mobile, "change_mobile");
        return new JsonObject();
    }

    static Object changeMobile(ApiCall call) {
        JsonObject user = call.requireUser();
        String mobile = call.required("mn");
        if (!call.required("lmn").equals(str(user, "mobile_number"))) {
            throw new ApiError(4002, "原手机号不正确");
        }
        useCode(call, mobile, "change_mobile", "ckc");
        user.addProperty("mobile_number", mobile);
        JsonObject resp = new JsonObject();
        resp.addProperty("mobile_number", mobile);
        return resp;
    }

    // ---- account safety: unbind / bind the mobile number, other platforms, cancellation ----

    /** Checks the bound mobileNumber by its unbind code (smsCode) or by the password (passWord), then unbinds it or cancels the account. */
    static Object unbindMobile(ApiCall call, boolean byPassword, boolean cancel) {
        JsonObject user = ownMobile(call);
        if (byPassword) {
            if (!passwordMatches(user, call.required("passWord"))) {
                throw new ApiError(4004, "密码错误");
            }
        } else {
            useCode(call, str(user, "mobile_number"), "unbind_mobile_number", "smsCode");
        }
        if (cancel) {
            cancelAccount(call, user);
        } else {
            user.remove("mobile_number");
        }
        return new JsonObject();
    }

    /** A cancelled account loses its number, its other platforms and its session. */
    static void cancelAccount(ApiCall call, JsonObject user) {
        for (JsonObject row : call.store.where("thirdAccounts", "userId", id(user))) {
            call.store.delete("thirdAccounts", row.get("id").getAsLong());
        }
        user.remove("mobile_number");
        user.remove("token");
        user.addProperty("cancelled_at", System.currentTimeMillis() / 1000);
    }

    /** A bind code to a free number mn (4003 when another account has it). */
    static Object sendBindMobileCode(ApiCall call) {
        call.requireUser();
        String mobile = call.required("mn");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(4002, "请输入正确的手机号");
        }
        if (call.store.first("users", "mobile_number", mobile) != null) {
            throw new ApiError(4003, "该手机号已被其他账号绑定");
        }
        newCode(call, mobile, "bind_mobile");
        return new JsonObject();
    }

    /** Binds mn by its code ckc; DKBean: the energy value after the bind. */
    static Object bindMobile(ApiCall call) {
        JsonObject user = call.requireUser();
        String mobile = call.required("mn");
        if (call.store.first("users", "mobile_number", mobile) != null) {
            throw new ApiError(4003, "该手机号已被其他账号绑定");
        }
        useCode(call, mobile, "bind_mobile", "ckc");
        user.addProperty("mobile_number", mobile);
        JsonObject resp = new JsonObject();
        resp.addProperty("ud_energy_value", intOf(user, "energy"));
        return resp;
    }

    /** The user's account of platform type (0 WeChat, 1 QQ, 2 Weibo, 5 Huawei), removed when remove is set. */
    static JsonObject thirdAccount(ApiCall call, JsonObject user, int type, boolean remove) {
        for (JsonObject row : call.store.where("thirdAccounts", "userId", id(user))) {
            if (thirdType(row) == type) {
                if (remove) {
                    call.store.delete("thirdAccounts", row.get("id").getAsLong());
                }
                return row;
            }
        }
        return null;
    }

    /** The ident3 type of a thirdAccounts row; rows kept by the friend finder have platform "1" (Weibo, its plttp). */
    static int thirdType(JsonObject row) {
        if (row.has("type")) {
            return row.get("type").getAsInt();
        }
        return "1".equals(str(row, "platform")) ? 2 : -1;
    }

    /** AccountBindingCounts of the user's other platforms. */
    static JsonObject bindingCounts(ApiCall call, JsonObject user) {
        JsonObject counts = new JsonObject();
        JsonObject weixin = thirdAccount(call, user, 0, false);
        counts.addProperty("weixinAccounts", weixin == null ? 0 : 1);
        counts.addProperty("qqAccounts", thirdAccount(call, user, 1, false) == null ? 0 : 1);
        counts.addProperty("weiboAccounts", thirdAccount(call, user, 2, false) == null ? 0 : 1);
        counts.addProperty("huaWeiAccounts", thirdAccount(call, user, 5, false) == null ? 0 : 1);
        counts.addProperty("weixinNickName", weixin == null ? "" : str(weixin, "nickname"));
        return counts;
    }

    /** Binds the platform account ideni3 of type ident3 to the user; one taken by another user gets 4003. */
    static Object bindThirdParty(ApiCall call) {
        JsonObject user = call.requireUser();
        int type = (int) call.longParam("ident3", -1);
        String identify = call.required("ideni3");
        for (JsonObject row : call.store.where("thirdAccounts", "identify", identify)) {
            if (thirdType(row) == type && !id(user).equals(row.get("userId").getAsString())) {
                throw new ApiError(4003, "该账号已绑定其他用户");
            }
        }
        thirdAccount(call, user, type, true);
        JsonObject row = new JsonObject();
        row.addProperty("userId", id(user));
        row.addProperty("type", type);
        if (type == 2) {
            row.addProperty("platform", "1");
        }
        row.addProperty("identify", identify);
        row.addProperty("nickname", call.param("nkn3", ""));
        row.addProperty("icon", call.param("icul3", ""));
        call.store.insert("thirdAccounts", row);
        return bindingCounts(call, user);
    }

    /** Unbinds the platform identifyType; the new counts come back. */
    static Object unbindThirdParty(ApiCall call) {
        JsonObject user = call.requireUser();
        if (thirdAccount(call, user, (int) call.longParam("identifyType", -1), true) == null) {
            throw new ApiError(4006, "尚未绑定该账号");
        }
        return bindingCounts(call, user);
    }

    /** Adds the lessons lssis (comma separated ids) to the user's lessons, once each. */
    static Object addLessons(ApiCall call) {
        JsonObject user = call.requireUser();
        int added = 0;
        for (String lessonId : call.required("lssis").split(",")) {
            lessonId = lessonId.trim();
            if (lessonId.isEmpty() || call.store.byId("lessons", Long.parseLong(lessonId)) == null) {
                continue;
            }
            boolean has = false;
            for (JsonObject row : call.store.where("userLessons", "userId", id(user))) {
                has |= lessonId.equals(row.get("lessonId").getAsString());
            }
            if (!has) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", id(user));
                row.addProperty("lessonId", Long.parseLong(lessonId));
                call.store.insert("userLessons", row);
                added++;
            }
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("added", added);
        return resp;
    }

    // ---- ability test ----

    /** Stores the answers of the ability test and returns the four scores computed from them. */
    static Object addPhysicals(ApiCall call) {
        JsonObject user = call.requireUser();
        double height = Double.parseDouble(call.required("height"));
        double weight = Double.parseDouble(call.required("weight"));
        if (height <= 0 || weight <= 0) {
            throw new ApiError(4002, "请填写身高体重");
        }
        int[] answers = new int[4];
        String[] keys = {"flb", "bace", "fiss", "pssu"};
        for (int i = 0; i < keys.length; i++) {
            answers[i] = (int) call.longParam(keys[i], 0);
        }
        int flexible = score(answers[0]);
        int balance = score(answers[1]);
        int fitness = score(answers[2]);
        int pressure = score(answers[3]);
        int total = flexible + balance + fitness + pressure;
        int percent = total * 100 / 96;
        JsonObject row = new JsonObject();
        row.addProperty("userId", id(user));
        row.addProperty("flexible", flexible);
        row.addProperty("balance", balance);
        row.addProperty("fitness", fitness);
        row.addProperty("pressure", pressure);
        row.addProperty("resultScores", total);
        row.addProperty("comment", percent >= 80 ? "身体素质很好，继续保持" : percent >= 60 ? "身体素质良好，建议坚持练习" : "建议从基础课程开始练习");
        row.addProperty("height", height);
        row.addProperty("weight", weight);
        row.addProperty("bodyType", call.param("btype", ""));
        row.addProperty("created_at", System.currentTimeMillis() / 1000);
        JsonArray recommended = new JsonArray();
        for (JsonObject lesson : call.store.list("lessons")) {
            if (intOf(lesson, "parentId") != 0) {
                continue; // a part: the lesson lists serve top-level lessons only
            }
            if (intOf(lesson, "level") <= (percent >= 80 ? 2 : percent >= 60 ? 1 : 0)) {
                JsonObject appLesson = lessonBean(call, lesson);
                appLesson.addProperty("lesson_action_amount", appLesson.getAsJsonArray("lessonAcs").size());
                recommended.add(appLesson);
            }
        }
        call.store.insert("physicals", row);
        JsonObject resp = row.deepCopy();
        resp.add("recommended", recommended);
        return resp;
    }

    /** A lesson as its page serves it (PracticeLessonMethods.lessonBean); a plan counts its days (the lessons of its plans row), as the plan page does. */
    static JsonObject lessonBean(ApiCall call, JsonObject lesson) {
        JsonObject bean = PracticeLessonMethods.lessonBean(call, lesson);
        if (intOf(lesson, "lesson_category") == 4) {
            bean.addProperty("lesson_cls_amount", ClassroomMethods.clsAmount(call, lesson));
        }
        return bean;
    }

    /** An answer's score in the app's levels: 10 较低, 16 一般, 24 完美 (the four make the result ring's 96). */
    static int score(int answer) {
        return answer >= 3 ? 24 : answer == 2 ? 16 : 10;
    }

    // ---- helpers ----

    static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int intOf(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    static String firstParam(ApiCall call, String... names) {
        for (String name : names) {
            String value = call.param(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    static JsonObject followRow(ApiCall call, String fromId, String toId) {
        for (JsonObject row : call.store.where("follows", "fromId", fromId)) {
            if (toId.equals(row.get("toId").getAsString())) {
                return row;
            }
        }
        return null;
    }

    static Set<String> days(List<JsonObject> logs) {
        Set<String> days = new HashSet<>();
        for (JsonObject log : logs) {
            days.add(log.get("day").getAsString());
        }
        return days;
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return sorted;
    }

    /** pageNum (from 1) and pageSize (default 10) of the request. */
    static List<JsonObject> page(ApiCall call, List<JsonObject> rows) {
        int pageNum = (int) Math.max(1, call.longParam("pageNum", 1));
        int pageSize = (int) Math.max(1, call.longParam("pageSize", 10));
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        return rows.subList(from, Math.min(rows.size(), from + pageSize));
    }

    /** PageResponse fields: pageNum, pageSize, pages, total. */
    static void pageInfo(ApiCall call, int total, JsonObject resp) {
        int pageNum = (int) Math.max(1, call.longParam("pageNum", 1));
        int pageSize = (int) Math.max(1, call.longParam("pageSize", 10));
        resp.addProperty("pageNum", pageNum);
        resp.addProperty("pageSize", pageSize);
        resp.addProperty("total", total);
        resp.addProperty("pages", (total + pageSize - 1) / pageSize);
    }

    /** The posts of user ubid (the wake account's messages, or one's own trends), 10 a page (pg). */
    static Object userPublishes(ApiCall call) {
        String ubid = call.required("ubid");
        int pg = (int) Math.max(1, call.longParam("pg", 1));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : DiscoverMethods.newestFirst(call.store.list("posts"))) {
            if (ubid.equals(post.get("userId").getAsString())) {
                rows.add(post);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (pg - 1) * 10; i < Math.min(rows.size(), pg * 10); i++) {
            JsonObject vo = DiscoverMethods.publishVO(call, rows.get(i));
            JsonObject bean = new JsonObject();
            bean.add("id", vo.get("userPublishId"));
            bean.add("user_id", vo.get("userId"));
            bean.add("nickname", vo.get("nickname"));
            bean.add("u_icon_url", vo.get("uIconUrl"));
            bean.add("coach_v_status", vo.get("isCoachV"));
            bean.add("publish_content", vo.get("content"));
            bean.addProperty("publish_create_at", rows.get(i).get("created_at").getAsLong());
            bean.addProperty("is_in_7day", System.currentTimeMillis() / 1000 - rows.get(i).get("created_at").getAsLong() < 7 * 24 * 3600 ? 1 : 0);
            bean.add("publish_pic_url", vo.get("coverImgUrl"));
            bean.add("publish_pic_url_big", vo.get("coverImgUrl"));
            bean.add("publish_browse_amount", vo.get("browseNum"));
            bean.add("publish_comments_amount", vo.get("commentNum"));
            bean.add("publish_favours_amount", vo.get("favourNum"));
            bean.add("favour_flag", vo.get("favourStatus"));
            bean.addProperty("publish_stickied", 0);
            bean.add("partFavours", new JsonArray());
            list.add(bean);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("current", pg);
        result.addProperty("size", 10);
        result.addProperty("total", rows.size());
        result.addProperty("pages", (rows.size() + 9) / 10);
        return result;
    }
}
