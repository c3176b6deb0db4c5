/*
 * Part of the stand-in for the app's backend (test scope): the methods of the user part, i.e.
 * log in by SMS code, register without a password, find password, binding a phone number to an
 * account made by a third-party sign-in, search, the comments of
 * life articles, live classes, lessons and campaign pages, and the new-user guidance. Login by password is CoreMethods'.
 * SMS codes are not sent anywhere: each one is stored in the "smsCodes" table, where a test reads it.
 */
package com.lanvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Puts one handler per method name into the given map; each handler reads its parameters from an
 * ApiCall and either returns a JSON answer or throws an ApiError with a code and a message. The
 * phone-number flows share the smsCodes table: storeCode marks the earlier codes of the same
 * number and purpose as used and then inserts a fresh one. checkCode returns the first unused code
 * that matches, and its caller marks that code used only after its own checks pass, so a login or
 * registration that fails afterwards leaves the code valid. The comment handlers for the four
 * target types share one targetComments table keyed by "type:id", and the comment lists and
 * searchMore split their results into pages of ten rows through page.
 */
public class UserMethods {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int PAGE_SIZE = 10;

    public static void install(Map<String, Handler> handlers) {
        handlers.put("lanvonia.app.mobile.unregistered.check", UserMethods::checkMobile);
        handlers.put("lanvonia.app.code.login.smscode.send", call -> sendCode(call, "login", false));
        handlers.put("lanvonia.app.code.login.audio.smscode.send", call -> sendCode(call, "login", false));
        handlers.put("lanvonia.app.code.login", UserMethods::codeLogin);
        handlers.put("lanvonia.app.register.smscode.send", call -> sendCode(call, "register", false));
        handlers.put("lanvonia.app.register.audio.smscode.send", call -> sendCode(call, "register", false));
        handlers.put("lanvonia.app.user.nopasswd.register", UserMethods::register);
        handlers.put("lanvonia.app.forgetpsd.smscode.send", call -> sendCode(call, "forget", true));
        handlers.put("lanvonia.app.forgetpsd.audio.smscode.send", call -> sendCode(call, "forget", true));
        handlers.put("lanvonia.app.smscode.validate", UserMethods::validateCode);
        handlers.put("lanvonia.app.forgetpsd.change", UserMethods::changePassword);
        handlers.put("lanvonia.app.merge.mobile.smscode.send", UserMethods::sendBindCode);
        handlers.put("lanvonia.app.merge.mobile.audio.smscode.send", UserMethods::sendBindCode);
        handlers.put("lanvonia.app.mobile.number.merge", UserMethods::bindMobile);

        handlers.put("lanvonia.app.search.page.pre.get", UserMethods::searchPage);
        handlers.put("lanvonia.app.search.contents.get", UserMethods::search);
        handlers.put("lanvonia.app.search.contents.more.get", UserMethods::searchMore);

        handlers.put("lanvonia.app.user.purpose.lesson.and.save.user.extended.get", UserMethods::purposeLessons);
        handlers.put("lanvonia.app.add.lession.batch", UserMethods::addLessons);

        for (String type : new String[]{"lifemodel", "live2", "lesson", "activity"}) {
            handlers.put("lanvonia.app." + type + ".comments.get", call -> comments(call, type));
            handlers.put("lanvonia.app." + type + ".comment.add", call -> addComment(call, type));
            handlers.put("lanvonia.app." + type + ".comment.del", call -> deleteComment(call, type));
            handlers.put("lanvonia.app." + type + ".comment.report2", call -> reportComment(call, type));
        }
    }

