/*
 * Part of the stand-in for the app's backend (test scope): the methods of the classroom jobs, i.e.
 * the classroom tab's categories and featured page, the meditation / teacher / plan pages, the
 * lesson catalogue with its filters, free and daily lessons, subject "more" lists and the
 * health-management plans (detail, customizing, quitting, a lesson's video).
 * Data: the tables of seed_classroom.json.
 */
package com.lanvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClassroomMethods {

    public static void install(Map<String, Handler> handlers) {
        handlers.put("lanvonia.app.app.index.category2.get", ClassroomMethods::categories);
        handlers.put("lanvonia.app.lesson.category.list.get", ClassroomMethods::categories);
        handlers.put("lanvonia.app.featured.content.v3.get", call -> subjectPage(call, "featured"));
        handlers.put("lanvonia.app.meditation.lessons.charge.get", call -> subjectPage(call, "meditation"));
        handlers.put("lanvonia.app.comprehensive.part.get", ClassroomMethods::comprehensiveHeader);
        handlers.put("lanvonia.app.comprehensive.lessons.get", call -> lessonRows(call, byCategory(call, 3)));
        handlers.put("lanvonia.app.category2.lessons.get", ClassroomMethods::category2Lessons);
        handlers.put("lanvonia.app.lessons.by.position.get", ClassroomMethods::subjectLessons);
        handlers.put("lanvonia.app.lesson.category.type.get", ClassroomMethods::filters);
        handlers.put("lanvonia.app.lesson.category.type2.get", ClassroomMethods::filters);
        handlers.put("lanvonia.app.lesson.all.list.by.tag2.get", call -> catalogue(call, false));
        handlers.put("lanvonia.app.lesson.all.list.by.tag3.get", call -> catalogue(call, true));
        handlers.put("lanvonia.app.daily.lesson.list.get", ClassroomMethods::dailyPage);
        handlers.put("lanvonia.app.daily.lesson.list2.get", ClassroomMethods::dailyGroups);
        handlers.put("lanvonia.app.health.manager.get", ClassroomMethods::healthManager);
        handlers.put("lanvonia.app.health.user.add", ClassroomMethods::customizeHealth);
        handlers.put("lanvonia.app.health.manager.del", ClassroomMethods::quitHealth);
        handlers.put("lanvonia.app.health.user.vod.get", ClassroomMethods::healthVideo);
    }

    /** The lesson categories after the fixed local tabs, by sort. */
    static Object categories(ApiCall call) {
        List<JsonObject> rows = new ArrayList<>(call.store.list("lessonCategories"));
        rows.sort(Comparator.comparingInt(r -> r.get("sort").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("id", row.get("id").getAsInt());
            item.addProperty("name", row.get("name").getAsString());
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("category2List", list);
        return result;
    }

    /** A page of subjects (featured or meditation): its banners and its subject sections. */
    static Object subjectPage(ApiCall call, String position) {
        JsonObject result = new JsonObject();
        result.add("positionBannerList", banners(call, position));
        result.add("wPositionLessonTypeList", subjects(call, position));
        return result;
    }

    static Object comprehensiveHeader(ApiCall call) {
        JsonObject result = new JsonObject();
        result.add("positionLessonTypeVOList", subjects(call, "comprehensive"));
        result.add("wPositionBannerVoList", banners(call, "comprehensive"));
        result.add("positionContentVOList", new JsonArray());
        return result;
    }

    /** Lessons listed under one category2 (a lesson may be under several, e.g. 4 = free lessons). */
    static Object category2Lessons(ApiCall call) {
        long id = call.longParam("category2Id", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lesson : call.store.list("classroomLessons")) {
            for (JsonElement category : lesson.getAsJsonArray("category2Ids")) {
                if (category.getAsLong() == id) {
                    rows.add(lesson);
                    break;
                }
            }
        }
        return lessonRows(call, rows);
    }

    /** The lessons of one subject: by its id (nameType 5) or by its categoryId. */
    static Object subjectLessons(ApiCall call) {
        String nameTypeId = call.param("nameTypeId");
        String categoryId = call.param("categoryId");
        JsonObject subject = null;
        for (JsonObject row : call.store.list("classroomSubjects")) {
            if (nameTypeId != null ? row.get("id").getAsString().equals(nameTypeId)
                    : row.get("categoryId").getAsString().equals(categoryId)) {
                subject = row;
                break;
            }
        }
        if (subject == null) {
            throw new ApiError(4006, "专题不存在");
        }
        return lessonRows(call, lessonsOf(call, subject));
    }

    /** The catalogue's filter rows: level, duration, tag, sect and order. */
    static Object filters(ApiCall call) {
        JsonObject result = new JsonObject();
        result.add("categoryDetailVoLList", filterGroup(call, "level"));
        result.add("categoryDetailVoTimeList", filterGroup(call, "time"));
        result.add("categoryDetailVoTagList", filterGroup(call, "tag"));
        result.add("categoryDetailVoSectList", filterGroup(call, "sect"));
        result.add("categoryDetailVoOrderList", filterGroup(call, "order"));
        return result;
    }

    /**
     * The catalogue filtered by lessonCategory, lessonLevels, lessonTimeAmount (duration filter
     * values), lessonTags and lessonSects (comma lists), ordered (1 hottest, 2 newest) and paged.
     * plansOnly: the plan tab's list (category 4). The rows give lessonTimeAmount in seconds, as
     * lessonInfo does; the duration filter reads the store's minutes.
     */
    static Object catalogue(ApiCall call, boolean plansOnly) {
        String category = plansOnly ? "4" : call.param("lessonCategory");
        Set<String> levels = csv(call.param("lessonLevels"));
        Set<String> tags = csv(call.param("lessonTags"));
        Set<String> sects = csv(call.param("lessonSects"));
        Set<String> times = csv(call.param("lessonTimeAmount"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject lesson : call.store.list("classroomLessons")) {
            if (category != null && !category.isEmpty() && !lesson.get("lessonCategory").getAsString().equals(category)) continue;
            if (levels != null && !levels.contains(lesson.get("lessonLevel").getAsString())) continue;
            if (tags != null && !intersects(tags, csv(lesson.get("lessonTags").getAsString()))) continue;
            if (sects != null && !intersects(sects, csv(lesson.get("lessonSects").getAsString()))) continue;
            if (times != null && !inDuration(call, times, lesson.get("lessonTimeAmount").getAsDouble())) continue;
            JsonObject row = lesson.deepCopy();
            row.addProperty("lessonTimeAmount", lesson.get("lessonTimeAmount").getAsDouble() * 60);
            row.addProperty("lessonClsAmount", clsAmount(call, lesson));
            rows.add(row);
        }
        String order = call.param("order", "1");
        if ("2".equals(order)) {
            rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("created_at").getAsLong()).reversed());
        } else {
            rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("lessonParticipateAmount").getAsInt()).reversed());
        }
        JsonObject result = page(call, rows, "lessonAllList");
        if (rows.isEmpty()) result.remove("lessonAllList"); // AllLessonActivity shows its empty view on an absent list
        return result;
    }

    /** The daily lessons, a page of them (GetDailyListRes). */
    static Object dailyPage(ApiCall call) {
        JsonArray items = new JsonArray();
        for (JsonObject row : call.store.list("dailyLessons")) {
            items.add(dailyItem(row));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : items) {
            rows.add(e.getAsJsonObject());
        }
        return page(call, rows, "dailyItemVOS");
    }

    /** The daily lessons grouped by their group name, in seed order (DailyLessonListRes). */
    static Object dailyGroups(ApiCall call) {
        JsonArray groups = new JsonArray();
        JsonObject current = null;
        for (JsonObject row : call.store.list("dailyLessons")) {
            String name = row.get("groupName").getAsString();
            if (current == null || !current.get("name").getAsString().equals(name)) {
                current = new JsonObject();
                current.addProperty("name", name);
                current.add("list", new JsonArray());
                groups.add(current);
            }
            current.getAsJsonArray("list").add(dailyItem(row));
        }
        JsonObject result = new JsonObject();
        result.add("list", groups);
        return result;
    }

    /**
     * One plan with the caller's state: bought (a paid shop order (status 4) of product type 5, or
     * SVIP), customized (a health user row) and the lessons practiced.
     */
    static Object healthManager(ApiCall call) {
        JsonObject plan = plan(call, call.longParam("healthManagerId", 0));
        JsonObject customization = call.user == null ? null : customization(call, call.user, plan);
        boolean bought = call.user != null && (isSvip(call.user) || hasOrder(call, call.user, plan));
        JsonObject result = new JsonObject();
        for (String field : new String[]{"name", "secondName", "practiceWeek", "sumDay", "originalPrice", "svipPrice", "unloakDay", "imgUrls", "shareVO"}) {
            result.add(field, plan.get(field));
        }
        result.addProperty("practiceDay", customization != null ? customization.getAsJsonArray("days").size() : plan.get("practiceDay").getAsInt());
        result.addProperty("isBuy", bought ? 1 : 0);
        result.addProperty("isCustomized", customization != null ? 1 : 0);
        result.addProperty("isCantplay", bought ? 0 : 1);
        Set<String> practiced = new HashSet<>();
        if (call.user != null) {
            for (JsonObject row : call.store.where("healthPractices", "userId", call.user.get("id").getAsString())) {
                practiced.add(row.get("healthDetailId").getAsString());
            }
        }
        JsonArray lessons = new JsonArray();
        Map<Integer, Integer> inWeek = new HashMap<>();
        for (JsonElement e : plan.getAsJsonArray("lessons")) {
            JsonObject src = e.getAsJsonObject();
            JsonObject lesson = new JsonObject();
            for (String field : new String[]{"healthDetailId", "id", "name", "introduction", "manyWeek", "weekDay"}) {
                lesson.add(field, src.get(field));
            }
            lesson.addProperty("duration", src.get("duration").getAsInt() * 60);
            if (customization != null) {
                // A customized plan puts the n-th lesson of each week on the n-th practice day the
                // user picked, counting weeks from the week of customizing (dayTime in ms).
                JsonArray days = customization.getAsJsonArray("days");
                int week = src.get("manyWeek").getAsInt();
                int n = inWeek.merge(week, 1, Integer::sum) - 1;
                int day = days.get(n % days.size()).getAsInt();
                ZoneId zone = ZoneId.systemDefault();
                LocalDate monday = Instant.ofEpochSecond(customization.get("startAt").getAsLong()).atZone(zone)
                        .toLocalDate().with(DayOfWeek.MONDAY);
                lesson.addProperty("weekDay", day);
                lesson.addProperty("dayTime", monday.plusWeeks(week - 1).plusDays(day - 1).atStartOfDay(zone).toInstant().toEpochMilli());
            }
            boolean done = practiced.contains(src.get("healthDetailId").getAsString());
            lesson.addProperty("isPractice", done ? 1 : 0);
            lesson.addProperty("isCanPlay", customization != null);
            JsonObject vod = new JsonObject();
            vod.addProperty("sourceType", 5);
            vod.addProperty("vedioId", src.get("videoId").getAsString());
            vod.addProperty("vodId", src.get("healthDetailId").getAsInt());
            lesson.add("wVodRelationVO", vod);
            lessons.add(lesson);
        }
        result.addProperty("countIsPractice", practiced.size());
        result.add("healthManagers", lessons);
        return result;
    }

    /** Customizes a plan: healthId + days (comma list of week days); the plan must be bought. */
    static Object customizeHealth(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject plan = plan(call, call.longParam("healthId", 0));
        Set<String> days = csv(call.param("days"));
        if (days == null) {
            throw new ApiError(4002, "请选择练习日");
        }
        if (!isSvip(user) && !hasOrder(call, user, plan)) {
            throw new ApiError(4011, "请先购买该健康管理");
        }
        JsonObject row = customization(call, user, plan);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", user.get("id").getAsString());
            row.addProperty("healthManagerId", plan.get("id").getAsLong());
            call.store.insert("healthUsers", row);
        }
        List<Integer> sorted = new ArrayList<>();
        for (String day : days) {
            sorted.add(Integer.parseInt(day.trim()));
        }
        sorted.sort(null);
        JsonArray array = new JsonArray();
        for (int day : sorted) {
            array.add(day);
        }
        row.add("days", array);
        row.addProperty("startAt", System.currentTimeMillis() / 1000);
        return new JsonObject();
    }

    /** Quits a customized plan: the health user row goes; practiced lessons stay. */
    static Object quitHealth(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject plan = plan(call, call.longParam("healthManagerId", 0));
        JsonObject row = customization(call, user, plan);
        if (row == null) {
            throw new ApiError(4006, "尚未加入该健康管理");
        }
        call.store.delete("healthUsers", row.get("id").getAsLong());
        return new JsonObject();
    }

    /** The video of one plan lesson (HealthManagerPlanInfoBean.videoVO). */
    static Object healthVideo(ApiCall call) {
        String detailId = call.required("healthDetailId");
        for (JsonObject plan : call.store.list("healthManagers")) {
            for (JsonElement e : plan.getAsJsonArray("lessons")) {
                JsonObject lesson = e.getAsJsonObject();
                if (lesson.get("healthDetailId").getAsString().equals(detailId)) {
                    JsonObject result = new JsonObject();
                    result.add("videoVO", video(lesson.get("videoId").getAsString(), lesson.get("name").getAsString(),
                            lesson.get("duration").getAsDouble() * 60, lesson.get("playURL").getAsString()));
                    return result;
                }
            }
        }
        throw new ApiError(4006, "课程不存在");
    }

    /**
     * video.play.info.get for a health-plan lesson's video (its videoId): the URL, for a user who
     * bought the plan or for its first lesson, which plays before buying; null for other videos.
     */
    static JsonObject healthVideoPlayInfo(ApiCall call, String videoId) {
        for (JsonObject plan : call.store.list("healthManagers")) {
            JsonArray lessons = plan.getAsJsonArray("lessons");
            for (int i = 0; i < lessons.size(); i++) {
                JsonObject lesson = lessons.get(i).getAsJsonObject();
                if (!lesson.get("videoId").getAsString().equals(videoId)) {
                    continue;
                }
                JsonObject user = call.requireUser();
                if (i > 0 && !isSvip(user) && !hasOrder(call, user, plan)) {
                    throw new ApiError(4036, "请购买后观看");
                }
                JsonObject result = new JsonObject();
                result.addProperty("url", lesson.get("playURL").getAsString());
                result.addProperty("playReasonId", 0);
                return result;
            }
        }
        return null;
    }

    // ---- helpers

    static JsonArray banners(ApiCall call, String position) {
        return Store.toArray(call.store.where("classroomBanners", "position", position));
    }

    /** UrlRouter's lesson links by lessonCategory (0 basic, 2 meditation, 3 comprehensive, 4 plan). */
    private static final String[] LESSON_LINKS = {"h5ToAppLessonDetail?lssbi=", "", "h5ToAppLessonCategoryTwoDetail?lssi=",
            "h5ToAppLessonCategoryThreeADetail?lssi=", "h5ToAppLessonCategoryFourDetail?lssi="};

    static JsonArray subjects(ApiCall call, String position) {
        List<JsonObject> rows = new ArrayList<>(call.store.where("classroomSubjects", "position", position));
        rows.sort(Comparator.comparingInt(r -> r.get("sort").getAsInt()));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject subject = row.deepCopy();
            subject.remove("lessonIds");
            subject.remove("position");
            JsonArray items = new JsonArray();
            for (JsonObject lesson : lessonsOf(call, row)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", lesson.get("id").getAsLong());
                item.addProperty("lessonId", lesson.get("id").getAsLong());
                item.addProperty("name", lesson.get("lessonName").getAsString());
                item.addProperty("picImg", lesson.get("lessonMediumUrl").getAsString());
                item.addProperty("redirectType", 0);
                item.addProperty("positionIsVip", lesson.get("isSvip").getAsInt() == 1 ? 1 : 2);
                item.addProperty("positionIsNew", lesson.get("lessonIsNew").getAsInt() == 1 ? 1 : 2);
                item.addProperty("positionId", row.get("id").getAsInt());
                // a cover tap follows jumpUrl: the app's link to the lesson's page by its category
                item.addProperty("jumpUrl", "http://h5.app.alpha.example/h5/"
                        + LESSON_LINKS[lesson.get("lessonCategory").getAsInt()] + lesson.get("id").getAsLong());
                item.add("lesson", lessonInfo(call, lesson));
                item.add("lessonVO", lessonInfo(call, lesson));
                items.add(item);
            }
            if (row.has("healthIds")) {
                subject.remove("healthIds");
                for (JsonElement id : row.getAsJsonArray("healthIds")) {
                    JsonObject plan = call.store.byId("healthManagers", id.getAsLong());
                    if (plan == null) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("id", plan.get("id").getAsLong());
                    item.addProperty("lessonId", plan.get("id").getAsLong());
                    item.addProperty("name", plan.get("name").getAsString());
                    item.addProperty("picImg", plan.getAsJsonArray("imgUrls").get(0).getAsString());
                    item.addProperty("positionId", row.get("id").getAsInt());
                    items.add(item);
                }
            }
            subject.add("positionLessonVOList", items);
            list.add(subject);
        }
        return list;
    }

    static List<JsonObject> lessonsOf(ApiCall call, JsonObject subject) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonElement id : subject.getAsJsonArray("lessonIds")) {
            JsonObject lesson = call.store.byId("classroomLessons", id.getAsLong());
            if (lesson != null) {
                lessons.add(lesson);
            }
        }
        return lessons;
    }

    static List<JsonObject> byCategory(ApiCall call, int category) {
        return call.store.where("classroomLessons", "lessonCategory", String.valueOf(category));
    }

    /** A page of lessons as SubjectDetailResp rows (LessonInfoBean). */
    static Object lessonRows(ApiCall call, List<JsonObject> lessons) {
        List<JsonObject> infos = new ArrayList<>();
        for (JsonObject lesson : lessons) {
            infos.add(lessonInfo(call, lesson));
        }
        return page(call, infos, "rows");
    }

    static JsonObject lessonInfo(ApiCall call, JsonObject lesson) {
        JsonObject info = lesson.deepCopy();
        info.addProperty("lessonClsAmount", clsAmount(call, lesson));
        info.remove("category2Ids");
        info.remove("lessonTags");
        info.remove("lessonSects");
        info.addProperty("isNew", lesson.get("lessonIsNew").getAsInt() == 1 ? 1 : 2);
        info.addProperty("lessonListSquarePicUrl", lesson.get("lessonSmallUrl").getAsString());
        info.addProperty("lessonTimeAmount", lesson.get("lessonTimeAmount").getAsDouble() * 60);
        return info;
    }

    /** Counted from the lesson as its page counts: a basic lesson's actions, a plan's days, else its parts. */
    static int clsAmount(ApiCall call, JsonObject row) {
        JsonObject lesson = call.store.byId("lessons", row.get("id").getAsLong());
        JsonObject plan = call.store.byId("plans", row.get("id").getAsLong());
        int parts = call.store.where("lessons", "parentId", row.get("id").getAsString()).size();
        if (lesson == null || lesson.get("lesson_category").getAsInt() == 0) {
            return lesson != null && lesson.has("actions") ? lesson.getAsJsonArray("actions").size() : 0;
        }
        return parts == 0 && plan != null ? plan.getAsJsonArray("lessonIds").size() : parts;
    }

    /** pageNum (from 1) and pageSize (10) of rows under listName, with pageNum, pageSize, pages, total. */
    static JsonObject page(ApiCall call, List<JsonObject> rows, String listName) {
        int pageNum = (int) Math.max(1, call.longParam("pageNum", 1));
        int pageSize = (int) Math.max(1, call.longParam("pageSize", 10));
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        JsonObject result = new JsonObject();
        result.add(listName, Store.toArray(rows.subList(from, to)));
        result.addProperty("pageNum", pageNum);
        result.addProperty("pageSize", pageSize);
        result.addProperty("total", rows.size());
        result.addProperty("pages", (rows.size() + pageSize - 1) / pageSize);
        return result;
    }

    static JsonArray filterGroup(ApiCall call, String group) {
        JsonArray list = new JsonArray();
        for (JsonObject row : call.store.where("lessonFilters", "group", group)) {
            JsonObject item = new JsonObject();
            item.addProperty("name", row.get("name").getAsString());
            item.addProperty("value", row.get("value").getAsInt());
            item.addProperty("ischeck", false);
            list.add(item);
        }
        return list;
    }

    static boolean inDuration(ApiCall call, Set<String> values, double minutes) {
        for (JsonObject row : call.store.where("lessonFilters", "group", "time")) {
            if (values.contains(row.get("value").getAsString())
                    && minutes >= row.get("minMinutes").getAsDouble() && minutes < row.get("maxMinutes").getAsDouble()) {
                return true;
            }
        }
        return false;
    }

    static JsonObject dailyItem(JsonObject row) {
        JsonObject item = new JsonObject();
        item.addProperty("dailyItemId", row.get("id").getAsInt());
        for (String field : new String[]{"phase", "vedioName", "vedioIntroduction", "coverImg", "lengthTime", "playNum", "isNew"}) {
            item.add(field, row.get(field));
        }
        item.add("videoVO", video(row.get("videoId").getAsString(), row.get("vedioName").getAsString(),
                row.get("lengthTime").getAsDouble(), row.get("playURL").getAsString()));
        return item;
    }

    static JsonObject video(String videoId, String title, double seconds, String url) {
        JsonObject base = new JsonObject();
        base.addProperty("videoId", videoId);
        base.addProperty("title", title);
        base.addProperty("duration", String.valueOf(seconds));
        JsonObject play = new JsonObject();
        play.addProperty("definition", "SD");
        play.addProperty("playURL", url);
        play.addProperty("format", "mp4");
        play.addProperty("duration", String.valueOf(seconds));
        JsonArray plays = new JsonArray();
        plays.add(play);
        JsonObject vo = new JsonObject();
        vo.add("videoBase", base);
        vo.add("playInfoList", plays);
        return vo;
    }

    static JsonObject plan(ApiCall call, long id) {
        JsonObject plan = call.store.byId("healthManagers", id);
        if (plan == null) {
            throw new ApiError(4006, "健康管理不存在");
        }
        return plan;
    }

    static JsonObject customization(ApiCall call, JsonObject user, JsonObject plan) {
        for (JsonObject row : call.store.where("healthUsers", "userId", user.get("id").getAsString())) {
            if (row.get("healthManagerId").getAsLong() == plan.get("id").getAsLong()) {
                return row;
            }
        }
        return null;
    }

    static boolean hasOrder(ApiCall call, JsonObject user, JsonObject plan) {
        for (JsonObject order : call.store.where("shopOrders", "user_id", user.get("id").getAsString())) {
            if (order.get("product_type").getAsInt() == 5 && order.get("source_id").getAsLong() == plan.get("id").getAsLong()
                    && order.get("order_status").getAsInt() == 4) {
                return true;
            }
        }
        return false;
    }

    static boolean isSvip(JsonObject user) {
        JsonElement svip = user.get("isSVip");
        return svip != null && !svip.isJsonNull() && svip.getAsInt() == 1;
    }

    /** A comma list as a set; null for an absent or empty value (no filter). */
    static Set<String> csv(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        Set<String> set = new HashSet<>();
        for (String part : Arrays.asList(value.split(","))) {
            if (!part.trim().isEmpty()) {
                set.add(part.trim());
            }
        }
        return set.isEmpty() ? null : set;
    }

    static boolean intersects(Set<String> a, Set<String> b) {
        if (b == null) return false;
        for (String s : a) {
            if (b.contains(s)) return true;
        }
        return false;
    }
}
