/*
 * Part of the stand-in for the app's backend (test scope): the methods of the discover jobs, i.e.
 * the community feed (newest, followed, recommended, by topic, short videos), the discover header,
 * a post's detail with its likes, comments and reports, likes / shares / views, comments on
 * posts and short videos, topics, finding friends and users, the short-video STS token and the
 * vote discussions.
 * Data: "posts" and "comments" of seed.json, "follows", "favours" and "receivedComments" (shared with the mine part)
 * and the tables of seed_discover.json (topics, discoverBanners, userComments, votes ...).
 */
package com.lanvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class DiscoverMethods {

    public static void install(Map<String, Handler> handlers) {
        handlers.put("lanvonia.app.new.publish.list.get", DiscoverMethods::publishList);
        handlers.put("lanvonia.app.publish.list.choice", DiscoverMethods::choiceList);
        handlers.put("lanvonia.app.recommend.fans.list.get", DiscoverMethods::recommendFans);
        handlers.putIfAbsent("lanvonia.app.recommend.list.get", DiscoverMethods::discoverHeader);
        handlers.put("lanvonia.app.favour.do", DiscoverMethods::toggleFavour);
        handlers.put("lanvonia.app.publish.share.add", call -> countUp(call, "shareNum"));
        handlers.put("lanvonia.app.publish.browse.add", call -> countUp(call, "browseNum"));
        handlers.put("lanvonia.app.user.publish.add", DiscoverMethods::addPost);
        handlers.put("lanvonia.app.publish.del", call -> deletePost(call, call.longParam("userPublishId", 0)));
        handlers.put("lanvonia.app.user.publish.del", call -> deletePost(call, call.longParam("pulsi", 0)));
        handlers.put("lanvonia.app.publish.detail.get", DiscoverMethods::publishDetail);
        handlers.put("lanvonia.app.publish.favour.add", call -> setFavour(call, call.longParam("pulsi", 0), true));
        handlers.put("lanvonia.app.publish.favour.cancel", call -> setFavour(call, call.longParam("pulsi", 0), false));
        handlers.put("lanvonia.app.publish.favours.get", DiscoverMethods::publishFavours);
        handlers.put("lanvonia.app.publish.comment.add", DiscoverMethods::addPublishComment);
        handlers.put("lanvonia.app.publish.comment.del", DiscoverMethods::deletePublishComment);
        handlers.put("lanvonia.app.publish.comment.report2", call -> report(call, "comment", call.longParam("commti", 0)));
        handlers.put("lanvonia.app.publish.report2", call -> report(call, "publish", call.longParam("pulsi", 0)));
        handlers.put("lanvonia.app.user.attention.add", call -> setFollow(call, call.required("ubid"), true));
        handlers.put("lanvonia.app.user.attention.cancel", call -> setFollow(call, call.required("ubid"), false));
        handlers.put("lanvonia.app.user.friends.get", DiscoverMethods::platformFriends);
        handlers.put("lanvonia.app.find.friend.list.get", DiscoverMethods::findFriends);
        handlers.put("lanvonia.app.solr.user.coach.get", DiscoverMethods::searchUsers);
        handlers.put("lanvonia.app.topic.list.get", DiscoverMethods::topicList);
        handlers.put("lanvonia.app.topic.info.get", DiscoverMethods::topicInfo);
        handlers.put("lanvonia.app.role.assume", DiscoverMethods::assumeRole);
        handlers.putIfAbsent("lanvonia.app.comment.list.get", DiscoverMethods::commentList);
        handlers.putIfAbsent("lanvonia.app.comment.detail.get", DiscoverMethods::commentReplies);
        handlers.putIfAbsent("lanvonia.app.user.comment.add", DiscoverMethods::addUserComment);
        handlers.putIfAbsent("lanvonia.app.user.comment.del", DiscoverMethods::deleteUserComment);
        handlers.putIfAbsent("lanvonia.app.user.comment.report.add", call -> report(call, "userComment", call.longParam("userCommentId", 0)));
        handlers.put("lanvonia.app.vote.list.get", DiscoverMethods::voteList);
        handlers.put("lanvonia.app.vote.detail.get", call -> voteDetail(call, call.longParam("id", 0)));
        handlers.put("lanvonia.app.vote.operation", DiscoverMethods::vote);
        handlers.put("lanvonia.app.vote.user.comments.get", DiscoverMethods::voteComments);
        handlers.put("lanvonia.app.vote.user.comment.add", DiscoverMethods::addVoteComment);
    }

    // ---- feed ----

    /**
     * newPublishList: type 1 = posts of the users the signed-in user follows, 3 = recommended
     * (choice) posts, 4 / 5 = posts of topic topicId, 7 = lesson logs (post type 2), 8 = the feed
     * from post userPublishId on, 9 = the short videos from video userPublishId on, any other =
     * every post; userId narrows to one author. Newest first, pageNum / pageSize.
     */
    static Object publishList(ApiCall call) {
        int type = (int) call.longParam("type", 0);
        long topicId = call.longParam("topicId", 0);
        long authorId = call.longParam("userId", 0);
        long startId = call.longParam("userPublishId", 0);
        List<JsonObject> rows = new ArrayList<>();
        List<String> followed = new ArrayList<>();
        if (type == 1) {
            for (JsonObject follow : call.store.where("follows", "fromId", id(call.requireUser()))) {
                followed.add(str(follow, "toId"));
            }
        }
        for (JsonObject post : newestFirst(call.store.list("posts"))) {
            boolean keep;
            switch (type) {
                case 1:
                    keep = followed.contains(str(post, "userId"));
                    break;
                case 3:
                    keep = post.has("choice") && post.get("choice").getAsBoolean();
                    break;
                case 4:
                case 5:
                    keep = topicId == 0 || topicId == post.get("topicId").getAsLong();
                    break;
                case 7:
                    keep = postType(post) == 2;
                    break;
                case 9:
                    keep = postType(post) == 3;
                    break;
                default:
                    keep = true;
            }
            if (keep && authorId != 0) {
                keep = authorId == post.get("userId").getAsLong();
            }
            if (keep) {
                rows.add(post);
            }
        }
        if ((type == 8 || type == 9) && startId != 0) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).get("id").getAsLong() == startId) {
                    rows = new ArrayList<>(rows.subList(i, rows.size()));
                    break;
                }
            }
        }
        JsonObject resp = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject post : page(call, rows, 10)) {
            list.add(publishVO(call, post));
        }
        resp.add("userPublishVOS", list);
        pageInfo(call, rows.size(), 10, resp);
        return resp;
    }

    /** The recommended (choice) posts, 10 a page. */
    static Object choiceList(ApiCall call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : newestFirst(call.store.list("posts"))) {
            if (post.has("choice") && post.get("choice").getAsBoolean()) {
                rows.add(post);
            }
        }
        JsonObject resp = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject post : page(call, rows, 10)) {
            list.add(publishVO(call, post));
        }
        resp.add("userPublishVOS", list);
        pageInfo(call, rows.size(), 10, resp);
        return resp;
    }

    /** Users to follow: everyone but the caller and those the caller already follows. */
    static Object recommendFans(ApiCall call) {
        String me = call.user == null ? "" : id(call.user);
        JsonArray list = new JsonArray();
        for (JsonObject user : call.store.list("users")) {
            String userId = id(user);
            if (userId.equals(me) || follows(call, me, userId)) {
                continue;
            }
            JsonObject fans = new JsonObject();
            fans.addProperty("userId", user.get("id").getAsInt());
            fans.addProperty("nickname", str(user, "nickname"));
            fans.addProperty("uIconUrl", str(user, "u_icon_url"));
            fans.addProperty("fansSize", call.store.where("follows", "toId", userId).size());
            fans.addProperty("dynamicSize", call.store.where("posts", "userId", userId).size());
            fans.addProperty("isFollow", 0);
            list.add(fans);
        }
        JsonObject resp = new JsonObject();
        resp.add("recommendFansVOList", list);
        return resp;
    }

    /** The discover header (DiscoverHeadView): its banners and the topics. */
    static Object discoverHeader(ApiCall call) {
        JsonObject resp = new JsonObject();
        resp.add("wPositionBannerVos", Store.toArray(call.store.list("discoverBanners")));
        JsonArray topics = new JsonArray();
        for (JsonObject topic : call.store.list("topics")) {
            topics.add(topicVO(call, topic));
        }
        resp.add("wTopicVOS", topics);
        return resp;
    }

    /**
     * Publishes a post of the signed-in user (type 1 pictures: imgContentList, comma separated;
     * type 3 video: videoId); it then leads the newest feed.
     */
    static Object addPost(ApiCall call) {
        JsonObject user = call.requireUser();
        int type = (int) call.longParam("type", 1);
        String content = call.param("content", "").trim();
        JsonArray imgs = new JsonArray();
        for (String img : call.param("imgContentList", "").split(",")) {
            if (!img.trim().isEmpty()) {
                imgs.add(img.trim());
            }
        }
        if (content.isEmpty() && imgs.size() == 0 && call.param("videoId", "").isEmpty()) {
            throw new ApiError(4002, "请输入内容");
        }
        JsonObject post = new JsonObject();
        post.addProperty("userId", user.get("id").getAsLong());
        post.addProperty("type", type);
        post.addProperty("content", content);
        post.addProperty("topicId", call.longParam("topicId", 0));
        post.add("imgs", imgs);
        if (!call.param("coverImgUrl", "").isEmpty()) {
            post.addProperty("coverImgUrl", call.param("coverImgUrl"));
        }
        post.addProperty("coverRatio", call.param("coverRatio", "1"));
        post.addProperty("videoId", call.param("videoId", ""));
        post.addProperty("playLength", call.longParam("playLength", 0));
        post.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("posts", post);
        JsonObject resp = new JsonObject();
        resp.addProperty("userPublishId", post.get("id").getAsLong());
        return resp;
    }

    // ---- likes, shares, views, delete ----

    /** favour.do: likes the post, or takes the like back when the caller already liked it. */
    static Object toggleFavour(ApiCall call) {
        JsonObject post = post(call, call.longParam("userPublishId", 0));
        boolean liked = favour(call, id(call.requireUser()), id(post)) != null;
        return setFavour(call, post.get("id").getAsLong(), !liked);
    }

    static Object setFavour(ApiCall call, long postId, boolean like) {
        JsonObject user = call.requireUser();
        JsonObject post = post(call, postId);
        JsonObject row = favour(call, id(user), id(post));
        if (like && row == null) {
            row = new JsonObject();
            row.addProperty("ownerId", str(post, "userId"));
            row.addProperty("fromUserId", user.get("id").getAsLong());
            row.addProperty("publishId", post.get("id").getAsLong());
            row.addProperty("type", postType(post));
            row.addProperty("coverImgUrl", cover(post));
            row.addProperty("created_at", System.currentTimeMillis() / 1000);
            call.store.insert("favours", row);
        } else if (!like && row != null) {
            call.store.delete("favours", row.get("id").getAsLong());
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("success", "1");
        resp.addProperty("favourStatus", like ? 1 : 0);
        resp.addProperty("favourNum", favourCount(call, post));
        return resp;
    }

    static Object countUp(ApiCall call, String field) {
        JsonObject post = post(call, call.longParam("userPublishId", 0));
        post.addProperty(field, intOf(post, field) + 1);
        JsonObject resp = new JsonObject();
        resp.addProperty(field, post.get(field).getAsInt());
        return resp;
    }

    /** Deletes one of the caller's own posts with its comments. */
    static Object deletePost(ApiCall call, long postId) {
        JsonObject user = call.requireUser();
        JsonObject post = post(call, postId);
        if (!str(post, "userId").equals(id(user))) {
            throw new ApiError(4008, "只能删除自己的动态");
        }
        call.store.delete("posts", postId);
        for (JsonObject comment : call.store.where("comments", "postId", id(post))) {
            call.store.delete("comments", comment.get("id").getAsLong());
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("userPublishId", postId);
        return resp;
    }

    // ---- post detail (PublishBean) ----

    /** A post in the PublishBean shape, with page pg (10 a page) of its comments. */
    static Object publishDetail(ApiCall call) {
        JsonObject post = post(call, call.longParam("pulsi", 0));
        JsonObject author = call.store.byId("users", post.get("userId").getAsLong());
        String me = call.user == null ? "" : id(call.user);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", post.get("id").getAsLong());
        bean.addProperty("user_id", post.get("userId").getAsLong());
        bean.addProperty("nickname", author == null ? "" : str(author, "nickname"));
        bean.addProperty("u_icon_url", author == null ? "" : str(author, "u_icon_url"));
        bean.addProperty("coach_v_status", author == null ? 0 : intOf(author, "coach_v_status"));
        bean.addProperty("is_svip", author == null ? 0 : intOf(author, "is_svip"));
        bean.addProperty("publish_content", str(post, "content"));
        bean.addProperty("publish_create_at", post.get("created_at").getAsLong());
        List<String> imgs = images(post);
        String[] slots = {"publish_pic_url", "publish_pic_url_1", "publish_pic_url_2", "publish_pic_url_3",
                "publish_pic_url_4", "publish_pic_url_5", "publish_pic_url_6", "publish_pic_url_7", "publish_pic_url_8"};
        for (int i = 0; i < imgs.size() && i < slots.length; i++) {
            bean.addProperty(slots[i], imgs.get(i));
            bean.addProperty(slots[i] + "_big", imgs.get(i));
            bean.addProperty(slots[i].replace("url", "width_height_ratio"), StandInServer.pictureRatio(imgs.get(i)));
        }
        bean.addProperty("publish_favours_amount", favourCount(call, post));
        List<JsonObject> comments = new ArrayList<>(call.store.where("comments", "postId", id(post)));
        // the top-level comments made in the feed and on the video page (userComments) are listed and counted here too, as the feed counts them
        for (JsonObject row : call.store.where("userComments", "sourceId", id(post))) {
            if (intOf(row, "parentId") == 0) {
                JsonObject comment = row.deepCopy();
                comment.addProperty("postId", post.get("id").getAsLong());
                comment.addProperty("content", str(row, "commentContent"));
                comments.add(comment);
            }
        }
        bean.addProperty("publish_comments_amount", comments.size());
        bean.addProperty("favour_flag", !me.isEmpty() && favour(call, me, id(post)) != null ? 1 : 0);
        bean.addProperty("fans_type", fansType(call, me, str(post, "userId")));
        JsonArray partFavours = new JsonArray();
        for (JsonObject row : call.store.where("favours", "publishId", id(post))) {
            JsonObject from = call.store.byId("users", row.get("fromUserId").getAsLong());
            JsonObject favour = new JsonObject();
            favour.addProperty("publish_id", post.get("id").getAsInt());
            favour.addProperty("user_id", row.get("fromUserId").getAsLong());
            favour.addProperty("u_icon_url", from == null ? "" : str(from, "u_icon_url"));
            favour.addProperty("coach_v_status", from == null ? 0 : intOf(from, "coach_v_status"));
            partFavours.add(favour);
        }
        bean.add("partFavours", partFavours);
        int pageNum = (int) Math.max(1, call.longParam("pg", 1));
        int from = Math.min(comments.size(), (pageNum - 1) * 10);
        JsonArray list = new JsonArray();
        for (JsonObject comment : comments.subList(from, Math.min(comments.size(), from + 10))) {
            list.add(publishComment(call, comment));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("current", pageNum);
        page.addProperty("pages", Math.max(1, (comments.size() + 9) / 10));
        page.addProperty("total", comments.size());
        bean.add("comments", page);
        return bean;
    }

    /** The users who liked post pulsi (ClikeListBean), page pg of 20. */
    static Object publishFavours(ApiCall call) {
        JsonObject post = post(call, call.longParam("pulsi", 0));
        String me = call.user == null ? "" : id(call.user);
        List<JsonObject> rows = newestFirst(call.store.where("favours", "publishId", id(post)));
        int pageNum = (int) Math.max(1, call.longParam("pg", 1));
        int from = Math.min(rows.size(), (pageNum - 1) * 20);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.subList(from, Math.min(rows.size(), from + 20))) {
            JsonObject user = call.store.byId("users", row.get("fromUserId").getAsLong());
            if (user == null) {
                continue;
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("user_id", user.get("id").getAsLong());
            entity.addProperty("nickname", str(user, "nickname"));
            entity.addProperty("u_icon_url", str(user, "u_icon_url"));
            entity.addProperty("u_signature", str(user, "u_signature"));
            entity.addProperty("coach_v_status", intOf(user, "coach_v_status"));
            entity.addProperty("fans_type", fansType(call, me, id(user)));
            list.add(entity);
        }
        JsonObject resp = new JsonObject();
        resp.add("list", list);
        resp.addProperty("pageNum", pageNum);
        resp.addProperty("pageSize", 20);
        resp.addProperty("total", rows.size());
        resp.addProperty("pages", Math.max(1, (rows.size() + 19) / 20));
        return resp;
    }

    /** Comment ctt on post pulsi, or a reply ctt to comment commti (text commctt) of user ubid. */
    static Object addPublishComment(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject post = post(call, call.longParam("pulsi", 0));
        String replyTo = call.param("ubid");
        String content = call.param("ctt");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(4002, "请输入评论内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("postId", post.get("id").getAsLong());
        comment.addProperty("userId", user.get("id").getAsLong());
        comment.addProperty("content", content.trim());
        if (replyTo != null && !replyTo.isEmpty()) {
            comment.addProperty("replyUserId", Long.parseLong(replyTo));
            comment.addProperty("replyCommentId", call.longParam("commti", 0));
        }
        comment.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("comments", comment);
        noticeComment(call, post, user, content.trim());
        return publishComment(call, comment);
    }

    /** A comment or reply on another user's post reaches that user's 消息 → 评论 (receivedComments), unread. */
    static void noticeComment(ApiCall call, JsonObject post, JsonObject user, String content) {
        if (str(post, "userId").equals(id(user))) {
            return;
        }
        JsonObject row = new JsonObject();
        row.addProperty("ownerId", str(post, "userId"));
        row.addProperty("userId", user.get("id").getAsLong());
        row.addProperty("commentContent", content);
        row.addProperty("createTime", System.currentTimeMillis());
        row.addProperty("sourceType", 3);
        row.addProperty("sourceId", post.get("id").getAsLong());
        row.addProperty("publishType", postType(post));
        row.addProperty("sourceName", str(post, "content"));
        row.addProperty("sourceImageUrl", cover(post));
        call.store.insert("receivedComments", row);
    }

    static Object deletePublishComment(ApiCall call) {
        JsonObject user = call.requireUser();
        String table = call.store.byId("comments", call.longParam("commti", 0)) != null ? "comments" : "userComments";
        JsonObject comment = call.store.byId(table, call.longParam("commti", 0));
        if (comment == null) {
            throw new ApiError(4006, "评论不存在");
        }
        JsonObject post = call.store.byId("posts", comment.get(table.equals("comments") ? "postId" : "sourceId").getAsLong());
        boolean own = str(comment, "userId").equals(id(user));
        if (!own && (post == null || !str(post, "userId").equals(id(user)))) {
            throw new ApiError(4008, "只能删除自己的评论");
        }
        call.store.delete(table, comment.get("id").getAsLong());
        JsonObject resp = new JsonObject();
        resp.addProperty("commti", comment.get("id").getAsLong());
        return resp;
    }

    /** A report of a post, comment or user comment: stored once per user and target. */
    static Object report(ApiCall call, String kind, long targetId) {
        JsonObject user = call.requireUser();
        if (targetId == 0) {
            throw new ApiError(4002, "参数错误");
        }
        String key = kind + ":" + targetId + ":" + id(user);
        if (call.store.first("discoverReports", "key", key) != null) {
            throw new ApiError(4007, "您已经举报过了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("key", key);
        row.addProperty("kind", kind);
        row.addProperty("targetId", targetId);
        row.addProperty("userId", user.get("id").getAsLong());
        row.addProperty("reportType", call.param("reportType", "0"));
        row.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("discoverReports", row);
        JsonObject resp = new JsonObject();
        resp.addProperty("msg", "举报成功");
        return resp;
    }

    // ---- people ----

    static Object setFollow(ApiCall call, String targetId, boolean follow) {
        JsonObject user = call.requireUser();
        if (call.store.first("users", "id", targetId) == null) {
            throw new ApiError(4006, "用户不存在");
        }
        if (targetId.equals(id(user))) {
            throw new ApiError(4002, "不能关注自己");
        }
        JsonObject row = followRow(call, id(user), targetId);
        if (follow && row == null) {
            row = new JsonObject();
            row.addProperty("fromId", id(user));
            row.addProperty("toId", targetId);
            row.addProperty("created_at", System.currentTimeMillis() / 1000);
            call.store.insert("follows", row);
        } else if (!follow && row != null) {
            call.store.delete("follows", row.get("id").getAsLong());
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("fans_type", fansType(call, id(user), targetId));
        return resp;
    }

    /** Users to find (AddFriendActivity): everyone but the caller, with up to 3 of their posts. */
    static Object findFriends(ApiCall call) {
        String me = call.user == null ? "" : id(call.user);
        JsonArray list = new JsonArray();
        for (JsonObject user : call.store.list("users")) {
            if (id(user).equals(me)) {
                continue;
            }
            JsonObject friend = new JsonObject();
            friend.addProperty("userId", user.get("id").getAsInt());
            friend.addProperty("nickname", str(user, "nickname"));
            friend.addProperty("uIconUrl", str(user, "u_icon_url"));
            friend.addProperty("isCoachV", intOf(user, "coach_v_status"));
            friend.addProperty("sVipStatus", intOf(user, "is_svip"));
            friend.addProperty("fansType", follows(call, me, id(user)) ? 1 : 0);
            JsonArray posts = new JsonArray();
            for (JsonObject post : newestFirst(call.store.where("posts", "userId", id(user)))) {
                if (posts.size() < 3) {
                    posts.add(publishVO(call, post));
                }
            }
            friend.add("userPublishVOS", posts);
            list.add(friend);
        }
        JsonObject resp = new JsonObject();
        resp.add("findFriendListVOS", list);
        return resp;
    }

    /** Which of the platform (plttp) ids pltidens belong to users here (thirdAccounts). */
    static Object platformFriends(ApiCall call) {
        String platform = call.param("plttp", "1");
        String me = call.user == null ? "" : id(call.user);
        JsonArray list = new JsonArray();
        for (String identify : call.param("pltidens", "").split(",")) {
            for (JsonObject account : call.store.where("thirdAccounts", "identify", identify.trim())) {
                JsonObject user = call.store.byId("users", account.get("userId").getAsLong());
                if (user == null || !str(account, "platform").equals(platform)) {
                    continue;
                }
                JsonObject entity = new JsonObject();
                entity.addProperty("user_id", user.get("id").getAsLong());
                entity.addProperty("nickname", str(user, "nickname"));
                entity.addProperty("u_icon_url", str(user, "u_icon_url"));
                entity.addProperty("u_signature", str(user, "u_signature"));
                entity.addProperty("coach_v_status", intOf(user, "coach_v_status"));
                entity.addProperty("fans_type", fansType(call, me, id(user)));
                entity.addProperty("_3rdpart_identify_id", identify.trim());
                list.add(entity);
            }
        }
        JsonObject resp = new JsonObject();
        resp.add("list", list);
        return resp;
    }

    /** User search: users and coaches whose nickname contains searchContent. */
    static Object searchUsers(ApiCall call) {
        String query = call.required("searchContent").trim().toLowerCase(Locale.ROOT);
        String me = call.user == null ? "" : id(call.user);
        JsonArray users = new JsonArray();
        JsonArray coaches = new JsonArray();
        for (JsonObject user : call.store.list("users")) {
            if (!str(user, "nickname").toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            int fansType = fansType(call, me, id(user));
            if (intOf(user, "coach_v_status") == 1) {
                JsonObject coach = new JsonObject();
                coach.addProperty("user_id", user.get("id").getAsInt());
                coach.addProperty("coach_id", user.get("id").getAsInt());
                coach.addProperty("coach_fullname", str(user, "nickname"));
                coach.addProperty("coach_icon_url", str(user, "u_icon_url"));
                coach.addProperty("u_signature", str(user, "u_signature"));
                coach.addProperty("fans_type", fansType);
                coaches.add(coach);
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("user_id", user.get("id").getAsInt());
            vo.addProperty("nickname", str(user, "nickname"));
            vo.addProperty("u_icon_url", str(user, "u_icon_url"));
            vo.addProperty("u_signature", str(user, "u_signature"));
            vo.addProperty("coach_v_status", intOf(user, "coach_v_status"));
            vo.addProperty("fans_type", fansType);
            users.add(vo);
        }
        JsonObject resp = new JsonObject();
        resp.add("appUserVOList", users);
        resp.add("appCoachVOList", coaches);
        return resp;
    }

    // ---- topics ----

    static Object topicList(ApiCall call) {
        List<JsonObject> rows = call.store.list("topics");
        JsonArray list = new JsonArray();
        for (JsonObject topic : page(call, rows, 10)) {
            list.add(topicVO(call, topic));
        }
        JsonObject resp = new JsonObject();
        resp.add("wTopicVOS", list);
        pageInfo(call, rows.size(), 10, resp);
        return resp;
    }

    static Object topicInfo(ApiCall call) {
        JsonObject topic = call.store.byId("topics", call.longParam("topicId", 0));
        if (topic == null) {
            throw new ApiError(4006, "话题不存在");
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("name", str(topic, "name"));
        resp.addProperty("content", str(topic, "content"));
        resp.addProperty("largeImgUrl", str(topic, "largeImgUrl"));
        resp.addProperty("contentImgUrl", str(topic, "contentImgUrl"));
        resp.addProperty("publishNum", call.store.where("posts", "topicId", id(topic)).size());
        resp.add("lessonSimpleVOS", new JsonArray());
        return resp;
    }

    // ---- short video ----

    /** A short-lived play / upload credential, recorded for the caller (0 for a guest). */
    static Object assumeRole(ApiCall call) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", call.user == null ? 0 : call.user.get("id").getAsLong());
        row.addProperty("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        row.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        row.addProperty("securityToken", UUID.randomUUID().toString());
        java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        row.addProperty("expiration", utc.format(new java.util.Date(System.currentTimeMillis() + 3600 * 1000L)));
        call.store.insert("stsTokens", row);
        JsonObject resp = new JsonObject();
        for (String field : new String[]{"accessKeyId", "accessKeySecret", "securityToken", "expiration"}) {
            resp.add(field, row.get(field));
        }
        return resp;
    }

    // ---- comments on a source (short videos, posts in the feed) ----

    /** The top-level comments of sourceType / sourceId, newest first, each with its replies. */
    static Object commentList(ApiCall call) {
        String sourceType = call.param("sourceType", "0");
        String sourceId = call.required("sourceId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : newestFirst(call.store.where("userComments", "sourceId", sourceId))) {
            if (str(comment, "sourceType").equals(sourceType) && intOf(comment, "parentId") == 0) {
                rows.add(comment);
            }
        }
        JsonObject resp = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject comment : page(call, rows, 10)) {
            list.add(userCommentVO(call, comment, true));
        }
        resp.add("commentVOS", list);
        pageInfo(call, rows.size(), 10, resp);
        return resp;
    }

    /** The replies to comment userCommentId, oldest first. */
    static Object commentReplies(ApiCall call) {
        String parentId = String.valueOf(call.longParam("userCommentId", 0));
        List<JsonObject> rows = call.store.where("userComments", "parentId", parentId);
        JsonObject resp = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject comment : page(call, rows, 10)) {
            list.add(userCommentVO(call, comment, false));
        }
        resp.add("commentVOS", list);
        pageInfo(call, rows.size(), 10, resp);
        return resp;
    }

    /** A comment on sourceType / sourceId, or a reply when userCommentId names a comment. */
    static Object addUserComment(ApiCall call) {
        JsonObject user = call.requireUser();
        String content = call.param("commentContent", "").trim();
        if (content.isEmpty()) {
            throw new ApiError(4002, "请输入评论内容");
        }
        long replyTo = call.longParam("userCommentId", 0);
        JsonObject comment = new JsonObject();
        comment.addProperty("userId", user.get("id").getAsLong());
        comment.addProperty("sourceType", call.param("sourceType", "0"));
        comment.addProperty("sourceId", call.param("sourceId", "0"));
        comment.addProperty("isWakeUp", (int) call.longParam("isWakeUp", 0));
        comment.addProperty("commentContent", content);
        if (replyTo != 0) {
            JsonObject parent = call.store.byId("userComments", replyTo);
            if (parent == null) {
                throw new ApiError(4006, "评论不存在");
            }
            long rootId = intOf(parent, "parentId") == 0 ? replyTo : parent.get("parentId").getAsLong();
            comment.addProperty("parentId", rootId);
            comment.addProperty("pUserId", parent.get("userId").getAsLong());
        }
        if ("3".equals(str(comment, "sourceType"))) {
            noticeComment(call, post(call, call.longParam("sourceId", 0)), user, content);
        }
        comment.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("userComments", comment);
        JsonObject resp = new JsonObject();
        resp.add("commentVO", userCommentVO(call, comment, false));
        return resp;
    }

    static Object deleteUserComment(ApiCall call) {
        JsonObject user = call.requireUser();
        JsonObject comment = call.store.byId("userComments", call.longParam("userCommentId", 0));
        if (comment == null) {
            throw new ApiError(4006, "评论不存在");
        }
        if (!str(comment, "userId").equals(id(user))) {
            throw new ApiError(4008, "只能删除自己的评论");
        }
        call.store.delete("userComments", comment.get("id").getAsLong());
        for (JsonObject reply : call.store.where("userComments", "parentId", id(comment))) {
            call.store.delete("userComments", reply.get("id").getAsLong());
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("userCommentId", comment.get("id").getAsLong());
        return resp;
    }

    // ---- votes ----

    static Object voteList(ApiCall call) {
        List<JsonObject> rows = newestFirst(call.store.list("votes"));
        JsonArray list = new JsonArray();
        for (JsonObject vote : page(call, rows, 10)) {
            list.add(voteVO(call, vote));
        }
        JsonObject resp = new JsonObject();
        resp.add("wVoteVos", list);
        pageInfo(call, rows.size(), 10, resp);
        return resp;
    }

    static Object voteDetail(ApiCall call, long voteId) {
        JsonObject vote = call.store.byId("votes", voteId);
        if (vote == null) {
            throw new ApiError(4006, "投票不存在");
        }
        JsonObject resp = new JsonObject();
        resp.add("voteVo", voteVO(call, vote));
        return resp;
    }

    /** One choice (voteKey) per user and vote; answers the vote with the new counts. */
    static Object vote(ApiCall call) {
        JsonObject user = call.requireUser();
        long voteId = call.longParam("voteId", 0);
        JsonObject vote = call.store.byId("votes", voteId);
        if (vote == null) {
            throw new ApiError(4006, "投票不存在");
        }
        String key = call.required("voteKey");
        boolean known = false;
        for (JsonElement option : vote.getAsJsonArray("options")) {
            known |= key.equals(str(option.getAsJsonObject(), "key"));
        }
        if (!known) {
            throw new ApiError(4002, "投票选项不存在");
        }
        if (myChoice(call, id(user), id(vote)) != null) {
            throw new ApiError(4007, "您已经投过票了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("voteId", voteId);
        row.addProperty("userId", user.get("id").getAsLong());
        row.addProperty("voteKey", key);
        call.store.insert("voteChoices", row);
        return voteDetail(call, voteId);
    }

    static Object voteComments(ApiCall call) {
        String voteId = String.valueOf(call.longParam("id", 0));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject comment : newestFirst(call.store.where("voteComments", "voteId", voteId))) {
            if (intOf(comment, "commentId") == 0) {
                rows.add(comment);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject comment : page(call, rows, 10)) {
            list.add(voteCommentVO(call, comment));
        }
        JsonObject resp = new JsonObject();
        resp.add("userCommentVos", list);
        pageInfo(call, rows.size(), 10, resp);
        return resp;
    }

    /** A comment on vote voteId, or a reply when commentId names one of its comments. */
    static Object addVoteComment(ApiCall call) {
        JsonObject user = call.requireUser();
        long voteId = call.longParam("voteId", 0);
        if (call.store.byId("votes", voteId) == null) {
            throw new ApiError(4006, "投票不存在");
        }
        String content = call.param("commentContent", "").trim();
        if (content.isEmpty()) {
            throw new ApiError(4002, "请输入评论内容");
        }
        long commentId = call.longParam("commentId", 0);
        JsonObject row = new JsonObject();
        row.addProperty("voteId", voteId);
        row.addProperty("userId", user.get("id").getAsLong());
        row.addProperty("commentContent", content);
        row.addProperty("commentId", commentId);
        row.addProperty("replyUserId", call.longParam("replyUserId", 0));
        row.addProperty("created_at", System.currentTimeMillis() / 1000);
        call.store.insert("voteComments", row);
        JsonObject resp = new JsonObject();
        if (commentId == 0) {
            resp.add("userCommentVo", voteCommentVO(call, row));
        } else {
            resp.add("replyCommentVo", voteReplyVO(call, row));
        }
        return resp;
    }

    // ---- shapes ----

    static JsonObject publishVO(ApiCall call, JsonObject post) {
        JsonObject author = call.store.byId("users", post.get("userId").getAsLong());
        String me = call.user == null ? "" : id(call.user);
        JsonObject vo = new JsonObject();
        int postId = post.get("id").getAsInt();
        vo.addProperty("userPublishId", postId);
        vo.addProperty("userId", post.get("userId").getAsInt());
        vo.addProperty("type", postType(post));
        vo.addProperty("status", 1);
        vo.addProperty("content", str(post, "content"));
        vo.addProperty("nickname", author == null ? "" : str(author, "nickname"));
        vo.addProperty("uIconUrl", author == null ? "" : str(author, "u_icon_url"));
        vo.addProperty("isCoachV", author == null ? 0 : intOf(author, "coach_v_status"));
        vo.addProperty("sVipStatus", author == null ? 0 : intOf(author, "is_svip"));
        vo.addProperty("createTime", post.get("created_at").getAsLong());
        vo.addProperty("browseNum", intOf(post, "browseNum"));
        vo.addProperty("shareNum", intOf(post, "shareNum"));
        vo.addProperty("favourNum", favourCount(call, post));
        vo.addProperty("favourStatus", !me.isEmpty() && favour(call, me, id(post)) != null ? 1 : 0);
        vo.addProperty("fansStatus", follows(call, me, str(post, "userId")) ? 1 : 0);
        int comments = call.store.where("comments", "postId", id(post)).size();
        for (JsonObject comment : call.store.where("userComments", "sourceId", id(post))) {
            comments += intOf(comment, "parentId") == 0 ? 1 : 0;
        }
        vo.addProperty("commentNum", comments);
        List<String> imgs = images(post);
        vo.addProperty("coverImgUrl", cover(post));
        vo.addProperty("coverRatio", post.has("coverRatio") ? str(post, "coverRatio") : "1");
        vo.addProperty("imgNumber", imgs.size());
        JsonArray imgVOS = new JsonArray();
        for (String img : imgs) {
            JsonObject imgVO = new JsonObject();
            imgVO.addProperty("imgUrl", img);
            imgVO.addProperty("imgSize", sizeLabel(StandInServer.pictureRatio(img)));
            imgVOS.add(imgVO);
        }
        vo.add("userPublishImgVOS", imgVOS);
        JsonObject lesson = postType(post) == 2 ? call.store.byId("lessons", intOf(post, "lessonId")) : null;
        if (lesson != null) {
            vo.addProperty("lessonId", lesson.get("id").getAsInt());
            vo.addProperty("lessonName", str(lesson, "title"));
            vo.addProperty("lessonCategory", intOf(lesson, "lesson_category"));
            vo.addProperty("lessonParentId", lesson.has("parentId") ? intOf(lesson, "parentId") : lesson.get("id").getAsInt());
            vo.addProperty("playLength", intOf(lesson, "duration"));
            vo.addProperty("clockDays", intOf(post, "clockDays"));
            int done = 0;
            for (JsonObject log : call.store.where("posts", "userId", str(post, "userId"))) {
                done += str(log, "lessonId").equals(str(post, "lessonId")) && log.get("created_at").getAsLong() <= post.get("created_at").getAsLong() ? 1 : 0;
            }
            vo.addProperty("lessonCompletedAmount", done);
        }
        if (postType(post) == 3) {
            vo.addProperty("playLength", intOf(post, "playLength"));
            vo.addProperty("url", str(post, "videoUrl"));
            JsonObject base = new JsonObject();
            base.addProperty("videoId", str(post, "videoId"));
            base.addProperty("title", str(post, "content"));
            base.addProperty("coverURL", cover(post));
            base.addProperty("duration", intOf(post, "playLength"));
            JsonObject video = new JsonObject();
            video.add("videoBase", base);
            vo.add("videoVO", video);
        }
        return vo;
    }

    static JsonObject publishComment(ApiCall call, JsonObject comment) {
        JsonObject user = call.store.byId("users", comment.get("userId").getAsLong());
        JsonObject bean = new JsonObject();
        bean.addProperty("id", comment.get("id").getAsLong());
        bean.addProperty("publish_id", comment.get("postId").getAsLong());
        bean.addProperty("user_id", comment.get("userId").getAsLong());
        bean.addProperty("nickname", user == null ? "" : str(user, "nickname"));
        bean.addProperty("u_icon_url", user == null ? "" : str(user, "u_icon_url"));
        bean.addProperty("coach_v_status", user == null ? 0 : intOf(user, "coach_v_status"));
        bean.addProperty("publish_comment_content", str(comment, "content"));
        bean.addProperty("publish_comment_create_at", comment.get("created_at").getAsLong());
        if (comment.has("replyUserId")) {
            JsonObject replied = call.store.byId("users", comment.get("replyUserId").getAsLong());
            bean.addProperty("userb_id", comment.get("replyUserId").getAsLong());
            bean.addProperty("userb_nickname", replied == null ? "" : str(replied, "nickname"));
            bean.addProperty("publish_comment_reply_cmmid", comment.get("replyCommentId").getAsLong());
        }
        return bean;
    }

    static JsonObject userCommentVO(ApiCall call, JsonObject comment, boolean withReplies) {
        JsonObject user = call.store.byId("users", comment.get("userId").getAsLong());
        String me = call.user == null ? "" : id(call.user);
        JsonObject vo = new JsonObject();
        vo.addProperty("id", comment.get("id").getAsInt());
        vo.addProperty("userId", comment.get("userId").getAsInt());
        vo.addProperty("isOwn", str(comment, "userId").equals(me) ? 1 : 0);
        vo.addProperty("createTime", comment.get("created_at").getAsLong() * 1000);
        vo.addProperty("nickname", user == null ? "" : str(user, "nickname"));
        vo.addProperty("uIconUrl", user == null ? "" : str(user, "u_icon_url"));
        vo.addProperty("sVipStatus", user == null ? 0 : intOf(user, "is_svip"));
        vo.addProperty("isCoachV", user == null ? 0 : intOf(user, "coach_v_status"));
        vo.addProperty("isWakeUp", intOf(comment, "isWakeUp"));
        vo.addProperty("commentContent", str(comment, "commentContent"));
        if (comment.has("pUserId")) {
            JsonObject replied = call.store.byId("users", comment.get("pUserId").getAsLong());
            vo.addProperty("pUserId", comment.get("pUserId").getAsInt());
            vo.addProperty("pNickname", replied == null ? "" : str(replied, "nickname"));
        }
        List<JsonObject> replies = call.store.where("userComments", "parentId", id(comment));
        vo.addProperty("commentNum", replies.size());
        if (withReplies) {
            JsonArray list = new JsonArray();
            for (JsonObject reply : replies) {
                if (list.size() < 2) {
                    list.add(userCommentVO(call, reply, false));
                }
            }
            vo.add("commentVOS", list);
        }
        return vo;
    }

    static JsonObject topicVO(ApiCall call, JsonObject topic) {
        JsonObject vo = new JsonObject();
        vo.addProperty("id", topic.get("id").getAsInt());
        vo.addProperty("name", str(topic, "name"));
        vo.addProperty("content", str(topic, "content"));
        vo.addProperty("largeImgUrl", str(topic, "largeImgUrl"));
        vo.addProperty("addNumber", call.store.where("posts", "topicId", id(topic)).size());
        return vo;
    }

    static JsonObject voteVO(ApiCall call, JsonObject vote) {
        JsonObject vo = new JsonObject();
        for (String field : new String[]{"id", "title", "content", "description", "startTime", "endTime", "imgUrl"}) {
            if (vote.has(field)) {
                vo.add(field, vote.get(field));
            }
        }
        List<JsonObject> choices = call.store.where("voteChoices", "voteId", id(vote));
        JsonArray options = new JsonArray();
        for (JsonElement element : vote.getAsJsonArray("options")) {
            JsonObject option = element.getAsJsonObject();
            int number = 0;
            for (JsonObject choice : choices) {
                number += str(choice, "voteKey").equals(str(option, "key")) ? 1 : 0;
            }
            JsonObject optionVO = new JsonObject();
            optionVO.addProperty("key", str(option, "key"));
            optionVO.addProperty("name", str(option, "name"));
            optionVO.addProperty("number", number);
            options.add(optionVO);
        }
        vo.add("wvoteOptionVos", options);
        vo.addProperty("voteNum", choices.size());
        JsonObject mine = call.user == null ? null : myChoice(call, id(call.user), id(vote));
        vo.addProperty("voteOption", mine == null ? "" : str(mine, "voteKey"));
        // The caller's own vote: 0 not voted, 1 the first option, 2 another.
        String firstKey = str(vote.getAsJsonArray("options").get(0).getAsJsonObject(), "key");
        vo.addProperty("status", mine == null ? 0 : str(mine, "voteKey").equals(firstKey) ? 1 : 2);
        return vo;
    }

    static JsonObject voteCommentVO(ApiCall call, JsonObject comment) {
        JsonObject user = call.store.byId("users", comment.get("userId").getAsLong());
        String me = call.user == null ? "" : id(call.user);
        JsonObject vo = new JsonObject();
        vo.addProperty("id", comment.get("id").getAsInt());
        vo.addProperty("voteId", comment.get("voteId").getAsInt());
        vo.addProperty("userId", comment.get("userId").getAsInt());
        vo.addProperty("commentContent", str(comment, "commentContent"));
        vo.addProperty("createTime", comment.get("created_at").getAsLong() * 1000);
        vo.addProperty("nickname", user == null ? "" : str(user, "nickname"));
        vo.addProperty("uIconUrl", user == null ? "" : str(user, "u_icon_url"));
        vo.addProperty("followStatus", follows(call, me, str(comment, "userId")) ? 1 : 0);
        JsonArray replies = new JsonArray();
        for (JsonObject reply : call.store.where("voteComments", "commentId", id(comment))) {
            replies.add(voteReplyVO(call, reply));
        }
        vo.add("voteReplyCommentVoList", replies);
        return vo;
    }

    static JsonObject voteReplyVO(ApiCall call, JsonObject reply) {
        JsonObject user = call.store.byId("users", reply.get("userId").getAsLong());
        JsonObject vo = new JsonObject();
        vo.addProperty("id", reply.get("id").getAsInt());
        vo.addProperty("voteId", reply.get("voteId").getAsInt());
        vo.addProperty("userId", reply.get("userId").getAsInt());
        vo.addProperty("replyComment", str(reply, "commentContent"));
        vo.addProperty("createTime", String.valueOf(reply.get("created_at").getAsLong() * 1000));
        vo.addProperty("nickname", user == null ? "" : str(user, "nickname"));
        return vo;
    }

    // ---- helpers ----

    static JsonObject post(ApiCall call, long postId) {
        JsonObject post = call.store.byId("posts", postId);
        if (post == null) {
            post = MoreMethods.subjectPost(call, postId);
        }
        if (post == null) {
            throw new ApiError(4006, "该动态已删除");
        }
        return post;
    }

    static int postType(JsonObject post) {
        return post.has("type") ? post.get("type").getAsInt() : 1;
    }

    static List<String> images(JsonObject post) {
        List<String> imgs = new ArrayList<>();
        if (post.has("imgs")) {
            for (JsonElement img : post.getAsJsonArray("imgs")) {
                imgs.add(img.getAsString());
            }
        }
        return imgs;
    }

    /** The feed's picture row ("1:1", "3:2", "3:4", "9:16", as PublishImgListBean reads) nearest to a width / height ratio. */
    static String sizeLabel(float ratio) {
        String[] labels = {"1:1", "3:2", "3:4", "9:16"};
        float[] ratios = {1f, 1.5f, 0.75f, 0.5625f};
        int best = 0;
        for (int i = 1; i < ratios.length && ratio > 0; i++) {
            best = Math.abs(ratios[i] - ratio) < Math.abs(ratios[best] - ratio) ? i : best;
        }
        return labels[best];
    }

    static String cover(JsonObject post) {
        if (post.has("coverImgUrl")) {
            return str(post, "coverImgUrl");
        }
        List<String> imgs = images(post);
        return imgs.isEmpty() ? "" : imgs.get(0);
    }

    static JsonObject favour(ApiCall call, String userId, String postId) {
        for (JsonObject row : call.store.where("favours", "publishId", postId)) {
            if (str(row, "fromUserId").equals(userId)) {
                return row;
            }
        }
        return null;
    }

    static int favourCount(ApiCall call, JsonObject post) {
        return call.store.where("favours", "publishId", id(post)).size();
    }

    static JsonObject followRow(ApiCall call, String fromId, String toId) {
        for (JsonObject row : call.store.where("follows", "fromId", fromId)) {
            if (str(row, "toId").equals(toId)) {
                return row;
            }
        }
        return null;
    }

    static boolean follows(ApiCall call, String fromId, String toId) {
        return !fromId.isEmpty() && followRow(call, fromId, toId) != null;
    }

    /** The app's fans_type: 99 = not followed, 0 = followed, 1 = following each other. */
    static int fansType(ApiCall call, String me, String other) {
        if (!follows(call, me, other)) {
            return 99;
        }
        return follows(call, other, me) ? 1 : 0;
    }

    static JsonObject myChoice(ApiCall call, String userId, String voteId) {
        for (JsonObject choice : call.store.where("voteChoices", "voteId", voteId)) {
            if (str(choice, "userId").equals(userId)) {
                return choice;
            }
        }
        return null;
    }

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

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return sorted;
    }

    static List<JsonObject> page(ApiCall call, List<JsonObject> rows, int defaultSize) {
        int pageNum = (int) Math.max(1, call.longParam("pageNum", 1));
        int pageSize = (int) Math.max(1, call.longParam("pageSize", defaultSize));
        int from = Math.min(rows.size(), (pageNum - 1) * pageSize);
        return rows.subList(from, Math.min(rows.size(), from + pageSize));
    }

    static void pageInfo(ApiCall call, int total, int defaultSize, JsonObject resp) {
        int pageNum = (int) Math.max(1, call.longParam("pageNum", 1));
        int pageSize = (int) Math.max(1, call.longParam("pageSize", defaultSize));
        resp.addProperty("pageNum", pageNum);
        resp.addProperty("pageSize", pageSize);
        resp.addProperty("total", total);
        resp.addProperty("pages", (total + pageSize - 1) / pageSize);
    }
}