    /** A row's text field, "" when the row has none (rows of other parts' seeds may lack it). */
    static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static long num(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    // ---- log in, register, find password ----

    static JsonObject userByMobile(ApiCall call, String mobile) {
        return call.store.first("users", "mobile_number", mobile);
    }

    /** Succeeds when mn belongs to an account (the app then logs in); 4006 when it does not (the app registers). */
    static Object checkMobile(ApiCall call) {
        if (userByMobile(call, call.required("mn")) == null) {
            throw new ApiError(4006, "该手机号尚未注册");
        }
        return new JsonObject();
    }

    /** A new six-digit code for mn and purpose; it replaces the earlier ones of the same purpose. */
    static Object sendCode(ApiCall call, String purpose, boolean mustExist) {
        return storeCode(call, call.required("mn"), purpose, mustExist);
    }

    static Object storeCode(ApiCall call, String mobile, String purpose, boolean mustExist) {
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(4002, "请输入正确的手机号");
        }
        JsonObject user = userByMobile(call, mobile);
        if ("register".equals(purpose) && user != null) {
            throw new ApiError(4003, "手机号已注册");
        }
        if (mustExist && user == null) {
            throw new ApiError(4006, "该手机号尚未注册");
        }
        for (JsonObject old : call.store.where("smsCodes", "mobile", mobile)) {
            if (purpose.equals(old.get("purpose").getAsString())) {
                old.addProperty("used", true);
            }
        }
        JsonObject code = new JsonObject();
        code.addProperty("mobile", mobile);
        code.addProperty("purpose", purpose);
        code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        code.addProperty("used", false);
        code.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("smsCodes", code);
        return new JsonObject();
    }

    /** The unused code row of mn that matches ckc (of the purpose, or of any purpose when null); 4008 otherwise. */
    static JsonObject checkCode(ApiCall call, String mobile, String purpose) {
        return checkCode(call, mobile, purpose, call.required("ckc"));
    }

    static JsonObject checkCode(ApiCall call, String mobile, String purpose, String given) {
        for (JsonObject row : call.store.where("smsCodes", "mobile", mobile)) {
            if (!row.get("used").getAsBoolean() && given.equals(row.get("code").getAsString())
                    && (purpose == null || purpose.equals(row.get("purpose").getAsString()))) {
                return row;
            }
        }
        throw new ApiError(4008, "验证码错误");
    }

    static Object codeLogin(ApiCall call) {
        String mobile = call.required("mn");
        JsonObject code = checkCode(call, mobile, "login");
        JsonObject user = userByMobile(call, mobile);
        if (user == null) {
            throw new ApiError(4006, "该手机号尚未注册");
        }
        code.addProperty("used", true);
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        CoreMethods.recordDevice(call, user, "code_login");
        return CoreMethods.loginResp(call, user);
    }

    /** Creates the account of mn (no password) once the register code checks out, and logs it in. */
    static Object register(ApiCall call) {
        String mobile = call.required("mn");
        JsonObject code = checkCode(call, mobile, "register");
        if (userByMobile(call, mobile) != null) {
            throw new ApiError(4003, "手机号已注册");
        }
        code.addProperty("used", true);
        JsonObject user = new JsonObject();
        user.addProperty("mobile_number", mobile);
        user.addProperty("password", "");
        user.addProperty("nickname", "瑜伽新人" + mobile.substring(mobile.length() - 4));
        user.addProperty("sex", 0);
        user.addProperty("is_svip", 0);
        user.addProperty("isSVip", 0);
        user.addProperty("has_been_svip", 0);
        user.addProperty("energy", 0);
        user.addProperty("channel", call.param("channel", ""));
        user.addProperty("u_create_at", System.currentTimeMillis() / 1000);
        user.add("detail", new JsonObject());
        call.store.insert("users", user);
        user.addProperty("wid", "W" + user.get("id").getAsString());
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        CoreMethods.recordDevice(call, user, "register");
        JsonObject resp = CoreMethods.loginResp(call, user);
        resp.getAsJsonObject("other").addProperty("is_registering", 1);
        return resp;
    }

    /** Checks mn + ckc without using the code up (the set-password step sends it again). */
    static Object validateCode(ApiCall call) {
        checkCode(call, call.required("mn"), null);
        return new JsonObject();
    }

    /** mn + ckc (a find-password code) + ps (the new password as the app sends it, MD5). */
    static Object changePassword(ApiCall call) {
        String mobile = call.required("mn");
        JsonObject code = checkCode(call, mobile, "forget");
        JsonObject user = userByMobile(call, mobile);
        if (user == null) {
            throw new ApiError(4006, "该手机号尚未注册");
        }
        user.addProperty("password", call.required("ps"));
        user.remove("token");
        code.addProperty("used", true);
        return new JsonObject();
    }

