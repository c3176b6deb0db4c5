/*
 * Part of the stand-in for the app's backend (test scope): the methods of the live part, i.e.
 * live series / lesson detail with its comments and mini homework (live2.detail.get), booking,
 * the play URL of a recording,
 * homework submit / delete / report, the homework lists of the user, and the Ali-cloud live
 * courses (labels, list, detail, booking, room id and the chat login token).
 */
package com.lanvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LiveMethods {
    private static final int PAGE_SIZE = 10;

    public static void install(Map<String, Handler> handlers) {
        handlers.put("lanvonia.app.live2.detail.get", LiveMethods::liveDetail);
        // The app asks for the detail with its comments and / or mini homework in one call, the
        // method names joined by commas; liveDetail answers the lvi + pg form with all three.
        handlers.put("lanvonia.app.live2.detail.get,lanvonia.app.live2.comments.get", LiveMethods::liveDetail);
        handlers.put("lanvonia.app.live2.detail.get,lanvonia.app.live2.comments.get,lanvonia.app.live2.minihomeworks.get", LiveMethods::liveDetail);
        handlers.put("lanvonia.app.live2.detail.get,lanvonia.app.live2.minihomeworks.get", LiveMethods::liveDetail);
        handlers.put("lanvonia.app.live2.appointment.add", call -> book(call, true));
        handlers.put("lanvonia.app.live2.appointment.cancel", call -> book(call, false));
        handlers.put("lanvonia.app.live2.pm3u8.get", LiveMethods::liveMediaUrl);
        handlers.put("lanvonia.app.live2.minihomework.add", LiveMethods::addHomework);
        handlers.put("lanvonia.app.live2.minihomework.del", LiveMethods::deleteHomework);
        handlers.put("lanvonia.app.live2.minihomework.report2", LiveMethods::reportHomework);
        handlers.put("lanvonia.app.user.live2.finished.minihomeworks.get", call -> userHomeworkLives(call, true));
        handlers.put("lanvonia.app.user.live2.unfinished.minihomeworks.get", call -> userHomeworkLives(call, false));
        handlers.put("lanvonia.app.live2.tags.get", call -> {
            JsonObject result = new JsonObject();
            result.add("tags", Store.toArray(call.store.list("liveTags")));
            return result;
        });
        // The Practice tab's live list asks without a tag (practice's Live2ListResp).
        handlers.put("lanvonia.app.live2.list.get", call -> call.param("ltgi") == null ? PracticeMethods.liveLessons(call) : liveList(call));
        handlers.put("lanvonia.app.live.category.get", call -> {
            JsonObject result = new JsonObject();
            result.add("list", Store.toArray(call.store.list("aliLiveLabels")));
            return result;
        });
        handlers.put("lanvonia.app.live.list.get", LiveMethods::aliLiveList);
        handlers.put("lanvonia.app.live.by.id.get", LiveMethods::aliLiveDetail);
        handlers.put("lanvonia.app.live.new.get", LiveMethods::aliLiveNew);
        handlers.put("lanvonia.app.live.appointment.save", LiveMethods::aliLiveBook);
        handlers.put("lanvonia.app.live.room.id.get", LiveMethods::aliLiveRoomId);
        handlers.put("lanvonia.app.live.login.token.get", LiveMethods::aliLiveToken);
    }

    static long num(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }

    static String userId(ApiCall call) {
        return call.user == null ? null : call.user.get("id").getAsString();
    }

    static JsonObject liveRow(ApiCall call, long id) {
        JsonObject row = call.store.byId("lives2", id);
        if (row == null) {
            throw new ApiError(4006, "直播不存在");
        }
        return row;
    }

    static boolean booked(ApiCall call, String table, String idField, long liveId) {
        String uid = userId(call);
        if (uid == null) {
            return false;
        }
        for (JsonObject row : call.store.where(table, "userId", uid)) {
            if (num(row, idField) == liveId) {
                return true;
            }
        }
        return false;
    }

    /** The live as AppLive reads it: the stored row plus what depends on the caller. */
    static JsonObject appLive(ApiCall call, JsonObject row) {
        JsonObject live = row.deepCopy();
        long id = num(row, "id");
        BigDecimal price = row.has("live2_sale_price") ? row.get("live2_sale_price").getAsBigDecimal() : BigDecimal.ZERO;
        boolean svip = call.user != null && (num(call.user, "is_svip") == 1 || num(call.user, "isSVip") == 1);
        live.addProperty("canPlay", price.signum() == 0 || svip ? 1 : 0);
        live.addProperty("hasMadeAnAppointment", booked(call, "liveAppointments", "liveId", id) ? 1 : 0);
        live.addProperty("live2_watching_amount", call.store.where("liveAppointments", "liveId", String.valueOf(id)).size());
        live.remove("dist_ratio");
        return live;
    }

    static List<JsonObject> homeworksOf(ApiCall call, long liveId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : call.store.where("liveMiniHomeworks", "live2_id", String.valueOf(liveId))) {
            JsonObject item = row.deepCopy();
            JsonObject author = call.store.byId("users", num(row, "user_id"));
            item.addProperty("type", 2);
            item.addProperty("nickname", author == null ? "" : author.get("nickname").getAsString());
            item.addProperty("u_icon_url", author == null || !author.has("u_icon_url") ? "" : author.get("u_icon_url").getAsString());
            list.add(0, item);
        }
        return list;
    }

    static List<JsonObject> commentsOf(ApiCall call, long liveId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : call.store.where("comments", "live2_id", String.valueOf(liveId))) {
            list.add(0, row);
        }
        return list;
    }

    /** One page (1-based) in the shape of PageObject / PagedRespBean. */
    static JsonObject page(List<JsonObject> rows, int pg) {
        int page = Math.max(1, pg);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            list.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("current", page);
        result.addProperty("pages", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        result.addProperty("size", PAGE_SIZE);
        result.addProperty("total", rows.size());
        result.add("list", list);
        return result;
    }

    /** RespAppLiveBean: the live, its lessons (clives), comments, mini homework and share link. */
    static JsonObject detail(ApiCall call, long liveId) {
        JsonObject row = liveRow(call, liveId);
        JsonObject detail = new JsonObject();
        detail.add("live", appLive(call, row));
        JsonArray clives = new JsonArray();
        for (JsonObject child : call.store.where("lives2", "live2_parent_id", String.valueOf(liveId))) {
            clives.add(appLive(call, child));
        }
        if (num(row, "live2_type") == 1 && num(row, "live2_parent_id") == 0) {
            // A single live is its own only lesson: the watch room takes clives[0] of a live
            // without a parent as the one it shows.
            clives.add(appLive(call, row));
        }
        detail.add("clives", clives);
        long homeworkLive = num(row, "live2_parent_id") != 0 ? num(row, "live2_parent_id") : liveId;
        List<JsonObject> homeworks = homeworksOf(call, homeworkLive);
        detail.addProperty("miniHomeworkTotal", homeworks.size());
        detail.add("miniHomeworks", page(homeworks, 1).get("list"));
        List<JsonObject> comments = commentsOf(call, liveId);
        detail.addProperty("commentTotal", comments.size());
        detail.add("comments", page(comments, 1).get("list"));
        detail.add("recommended", new JsonArray());
        detail.add("tags", new JsonArray());
        if (row.has("dist_ratio") && call.user != null) {
            BigDecimal price = row.get("live2_sale_price").getAsBigDecimal();
            int ratio = row.get("dist_ratio").getAsInt();
            JsonObject link = new JsonObject();
            link.addProperty("id", liveId);
            link.addProperty("source_type", 3);
            link.addProperty("user_id", num(call.user, "id"));
            link.addProperty("user_distribution_marketing_link_ratio", ratio);
            link.addProperty("user_distribution_marketing_price", price);
            link.addProperty("user_distribution_marketing_amount", price.multiply(BigDecimal.valueOf(ratio)).divide(BigDecimal.valueOf(100)));
            link.addProperty("user_distribution_marketing_link_title", row.get("live2_share_title").getAsString());
            link.addProperty("user_distribution_marketing_link_pic_url", row.get("live2_share_squre_pic_url").getAsString());
            link.addProperty("user_distribution_marketing_link_url",
                    call.store.config().get("shareBaseUrl").getAsString() + "live/" + liveId + "?dist=" + num(call.user, "id"));
            detail.add("distributionMarketingLink", link);
        }
        return detail;
    }

    /**
     * live2ID (JSON body): the detail object. lvi + pg (signed form): [detail, {comments,
     * minihomeworks}, {minihomeworks}] with page pg of each list. m0.lvi, m1.lvi ...: the details.
     */
    static Object liveDetail(ApiCall call) {
        if (call.param("live2ID") != null) {
            return detail(call, call.longParam("live2ID", 0));
        }
        if (call.param("lvi") == null && call.param("m0.lvi") != null) {
            JsonArray details = new JsonArray();
            for (int i = 0; call.param("m" + i + ".lvi") != null; i++) {
                details.add(detail(call, call.longParam("m" + i + ".lvi", 0)));
            }
            return details;
        }
        long liveId = Long.parseLong(call.required("lvi"));
        int pg = (int) call.longParam("pg", 1);
        JsonObject detail = detail(call, liveId);
        JsonObject row = liveRow(call, liveId);
        long homeworkLive = num(row, "live2_parent_id") != 0 ? num(row, "live2_parent_id") : liveId;
        JsonObject homeworks = page(homeworksOf(call, homeworkLive), pg);
        JsonObject comments = page(commentsOf(call, liveId), pg);
        JsonArray result = new JsonArray();
        result.add(detail);
        JsonObject second = new JsonObject();
        second.add("comments", comments);
        second.add("minihomeworks", homeworks);
        result.add(second);
        JsonObject third = new JsonObject();
        third.add("minihomeworks", homeworks);
        result.add(third);
        return result;
    }

    /**
     * LiveListResp: the lives of tag ltgi (series and single lives, not a series' lessons) split by
     * live2_3rd_type into living (1, 3), preview (2) and a page pg of replays (4).
     */
    static Object liveList(ApiCall call) {
        String tag = call.param("ltgi", "");
        JsonArray living = new JsonArray();
        JsonArray preview = new JsonArray();
        List<JsonObject> replays = new ArrayList<>();
        for (JsonObject row : call.store.list("lives2")) {
            if (num(row, "live2_parent_id") != 0 || !("," + row.get("live_tag_ids").getAsString() + ",").contains("," + tag + ",")) {
                continue;
            }
            long type = num(row, "live2_3rd_type");
            if (type == 1 || type == 3) {
                living.add(appLive(call, row));
            } else if (type == 2) {
                preview.add(appLive(call, row));
            } else if (type == 4) {
                replays.add(appLive(call, row));
            }
        }
        int pg = (int) call.longParam("pg", 1);
        JsonObject result = new JsonObject();
        result.add("livingLive2s", pg == 1 ? living : new JsonArray());
        result.add("previewLive2s", pg == 1 ? preview : new JsonArray());
        result.add("replayLive2s", page(replays, pg));
        return result;
    }

    static Object book(ApiCall call, boolean add) {
        JsonObject user = call.requireUser();
        long liveId = Long.parseLong(call.required("lvi"));
        liveRow(call, liveId);
        boolean has = booked(call, "liveAppointments", "liveId", liveId);
        if (add) {
            if (has) {
                throw new ApiError(4007, "您已预约该直播");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", user.get("id").getAsLong());
            row.addProperty("liveId", liveId);
            row.addProperty("created_at", System.currentTimeMillis() / 1000);
            call.store.insert("liveAppointments", row);
        } else {
            if (!has) {
                throw new ApiError(4006, "您还没有预约该直播");
            }
            for (JsonObject row : call.store.where("liveAppointments", "userId", user.get("id").getAsString())) {
                if (num(row, "liveId") == liveId) {
                    call.store.delete("liveAppointments", num(row, "id"));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("hasMadeAnAppointment", add ? 1 : 0);
        return result;
    }

    /**
     * The play URL of a live's recording (lvi + file, its live2_stream_media_filename) under the
     * media base of the config; another file gets 4006. Viewers who did not buy it get the same
     * URL: the watch room limits them to the trial.
     */
    static Object liveMediaUrl(ApiCall call) {
        JsonObject row = liveRow(call, Long.parseLong(call.required("lvi")));
        String file = call.required("file");
        if (!row.has("live2_stream_media_filename") || !file.equals(row.get("live2_stream_media_filename").getAsString())) {
            throw new ApiError(4006, "视频不存在");
        }
        JsonObject result = new JsonObject();
        result.addProperty("url", call.store.config().get("liveMediaBaseUrl").getAsString() + file);
        return result;
    }

    static Object addHomework(ApiCall call) {
        JsonObject user = call.requireUser();
        long liveId = Long.parseLong(call.required("lvi"));
        String content = call.required("ctt").trim();
        liveRow(call, liveId);
        if (content.isEmpty()) {
            throw new ApiError(4002, "作业内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("live2_id", liveId);
        row.addProperty("user_id", user.get("id").getAsLong());
        row.addProperty("live2_mini_homework_content", content);
        row.addProperty("live2_mini_homework_create_at", System.currentTimeMillis() / 1000);
        call.store.insert("liveMiniHomeworks", row);
        JsonObject result = new JsonObject();
        result.addProperty("id", row.get("id").getAsLong());
        return result;
    }

    static JsonObject ownHomework(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject row = call.store.byId("liveMiniHomeworks", Long.parseLong(call.required("lvmnhwi")));
        if (row == null) {
            throw new ApiError(4006, "作业不存在");
        }
        if (call.method.endsWith(".del") && num(row, "user_id") != num(user, "id")) {
            throw new ApiError(4003, "只能删除自己的作业");
        }
        return row;
    }

    static Object deleteHomework(ApiCall call) {
        JsonObject row = ownHomework(call);
        call.store.delete("liveMiniHomeworks", num(row, "id"));
        return new JsonObject();
    }

    static Object reportHomework(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject row = ownHomework(call);
        JsonObject report = new JsonObject();
        report.addProperty("homeworkId", num(row, "id"));
        report.addProperty("userId", num(user, "id"));
        report.addProperty("reportType", call.param("reportType", "0"));
        call.store.insert("liveHomeworkReports", report);
        return new JsonObject();
    }

    /** HomeworksResp: the lives the user booked, with homework done (finished) or not. */
    static Object userHomeworkLives(ApiCall call, boolean finished) {
        JsonObject user = call.requireUser();
        String uid = user.get("id").getAsString();
        List<JsonObject> done = new ArrayList<>();
        List<JsonObject> open = new ArrayList<>();
        List<Long> seen = new ArrayList<>();
        List<JsonObject> candidates = new ArrayList<>(call.store.where("liveAppointments", "userId", uid));
        for (JsonObject homework : call.store.where("liveMiniHomeworks", "user_id", uid)) {
            JsonObject ref = new JsonObject();
            ref.addProperty("liveId", num(homework, "live2_id"));
            candidates.add(ref);
        }
        for (JsonObject ref : candidates) {
            long liveId = num(ref, "liveId");
            JsonObject row = call.store.byId("lives2", liveId);
            if (row == null || seen.contains(liveId)) {
                continue;
            }
            seen.add(liveId);
            boolean hasHomework = false;
            for (JsonObject homework : call.store.where("liveMiniHomeworks", "live2_id", String.valueOf(liveId))) {
                hasHomework |= num(homework, "user_id") == num(user, "id");
            }
            (hasHomework ? done : open).add(appLive(call, row));
        }
        JsonObject result = new JsonObject();
        result.add("lives", page(finished ? done : open, (int) call.longParam("pg", 1)));
        result.addProperty("unfinishedLivesTotal", open.size());
        return result;
    }

    static JsonObject aliLive(ApiCall call, long id) {
        JsonObject row = call.store.byId("aliLives", id);
        if (row == null) {
            throw new ApiError(4006, "直播不存在");
        }
        JsonObject live = row.deepCopy();
        live.remove("playInfoList");
        live.addProperty("liveAppointmentsNumber", call.store.where("aliLiveAppointments", "liveId", String.valueOf(id)).size());
        return live;
    }

    /** AliLiveListResult: page pageNum of the lives of categoryId, newest start first. */
    static Object aliLiveList(ApiCall call) {
        String category = call.required("categoryId");
        int pageNum = (int) Math.max(1, call.longParam("pageNum", 1));
        List<JsonObject> rows = new ArrayList<>(call.store.where("aliLives", "categoryId", category));
        rows.sort((a, b) -> Long.compare(num(b, "liveStartTime"), num(a, "liveStartTime")));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * PAGE_SIZE; i < rows.size() && i < pageNum * PAGE_SIZE; i++) {
            list.add(aliLive(call, num(rows.get(i), "id")));
        }
        JsonObject result = new JsonObject();
        result.add("liveList", list);
        result.addProperty("pageNum", pageNum);
        result.addProperty("pageSize", PAGE_SIZE);
        result.addProperty("total", rows.size());
        result.addProperty("pages", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return result;
    }

    /** AliLiveDetailResult: the course and whether the caller booked it. */
    static Object aliLiveDetail(ApiCall call) {
        long id = Long.parseLong(call.required("id"));
        JsonObject result = new JsonObject();
        JsonObject live = aliLive(call, id);
        result.add("liveDetails", live);
        JsonObject row = call.store.byId("aliLives", id);
        if (row.has("playInfoList")) {
            JsonObject base = new JsonObject();
            base.addProperty("videoId", live.get("videoId").getAsString());
            base.addProperty("title", live.get("liveName").getAsString());
            base.addProperty("duration", String.valueOf(num(live, "liveDuration") * 60));
            base.addProperty("status", "Normal");
            base.addProperty("mediaType", "video");
            base.addProperty("coverURL", live.get("liveImg").getAsString());
            JsonObject video = new JsonObject();
            video.add("videoBase", base);
            video.add("playInfoList", row.get("playInfoList").deepCopy());
            result.add("videoVO", video);
        }
        result.addProperty("appointmentStatus", booked(call, "aliLiveAppointments", "liveId", id) ? 1 : 0);
        return result;
    }

    /** AliNewLiveResult: the course on air now, else the next one to start; none when all ended. */
    static Object aliLiveNew(ApiCall call) {
        JsonObject next = null;
        for (JsonObject row : call.store.list("aliLives")) {
            long status = num(row, "liveStatus");
            if (status == 2) {
                continue;
            }
            if (next == null || status > num(next, "liveStatus")
                    || (status == num(next, "liveStatus") && num(row, "liveStartTime") < num(next, "liveStartTime"))) {
                next = row;
            }
        }
        JsonObject result = new JsonObject();
        if (next != null) {
            result.add("liveDetails", aliLive(call, num(next, "id")));
        }
        return result;
    }

    static Object aliLiveBook(ApiCall call) {
        JsonObject user = call.requireUser();
        long id = Long.parseLong(call.required("liveId"));
        JsonObject live = aliLive(call, id);
        if (booked(call, "aliLiveAppointments", "liveId", id)) {
            throw new ApiError(4007, "您已预约该直播");
        }
        if (num(live, "liveStatus") == 2) {
            throw new ApiError(4008, "直播已结束");
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", user.get("id").getAsLong());
        row.addProperty("liveId", id);
        call.store.insert("aliLiveAppointments", row);
        JsonObject result = new JsonObject();
        result.addProperty("appointmentStatus", 1);
        return result;
    }

    static Object aliLiveRoomId(ApiCall call) {
        call.requireUser();
        long id = Long.parseLong(call.required("liveId"));
        aliLive(call, id);
        JsonObject result = new JsonObject();
        result.addProperty("roomId", "alilive-" + id);
        return result;
    }

    /** A chat token for the signed-in user; appUid must be that user. */
    static Object aliLiveToken(ApiCall call) {
        JsonObject user = call.requireUser();
        String appUid = call.required("appUid");
        if (!appUid.equals(user.get("id").getAsString())) {
            throw new ApiError(4003, "用户不匹配");
        }
        JsonObject token = new JsonObject();
        token.addProperty("userId", appUid);
        token.addProperty("deviceId", call.param("deviceId", ""));
        token.addProperty("accessToken", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("refreshToken", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("accessTokenExpiredTime", System.currentTimeMillis() + 24L * 3600 * 1000);
        call.store.insert("aliLiveTokens", token);
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", token.get("accessToken").getAsString());
        result.addProperty("refreshToken", token.get("refreshToken").getAsString());
        result.addProperty("accessTokenExpiredTime", token.get("accessTokenExpiredTime").getAsLong());
        result.addProperty("requestId", String.valueOf(token.get("id").getAsLong()));
        return result;
    }
}
