/*
 * Part of the stand-in for the app's backend (test scope): the methods of the practice jobs, i.e.
 * the Practice tab's home (the user's lessons, the week's practice and the group-booking panel),
 * the group-buying lists and joining one, and the training-camp list and detail, and the Practice
 * tab's banners, a plan's days, the customized plan's survey and its day lessons, and the play URL
 * of a customized plan's or a camp's video; and the user_detail of the login and Practice tab
 * answers (userDetail: the punch-clock totals of the user's practice logs).
 * Data: seed.json's users, lessons, plans and userLessons, mine's practiceLogs, and the tables of
 * seed_practice.json (groupBookings, subGroupBookings, camps, campMembers, campItems, foodSubjects, foods,
 * foodMaterials, foodSteps, asanaCategories, asanas, practiceBanners, targetGoals, targetProblems,
 * targetProblemItems, targetLevels, targetVods).
 */
package com.lanvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PracticeMethods {

    public static void install(Map<String, Handler> handlers) {
        handlers.put("lanvonia.app.userdetail.part.get", PracticeMethods::practiceHome);
        handlers.put("lanvonia.app.groupbooking.list.get", PracticeMethods::groupBookings);
        handlers.put("lanvonia.app.user.groupbooking.list.get", PracticeMethods::userGroupBookings);
        handlers.put("lanvonia.app.groupbooking.get", PracticeMethods::groupBookingDetail);
        handlers.put("lanvonia.app.user.sub.groupbooking.create", PracticeMethods::joinGroupBooking);
        handlers.put("lanvonia.app.user.practice.history.get", PracticeMethods::practiceHistory);
        handlers.put("lanvonia.app.user.practice.history.share", PracticeMethods::sharePracticeHistory);
        handlers.put("lanvonia.app.asanas.list.get", PracticeMethods::asanas);
        handlers.put("lanvonia.app.cate.get", PracticeMethods::foodList);
        handlers.put("lanvonia.app.cate.detail.get", PracticeMethods::foodDetail);
        handlers.put("lanvonia.app.camp.list.get", PracticeMethods::camps);
        handlers.put("lanvonia.app.camp.info.get", PracticeMethods::campInfo);
        handlers.put("lanvonia.app.position.banner.get", PracticeMethods::positionBanners);
        handlers.put("lanvonia.app.asanas.detail.get", PracticeMethods::asanaDetail);
        handlers.put("lanvonia.app.sub.groupbooking.get", PracticeMethods::subGroupBooking);
        handlers.put("lanvonia.app.user.play.data.res.get", PracticeMethods::practiceTotals);
        handlers.put("lanvonia.app.camp.join.user.list.get", PracticeMethods::campMembers);
        handlers.put("lanvonia.app.user.trainingplan.startat.update", PracticeMethods::startPlan);
        handlers.put("lanvonia.app.target.get", PracticeMethods::targets);
        handlers.put("lanvonia.app.target.problem.get", PracticeMethods::targetProblems);
        handlers.put("lanvonia.app.w.target.user.add", PracticeMethods::addTargetUser);
        handlers.put("lanvonia.app.w.target.relation.vod.get", PracticeMethods::customizedPlan);
        handlers.put("lanvonia.app.sub.groupbooking.share", PracticeMethods::shareSubGroupBooking);
        handlers.put("lanvonia.app.sub.groupbooking.cancel", PracticeMethods::cancelSubGroupBooking);
        handlers.put("lanvonia.app.camp.remind.add", PracticeMethods::remindCamp);
        handlers.put("lanvonia.app.camp.item.log.add", PracticeMethods::logCampItem);
        // A plan's detail (practice lesson's lesson.detail.new.get, installed before this part)
        // also carries when the caller started it.
        final Handler lessonDetail = handlers.get("lanvonia.app.lesson.detail.new.get");
        if (lessonDetail != null) {
            handlers.put("lanvonia.app.lesson.detail.new.get", call -> withPlanStart(call, withPlanDays(call, lessonDetail.handle(call))));
        }
        // The play URL of a customized plan's or a camp's video (its own videoId); other videos
        // are the lessons' (practice lesson's video.play.info.get, installed before this part).
        final Handler videoPlay = handlers.get("lanvonia.app.video.play.info.get");
        if (videoPlay != null) {
            handlers.put("lanvonia.app.video.play.info.get", call -> {
                JsonObject own = practiceVideoPlayInfo(call, call.param("videoId", ""));
                return own != null ? own : videoPlay.handle(call);
            });
        }
        // The Practice tab's well-chosen list: the classroom's featured subjects and banners.
        handlers.put("lanvonia.app.class.featured.lesson.get", call -> ClassroomMethods.subjectPage(call, "featured"));
    }

    /** video.play.info.get for a customized plan's day (targetVods) or a camp lesson (campItems) by videoId; null for other videos. */
    static JsonObject practiceVideoPlayInfo(ApiCall call, String videoId) {
        JsonObject row = call.store.first("targetVods", "videoId", videoId);
        if (row == null) {
            row = call.store.first("campItems", "videoId", videoId);
        }
        if (row == null) {
            return null;
        }
        call.requireUser();
        JsonObject result = new JsonObject();
        result.add("url", row.get("playURL"));
        result.addProperty("playReasonId", 0);
        return result;
    }

    /** A video as the players read it (AliPlayInfo): its base and its one HD play info. */
    private static JsonObject videoVO(JsonObject row, String title, String duration) {
        JsonObject base = new JsonObject();
        base.add("videoId", row.get("videoId"));
        base.addProperty("title", title);
        base.addProperty("duration", duration);
        JsonObject play = new JsonObject();
        play.addProperty("definition", "HD");
        play.add("playURL", row.get("playURL"));
        play.addProperty("duration", duration);
        JsonArray plays = new JsonArray();
        plays.add(play);
        JsonObject vo = new JsonObject();
        vo.add("videoBase", base);
        vo.add("playInfoList", plays);
        return vo;
    }

    /** The banners of one page position (practiceBanners, by position and positionPageIndex). */
    static Object positionBanners(ApiCall call) {
        String position = call.param("position", "1");
        String page = call.param("positionPageIndex", "14");
        JsonArray banners = new JsonArray();
        for (JsonObject row : call.store.where("practiceBanners", "positionPageIndex", page)) {
            if (!row.get("position").getAsString().equals(position)) {
                continue;
            }
            JsonObject banner = row.deepCopy();
            banner.remove("position");
            banner.remove("positionPageIndex");
            banners.add(banner);
        }
        JsonObject result = new JsonObject();
        result.add("wPositionBannerVoList", banners);
        return result;
    }

    private static String id(JsonObject row) {
        return row.get("id").getAsString();
    }

    /** The Practice tab: the user's added lessons, the last seven days' practice and the panel flag. */
    static Object practiceHome(ApiCall call) {
        JsonObject user = call.requireUser();
        String userId = id(user);
        JsonArray lessons = new JsonArray();
        for (JsonObject row : call.store.where("userLessons", "userId", userId)) {
            JsonObject lesson = call.store.byId("lessons", row.get("lessonId").getAsLong());
            if (lesson == null) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("id", lesson.get("id").getAsLong());
            bean.addProperty("lesson_name", lesson.get("title").getAsString());
            bean.addProperty("lesson_category", lesson.get("lesson_category").getAsInt());
            bean.addProperty("lesson_level", lesson.get("level").getAsInt());
            bean.addProperty("lesson_time", lesson.get("duration").getAsInt());
            // a basic lesson counts its actions, any other its parts
            bean.addProperty("lesson_cls_amount", lesson.get("lesson_category").getAsInt() == 0
                    ? (lesson.has("actions") ? lesson.getAsJsonArray("actions").size() : 0)
                    : call.store.where("lessons", "parentId", id(lesson)).size());
            bean.addProperty("parent_id", 0);
            // the caller's practice of this lesson: the last day (seconds), the time (seconds) and how often
            long lastDay = 0;
            long seconds = 0;
            int times = 0;
            for (JsonObject log : call.store.where("practiceLogs", "userId", userId)) {
                if (log.get("lessonId").getAsLong() == lesson.get("id").getAsLong()) {
                    lastDay = Math.max(lastDay, java.time.LocalDate.parse(log.get("day").getAsString()).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
                    seconds += log.get("minutes").getAsLong() * 60;
                    times++;
                }
            }
            bean.addProperty("u_lesson_lastcompleted_at", lastDay);
            bean.addProperty("practiceTime", seconds);
            bean.addProperty("u_lesson_completed_amount", times);
            lessons.add(bean);
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -6);
        Map<String, Integer> minutesByDay = new HashMap<>();
        for (JsonObject log : call.store.where("practiceLogs", "userId", userId)) {
            minutesByDay.merge(log.get("day").getAsString(), log.get("minutes").getAsInt(), Integer::sum);
        }
        JsonArray week = new JsonArray();
        double weekSeconds = 0;
        for (int i = 0; i < 7; i++) {
            String key = format.format(day.getTime());
            Integer minutes = minutesByDay.get(key);
            JsonObject flag = new JsonObject();
            flag.addProperty(key, minutes == null ? 0 : 1);
            week.add(flag);
            if (minutes != null) {
                weekSeconds += minutes * 60;
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        int openBookings = 0;
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject booking : call.store.list("groupBookings")) {
            if (booking.get("activity_group_booking_end_at").getAsLong() > now) {
                openBookings++;
            }
        }

        JsonObject home = new JsonObject();
        home.add("allLessonList", lessons);
        // PracticeLessonView lists "my lessons" from last_lessons.
        home.add("last_lessons", lessons);
        home.add("weekPracticeFlag", week);
        home.addProperty("logPracticeTime", weekSeconds);
        home.addProperty("groupBookingAmount", openBookings);

        JsonObject result = new JsonObject();
        result.add("home", home);
        JsonObject account = user.deepCopy();
        account.remove("password");
        account.remove("token");
        result.add("user", account);
        result.add("user_detail", userDetail(call, user));
        return result;
    }

    /**
     * The user_detail of the login and Practice tab answers: the user's detail with the punch-clock
     * totals of their practiceLogs: the days practised, the days in a row up to the last one (0 once
     * a day was missed since) and the most days in a row, the last day (seconds) and the time
     * practised (ud_practiced_amount, in seconds: the app divides it by 60).
     */
    static JsonObject userDetail(ApiCall call, JsonObject user) {
        JsonObject detail = user.has("detail") ? user.getAsJsonObject("detail").deepCopy() : new JsonObject();
        java.util.TreeSet<Long> days = new java.util.TreeSet<>();
        long seconds = 0;
        for (JsonObject log : call.store.where("practiceLogs", "userId", id(user))) {
            days.add(java.time.LocalDate.parse(log.get("day").getAsString()).toEpochDay());
            seconds += log.get("minutes").getAsLong() * 60;
        }
        int run = 0;
        int maxRun = 0;
        for (Long day : days) {
            run = days.contains(day - 1) ? run + 1 : 1;
            maxRun = Math.max(maxRun, run);
        }
        long today = java.time.LocalDate.now().toEpochDay();
        detail.addProperty("ud_punchclock_accumulated", days.size());
        detail.addProperty("ud_punchclock_continuous", !days.isEmpty() && days.last() >= today - 1 ? run : 0);
        detail.addProperty("ud_punchclock_max_continuous", maxRun);
        detail.addProperty("ud_practiced_amount", seconds);
        if (!days.isEmpty()) {
            detail.addProperty("ud_lastpunchclock_at", java.time.LocalDate.ofEpochDay(days.last()).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
        }
        return detail;
    }

    /** The signed-in user's practice records (practiceLogs), one per practice, with its lesson. */
    static Object practiceHistory(ApiCall call) {
        JsonObject user = call.requireUser();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Map<String, Integer> timesByLesson = new HashMap<>();
        JsonArray rows = new JsonArray();
        for (JsonObject log : call.store.where("practiceLogs", "userId", id(user))) {
            String lessonId = log.get("lessonId").getAsString();
            JsonObject lesson = call.store.byId("lessons", Long.parseLong(lessonId));
            JsonObject row = new JsonObject();
            row.addProperty("id", log.get("id").getAsLong());
            row.addProperty("type", 1);
            row.addProperty("lesson_id", Long.parseLong(lessonId));
            row.addProperty("log_practice_time", log.get("minutes").getAsDouble() * 60);
            row.addProperty("date", log.get("day").getAsString());
            try {
                row.addProperty("log_practice_create_at", format.parse(log.get("day").getAsString()).getTime() / 1000 + 12 * 3600);
            } catch (java.text.ParseException e) {
                throw new ApiError(5000, "练习记录日期错误");
            }
            row.addProperty("lesson_cls_amount", timesByLesson.merge(lessonId, 1, Integer::sum));
            if (lesson != null) {
                row.addProperty("lesson_name", lesson.get("title").getAsString());
                row.addProperty("lesson_category", lesson.get("lesson_category").getAsInt());
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * The asana library: the three filter rows (difficulty 1, effect 2, body part 3) and the asanas.
     * categoryIDs (comma separated) keeps the asanas that have, in each row with a chosen id, at
     * least one of the chosen ids.
     */
    /** One asana (asai) as the detail page reads it, with the names of its categories. */
    static Object asanaDetail(ApiCall call) {
        JsonObject row = call.store.byId("asanas", call.longParam("asai", -1));
        if (row == null) {
            throw new ApiError(4004, "体式不存在");
        }
        StringBuilder names = new StringBuilder();
        for (String categoryId : row.get("asanas2categoryids").getAsString().split("[^0-9]+")) {
            JsonObject category = categoryId.isEmpty() ? null : call.store.byId("asanaCategories", Long.parseLong(categoryId));
            if (category != null) {
                names.append(names.length() == 0 ? "" : ",").append(category.get("asanasCategoryName").getAsString());
            }
        }
        JsonObject asana = new JsonObject();
        asana.addProperty("id", row.get("id").getAsInt());
        asana.add("asanas_name", row.get("asanasName"));
        asana.add("asanas_name_quanpin", row.get("asanasNameQuanpin"));
        asana.add("asanas_level2_category_ids", row.get("asanas2categoryids"));
        asana.addProperty("asanas_level2_category_names", names.toString());
        asana.add("asanas_small_pic_url", row.get("asanasSmallPicUrl"));
        asana.add("asanas_list_pic_url", row.get("asanasSmallPicUrl"));
        asana.add("asanas_detail_pic_url", row.has("asanasDetailPicUrl") ? row.get("asanasDetailPicUrl") : row.get("asanasSmallPicUrl"));
        asana.add("asanas_vedio_filename", row.get("asanasVedioFilename"));
        asana.add("asanas_stream_media_filename", row.get("asanasStreamMediaFilename"));
        for (String[] field : new String[][]{{"asanasDescription", "asanas_description"}, {"asanasAdvantage", "asanas_advantage"},
                {"asanasNotice", "asanas_notice"}, {"asanasQa", "asanas_qa_nohtml"}}) {
            asana.addProperty(field[1], row.has(field[0]) ? row.get(field[0]).getAsString() : "");
        }
        JsonObject result = new JsonObject();
        result.add("asanas", asana);
        return result;
    }

    static Object asanas(ApiCall call) {
        String[] rowsByGroup = {"asanasLevelList", "asanasEffectlList", "asanasAimatList"};
        Map<String, Integer> groupOf = new HashMap<>();
        JsonObject result = new JsonObject();
        for (int group = 1; group <= 3; group++) {
            JsonArray row = new JsonArray();
            for (JsonObject category : call.store.where("asanaCategories", "group", String.valueOf(group))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", category.get("id").getAsInt());
                bean.add("asanasCategoryName", category.get("asanasCategoryName"));
                row.add(bean);
                groupOf.put(category.get("id").getAsString(), group);
            }
            result.add(rowsByGroup[group - 1], row);
        }
        Map<Integer, java.util.Set<String>> chosen = new HashMap<>();
        for (String id : call.param("categoryIDs", "").split("[^0-9]+")) {
            if (!id.isEmpty() && groupOf.containsKey(id)) {
                chosen.computeIfAbsent(groupOf.get(id), g -> new java.util.HashSet<>()).add(id);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject asana : call.store.list("asanas")) {
            java.util.Set<String> own = new java.util.HashSet<>(java.util.Arrays.asList(
                    asana.get("asanas2categoryids").getAsString().split("[^0-9]+")));
            boolean matches = true;
            for (java.util.Set<String> ids : chosen.values()) {
                boolean any = false;
                for (String id : ids) {
                    any |= own.contains(id);
                }
                matches &= any;
            }
            if (matches) {
                list.add(asana.deepCopy());
            }
        }
        result.add("asanasesList", list);
        return result;
    }

    /** A diet plan (catesubid): its dishes grouped by meal (tab type 1/2/3) and by day tag. */
    static Object foodList(ApiCall call) {
        String subjectId = call.required("catesubid");
        JsonObject subject = call.store.byId("foodSubjects", call.longParam("catesubid", 0));
        if (subject == null) {
            throw new ApiError(4006, "饮食计划不存在");
        }
        String[] meals = {"breakfastList", "lunchList", "dinnerList"};
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject food : call.store.where("foods", "subjectId", subjectId)) {
            int meal = food.get("cate_subject_tab_type").getAsInt();
            String key = meal + "/" + food.get("tag").getAsString();
            JsonObject group = groups.get(key);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("tag", food.get("tag").getAsString());
                group.addProperty("cate_subject_tab_eater_amount", subject.get("eaters").getAsString());
                group.add("data", new JsonArray());
                groups.put(key, group);
            }
            JsonObject row = food.deepCopy();
            row.remove("subjectId");
            row.remove("tag");
            group.getAsJsonArray("data").add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("subjectName", subject.get("name").getAsString());
        for (int i = 0; i < meals.length; i++) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonObject> group : groups.entrySet()) {
                if (group.getKey().startsWith((i + 1) + "/")) {
                    list.add(group.getValue());
                }
            }
            result.add(meals[i], list);
        }
        return result;
    }

    /** One dish (cateid) with its materials and cooking steps in order. */
    static Object foodDetail(ApiCall call) {
        String cateId = call.required("cateid");
        JsonObject cate = call.store.first("foods", "cate_id", cateId);
        if (cate == null) {
            throw new ApiError(4006, "菜品不存在");
        }
        JsonObject header = new JsonObject();
        header.addProperty("id", cate.get("cate_id").getAsLong());
        header.add("cate_title", cate.get("cate_title"));
        header.add("cate_short_intro", cate.get("cate_short_intro"));
        header.add("cate_list_pic_url", cate.get("cate_list_pic_url"));
        header.add("cate_detail_pic_url", cate.get("cate_list_pic_url"));
        header.add("cate_description", cate.get("cate_description"));
        header.add("cate_cooking_amount", cate.get("cate_cooking_amount"));
        header.addProperty("cate_status", 1);
        header.add("cate_share_title", cate.get("cate_title"));
        header.add("cate_share_intro", cate.get("cate_short_intro"));
        header.add("cate_share_squre_pic_url", cate.get("cate_list_pic_url"));
        List<JsonObject> steps = call.store.where("foodSteps", "cate_id", cateId);
        steps.sort(java.util.Comparator.comparingInt(step -> step.get("cate_cooking_step_sort").getAsInt()));
        JsonObject result = new JsonObject();
        result.add("cate", header);
        result.add("cateMaterial", Store.toArray(call.store.where("foodMaterials", "cate_id", cateId)));
        result.add("cateCookingStep", Store.toArray(steps));
        return result;
    }

    /** Group bookings still open, each marked with whether the caller has joined it. */
    static Object groupBookings(ApiCall call) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray rows = new JsonArray();
        for (JsonObject booking : call.store.list("groupBookings")) {
            if (booking.get("activity_group_booking_end_at").getAsLong() <= now) {
                continue;
            }
            JsonObject row = booking.deepCopy();
            JsonObject joined = call.user == null ? null : joinedSubGroup(call, id(call.user), id(booking));
            row.addProperty("hasParticipatedSub", joined == null ? 0 : 1);
            if (joined != null) {
                row.addProperty("activity_sub_group_booking_id", joined.get("id").getAsLong());
            }
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("groupBookings", rows);
        return result;
    }

    /**
     * One booking (actgpboki): the booking with the caller's state, the lesson or plan it sells
     * (a plan lists its lessons as blessons) and the open sub groups of other users.
     */
    static Object groupBookingDetail(ApiCall call) {
        String bookingId = call.required("actgpboki");
        JsonObject booking = call.store.byId("groupBookings", call.longParam("actgpboki", 0));
        if (booking == null) {
            throw new ApiError(4006, "拼团活动不存在");
        }
        JsonObject group = booking.deepCopy();
        JsonObject joined = call.user == null ? null : joinedSubGroup(call, id(call.user), bookingId);
        group.addProperty("hasParticipatedHead", joined == null ? 0 : 1);
        if (joined != null) {
            group.addProperty("activity_sub_group_booking_id", joined.get("id").getAsLong());
        }

        JsonObject lesson = new JsonObject();
        long sourceId = booking.has("activity_group_booking_source_id") ? booking.get("activity_group_booking_source_id").getAsLong() : 0;
        lesson.addProperty("id", sourceId);
        lesson.add("lesson_name", booking.get("lesson_name"));
        lesson.add("lesson_category", booking.get("lesson_category"));
        lesson.addProperty("lesson_cls_amount_planon", call.store.where("lessons", "parentId", String.valueOf(sourceId)).size());
        JsonArray blessons = new JsonArray();
        JsonObject plan = call.store.byId("plans", sourceId);
        if (plan != null) {
            for (com.google.gson.JsonElement lessonId : plan.getAsJsonArray("lessonIds")) {
                JsonObject row = call.store.byId("lessons", lessonId.getAsLong());
                if (row != null) {
                    JsonObject blesson = new JsonObject();
                    blesson.addProperty("id", row.get("id").getAsLong());
                    blesson.addProperty("lesson_name", row.get("title").getAsString());
                    blesson.addProperty("lesson_time_amount", row.get("duration").getAsLong());
                    // listed as parts of what the booking sells (a plan's lessons as plan rows)
                    blesson.add("lesson_category", booking.get("lesson_category"));
                    blessons.add(blesson);
                }
            }
            // a plan's days as its page counts them: one a lesson
            lesson.addProperty("lesson_cls_amount", blessons.size());
        }
        lesson.add("blessons", blessons);

        JsonArray subs = new JsonArray();
        for (JsonObject sub : call.store.where("subGroupBookings", "groupBookingId", bookingId)) {
            if (call.user != null && id(call.user).equals(sub.get("userId").getAsString())) {
                continue;
            }
            JsonObject owner = call.store.byId("users", sub.get("userId").getAsLong());
            JsonObject row = new JsonObject();
            row.addProperty("id", sub.get("id").getAsLong());
            row.addProperty("user_id", sub.get("userId").getAsLong());
            if (owner != null) {
                row.add("nickname", owner.get("nickname"));
                row.add("u_icon_url", owner.get("u_icon_url"));
            }
            row.addProperty("activity_group_booking_has_participated_amount", 1);
            row.addProperty("activity_sub_group_booking_end_at", sub.get("end_at").getAsLong());
            row.add("activity_group_booking_standard_participation_amount",
                    booking.get("activity_group_booking_standard_participation_amount"));
            subs.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("groupBooking", group);
        result.add("lesson", lesson);
        result.add("subGroupBookings", subs);
        return result;
    }

    /** The bookings the signed-in user has joined, newest first. */
    static Object userGroupBookings(ApiCall call) {
        JsonObject user = call.requireUser();
        List<JsonObject> joined = call.store.where("subGroupBookings", "userId", id(user));
        JsonArray rows = new JsonArray();
        for (int i = joined.size() - 1; i >= 0; i--) {
            JsonObject sub = joined.get(i);
            JsonObject booking = call.store.byId("groupBookings", sub.get("groupBookingId").getAsLong());
            if (booking == null) {
                continue;
            }
            JsonObject row = booking.deepCopy();
            row.addProperty("activity_sub_group_booking_id", sub.get("id").getAsLong());
            row.addProperty("activity_sub_group_booking_end_at", sub.get("end_at").getAsLong());
            row.addProperty("activity_sub_group_booking_participation_status", sub.get("status").getAsInt());
            row.addProperty("hasParticipatedSub", 1);
            row.addProperty("owner_id", user.get("id").getAsLong());
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("groupBookings", rows);
        return result;
    }

    /**
     * Starts a sub group of a booking (actgpboki) for the signed-in user and answers the
     * participation page: the group with the new sub group, and its participants (the owner).
     * A second start of the same booking is refused.
     */
    static Object joinGroupBooking(ApiCall call) {
        JsonObject user = call.requireUser();
        String bookingId = call.required("actgpboki");
        JsonObject booking = call.store.byId("groupBookings", call.longParam("actgpboki", 0));
        long now = System.currentTimeMillis() / 1000;
        if (booking == null || booking.get("activity_group_booking_end_at").getAsLong() <= now) {
            throw new ApiError(4006, "拼团活动已结束");
        }
        if (joinedSubGroup(call, id(user), bookingId) != null) {
            throw new ApiError(4007, "您已参加该拼团");
        }
        JsonObject sub = new JsonObject();
        sub.addProperty("userId", id(user));
        sub.addProperty("groupBookingId", bookingId);
        sub.addProperty("status", 1); // 1 running, 2 succeeded, 3 failed
        sub.addProperty("end_at", now + booking.get("activity_group_booking_duration_time").getAsLong() * 3600);
        call.store.insert("subGroupBookings", sub);

        JsonObject group = booking.deepCopy();
        group.addProperty("activity_sub_group_booking_id", sub.get("id").getAsLong());
        group.addProperty("activity_sub_group_booking_end_at", sub.get("end_at").getAsLong());
        group.addProperty("hasParticipatedHead", 1);
        group.addProperty("hasParticipatedSub", 1);
        group.addProperty("activity_sub_group_booking_participation_status", sub.get("status").getAsInt());
        group.addProperty("owner_id", user.get("id").getAsLong());
        JsonObject owner = new JsonObject();
        owner.addProperty("id", sub.get("id").getAsLong());
        owner.addProperty("user_id", user.get("id").getAsLong());
        owner.addProperty("nickname", user.get("nickname").getAsString());
        owner.add("u_icon_url", user.get("u_icon_url"));
        owner.addProperty("activity_group_booking_has_participated_amount", 1);
        owner.addProperty("activity_sub_group_booking_end_at", sub.get("end_at").getAsLong());
        owner.add("activity_group_booking_standard_participation_amount",
                booking.get("activity_group_booking_standard_participation_amount"));
        JsonArray participants = new JsonArray();
        participants.add(owner);
        JsonObject result = new JsonObject();
        result.add("groupBooking", group);
        result.add("participants", participants);
        return result;
    }

    /** A page (pageNum, pageSize) of the users who joined camp id (campMembers). */
    static Object campMembers(ApiCall call) {
        String campId = call.required("id");
        int pageNum = (int) Math.max(1, call.longParam("pageNum", 1));
        int pageSize = (int) Math.max(1, call.longParam("pageSize", 20));
        List<JsonObject> members = call.store.where("campMembers", "campId", campId);
        JsonArray users = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(members.size(), pageNum * pageSize); i++) {
            JsonObject user = call.store.byId("users", members.get(i).get("userId").getAsLong());
            if (user == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", user.get("id").getAsLong());
            row.add("nickname", user.get("nickname"));
            row.add("u_icon_url", user.get("u_icon_url"));
            row.addProperty("uSignature", user.has("u_signature") ? user.get("u_signature").getAsString() : "");
            users.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("campJoinUserVOs", users);
        result.addProperty("pageNum", pageNum);
        result.addProperty("pageSize", pageSize);
        result.addProperty("total", members.size());
        result.addProperty("pages", (members.size() + pageSize - 1) / pageSize);
        return result;
    }

    /**
     * The punch-card totals of the signed-in user, as userDetail counts them from their practiceLogs:
     * the days, the time practised (seconds), the last day and the days in a row; and the lessons.
     */
    static Object practiceTotals(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject detail = userDetail(call, user);
        java.util.Set<String> lessons = new java.util.HashSet<>();
        for (JsonObject log : call.store.where("practiceLogs", "userId", id(user))) {
            lessons.add(log.get("lessonId").getAsString());
        }
        JsonObject result = new JsonObject();
        result.add("udPunchclockAccumulated", detail.get("ud_punchclock_accumulated"));
        result.addProperty("udLessonsCompletedAmount", lessons.size());
        result.add("udPracticedAmount", detail.get("ud_practiced_amount"));
        if (detail.has("ud_lastpunchclock_at")) {
            result.add("udLastpunchclockAt", detail.get("ud_lastpunchclock_at"));
            result.add("udPublishContinuous", detail.get("ud_punchclock_continuous"));
        }
        return result;
    }

    /** One sub group (actsubgpboki): its group-booking activity and its owner as participant. */
    static Object subGroupBooking(ApiCall call) {
        JsonObject sub = call.store.byId("subGroupBookings", call.longParam("actsubgpboki", -1));
        JsonObject booking = sub == null ? null : call.store.byId("groupBookings", sub.get("groupBookingId").getAsLong());
        if (booking == null) {
            throw new ApiError(4006, "拼团不存在");
        }
        JsonObject user = call.store.byId("users", sub.get("userId").getAsLong());
        JsonObject group = booking.deepCopy();
        group.addProperty("activity_sub_group_booking_id", sub.get("id").getAsLong());
        group.addProperty("activity_sub_group_booking_end_at", sub.get("end_at").getAsLong());
        int own = call.user != null && id(call.user).equals(sub.get("userId").getAsString()) ? 1 : 0;
        group.addProperty("hasParticipatedHead", own);
        group.addProperty("hasParticipatedSub", own);
        group.addProperty("activity_sub_group_booking_participation_status", sub.get("status").getAsInt());
        group.addProperty("owner_id", sub.get("userId").getAsLong());
        JsonArray participants = new JsonArray();
        if (user != null) {
            JsonObject owner = new JsonObject();
            owner.addProperty("id", sub.get("id").getAsLong());
            owner.addProperty("user_id", user.get("id").getAsLong());
            owner.addProperty("nickname", user.get("nickname").getAsString());
            owner.add("u_icon_url", user.get("u_icon_url"));
            owner.addProperty("activity_group_booking_has_participated_amount", 1);
            owner.addProperty("activity_sub_group_booking_end_at", sub.get("end_at").getAsLong());
            owner.add("activity_group_booking_standard_participation_amount",
                    booking.get("activity_group_booking_standard_participation_amount"));
            participants.add(owner);
        }
        JsonObject result = new JsonObject();
        result.add("groupBooking", group);
        result.add("participants", participants);
        return result;
    }

    private static JsonObject joinedSubGroup(ApiCall call, String userId, String bookingId) {
        for (JsonObject sub : call.store.where("subGroupBookings", "userId", userId)) {
            if (bookingId.equals(sub.get("groupBookingId").getAsString())) {
                return sub;
            }
        }
        return null;
    }

    /** Camps split into the ones the user has joined and the others. */
    static Object camps(ApiCall call) {
        JsonArray mine = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonObject camp : call.store.list("camps")) {
            boolean joined = call.user != null && campMember(call, id(call.user), id(camp)) != null;
            (joined ? mine : others).add(camp.deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("newCampVOS", others);
        result.add("myCampVOS", mine);
        return result;
    }

    /** One camp by id, with the caller's join status (3 may sign up, 4 signed up). */
    static Object campInfo(ApiCall call) {
        String campId = call.required("id");
        JsonObject camp = call.store.byId("camps", Long.parseLong(campId));
        if (camp == null) {
            throw new ApiError(4006, "训练营不存在");
        }
        JsonObject result = camp.deepCopy();
        boolean joined = call.user != null && campMember(call, id(call.user), campId) != null;
        result.addProperty("joinStatus", joined ? 4 : 3);
        result.addProperty("remindNum", call.store.where("campReminds", "campId", campId).size());
        List<JsonObject> members = call.store.where("campMembers", "campId", campId);
        result.addProperty("joinNum", members.size());
        JsonArray heads = new JsonArray();
        for (JsonObject member : members) {
            JsonObject user = call.store.byId("users", member.get("userId").getAsLong());
            if (user != null && user.has("u_icon_url")) {
                heads.add(user.get("u_icon_url"));
            }
        }
        result.add("headImgs", heads);
        JsonArray items = new JsonArray();
        for (JsonObject item : call.store.where("campItems", "campId", campId)) {
            JsonObject lesson = item.deepCopy();
            lesson.remove("videoId");
            lesson.remove("playURL");
            lesson.add("videoVO", videoVO(item, item.get("name").getAsString(), item.get("lengthTime").getAsString()));
            items.add(lesson);
        }
        result.add("campItemVOs", items);
        return result;
    }

    private static JsonObject campMember(ApiCall call, String userId, String campId) {
        for (JsonObject member : call.store.where("campMembers", "userId", userId)) {
            if (campId.equals(member.get("campId").getAsString())) {
                return member;
            }
        }
        return null;
    }

    /**
     * live2.list.get without a tag (LiveMethods routes it here): the live lessons (lives2 of type 1) by state: living (started, not yet over), preview
     * (not started) and playback (over, or a recording), with the caller's booking flag.
     */
    static Object liveLessons(ApiCall call) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray living = new JsonArray();
        JsonArray preview = new JsonArray();
        JsonArray playback = new JsonArray();
        for (JsonObject row : call.store.where("lives2", "live2_type", "1")) {
            long start = row.get("live2_start_at").getAsLong();
            long end = start + row.get("live2_time_amount").getAsLong() * 60;
            boolean booked = LiveMethods.booked(call, "liveAppointments", "liveId", row.get("id").getAsLong());
            JsonObject live = new JsonObject();
            live.addProperty("id", row.get("id").getAsInt());
            live.add("live2Title", row.get("live2_title"));
            live.add("live2AnchorName", row.get("live2_anchor_name"));
            live.add("live2AnchorIconUrl", row.get("live2_anchor_icon_url"));
            live.add("live2AnchorIntro", row.get("live2_anchor_intro"));
            live.add("live2HomeListPicUrl", row.get("live2_home_list_pic_url"));
            live.add("live2SalePrice", row.get("live2_sale_price"));
            live.addProperty("live2StartAt", start);
            live.add("live23rdType", row.get("live2_3rd_type"));
            live.add("live2Type", row.get("live2_type"));
            live.addProperty("hasMadeAnAppointment", booked ? 1 : 0);
            live.addProperty("canPlay", row.get("live2_sale_price").getAsDouble() == 0 ? 1 : 0);
            if (row.get("live2_3rd_type").getAsInt() == 4 || now >= end) {
                playback.add(live);
            } else if (now >= start) {
                living.add(live);
            } else {
                preview.add(live);
            }
        }
        JsonObject result = new JsonObject();
        result.add("livingLives", living);
        result.add("previewLives", preview);
        result.add("playbackLives", playback);
        return result;
    }

    /** Starts the plan lssi for the signed-in user at trainpstartat (seconds); a restart moves it. */
    static Object startPlan(ApiCall call) {
        JsonObject user = call.requireUser();
        long lessonId = call.longParam("lssi", -1);
        JsonObject lesson = call.store.byId("lessons", lessonId);
        if (lesson == null || lesson.get("lesson_category").getAsInt() != 4) {
            throw new ApiError(4006, "计划不存在");
        }
        long startAt = call.longParam("trainpstartat", System.currentTimeMillis() / 1000);
        JsonObject start = planStart(call, id(user), lessonId);
        if (start == null) {
            start = new JsonObject();
            start.addProperty("userId", id(user));
            start.addProperty("lessonId", lessonId);
            call.store.insert("planStarts", start);
        }
        start.addProperty("startAt", startAt);
        return new JsonObject();
    }

    static JsonObject planStart(ApiCall call, String userId, long lessonId) {
        for (JsonObject row : call.store.where("planStarts", "userId", userId)) {
            if (row.get("lessonId").getAsLong() == lessonId) {
                return row;
            }
        }
        return null;
    }

    /**
     * A plan (a lesson of category 4 with no part lessons) lists its days as blessons: the lessons
     * of its plans row, in order, playable and owned as the plan is.
     */
    private static Object withPlanDays(ApiCall call, Object detail) {
        if (!(detail instanceof JsonObject) || !((JsonObject) detail).has("lesson")) {
            return detail;
        }
        JsonObject lesson = ((JsonObject) detail).getAsJsonObject("lesson");
        JsonObject plan = call.store.byId("plans", lesson.get("id").getAsLong());
        if (plan == null || lesson.get("lesson_category").getAsInt() != 4 || lesson.getAsJsonArray("blessons").size() > 0) {
            return detail;
        }
        JsonArray days = new JsonArray();
        for (com.google.gson.JsonElement lessonId : plan.getAsJsonArray("lessonIds")) {
            JsonObject row = call.store.byId("lessons", lessonId.getAsLong());
            if (row != null) {
                JsonObject day = PracticeLessonMethods.lessonBean(call, row);
                day.add("user_has", lesson.get("user_has"));
                day.add("canPlay", lesson.get("canPlay"));
                days.add(day);
            }
        }
        lesson.add("blessons", days);
        lesson.addProperty("lesson_cls_amount", days.size());
        return detail;
    }

    private static Object withPlanStart(ApiCall call, Object detail) throws Exception {
        if (call.user != null && detail instanceof JsonObject && ((JsonObject) detail).has("lesson")) {
            JsonObject lesson = ((JsonObject) detail).getAsJsonObject("lesson");
            JsonObject start = planStart(call, id(call.user), lesson.get("id").getAsLong());
            lesson.addProperty("u_lesson_training_plan_start_at", start == null ? 0 : start.get("startAt").getAsLong());
        }
        return detail;
    }

    /** The customized plan's goals (targetGoals with pid 0), each with its detailed goals. */
    static Object targets(ApiCall call) {
        JsonArray rows = new JsonArray();
        for (JsonObject goal : call.store.where("targetGoals", "pid", "0")) {
            JsonObject row = goal.deepCopy();
            JsonArray details = new JsonArray();
            for (JsonObject detail : call.store.where("targetGoals", "pid", id(goal))) {
                JsonObject target = detail.deepCopy();
                target.add("title", detail.get("name"));
                details.add(target);
            }
            row.add("wTargets", details);
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("rows", rows);
        return result;
    }

    /** The questions (with their answers) of the chosen goals (categoryIds, comma separated). */
    static Object targetProblems(ApiCall call) {
        JsonArray questions = new JsonArray();
        for (String goalId : call.param("categoryIds", "").split("[^0-9]+")) {
            for (JsonObject problem : goalId.isEmpty() ? new java.util.ArrayList<JsonObject>() : call.store.where("targetProblems", "targetId", goalId)) {
                JsonObject question = new JsonObject();
                question.addProperty("campProblemId", problem.get("id").getAsInt());
                question.add("campProblemName", problem.get("campProblemName"));
                JsonArray answers = new JsonArray();
                for (JsonObject item : call.store.where("targetProblemItems", "campProblemId", id(problem))) {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("campProblemId", problem.get("id").getAsInt());
                    answer.addProperty("campProblemItemId", item.get("id").getAsInt());
                    answer.add("campProblemItemName", item.get("campProblemItemName"));
                    answer.add("score", item.get("score"));
                    answers.add(answer);
                }
                question.add("getCampProblemItemVOS", answers);
                questions.add(question);
            }
        }
        JsonObject result = new JsonObject();
        result.add("getCampProblemVOS", questions);
        return result;
    }

    /**
     * Stores the signed-in user's survey (weight, height, sex, score, problemsAnswers) and answers
     * the body assessment of the highest level (targetLevels) whose minScore the score reaches.
     */
    static Object addTargetUser(ApiCall call) {
        JsonObject user = call.requireUser();
        long score = call.longParam("score", 0);
        JsonObject level = null;
        for (JsonObject row : call.store.list("targetLevels")) {
            if (score >= row.get("minScore").getAsLong()
                    && (level == null || row.get("minScore").getAsLong() > level.get("minScore").getAsLong())) {
                level = row;
            }
        }
        if (level == null) {
            throw new ApiError(5000, "没有评估等级");
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", id(user));
        for (String name : new String[]{"weight", "height", "sex", "score", "problemsAnswers"}) {
            record.addProperty(name, call.param(name, ""));
        }
        record.addProperty("level", level.get("level").getAsInt());
        record.addProperty("createdAt", System.currentTimeMillis() / 1000);
        call.store.insert("targetUsers", record);

        JsonObject body = new JsonObject();
        body.addProperty("id", record.get("id").getAsLong());
        body.add("level", level.get("level"));
        body.add("stageBodyAssessment", level.get("stageBodyAssessment"));
        body.add("contactSuggestion", level.get("contactSuggestion"));
        body.addProperty("status", 1);
        JsonObject result = new JsonObject();
        result.add("wbody", body);
        return result;
    }

    /**
     * The signed-in user's customized plan: the day lessons (targetVods, by daySort) of the level of
     * their latest survey; targetDay is how many days are open (one a day since the survey) and
     * clockDay how many of them the user has practised (practiceLogs of the day's sourceId).
     */
    static Object customizedPlan(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject survey = null;
        for (JsonObject row : call.store.where("targetUsers", "userId", id(user))) {
            survey = row;
        }
        if (survey == null) {
            JsonObject none = new JsonObject();
            none.addProperty("clockDay", 0);
            none.add("rows", new JsonArray());
            return none;
        }
        List<JsonObject> vods = new java.util.ArrayList<>(call.store.where("targetVods", "level", survey.get("level").getAsString()));
        vods.sort(java.util.Comparator.comparingInt(row -> row.get("daySort").getAsInt()));
        java.util.Set<String> practised = new java.util.HashSet<>();
        for (JsonObject log : call.store.where("practiceLogs", "userId", id(user))) {
            practised.add(log.get("lessonId").getAsString());
        }
        JsonArray rows = new JsonArray();
        int clockDay = 0;
        for (JsonObject vod : vods) {
            JsonObject info = new JsonObject();
            info.addProperty("id", vod.get("id").getAsInt());
            info.addProperty("wTargetVodId", vod.get("id").getAsInt());
            for (String field : new String[]{"targetVodName", "imgUrl", "videoId", "duration", "sourceId", "wVodId", "difficulty", "efficacy"}) {
                info.add(field, vod.get(field));
            }
            JsonObject row = new JsonObject();
            row.add("getTargetVodInfoVO", info);
            row.add("vo", videoVO(vod, vod.get("targetVodName").getAsString(), vod.get("duration").getAsString()));
            row.addProperty("targetUserId", survey.get("id").getAsInt());
            row.add("dayNum", vod.get("daySort"));
            rows.add(row);
            if (practised.contains(vod.get("sourceId").getAsString())) {
                clockDay++;
            }
        }
        long days = (System.currentTimeMillis() / 1000 - survey.get("createdAt").getAsLong()) / 86400 + 1;
        JsonObject result = new JsonObject();
        result.addProperty("clockDay", clockDay);
        result.addProperty("targetDay", Math.min(days, rows.size()));
        result.add("rows", rows);
        return result;
    }

    /** DKBean: the user's energy value, after a share of the practice card. */
    static Object sharePracticeHistory(ApiCall call) {
        JsonObject resp = new JsonObject();
        resp.addProperty("ud_energy_value", MineMethods.intOf(call.requireUser(), "energy"));
        return resp;
    }

    /** Records that the signed-in user shared sub group actsubgpboki; the store holds no share coupon. */
    static Object shareSubGroupBooking(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject sub = call.store.byId("subGroupBookings", call.longParam("actsubgpboki", -1));
        if (sub == null) {
            throw new ApiError(4006, "拼团不存在");
        }
        JsonObject share = new JsonObject();
        share.addProperty("userId", id(user));
        share.addProperty("subGroupBookingId", id(sub));
        call.store.insert("subGroupBookingShares", share);
        return new JsonObject();
    }

    /** The owner leaves their sub group actsubgpboki (a failed one, to pick a new one). */
    static Object cancelSubGroupBooking(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject sub = call.store.byId("subGroupBookings", call.longParam("actsubgpboki", -1));
        if (sub == null || !id(user).equals(sub.get("userId").getAsString())) {
            throw new ApiError(4006, "拼团不存在");
        }
        call.store.delete("subGroupBookings", sub.get("id").getAsLong());
        return new JsonObject();
    }

    /** Asks for a reminder of camp id for the signed-in user, once; answers the camp's reminder count. */
    static Object remindCamp(ApiCall call) {
        JsonObject user = call.requireUser();
        String campId = call.required("id");
        if (call.store.byId("camps", call.longParam("id", -1)) == null) {
            throw new ApiError(4006, "训练营不存在");
        }
        boolean asked = false;
        for (JsonObject remind : call.store.where("campReminds", "userId", id(user))) {
            asked |= campId.equals(remind.get("campId").getAsString());
        }
        if (!asked) {
            JsonObject remind = new JsonObject();
            remind.addProperty("userId", id(user));
            remind.addProperty("campId", campId);
            call.store.insert("campReminds", remind);
        }
        JsonObject result = new JsonObject();
        result.addProperty("remindNum", call.store.where("campReminds", "campId", campId).size());
        return result;
    }

    /** Logs totalTime seconds of camp lesson activityCampItemId played by the signed-in user. */
    static Object logCampItem(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject log = new JsonObject();
        log.addProperty("userId", id(user));
        log.addProperty("campId", call.required("activityCampId"));
        log.addProperty("campItemId", call.required("activityCampItemId"));
        log.addProperty("seconds", call.longParam("totalTime", 0));
        call.store.insert("campItemLogs", log);
        return new JsonObject();
    }
}