    /** A code for mobileNumber, to bind it to the signed-in (third-party) account. */
    static Object sendBindCode(ApiCall call) {
        call.requireUser();
        return storeCode(call, call.required("mobileNumber"), "bind", false);
    }

    /**
     * mobileNumber + smsCode: the signed-in account gets the number; when the number already has an
     * account, the third-party account is merged into it and that account is logged in.
     */
    static Object bindMobile(ApiCall call) {
        JsonObject user = call.requireUser();
        String mobile = call.required("mobileNumber");
        JsonObject code = checkCode(call, mobile, "bind", call.required("smsCode"));
        JsonObject owner = userByMobile(call, mobile);
        code.addProperty("used", true);
        if (owner != null && owner != user) {
            user.addProperty("mergedInto", owner.get("id").getAsLong());
            user.remove("token");
            owner.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            user = owner;
        } else {
            user.addProperty("mobile_number", mobile);
        }
        JsonObject result = new JsonObject();
        result.add("result", CoreMethods.loginResp(call, user));
        return result;
    }

    // ---- search ----

    /** The search page before typing: the lessons the user practised, newest first. */
    static Object searchPage(ApiCall call) {
        JsonArray lessons = new JsonArray();
        if (call.user != null) {
            List<JsonObject> practised = new ArrayList<>(call.store.where("userLessons", "userId", call.user.get("id").getAsString()));
            Collections.reverse(practised);
            for (JsonObject row : practised) {
                JsonObject lesson = call.store.byId("lessons", row.get("lessonId").getAsLong());
                if (lesson != null) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("id", lesson.get("id").getAsLong());
                    bean.addProperty("lesson_name", str(lesson, "title"));
                    bean.addProperty("lesson_category", (int) num(lesson, "lesson_category"));
                    bean.addProperty("coach_fullname", coachName(call, lesson));
                    bean.addProperty("lesson_cls_amount", parts(call, lesson));
                    bean.addProperty("parent_id", num(lesson, "parentId"));
                    lessons.add(bean);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("lessons", lessons);
        return result;
    }

    /** A series' parts (its child lessons), a plan's days (its lessons, as the plan page counts them). */
    static int parts(ApiCall call, JsonObject lesson) {
        JsonObject plan = call.store.byId("plans", lesson.get("id").getAsLong());
        return (int) num(lesson, "lesson_category") == 4 && plan != null ? plan.getAsJsonArray("lessonIds").size()
                : call.store.where("lessons", "parentId", lesson.get("id").getAsString()).size();
    }

    static String coachName(ApiCall call, JsonObject lesson) {
        JsonElement coachId = lesson.get("coachId");
        JsonObject coach = coachId == null ? null : call.store.byId("coaches", coachId.getAsLong());
        if (coach != null) {
            return str(coach, "coach_fullname");
        }
        coach = coachId == null ? null : call.store.byId("users", coachId.getAsLong());
        return coach == null ? "" : str(coach, "nickname");
    }

    /** Type 1 basic, 2 meditation, 3 comprehensive lessons (top-level only: the app opens each hit as a series), 4 plans, 7 users, 10 coaches (SearchResult's types). */
    static List<JsonObject> searchType(ApiCall call, int type, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        if (type >= 1 && type <= 3) {
            int category = type == 1 ? 0 : type == 2 ? 2 : 3;
            for (JsonObject lesson : call.store.list("lessons")) {
                if ((int) num(lesson, "lesson_category") == category && num(lesson, "parentId") == 0 && str(lesson, "title").contains(keyword)) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("id", lesson.get("id").getAsLong());
                    bean.addProperty("lesson_name", str(lesson, "title"));
                    bean.addProperty("lesson_category", category);
                    bean.addProperty("lesson_time_amount", num(lesson, "duration"));
                    bean.addProperty("lesson_cls_amount", parts(call, lesson));
                    bean.addProperty("lesson_cls_amount_planon", parts(call, lesson));
                    bean.addProperty("lesson_big_url", PracticeLessonMethods.lessonBean(call, lesson).get("lesson_big_url").getAsString());
                    bean.addProperty("coach_fullname", coachName(call, lesson));
                    found.add(bean);
                }
            }
        } else if (type == 4) {
            for (JsonObject plan : call.store.list("plans")) {
                if (str(plan, "title").contains(keyword)) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("id", plan.get("id").getAsLong());
                    bean.addProperty("lesson_name", str(plan, "title"));
                    bean.addProperty("lesson_category", 4);
                    bean.addProperty("lesson_cls_amount", plan.getAsJsonArray("lessonIds").size());
                    JsonObject lesson = call.store.byId("lessons", plan.get("id").getAsLong()); // the plan's page
                    bean.addProperty("lesson_big_url", lesson == null ? "" : PracticeLessonMethods.lessonBean(call, lesson).get("lesson_big_url").getAsString());
                    found.add(bean);
                }
            }
        } else if (type == 7 || type == 10) {
            for (JsonObject user : call.store.list("users")) {
                boolean coach = user.has("coach_v_status") && (int) num(user, "coach_v_status") == 1;
                if (coach != (type == 10) || !str(user, "nickname").contains(keyword)) {
                    continue;
                }
                JsonObject bean = new JsonObject();
                bean.addProperty("id", user.get("id").getAsLong());
                if (type == 7) {
                    bean.addProperty("nickname", str(user, "nickname"));
                    bean.addProperty("u_icon_url", str(user, "u_icon_url"));
                    bean.addProperty("u_signature", user.has("u_signature") ? str(user, "u_signature") : "");
                } else {
                    bean.addProperty("coach_fullname", str(user, "nickname"));
                    bean.addProperty("coach_icon_url", str(user, "u_icon_url"));
                    bean.addProperty("coach_description", user.has("u_signature") ? str(user, "u_signature") : "");
                    bean.addProperty("coach_share_title", str(user, "nickname"));
                }
                found.add(bean);
            }
        }
        return found;
    }

