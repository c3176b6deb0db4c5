/*
 * Part of the stand-in for the app's backend (test scope): the methods of the lesson jobs, i.e.
 * the lesson lists by category (basic 0, meditation 2, comprehensive 3, lecture 5) and by coach,
 * the coach list, a lesson's detail with its parts (blessons), play info, the ads stored for it or
 * its series and the energy that practising earns per lesson category, adding a lesson to
 * and removing it from the user's lessons, the play URL of a lesson video, and the punch card of
 * a finished lesson (a practice log of the user, which the Mine tab and the history list read),
 * and the reasons for leaving a lesson early with the log of the one given.
 * Data: seed.json's lessons, userLessons (a paid lesson order of the shop's counts too) and the config's bonusActMapping, and
 * seed_practicelesson.json (more lessons with parentId, video, audio and preview fields, coaches,
 * and the lesson ads, each with the lessonId it belongs to).
 */
package com.lanvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PracticeLessonMethods {

    private static final int PAGE_SIZE = 10;
    /** The definitions of every lesson video, each playing the lesson's video: FD, LD, SD and HD (the download dialog's 流畅, 标清, 高清, 超清). */
    static final List<String> DEFINITIONS = Arrays.asList("FD", "LD", "SD", "HD");

    public static void install(Map<String, Handler> handlers) {
        handlers.put("lanvonia.app.lessons.a.get", PracticeLessonMethods::lessonPage);
        handlers.put("lanvonia.app.coach.list.get", PracticeLessonMethods::coachList);
        handlers.put("lanvonia.app.lesson.detail.new.get", call -> lessonDetail(call, call.longParam("lessonId", -1)));
        handlers.put("lanvonia.app.lesson.detail.get", call -> lessonDetail(call, call.longParam("lssi", -1)));
        handlers.put("lanvonia.app.user.lesson.add", PracticeLessonMethods::addUserLesson);
        handlers.put("lanvonia.app.user.lesson.del", PracticeLessonMethods::removeUserLesson);
        handlers.put("lanvonia.app.video.play.info.get", PracticeLessonMethods::videoPlayInfo);
        handlers.put("lanvonia.app.practiceddata.add", call -> recordPractice(call, call.longParam("lssi", -1), call.longParam("prapraam", 0)));
        handlers.put("lanvonia.app.lesson.reason.list.get", PracticeLessonMethods::reasonList);
        handlers.put("lanvonia.app.lesson.reason.log.create", PracticeLessonMethods::reasonLog);
        handlers.put("lanvonia.app.w.vod.play.log.alt.add", call -> recordPractice(call, call.longParam("sourceId", -1), call.longParam("playLength", 0)));
    }

    private static String text(JsonObject row, String field, String fallback) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    private static long number(JsonObject row, String field, long fallback) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? fallback : value.getAsLong();
    }

    /** The length of the file the server serves at a /static/ URL; 0 for a file it doesn't serve. */
    private static long servedLength(String url) {
        int at = url.indexOf("/static/");
        try (InputStream in = at < 0 ? null : PracticeLessonMethods.class.getClassLoader().getResourceAsStream(url.substring(at + 1))) {
            return in == null ? 0 : in.readAllBytes().length;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean userHas(ApiCall call, long lessonId) {
        if (call.user == null) {
            return false;
        }
        String userId = call.user.get("id").getAsString();
        for (JsonObject row : call.store.where("userLessons", "userId", userId)) {
            if (number(row, "lessonId", -1) == lessonId) {
                return true;
            }
        }
        for (JsonObject order : call.store.where("shopOrders", "user_id", userId)) {
            if (number(order, "product_type", 0) == 2 && number(order, "source_id", -1) == lessonId
                    && number(order, "order_status", 0) == 4) {
                return true; // a paid lesson order
            }
        }
        return false;
    }

    /** A lesson row as the app's AppLesson reads it. */
    static JsonObject lessonBean(ApiCall call, JsonObject row) {
        long id = row.get("id").getAsLong();
        JsonObject bean = new JsonObject();
        bean.addProperty("id", id);
        bean.addProperty("parent_id", number(row, "parentId", 0));
        bean.addProperty("lesson_name", text(row, "title", ""));
        bean.addProperty("lesson_category", number(row, "lesson_category", 0));
        bean.addProperty("lesson_level", number(row, "level", 0));
        bean.addProperty("lesson_time_amount", number(row, "duration", 0));
        bean.addProperty("lesson_price", number(row, "price", 0));
        bean.addProperty("lesson_sale_price", number(row, "price", 0));
        bean.addProperty("lesson_description", text(row, "intro", ""));
        int parts = call.store.where("lessons", "parentId", String.valueOf(id)).size();
        bean.addProperty("lesson_cls_amount", parts);
        bean.addProperty("lesson_cls_amount_planon", parts);
        bean.addProperty("lesson_participate_amount", number(row, "participants", 0));
        // the lesson's picture, else the one its classroom rows show (none for a lesson without either)
        JsonObject shown = call.store.byId("classroomLessons", id);
        String pic = text(row, "picUrl", shown == null ? "" : text(shown, "lessonMediumUrl", ""));
        bean.addProperty("lesson_list_square_pic_url", pic);
        bean.addProperty("lesson_detail_list_pic_url", pic);
        bean.addProperty("lesson_big_url", pic);
        bean.addProperty("lesson_medium_url", pic);
        bean.addProperty("lesson_audio_filename", text(row, "audio", ""));
        bean.addProperty("lesson_audio_totalsize", number(row, "audioSize", 0));
        bean.addProperty("lesson_vedio_filename", text(row, "video", ""));
        bean.addProperty("lesson_share_vedio_url", text(row, "preview", ""));
        bean.addProperty("coach_id", number(row, "coachId", 0));
        JsonObject coach = call.store.byId("coaches", number(row, "coachId", 0));
        if (coach != null) {
            bean.addProperty("coach_fullname", text(coach, "coach_fullname", ""));
            bean.addProperty("coach_specialty", text(coach, "coach_specialty", ""));
            bean.addProperty("coach_icon_url", text(coach, "u_icon_url", ""));
        }
        bean.add("lessonAcs", row.has("actions") ? row.get("actions") : new JsonArray());
        if (row.has("tidbits")) {
            JsonArray tidbits = row.getAsJsonArray("tidbits");
            for (int i = 0; i < tidbits.size() && i < 10; i++) {
                bean.addProperty("lesson_tidbit_pic_url_" + (i + 1), tidbits.get(i).getAsString());
                bean.addProperty("lesson_tidbit_pic_url_" + (i + 1) + "_small", tidbits.get(i).getAsString());
            }
        }
        long parentId = number(row, "parentId", 0);
        boolean has = userHas(call, parentId != 0 ? parentId : id);
        bean.addProperty("user_has", has ? 1 : 0);
        // when the caller started it, as a plan (0 if not): the plan lists mark it 已参与
        JsonObject start = call.user == null ? null : PracticeMethods.planStart(call, call.user.get("id").getAsString(), id);
        bean.addProperty("u_lesson_training_plan_start_at", start == null ? 0 : start.get("startAt").getAsLong());
        boolean free = number(row, "price", 0) == 0;
        bean.addProperty("canPlay", free || has ? 1 : 2);
        bean.addProperty("canBuy", free || has ? 0 : 1);
        String video = text(row, "video", null);
        if (video != null) {
            JsonObject base = new JsonObject();
            base.addProperty("videoId", "v" + id);
            base.addProperty("title", text(row, "title", ""));
            base.addProperty("duration", String.valueOf(number(row, "duration", 0)));
            JsonArray infos = new JsonArray();
            for (String definition : DEFINITIONS) {
                JsonObject info = new JsonObject();
                info.addProperty("definition", definition);
                info.addProperty("playURL", video);
                info.addProperty("duration", String.valueOf(number(row, "duration", 0)));
                info.addProperty("size", servedLength(video));
                infos.add(info);
            }
            JsonObject videoVO = new JsonObject();
            videoVO.add("videoBase", base);
            videoVO.add("playInfoList", infos);
            bean.add("videoVO", videoVO);
        }
        return bean;
    }

    private static JsonObject page(List<JsonObject> rows, int pg, ApiCall call) {
        int total = rows.size();
        int pages = Math.max(1, (total + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (pg - 1) * PAGE_SIZE; i >= 0 && i < Math.min(total, pg * PAGE_SIZE); i++) {
            JsonObject lesson = lessonBean(call, rows.get(i));
            JsonArray parts = new JsonArray();
            for (JsonObject child : call.store.where("lessons", "parentId", lesson.get("id").getAsString())) {
                parts.add(lessonBean(call, child));
            }
            lesson.add("blessons", parts);
            list.add(lesson);
        }
        JsonObject page = new JsonObject();
        page.addProperty("current", pg);
        page.addProperty("pages", pages);
        page.addProperty("size", PAGE_SIZE);
        page.addProperty("total", total);
        page.add("list", list);
        return page;
    }

    /** Top-level lessons of a category (lsscate) or of a coach (coai), a page (pg) at a time. */
    static Object lessonPage(ApiCall call) {
        int pg = (int) call.longParam("pg", 1);
        String category = call.param("lsscate");
        String coach = call.param("coai");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : call.store.list("lessons")) {
            if (number(row, "parentId", 0) != 0) {
                continue;
            }
            if (category != null && !category.isEmpty() && !category.equals(text(row, "lesson_category", ""))) {
                continue;
            }
            if (coach != null && !coach.isEmpty() && !coach.equals(text(row, "coachId", ""))) {
                continue;
            }
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("lessons", page(rows, pg, call));
        result.add("coaches", Store.toArray(call.store.list("coaches")));
        return result;
    }

    static Object coachList(ApiCall call) {
        JsonObject result = new JsonObject();
        result.add("coaches", Store.toArray(call.store.list("coaches")));
        return result;
    }

    /** A lesson with its parts (blessons) and its parent (pLesson); 4006 when there is no such lesson. */
    static Object lessonDetail(ApiCall call, long lessonId) {
        JsonObject row = call.store.byId("lessons", lessonId);
        if (row == null) {
            throw new ApiError(4006, "课程不存在");
        }
        JsonObject lesson = lessonBean(call, row);
        lesson.addProperty("collected", MineMethods.collected(call, "1", String.valueOf(lessonId)) ? 1 : 0);
        JsonArray parts = new JsonArray();
        for (JsonObject child : call.store.where("lessons", "parentId", String.valueOf(lessonId))) {
            JsonObject part = lessonBean(call, child);
            part.addProperty("user_has", lesson.get("user_has").getAsInt());
            part.addProperty("canPlay", lesson.get("canPlay").getAsInt());
            parts.add(part);
        }
        lesson.add("blessons", parts);
        long parentId = number(row, "parentId", 0);
        JsonObject result = new JsonObject();
        result.add("lesson", lesson);
        if (parentId != 0 && call.store.byId("lessons", parentId) != null) {
            result.add("pLesson", lessonBean(call, call.store.byId("lessons", parentId)));
        }
        JsonArray ads = new JsonArray();
        for (JsonObject ad : call.store.list("ads")) {
            long adLesson = number(ad, "lessonId", -1);
            if (adLesson == lessonId || adLesson == parentId && parentId != 0) {
                ads.add(ad);
            }
        }
        result.add("ads", ads);
        result.add("lessonCategoryEnergyInfo", categoryEnergy(call));
        result.add("recommended", new JsonArray());
        // The caller's kind, as DeviceUtils.getUserVipType tells them apart: 2 a trial SVIP, 1 a bought SVIP, 0 otherwise.
        result.addProperty("vipType", call.user == null ? 0 : number(call.user, "isExperienceSvip", 0) == 1 ? 2
                : number(call.user, "is_svip", 0) == 1 ? 1 : 0);
        return result;
    }

    /**
     * The energy that practising one lesson earns, by lesson category (basic 0, meditation 2,
     * comprehensive 3, plan 4), from the config's bonus mapping.
     */
    private static JsonObject categoryEnergy(ApiCall call) {
        JsonObject mapping = call.store.config().getAsJsonObject("bonusActMapping");
        String[][] keys = {{"0", "COMMON"}, {"2", "MEDITATION"}, {"3", "COMPREHENSIVE"}, {"4", "TRAININGPLAIN"}};
        JsonObject energy = new JsonObject();
        for (String[] key : keys) {
            JsonObject act = mapping.getAsJsonObject("APP_WAKE_BONUS_ACT_" + key[1] + "_LESSON_PRACTISED");
            if (act != null) {
                energy.addProperty(key[0], act.getAsJsonArray("bonuses").get(0).getAsJsonObject().get("bonus_value").getAsString());
            }
        }
        return energy;
    }

    /** Adds the lesson (lssi) to the signed-in user's lessons, once. */
    static Object addUserLesson(ApiCall call) {
        JsonObject user = call.requireUser();
        long lessonId = call.longParam("lssi", -1);
        if (call.store.byId("lessons", lessonId) == null) {
            throw new ApiError(4006, "课程不存在");
        }
        if (!userHas(call, lessonId)) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", user.get("id").getAsLong());
            row.addProperty("lessonId", lessonId);
            call.store.insert("userLessons", row);
        }
        return new JsonObject();
    }

    static Object removeUserLesson(ApiCall call) {
        JsonObject user = call.requireUser();
        long lessonId = call.longParam("lssi", -1);
        for (JsonObject row : call.store.where("userLessons", "userId", user.get("id").getAsString())) {
            if (number(row, "lessonId", -1) == lessonId) {
                call.store.delete("userLessons", row.get("id").getAsLong());
            }
        }
        return new JsonObject();
    }

    /** The play URL of a lesson video (videoId "v<lesson id>") or of a daily episode in the asked definition; 4036 when the user may not play it. */
    static Object videoPlayInfo(ApiCall call) {
        String videoId = call.required("videoId");
        JsonObject healthVideo = ClassroomMethods.healthVideoPlayInfo(call, videoId);
        if (healthVideo != null) {
            return healthVideo;
        }
        for (JsonObject daily : call.store.list("dailyItems")) {
            JsonObject video = daily.getAsJsonObject("videoVO");
            if (videoId.equals(video.getAsJsonObject("videoBase").get("videoId").getAsString())) {
                JsonElement play = video.getAsJsonArray("playInfoList").get(0);
                for (JsonElement e : video.getAsJsonArray("playInfoList")) {
                    play = call.param("definition", "").equals(text(e.getAsJsonObject(), "definition", "")) ? e : play;
                }
                JsonObject result = new JsonObject();
                result.addProperty("url", text(play.getAsJsonObject(), "playURL", ""));
                result.addProperty("playReasonId", 0);
                return result;
            }
        }
        long lessonId;
        try {
            lessonId = Long.parseLong(videoId.startsWith("v") ? videoId.substring(1) : videoId);
        } catch (NumberFormatException e) {
            throw new ApiError(4006, "视频不存在");
        }
        JsonObject row = call.store.byId("lessons", lessonId);
        if (row == null || text(row, "video", null) == null) {
            throw new ApiError(4006, "视频不存在");
        }
        long parentId = number(row, "parentId", 0);
        long owner = parentId != 0 ? parentId : lessonId;
        JsonObject ownerRow = call.store.byId("lessons", owner);
        boolean free = ownerRow == null || number(ownerRow, "price", 0) == 0;
        if (!free && !userHas(call, owner)) {
            throw new ApiError(4036, "请购买后观看");
        }
        JsonObject result = new JsonObject();
        result.addProperty("url", text(row, "video", ""));
        result.addProperty("playReasonId", 0);
        return result;
    }

    /**
     * Stores a practice log of the lesson for the signed-in user and answers the punch card's
     * totals of the user's logs; 4027 when the lesson is gone.
     */
    static Object recordPractice(ApiCall call, long lessonId, long seconds) {
        JsonObject user = call.requireUser();
        if (call.store.byId("lessons", lessonId) == null) {
            throw new ApiError(4027, "该课程已下架");
        }
        JsonObject log = new JsonObject();
        log.addProperty("userId", user.get("id").getAsString());
        log.addProperty("lessonId", String.valueOf(lessonId));
        log.addProperty("minutes", (seconds + 59) / 60);
        log.addProperty("day", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        call.store.insert("practiceLogs", log);
        return PracticeMethods.practiceTotals(call);
    }

    /** The reasons a user may give for leaving a lesson early (type 1: the video players). */
    static Object reasonList(ApiCall call) {
        String type = call.param("type", "1");
        JsonArray reasons = new JsonArray();
        for (JsonObject row : call.store.where("lessonReasons", "type", type)) {
            JsonObject reason = new JsonObject();
            reason.addProperty("id", row.get("id").getAsLong());
            reason.addProperty("name", text(row, "name", ""));
            reasons.add(reason);
        }
        JsonObject result = new JsonObject();
        result.add("WLessonReasons", reasons);
        return result;
    }

    /** Stores why the signed-in user left a lesson, with the seconds played and where it stopped. */
    static Object reasonLog(ApiCall call) {
        JsonObject user = call.requireUser();
        long reasonId = call.longParam("lessonReasonId", 0);
        if (call.store.byId("lessonReasons", reasonId) == null) {
            throw new ApiError(4002, "参数错误: lessonReasonId");
        }
        JsonObject log = new JsonObject();
        log.addProperty("userId", user.get("id").getAsString());
        log.addProperty("lessonId", call.param("lessonId", "0"));
        log.addProperty("lessonReasonId", reasonId);
        log.addProperty("playTime", call.longParam("playTime", 0));
        log.addProperty("stopTime", call.longParam("stopTime", 0));
        call.store.insert("lessonReasonLogs", log);
        return new JsonObject();
    }
}
