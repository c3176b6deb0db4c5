/*
 * Part of the stand-in for the app's backend (test scope): the methods of the "more" jobs, i.e.
 * life videos and articles by topic with their detail, the task centre (index, daily sign-in,
 * turntable draw), events / challenges (list, detail, join, participants, reward) and yoga gyms
 * (cities, venues, venue detail and favourites, lessons, booking and the user's bookings), daily
 * tips, special subjects and the watermark stickers of a photo post.
 * Data: "activities", "users" and "collections" of seed.json and the tables of seed_more.json
 * (lifeTopics, lifeModels, signRules, turntablePrizes, events, eventLessons, gymCities, venues,
 * venueLessons ...).
 */
package com.lanvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MoreMethods {

    static final int PAGE_SIZE = 10;

    public static void install(Map<String, Handler> handlers) {
        handlers.put("lanvonia.app.lifemodel.vedio.topics.get,lanvonia.app.lifemodel.vedios.get", call -> topicsAndFirstPage(call, "video", "vedioTopics"));
        handlers.put("lanvonia.app.lifemodel.article.topics.get,lanvonia.app.lifemodel.articles.get", call -> topicsAndFirstPage(call, "article", "articleTopics"));
        handlers.put("lanvonia.app.lifemodel.vedios.get", call -> lifePage(call, "video", (int) call.longParam("pg", 1)));
        handlers.put("lanvonia.app.lifemodel.articles.get", call -> lifePage(call, "article", (int) call.longParam("pg", 1)));
        handlers.put("lanvonia.app.lifemodel.detail.get", MoreMethods::lifeDetail);
        handlers.put("lanvonia.app.activity2.index.get", MoreMethods::taskCenter);
        handlers.put("lanvonia.app.activity2.sign.get", MoreMethods::taskSign);
        handlers.put("lanvonia.app.activity.turn.table.click", MoreMethods::turntableDraw);
        handlers.put("lanvonia.app.user.prize.info.res.get", MoreMethods::prizeRecords);
        handlers.put("lanvonia.app.energy.prize.receive", MoreMethods::receivePrize);
        handlers.put("lanvonia.app.boutique.list.get", MoreMethods::eventList);
        handlers.put("lanvonia.app.boutique.details.get", MoreMethods::eventDetail);
        handlers.put("lanvonia.app.boutique.act.add", MoreMethods::joinEvent);
        handlers.put("lanvonia.app.boutique.user.list.get", MoreMethods::eventUsers);
        handlers.put("lanvonia.app.boutique.reward.get", MoreMethods::eventReward);
        handlers.put("lanvonia.app.venue.city.list.get", call -> wrap("venueCityVoList", Store.toArray(call.store.list("gymCities"))));
        handlers.put("lanvonia.app.venue.list.get", MoreMethods::venueList);
        handlers.put("lanvonia.app.venue.info.get", MoreMethods::venueInfo);
        handlers.put("lanvonia.app.venue.collect", call -> collectVenue(call, true));
        handlers.put("lanvonia.app.venue.uncollect", call -> collectVenue(call, false));
        handlers.put("lanvonia.app.venue.lesson.for.booked.get", MoreMethods::venueLessons);
        handlers.put("lanvonia.app.venue.lesson.for.booked.info.get", MoreMethods::venueLessonInfo);
        handlers.put("lanvonia.app.lesson.booked", MoreMethods::bookLesson);
        handlers.put("lanvonia.app.lesson.unbooked", MoreMethods::unbookLesson);
        handlers.put("lanvonia.app.user.booked.lesson.get", MoreMethods::userBookings);
        handlers.put("lanvonia.app.venue.activity.list.get", MoreMethods::venueActivities);
        handlers.put("lanvonia.app.activity.detail.get", MoreMethods::activityDetail);
        handlers.put("lanvonia.app.activity.register.get", MoreMethods::registerActivity);
        handlers.put("lanvonia.app.activity.cancel", MoreMethods::cancelActivity);
        handlers.put("lanvonia.app.user.venue.activity.list.get", MoreMethods::userActivities);
        handlers.put("lanvonia.app.daily.info.get", MoreMethods::dailyInfo);
        handlers.put("lanvonia.app.daily.item.list.get", call -> pagedTable(call, "dailyItems", "dailyItemVOS"));
        handlers.put("lanvonia.app.daily.tip.list.get", call -> pagedTable(call, "dailyTips", "dailyTipVOS"));
        handlers.put("lanvonia.app.special.subject.get", MoreMethods::subject);
        handlers.put("lanvonia.app.publish.topic.hottest.get", call -> topicPublishes(call, "publish_favours_amount"));
        handlers.put("lanvonia.app.publish.topic.newest.get", call -> topicPublishes(call, "publish_create_at"));
        handlers.put("lanvonia.app.publish.watermake.get", MoreMethods::watermarks);
    }

    // ---- life videos and articles ----

    static List<JsonObject> lives(ApiCall call, String kind, String topic) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : call.store.where("lifeModels", "kind", kind)) {
            if (topic == null || topic.equals(row.get("life_topic").getAsString())) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One page of LifeAndAd items (item_type 1 = life), topic "toptp" when sent. */
    static JsonObject lifePage(ApiCall call, String kind, int page) {
        List<JsonObject> rows = lives(call, kind, call.param("toptp"));
        JsonArray list = new JsonArray();
        for (JsonObject row : slice(rows, page)) {
            JsonObject item = new JsonObject();
            item.addProperty("item_type", 1);
            JsonObject life = row.deepCopy();
            if (life.has("life_vedio_length")) {
                // The list rows (VideoAdapter) read the length in milliseconds, the detail in seconds.
                life.addProperty("life_vedio_length", life.get("life_vedio_length").getAsLong() * 1000);
            }
            life.addProperty("life_comments_amount", call.store.where("targetComments", "target", UserMethods.targetKey("lifemodel", life.get("id").getAsString())).size());
            item.add("life", life);
            list.add(item);
        }
        return page(list, page, rows.size());
    }

    static JsonArray topicsAndFirstPage(ApiCall call, String kind, String topicsKey) {
        JsonArray result = new JsonArray();
        result.add(wrap(topicsKey, Store.toArray(call.store.where("lifeTopics", "kind", kind))));
        result.add(lifePage(call, kind, 1));
        return result;
    }

    static Object lifeDetail(ApiCall call) {
        long id = call.longParam("lifi", 0);
        JsonObject life = call.store.byId("lifeModels", id);
        if (life == null) {
            throw new ApiError(4006, "内容不存在");
        }
        JsonObject detail = life.deepCopy();
        detail.addProperty("collected_flag", MineMethods.collected(call, "2", String.valueOf(id)) ? 1 : 0);
        int collectors = 0;
        for (JsonObject row : call.store.where("collections", "sourceId", String.valueOf(id))) {
            collectors += "2".equals(row.get("sourceType").getAsString()) ? 1 : 0;
        }
        detail.addProperty("life_collected_amount", collectors);
        detail.addProperty("life_comments_amount", call.store.where("targetComments", "target", UserMethods.targetKey("lifemodel", String.valueOf(id))).size());
        JsonArray recommended = new JsonArray();
        for (JsonObject other : lives(call, life.get("kind").getAsString(), null)) {
            if (other.get("id").getAsLong() != id) {
                recommended.add(other);
            }
        }
        detail.add("recommended", recommended);
        return detail;
    }

    // ---- task centre ----

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    static int signedDays(ApiCall call, String userId) {
        return call.store.where("taskSigns", "userId", userId).size();
    }

    static boolean signedToday(ApiCall call, String userId) {
        for (JsonObject sign : call.store.where("taskSigns", "userId", userId)) {
            if (today().equals(sign.get("date").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** TaskCenterResult: the sign-in activity with its seven rules, daily and challenge tasks, prizes. */
    static Object taskCenter(ApiCall call) {
        JsonObject user = call.requireUser();
        String userId = user.get("id").getAsString();
        JsonObject config = call.store.config().getAsJsonObject("turntable");
        int days = signedDays(call, userId);
        JsonObject signed = new JsonObject();
        signed.addProperty("id", 1);
        signed.addProperty("busType", 0);
        signed.addProperty("name", "每日签到");
        signed.addProperty("countDay", days);
        signed.addProperty("todaySigned", signedToday(call, userId) ? 1 : 0);
        JsonArray rules = new JsonArray();
        for (JsonObject rule : call.store.list("signRules")) {
            JsonObject copy = rule.deepCopy();
            copy.addProperty("signed", rule.get("day").getAsInt() <= days ? 1 : 0);
            rules.add(copy);
        }
        signed.add("ruleVoList", rules);
        JsonArray daily = new JsonArray();
        JsonArray hard = new JsonArray();
        for (JsonObject activity : call.store.list("activities")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", activity.get("id").getAsInt());
            item.addProperty("name", activity.get("title").getAsString());
            item.addProperty("energyValue", activity.get("energy").getAsInt());
            item.add("btnTitle", activity.get("btnTitle"));
            int busType = activity.has("busType") ? activity.get("busType").getAsInt() : 1;
            item.addProperty("busType", busType);
            boolean received = call.store.first("activityReceipts", "key", userId + ":" + activity.get("id").getAsString()) != null;
            item.addProperty("actStatus", received ? 3 : 1);
            (busType == 2 ? hard : daily).add(item);
        }
        int energy = user.get("energy").getAsInt();
        int prizeEnergy = config.get("prizeEnergy").getAsInt();
        int prizeCount = call.store.where("turntableDraws", "userId", userId).size();
        int prizeTotal = config.get("prizeTotal").getAsInt();
        JsonObject result = new JsonObject();
        result.add("signed", signed);
        result.add("daily", daily);
        result.add("hard", hard);
        result.add("prize", Store.toArray(call.store.list("turntablePrizes")));
        result.addProperty("energy", energy);
        result.addProperty("prizeEnergy", prizeEnergy);
        result.addProperty("turntableId", config.get("turntableId").getAsInt());
        result.addProperty("prizeCount", prizeCount);
        result.addProperty("prizeTotal", prizeTotal);
        result.addProperty("rewardStatus", energy >= prizeEnergy && prizeCount < prizeTotal ? 1 : 0);
        return result;
    }

    /** Signs today in, once a day; the energy is the rule of the day reached. */
    static Object taskSign(ApiCall call) {
        JsonObject user = call.requireUser();
        String userId = user.get("id").getAsString();
        if (signedToday(call, userId)) {
            throw new ApiError(4007, "今天已经签到过了");
        }
        int day = signedDays(call, userId) + 1;
        List<JsonObject> rules = call.store.list("signRules");
        JsonObject rule = rules.get(Math.min(day, rules.size()) - 1).deepCopy();
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", userId);
        sign.addProperty("date", today());
        call.store.insert("taskSigns", sign);
        CoreMethods.addEnergy(call, user, rule.get("energyValue").getAsInt(), "签到");
        rule.addProperty("signed", 1);
        JsonObject result = new JsonObject();
        result.add("info", rule);
        result.addProperty("signImage", "");
        return result;
    }

    /** One draw: costs prizeEnergy, gives the prizes in turn, up to prizeTotal draws. */
    static Object turntableDraw(ApiCall call) {
        JsonObject user = call.requireUser();
        String userId = user.get("id").getAsString();
        JsonObject config = call.store.config().getAsJsonObject("turntable");
        int prizeEnergy = config.get("prizeEnergy").getAsInt();
        int prizeTotal = config.get("prizeTotal").getAsInt();
        int count = call.store.where("turntableDraws", "userId", userId).size();
        if (user.get("energy").getAsInt() < prizeEnergy) {
            throw new ApiError(4008, "能量值不足");
        }
        if (count >= prizeTotal) {
            throw new ApiError(4007, "抽奖次数已用完");
        }
        CoreMethods.addEnergy(call, user, -prizeEnergy, "转盘抽奖");
        List<JsonObject> prizes = call.store.list("turntablePrizes");
        JsonObject prize = prizes.get(count % prizes.size());
        JsonObject draw = new JsonObject();
        draw.addProperty("userId", userId);
        draw.addProperty("prizeId", prize.get("id").getAsInt());
        draw.addProperty("turntableId", call.longParam("turnTableId", config.get("turntableId").getAsInt()));
        draw.addProperty("createTime", System.currentTimeMillis());
        call.store.insert("turntableDraws", draw);
        JsonObject vo = new JsonObject();
        vo.addProperty("turntablePrizeId", prize.get("id").getAsInt());
        vo.addProperty("turntablePrizeName", prize.get("name").getAsString());
        vo.addProperty("isTurntablePrize", prize.get("type").getAsInt() == 4 ? 0 : 1);
        vo.addProperty("type", prize.get("type").getAsInt());
        vo.addProperty("turntableResultId", draw.get("id").getAsLong());
        JsonObject result = new JsonObject();
        result.add("clickTurnTableVO", vo);
        result.addProperty("energy", user.get("energy").getAsInt());
        result.addProperty("prizeCount", count + 1);
        result.addProperty("prizeTotal", prizeTotal);
        return result;
    }

    /** PrizedRecordList: the user's won draws of the turntable, newest first; status 1 to receive, 2 received. */
    static Object prizeRecords(ApiCall call) {
        String userId = call.requireUser().get("id").getAsString();
        int page = (int) call.longParam("pageNum", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject draw : call.store.where("turntableDraws", "userId", userId)) {
            JsonObject prize = call.store.byId("turntablePrizes", draw.get("prizeId").getAsLong());
            // 谢谢参与 (type 4) is no prize won.
            if (prize.get("type").getAsInt() != 4 && draw.get("turntableId").getAsString().equals(call.param("turntableId"))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", draw.get("id").getAsLong());
                item.addProperty("turntablePrizeType", prize.get("type").getAsInt());
                item.addProperty("turntablePrizeName", prize.get("name").getAsString());
                item.addProperty("iconUrl", prize.get("imgUrl").getAsString());
                item.addProperty("status", draw.has("received") ? 2 : 1);
                item.addProperty("createTime", draw.get("createTime").getAsLong());
                rows.add(0, item);
            }
        }
        JsonObject result = pageResponse(slice(rows, page), page, rows.size());
        result.add("resultVOS", result.remove("list"));
        return result;
    }

    /** Receives one of the user's prizes, keeping the receiver's name, phone and address when sent. */
    static Object receivePrize(ApiCall call) {
        String userId = call.requireUser().get("id").getAsString();
        JsonObject draw = call.store.byId("turntableDraws", call.longParam("turntableResultId", 0));
        if (draw == null || !draw.get("userId").getAsString().equals(userId)) {
            throw new ApiError(4006, "奖品不存在");
        }
        draw.addProperty("received", 1);
        for (String key : new String[]{"receiveName", "receiveMobile", "receiveAddress"}) {
            if (call.param(key) != null) {
                draw.addProperty(key, call.param(key));
            }
        }
        return new JsonObject();
    }

    // ---- events ----

    static JsonObject joinOf(ApiCall call, String actId) {
        if (call.user == null) {
            return null;
        }
        for (JsonObject join : call.store.where("eventJoins", "actId", actId)) {
            if (call.user.get("id").getAsString().equals(join.get("userId").getAsString())) {
                return join;
            }
        }
        return null;
    }

    static Object eventList(ApiCall call) {
        int page = (int) call.longParam("pageNum", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject event : call.store.list("events")) {
            JsonObject item = event.deepCopy();
            String actId = event.get("id").getAsString();
            item.addProperty("participationNum", call.store.where("eventJoins", "actId", actId).size());
            item.addProperty("joinStatus", joinOf(call, actId) == null ? 0 : 1);
            // status as the list reads it: 1 not started, 2 under way, 3 ended (from the event's times).
            long now = System.currentTimeMillis() / 1000;
            item.addProperty("status", now < event.get("beginTime").getAsLong() ? 1 : now < event.get("endTime").getAsLong() ? 2 : 3);
            rows.add(item);
        }
        JsonObject result = pageResponse(slice(rows, page), page, rows.size());
        result.add("wActInfoVOS", result.remove("list"));
        return result;
    }

    static JsonObject event(ApiCall call) {
        JsonObject event = call.store.byId("events", call.longParam("actId", 0));
        if (event == null) {
            throw new ApiError(4006, "活动不存在");
        }
        return event;
    }

    /** SelectedDetailBean: the event, the user's progress (practices since joining) and the lessons. */
    static Object eventDetail(ApiCall call) {
        JsonObject event = event(call);
        String actId = event.get("id").getAsString();
        JsonObject join = joinOf(call, actId);
        List<JsonObject> joins = call.store.where("eventJoins", "actId", actId);
        int quantity = join == null ? 0 : join.get("quantity").getAsInt();
        int standard = event.get("standard").getAsInt();
        JsonObject detail = new JsonObject();
        detail.addProperty("actName", event.get("name").getAsString());
        detail.addProperty("detailPicImg", event.get("listPicImg").getAsString());
        long left = Math.max(0, event.get("endTime").getAsLong() - System.currentTimeMillis() / 1000);
        // As the detail screens read them: joinStatus 2 = open, 3 = ended; attendStatus 1 = joined;
        // status = the user's progress: 1 under way, 2 reward to claim, 3 claimed (0 not joined).
        detail.addProperty("status", join == null ? 0 : (quantity >= standard ? (join.has("rewarded") ? 3 : 2) : 1));
        detail.addProperty("joinStatus", left == 0 ? 3 : 2);
        detail.addProperty("attendStatus", join == null ? 0 : 1);
        detail.addProperty("days", left / 86400);
        detail.addProperty("hours", left % 86400 / 3600);
        detail.addProperty("quantity", quantity);
        detail.addProperty("standard", standard);
        JsonObject vos = new JsonObject();
        vos.addProperty("name", event.get("name").getAsString());
        vos.addProperty("actIntroduce", event.get("introduce").getAsString());
        vos.addProperty("ruleDescription", event.get("rule").getAsString());
        vos.addProperty("rewardDesc", event.get("rewardDesc").getAsString());
        vos.addProperty("participationNum", joins.size());
        vos.addProperty("beginTime", event.get("beginTime").getAsLong());
        vos.addProperty("endTime", event.get("endTime").getAsLong());
        vos.addProperty("turntableId", event.get("turntableId").getAsInt());
        // 1 while the event's draw is open: it has a turntable and the event is under way.
        long now = System.currentTimeMillis() / 1000;
        vos.addProperty("turntableStatus", event.get("turntableId").getAsInt() != 0 && now >= event.get("beginTime").getAsLong() && left > 0 ? 1 : 0);
        vos.addProperty("fullscreenPicImg", event.get("fullscreenPicImg").getAsString());
        JsonArray users = new JsonArray();
        JsonArray heads = new JsonArray();
        for (JsonObject j : joins) {
            JsonObject u = new JsonObject();
            u.addProperty("nickname", j.get("nickname").getAsString());
            u.addProperty("uIconUrl", j.get("uIconUrl").getAsString());
            users.add(u);
            heads.add(j.get("uIconUrl").getAsString());
        }
        vos.add("getBActUserListVOS", users);
        vos.add("list", heads);
        detail.add("boutiqueDetailsVOS", vos);
        JsonArray lessons = new JsonArray();
        for (JsonObject row : call.store.where("eventLessons", "actId", actId)) {
            JsonObject bean = PracticeLessonMethods.lessonBean(call, call.store.byId("lessons", row.get("lessonId").getAsLong()));
            JsonObject vo = lessonVO(bean);
            JsonObject item = new JsonObject();
            item.add("name", bean.get("lesson_name"));
            item.add("imgUrl", bean.get("lesson_list_square_pic_url"));
            item.add("lessonParticipateAmount", bean.get("lesson_participate_amount"));
            item.add("lessonVO", vo);
            lessons.add(item);
        }
        detail.add("getLessonAndActInfoDetailVOS", lessons);
        JsonObject share = new JsonObject();
        share.addProperty("title", event.get("name").getAsString());
        share.addProperty("intro", event.get("introduce").getAsString());
        share.addProperty("imgUrl", event.get("listPicImg").getAsString());
        share.addProperty("url", event.get("shareUrl").getAsString());
        detail.add("shareVO", share);
        return detail;
    }

    /** The lesson's fields (a PracticeLessonMethods.lessonBean) under the names of a LessonVOBean (the event's and 我的收藏's). */
    static JsonObject lessonVO(JsonObject bean) {
        JsonObject vo = new JsonObject();
        for (String[] name : new String[][]{{"id", "id"}, {"lessonName", "lesson_name"}, {"lessonCategory", "lesson_category"}, {"lessonLevel", "lesson_level"},
                {"lessonTimeAmount", "lesson_time_amount"}, {"lessonClsAmount", "lesson_cls_amount"}, {"lessonParticipateAmount", "lesson_participate_amount"},
                {"lessonMediumUrl", "lesson_medium_url"},
                {"coachFullname", "coach_fullname"}, {"coachIconUrl", "coach_icon_url"}}) {
            vo.add(name[0], bean.get(name[1]));
        }
        vo.addProperty("lessonAcNum", bean.getAsJsonArray("lessonAcs").size());
        return vo;
    }

    static Object joinEvent(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject event = event(call);
        String actId = event.get("id").getAsString();
        if (joinOf(call, actId) != null) {
            throw new ApiError(4007, "您已参加该活动");
        }
        JsonObject join = new JsonObject();
        join.addProperty("actId", actId);
        join.addProperty("userId", user.get("id").getAsString());
        join.addProperty("nickname", user.has("nickname") ? user.get("nickname").getAsString() : "");
        join.addProperty("uIconUrl", user.has("icon_url") ? user.get("icon_url").getAsString() : "");
        join.addProperty("quantity", 0);
        call.store.insert("eventJoins", join);
        return new JsonObject();
    }

    static Object eventUsers(ApiCall call) {
        JsonObject event = event(call);
        int page = (int) call.longParam("pageNum", 1);
        int standard = event.get("standard").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject j : call.store.where("eventJoins", "actId", event.get("id").getAsString())) {
            JsonObject u = new JsonObject();
            u.addProperty("nickname", j.get("nickname").getAsString());
            u.addProperty("uIconUrl", j.get("uIconUrl").getAsString());
            u.addProperty("completeQuantity", j.get("quantity").getAsInt());
            u.addProperty("quantity", standard);
            u.addProperty("status", j.get("quantity").getAsInt() >= standard ? 1 : 0);
            rows.add(u);
        }
        JsonObject result = pageResponse(slice(rows, page), page, rows.size());
        result.add("boutiqueUserVOS", result.remove("list"));
        return result;
    }

    /** Claims the reward once the target is reached. */
    static Object eventReward(ApiCall call) {
        call.requireUser();
        JsonObject event = event(call);
        JsonObject join = joinOf(call, event.get("id").getAsString());
        if (join == null || join.get("quantity").getAsInt() < event.get("standard").getAsInt()) {
            throw new ApiError(4010, "未达成活动目标");
        }
        if (join.has("rewarded")) {
            throw new ApiError(4007, "奖励已领取");
        }
        join.addProperty("rewarded", 1);
        JsonObject result = new JsonObject();
        result.addProperty("rewardName", event.get("rewardDesc").getAsString());
        return result;
    }

    // ---- yoga gyms ----

    static boolean collected(ApiCall call, String venueId) {
        if (call.user == null) {
            return false;
        }
        for (JsonObject row : call.store.where("venueCollections", "venueId", venueId)) {
            if (call.user.get("id").getAsString().equals(row.get("userId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    static JsonObject venueView(ApiCall call, JsonObject venue) {
        JsonObject view = venue.deepCopy();
        String venueId = venue.get("id").getAsString();
        view.addProperty("isCollection", collected(call, venueId));
        view.addProperty("collectionNum", call.store.where("venueCollections", "venueId", venueId).size());
        return view;
    }

    static Object venueList(ApiCall call) {
        String city = call.param("cityId", "-1");
        int page = (int) call.longParam("pageNum", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject venue : call.store.list("venues")) {
            if ("-1".equals(city) || city.equals(venue.get("cityCode").getAsString())) {
                rows.add(venueView(call, venue));
            }
        }
        JsonObject result = pageResponse(slice(rows, page), page, rows.size());
        result.add("venueList", result.remove("list"));
        return result;
    }

    static Object venueInfo(ApiCall call) {
        JsonObject venue = call.store.byId("venues", call.longParam("venueId", 0));
        if (venue == null) {
            throw new ApiError(4006, "场馆不存在");
        }
        return wrap("venueInfoVo", venueView(call, venue));
    }

    static Object collectVenue(ApiCall call, boolean collect) {
        JsonObject user = call.requireUser();
        String venueId = call.required("venueId");
        if (collect == collected(call, venueId)) {
            throw new ApiError(4007, collect ? "已经收藏过了" : "尚未收藏");
        }
        if (collect) {
            JsonObject row = new JsonObject();
            row.addProperty("venueId", venueId);
            row.addProperty("userId", user.get("id").getAsString());
            call.store.insert("venueCollections", row);
        } else {
            for (JsonObject row : call.store.where("venueCollections", "venueId", venueId)) {
                if (user.get("id").getAsString().equals(row.get("userId").getAsString())) {
                    call.store.delete("venueCollections", row.get("id").getAsLong());
                }
            }
        }
        return new JsonObject();
    }

    static JsonObject bookingOf(ApiCall call, String lessonId) {
        if (call.user == null) {
            return null;
        }
        for (JsonObject row : call.store.where("lessonBookings", "lessonId", lessonId)) {
            if (call.user.get("id").getAsString().equals(row.get("userId").getAsString())) {
                return row;
            }
        }
        return null;
    }

    static JsonObject lessonView(ApiCall call, JsonObject lesson) {
        JsonObject view = lesson.deepCopy();
        if (lesson.has("day")) {
            // A seeded lesson is held as a day from the server's start (0 today, 1 tomorrow) and
            // start and end minutes of that day; the reply gives its times in milliseconds.
            java.time.ZonedDateTime day = java.time.LocalDate.now().plusDays(lesson.get("day").getAsLong())
                    .atStartOfDay(java.time.ZoneId.systemDefault());
            view.addProperty("startTime", day.plusMinutes(lesson.get("startMinute").getAsLong()).toInstant().toEpochMilli());
            view.addProperty("endTime", day.plusMinutes(lesson.get("endMinute").getAsLong()).toInstant().toEpochMilli());
        }
        String lessonId = lesson.get("id").getAsString();
        JsonObject booking = bookingOf(call, lessonId);
        view.addProperty("bookedId", booking == null ? 0 : booking.get("id").getAsInt());
        view.addProperty("bookedStatus", booking == null ? 0 : 1);
        // showStatus: 1 can be booked, 2 booked by the caller, 3 over.
        boolean over = view.has("endTime") && view.get("endTime").getAsLong() < System.currentTimeMillis();
        view.addProperty("showStatus", booking != null ? 2 : over ? 3 : 1);
        view.addProperty("lessonBookedNum", call.store.where("lessonBookings", "lessonId", lessonId).size());
        return view;
    }

    /** A venue's lessons of one type (0 group, 2 private), paged. */
    static Object venueLessons(ApiCall call) {
        String venueId = call.required("venueId");
        String type = call.param("lessonType", "0");
        int page = (int) call.longParam("pageNum", 1);
        int size = (int) call.longParam("pageSize", PAGE_SIZE);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lesson : call.store.where("venueLessons", "venueId", venueId)) {
            if (type.equals(lesson.get("lessonType").getAsString())) {
                rows.add(lessonView(call, lesson));
            }
        }
        List<JsonObject> part = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
        JsonObject result = pageResponse(part, page, rows.size());
        result.add("lessonList", result.remove("list"));
        return result;
    }

    static Object venueLessonInfo(ApiCall call) {
        JsonObject lesson = call.store.byId("venueLessons", call.longParam("lessonId", 0));
        if (lesson == null) {
            throw new ApiError(4006, "课程不存在");
        }
        return wrap("lesson", lessonView(call, lesson));
    }

    /** Books a lesson with the phone number given; a full lesson or a second booking is refused. */
    static Object bookLesson(ApiCall call) {
        JsonObject user = call.requireUser();
        String lessonId = call.required("lessonId");
        String mobile = call.required("mobile");
        JsonObject lesson = call.store.byId("venueLessons", Long.parseLong(lessonId));
        if (lesson == null) {
            throw new ApiError(4006, "课程不存在");
        }
        if (bookingOf(call, lessonId) != null) {
            throw new ApiError(4007, "您已预约该课程");
        }
        if (call.store.where("lessonBookings", "lessonId", lessonId).size() >= lesson.get("lessonLimitNum").getAsInt()) {
            throw new ApiError(4011, "该课程已约满");
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("lessonId", lessonId);
        booking.addProperty("userId", user.get("id").getAsString());
        booking.addProperty("mobile", mobile);
        booking.addProperty("num", call.param("num", ""));
        booking.addProperty("lessonType", call.param("lessonType", "0"));
        call.store.insert("lessonBookings", booking);
        JsonObject result = new JsonObject();
        result.addProperty("bookedId", booking.get("id").getAsLong());
        return result;
    }

    static Object unbookLesson(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject booking = call.store.byId("lessonBookings", call.longParam("bookedId", 0));
        if (booking == null || !user.get("id").getAsString().equals(booking.get("userId").getAsString())) {
            throw new ApiError(4006, "预约不存在");
        }
        call.store.delete("lessonBookings", booking.get("id").getAsLong());
        return new JsonObject();
    }

    /** The user's bookings of one lesson type, as lessons with their booking id. */
    static Object userBookings(ApiCall call) {
        JsonObject user = call.requireUser();
        String type = call.param("lessonType", "0");
        int page = (int) call.longParam("pageNum", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject booking : call.store.where("lessonBookings", "userId", user.get("id").getAsString())) {
            JsonObject lesson = call.store.byId("venueLessons", booking.get("lessonId").getAsLong());
            if (lesson != null && type.equals(lesson.get("lessonType").getAsString())) {
                JsonObject view = lessonView(call, lesson);
                view.addProperty("mobile", booking.get("mobile").getAsString());
                view.add("num", booking.get("num"));
                rows.add(view);
            }
        }
        JsonObject result = pageResponse(slice(rows, page), page, rows.size());
        result.add("lessonList", result.remove("list"));
        return result;
    }

    // ---- gym activities ----

    static JsonObject activityBookingOf(ApiCall call, String activityId) {
        if (call.user == null) {
            return null;
        }
        for (JsonObject row : call.store.where("activityBookings", "activityId", activityId)) {
            if (call.user.get("id").getAsString().equals(row.get("userId").getAsString())) {
                return row;
            }
        }
        return null;
    }

    static JsonObject activityView(ApiCall call, JsonObject activity) {
        JsonObject view = activity.deepCopy();
        String activityId = activity.get("activityId").getAsString();
        JsonObject booking = activityBookingOf(call, activityId);
        view.addProperty("bookedId", booking == null ? 0 : booking.get("id").getAsInt());
        view.addProperty("bookedStatus", booking == null ? 0 : 1);
        // showStatus: 1 can be booked, 2 booked by the caller, 3 over.
        boolean over = view.has("endTime") && view.get("endTime").getAsLong() < System.currentTimeMillis();
        view.addProperty("showStatus", booking != null ? 2 : over ? 3 : 1);
        int booked = call.store.where("activityBookings", "activityId", activityId).size();
        view.addProperty("activityAboutNum", booked);
        // activityStatus as the list and detail read it: 1 signed up, 5 ended, 2 full, 0 open.
        boolean full = booked >= activity.get("activityLimitNum").getAsInt();
        view.addProperty("activityStatus", booking != null ? 1 : over ? 5 : full ? 2 : 0);
        return view;
    }

    static Object venueActivities(ApiCall call) {
        String venueId = call.param("venueId");
        int page = (int) call.longParam("pageNum", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject activity : call.store.list("venueActivities")) {
            if (venueId == null || venueId.equals(activity.get("venueId").getAsString())) {
                rows.add(activityView(call, activity));
            }
        }
        JsonObject result = pageResponse(slice(rows, page), page, rows.size());
        result.add("vos", result.remove("list"));
        return result;
    }

    static JsonObject venueActivity(ApiCall call) {
        JsonObject activity = call.store.first("venueActivities", "activityId", call.required("activityId"));
        if (activity == null) {
            throw new ApiError(4006, "活动不存在");
        }
        return activity;
    }

    static Object activityDetail(ApiCall call) {
        JsonObject activity = venueActivity(call);
        JsonObject result = new JsonObject();
        result.add("activityVo", activityView(call, activity));
        result.add("imgUrls", activity.has("shortImgUrls") ? activity.get("shortImgUrls") : new JsonArray());
        return result;
    }

    /** Signs up for a gym activity with a phone number; a full activity or a second sign-up is refused. */
    static Object registerActivity(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject activity = venueActivity(call);
        String activityId = activity.get("activityId").getAsString();
        String mobile = call.required("mobile");
        if (activityBookingOf(call, activityId) != null) {
            throw new ApiError(4007, "您已报名该活动");
        }
        if (call.store.where("activityBookings", "activityId", activityId).size() >= activity.get("activityLimitNum").getAsInt()) {
            throw new ApiError(4011, "该活动已报满");
        }
        JsonObject booking = new JsonObject();
        booking.addProperty("activityId", activityId);
        booking.addProperty("userId", user.get("id").getAsString());
        booking.addProperty("mobile", mobile);
        call.store.insert("activityBookings", booking);
        JsonObject result = new JsonObject();
        result.addProperty("bookedId", booking.get("id").getAsLong());
        return result;
    }

    static Object cancelActivity(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject booking = call.store.byId("activityBookings", call.longParam("bookedId", 0));
        if (booking == null || !user.get("id").getAsString().equals(booking.get("userId").getAsString())) {
            throw new ApiError(4006, "报名不存在");
        }
        call.store.delete("activityBookings", booking.get("id").getAsLong());
        return new JsonObject();
    }

    static Object userActivities(ApiCall call) {
        JsonObject user = call.requireUser();
        int page = (int) call.longParam("pageNum", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject booking : call.store.where("activityBookings", "userId", user.get("id").getAsString())) {
            JsonObject activity = call.store.first("venueActivities", "activityId", booking.get("activityId").getAsString());
            if (activity != null) {
                rows.add(activityView(call, activity));
            }
        }
        JsonObject result = pageResponse(slice(rows, page), page, rows.size());
        result.add("vos", result.remove("list"));
        return result;
    }

    // ---- daily tips and special subjects ----

    static Object dailyInfo(ApiCall call) {
        List<JsonObject> rows = call.store.list("dailyInfo");
        if (rows.isEmpty()) {
            throw new ApiError(4006, "内容不存在");
        }
        return rows.get(0);
    }

    static Object pagedTable(ApiCall call, String table, String key) {
        int page = (int) call.longParam("pageNum", 1);
        int size = (int) call.longParam("pageSize", PAGE_SIZE);
        List<JsonObject> rows = call.store.list(table);
        List<JsonObject> part = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
        JsonObject result = pageResponse(part, page, rows.size());
        result.add(key, result.remove("list"));
        return result;
    }

    /** SubjectResp: the special subject and the lessons it links (by id from the lessons table). */
    static Object subject(ApiCall call) {
        JsonObject subject = call.store.byId("subjects", call.longParam("spcsubji", 0));
        if (subject == null) {
            throw new ApiError(4006, "专题不存在");
        }
        JsonArray products = new JsonArray();
        for (JsonElement lessonId : subject.getAsJsonArray("lessonIds")) {
            JsonObject lesson = call.store.byId("lessons", lessonId.getAsLong());
            if (lesson != null) {
                JsonObject item = new JsonObject();
                item.addProperty("item_type", 1);
                item.add("lesson", PracticeLessonMethods.lessonBean(call, lesson));
                products.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("specialSubject", subject);
        result.add("products", products);
        long topic = subject.get("publish_topic").getAsLong();
        result.add("hottest", Store.toArray(publishesOf(call, topic, "publish_favours_amount")));
        result.add("newest", Store.toArray(publishesOf(call, topic, "publish_create_at")));
        return result;
    }

    /** The publishes of a subject's topic (its seeded ones and the posts published to it), the largest value of the key first. */
    static List<JsonObject> publishesOf(ApiCall call, long topic, String key) {
        List<JsonObject> rows = new ArrayList<>(call.store.where("subjectPublishes", "topic", String.valueOf(topic)));
        for (JsonObject post : call.store.where("posts", "topicId", String.valueOf(topic))) {
            JsonObject author = call.store.byId("users", post.get("userId").getAsLong());
            List<String> imgs = DiscoverMethods.images(post);
            JsonObject publish = new JsonObject();
            publish.addProperty("id", post.get("id").getAsLong());
            publish.addProperty("topic", topic);
            publish.addProperty("user_id", post.get("userId").getAsLong());
            publish.addProperty("nickname", author == null ? "" : DiscoverMethods.str(author, "nickname"));
            publish.addProperty("u_icon_url", author == null ? "" : DiscoverMethods.str(author, "u_icon_url"));
            publish.addProperty("publish_content", DiscoverMethods.str(post, "content"));
            publish.addProperty("publish_pic_url", imgs.isEmpty() ? "" : imgs.get(0));
            publish.addProperty("publish_create_at", post.get("created_at").getAsLong());
            publish.addProperty("publish_favours_amount", DiscoverMethods.favourCount(call, post));
            publish.addProperty("publish_comments_amount", call.store.where("comments", "postId", DiscoverMethods.id(post)).size());
            rows.add(publish);
        }
        rows.sort((a, b) -> Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong()));
        return rows;
    }

    /** A subject's publish in the shape of the feed's posts, for the post detail (DiscoverMethods.post); null if none. */
    static JsonObject subjectPost(ApiCall call, long id) {
        JsonObject publish = call.store.byId("subjectPublishes", id);
        if (publish == null) {
            return null;
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", id);
        post.addProperty("userId", publish.get("user_id").getAsLong());
        post.addProperty("type", 1);
        post.addProperty("content", publish.get("publish_content").getAsString());
        post.addProperty("topicId", publish.get("topic").getAsLong());
        JsonArray imgs = new JsonArray();
        imgs.add(publish.get("publish_pic_url").getAsString());
        post.add("imgs", imgs);
        post.addProperty("created_at", publish.get("publish_create_at").getAsLong());
        return post;
    }

    /** UserDetailHome with page pg of the topic's publishes (PublishRespBean). */
    static Object topicPublishes(ApiCall call, String key) {
        int page = (int) call.longParam("pg", 1);
        List<JsonObject> rows = publishesOf(call, call.longParam("toptp", 0), key);
        JsonObject publishes = pageResponse(slice(rows, page), page, rows.size());
        publishes.addProperty("current", page);
        JsonObject result = new JsonObject();
        result.add("publishes", publishes);
        return result;
    }

    // ---- photo post watermarks ----

    /** WaterMarkList: each watermark group with its sticker images (watermarks of its typeId). */
    static Object watermarks(ApiCall call) {
        JsonArray types = new JsonArray();
        for (JsonObject type : call.store.list("watermarkTypes")) {
            JsonObject item = type.deepCopy();
            item.add("watermarkList", Store.toArray(call.store.where("watermarks", "typeId", type.get("id").getAsString())));
            types.add(item);
        }
        return wrap("watermakeTypeVoList", types);
    }

    // ---- helpers ----

    static List<JsonObject> slice(List<JsonObject> rows, int page) {
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * PAGE_SIZE));
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    /** PageObject shape (pages, current, total, list). */
    static JsonObject page(JsonArray list, int page, int total) {
        JsonObject result = new JsonObject();
        result.addProperty("pages", (total + PAGE_SIZE - 1) / PAGE_SIZE);
        result.addProperty("current", page);
        result.addProperty("total", total);
        result.add("list", list);
        return result;
    }

    /** PageResponse shape (pages, pageNum, pageSize, total) with the rows under "list". */
    static JsonObject pageResponse(List<JsonObject> rows, int page, int total) {
        JsonObject result = new JsonObject();
        result.addProperty("pages", (total + PAGE_SIZE - 1) / PAGE_SIZE);
        result.addProperty("pageNum", page);
        result.addProperty("pageSize", PAGE_SIZE);
        result.addProperty("total", total);
        result.add("list", Store.toArray(rows));
        return result;
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject result = new JsonObject();
        result.add(key, value);
        return result;
    }
}