    static final int[] SEARCH_TYPES = {1, 2, 3, 4, 7, 10};

    /** SearchResp: DATA_TYPE_n holds the first three hits of type n. */
    static Object search(ApiCall call) {
        String keyword = call.required("searchstr").trim();
        JsonObject result = new JsonObject();
        for (int type : SEARCH_TYPES) {
            List<JsonObject> found = searchType(call, type, keyword);
            if (!found.isEmpty()) {
                result.add("DATA_TYPE_" + type, Store.toArray(found.subList(0, Math.min(3, found.size()))));
            }
        }
        return result;
    }

    /** SearchMoreListResp: page pg (from 1) of the hits of type searchdttp, each wrapped as a SearchMoreBean. */
    static Object searchMore(ApiCall call) {
        String keyword = call.required("searchstr").trim();
        int type = (int) call.longParam("searchdttp", 1);
        String field = type <= 4 ? "lesson" : type == 7 ? "user" : type == 10 ? "coach" : null;
        List<JsonObject> items = new ArrayList<>();
        if (field != null) {
            for (JsonObject bean : searchType(call, type, keyword)) {
                JsonObject item = new JsonObject();
                item.addProperty("item_type", type);
                item.add(field, bean);
                items.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("contents", page(items, (int) call.longParam("pg", 1)));
        return result;
    }

    /** A PageObject / PagedRespBean: current, pages, size, total and the rows of page pageNum. */
    static JsonObject page(List<JsonObject> rows, int pageNum) {
        int pages = (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = Math.min(rows.size(), Math.max(0, (pageNum - 1) * PAGE_SIZE));
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        JsonObject page = new JsonObject();
        page.addProperty("current", pageNum);
        page.addProperty("pages", pages);
        page.addProperty("size", PAGE_SIZE);
        page.addProperty("total", rows.size());
        page.add("list", Store.toArray(rows.subList(from, to)));
        return page;
    }

    // ---- comments ----

    /** The request key of the commented thing: lifi (life article/video), lvi (live), lssi (lesson), acti (campaign). */
    static String idKey(String type) {
        switch (type) {
            case "lifemodel":
                return "lifi";
            case "live2":
                return "lvi";
            case "lesson":
                return "lssi";
            default:
                return "acti";
        }
    }

    /** The field prefix of the comment beans: life_comment_*, live2_comment_*, lesson_comment_*, activity_carousel_detail_comment_*. */
    static String prefix(String type) {
        switch (type) {
            case "lifemodel":
                return "life";
            case "live2":
                return "live2";
            case "lesson":
                return "lesson";
            default:
                return "activity_carousel_detail";
        }
    }

    static String targetKey(String type, String id) {
        return type + ":" + id;
    }

    /** The comments of one target, newest first, in the bean shape of the type. */
    static Object comments(ApiCall call, String type) {
        String id = call.required(idKey(type));
        List<JsonObject> rows = new ArrayList<>(call.store.where("targetComments", "target", targetKey(type, id)));
        Collections.reverse(rows);
        String p = prefix(type);
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", row.get("id").getAsLong());
            bean.addProperty(p + "_id", Long.parseLong(id));
            bean.addProperty("user_id", row.get("userId").getAsLong());
            JsonObject author = call.store.byId("users", row.get("userId").getAsLong());
            bean.addProperty("nickname", author == null ? "" : str(author, "nickname"));
            bean.addProperty("u_icon_url", author == null ? "" : str(author, "u_icon_url"));
            if (author != null && author.has("coach_v_status")) {
                bean.addProperty("coach_v_status", (int) num(author, "coach_v_status"));
            }
            bean.addProperty("is_svip", author != null && author.has("is_svip") ? (int) num(author, "is_svip") : 0);
            bean.addProperty(p + "_comment_content", row.get("content").getAsString());
            bean.addProperty(p + "_comment_create_at", row.get("created_at").getAsLong());
            bean.addProperty(p + "_comment_update_at", row.get("created_at").getAsLong());
            bean.addProperty("userb_id", row.get("replyUserId").getAsLong());
            bean.addProperty("userb_nickname", row.get("replyNickname").getAsString());
            bean.addProperty(p + "_comment_reply_cmmid", row.get("replyCommentId").getAsLong());
            beans.add(bean);
        }
        JsonObject page = page(beans, (int) call.longParam("pg", 1));
        if ("lifemodel".equals(type) || "activity".equals(type)) {
            return page;
        }
        JsonObject result = new JsonObject();
        result.add("comments", page);
        if ("lesson".equals(type)) {
            JsonObject lesson = call.store.byId("lessons", Long.parseLong(id));
            if (lesson != null) {
                result.add("lesson", PracticeLessonMethods.lessonBean(call, lesson)); // as the detail sends it, canPlay included
            }
        }
        return result;
    }

    /** ctt, and for a reply ubid (the replied user), commti (the replied comment) and commctt; answers the new id. */
    static Object addComment(ApiCall call, String type) {
        JsonObject user = call.requireUser();
        String id = call.required(idKey(type));
        String content = call.required("ctt").trim();
        if (content.isEmpty()) {
            throw new ApiError(4002, "评论内容不能为空");
        }
        long replyUserId = call.longParam("ubid", 0);
        JsonObject replied = replyUserId == 0 ? null : call.store.byId("users", replyUserId);
        JsonObject row = new JsonObject();
        row.addProperty("target", targetKey(type, id));
        row.addProperty("userId", user.get("id").getAsString());
        row.addProperty("content", content);
        row.addProperty("replyUserId", replyUserId);
        row.addProperty("replyNickname", replied == null ? "" : str(replied, "nickname"));
        row.addProperty("replyCommentId", replyUserId == 0 ? 0 : call.longParam("commti", 0));
        row.addProperty("replyContent", replyUserId == 0 ? "" : call.param("commctt", ""));
        row.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("targetComments", row);
        JsonObject result = new JsonObject();
        result.addProperty("id", row.get("id").getAsLong());
        return result;
    }

    static JsonObject ownComment(ApiCall call, String type, JsonObject user) {
        JsonObject row = call.store.byId("targetComments", call.longParam("commti", 0));
        if (row == null || !row.get("target").getAsString().startsWith(type + ":")) {
            throw new ApiError(4006, "评论不存在");
        }
        return row;
    }

    /** Deletes commti; only its author may. */
    static Object deleteComment(ApiCall call, String type) {
        JsonObject user = call.requireUser();
        JsonObject row = ownComment(call, type, user);
        if (!row.get("userId").getAsString().equals(user.get("id").getAsString())) {
            throw new ApiError(4007, "只能删除自己的评论");
        }
        call.store.delete("targetComments", row.get("id").getAsLong());
        return new JsonObject();
    }

    /** Records a report of commti with its reportType, once per user and comment. */
    static Object reportComment(ApiCall call, String type) {
        JsonObject user = call.requireUser();
        JsonObject row = ownComment(call, type, user);
        String key = user.get("id").getAsString() + ":" + row.get("id").getAsString();
        if (call.store.first("commentReports", "key", key) != null) {
            throw new ApiError(4007, "您已举报过该评论");
        }
        JsonObject report = new JsonObject();
        report.addProperty("key", key);
        report.addProperty("reportType", call.param("reportType", "0"));
        call.store.insert("commentReports", report);
        return new JsonObject();
    }

    // ---- new-user guidance ----

    /**
     * Saves sex, age, purposeId and yogaLevel on the user and answers the top-level lessons of that level
     * or below (the guidance's yogaLevel counts from 1, a lesson's level from 0).
     */
    static Object purposeLessons(ApiCall call) {
        int level = (int) call.longParam("yogaLevel", 1);
        if (call.user != null) {
            call.user.addProperty("sex", (int) call.longParam("sex", 1));
            call.user.addProperty("age", (int) call.longParam("age", 0));
            call.user.addProperty("purposeId", (int) call.longParam("purposeId", 1));
            call.user.addProperty("yogaLevel", level);
        }
        JsonArray list = new JsonArray();
        for (JsonObject lesson : call.store.list("lessons")) {
            if ((int) num(lesson, "level") >= Math.max(1, level) || num(lesson, "parentId") != 0) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("id", lesson.get("id").getAsLong());
            info.addProperty("lessonName", str(lesson, "title"));
            info.addProperty("lessonLevel", (int) num(lesson, "level"));
            info.addProperty("lessonCategory", (int) num(lesson, "lesson_category"));
            info.addProperty("lessonTimeAmount", num(lesson, "duration"));
            info.addProperty("lessonParticipateAmount", num(lesson, "participants"));
            info.addProperty("coachFullname", coachName(call, lesson));
            JsonObject item = new JsonObject();
            item.addProperty("id", lesson.get("id").getAsLong());
            item.addProperty("lessonId", lesson.get("id").getAsLong());
            item.addProperty("picImg", PracticeLessonMethods.lessonBean(call, lesson).get("lesson_big_url").getAsString());
            item.add("lessonVO", info);
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("wPurposeLessonVoList", list);
        return result;
    }

    /** addLessonJson: [{lessionId, lessonCategory}]; each lesson not yet among the user's lessons is added. */
    static Object addLessons(ApiCall call) {
        JsonObject user = call.requireUser();
        String userId = user.get("id").getAsString();
        JsonArray items = new com.google.gson.JsonParser().parse(call.required("addLessonJson")).getAsJsonArray();
        int added = 0;
        for (JsonElement element : items) {
            long lessonId = element.getAsJsonObject().get("lessionId").getAsLong();
            if (call.store.byId("lessons", lessonId) == null) {
                throw new ApiError(4006, "课程不存在");
            }
            boolean owned = false;
            for (JsonObject row : call.store.where("userLessons", "userId", userId)) {
                owned |= row.get("lessonId").getAsLong() == lessonId;
            }
            if (!owned) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("lessonId", lessonId);
                call.store.insert("userLessons", row);
                added++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("added", added);
        return result;
    }
}
