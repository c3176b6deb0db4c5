/*
 * Stores one notice as a flat record of public fields that LitePal can persist through
 * DataSupport. Two builders turn the carousel fields into a ShareBean: getActivityShareBean reads
 * the detail-share fields and getOutlinkShareBean reads the plain share fields. Each falls back to
 * a second URL source when the first URL is empty. The Integer and Long accessors wrap primitive
 * fields, so a null passed into one of those setters fails on unboxing.
 */
package com.lanvonia.lanvonia.bean.message;

import android.text.TextUtils;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.config.UrlConstants;

import org.litepal.crud.DataSupport;

/**
 * The public fields double as LitePal columns, so renaming or retyping one changes the stored
 * table layout.
 */
public class MnoticeBean extends DataSupport {

    public long notice_at;

    public int type;

    public long user_id;
    public String u_icon_url;
    public String nickname;
    public String publish_pic_url;
    public String comment_id;
    //评论
    public String comment_content;
    public String source_content;
    public long source_id;
    public int comment_type;
    //粉丝消息
    public long fans_type;
    //评论的回复
    public boolean is_reply;


    public String activity_carousel_detail_share_url;
    public String activity_carousel_redirect_url;

    public String activity_carousel_detail_share_intro;
    public String activity_carousel_detail_share_title;
    public String activity_carousel_detail_share_thumb_url;


    public String activity_carousel_thumb_url;

    public String activity_carousel_share_url;
    public String activity_carousel_share_intro;
    public String activity_carousel_share_thumb_url;

    public String activity_carousel_detail_share_intro_weibo;
    public String activity_carousel_share_intro_weibo;


    public String life_share_thumb_url;
    public String life_title;
    public String life_share_title;
    public String life_share_intro;
    public String life_share_intro_weibo;

    public int life_type;

    public long parent_id;
    public String lesson_name;
    public int lesson_category;

    public int live2_type;
    public long live2_parent_id;
    public String live2_share_squre_pic_url;

    /**
     * Accessors for uid, an id kept apart from user_id; the field itself is declared just below.
     */
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long uid;

    public String lesson_share_thumb_url;//课程分享图片
    /**
     * Boxes the int type on return. setType below unboxes its argument, so setType(null) throws
     * NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }


    /**
     * Same boxing pattern as type: getUser_id never returns null, but setUser_id(null) throws
     * NullPointerException.
     */
    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getU_icon_url() {
        return u_icon_url;
    }

    public void setU_icon_url(String u_icon_url) {
        this.u_icon_url = u_icon_url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPublish_pic_url() {
        return publish_pic_url;
    }

    public long getSource_id() {
        return source_id;
    }

    public void setSource_id(long source_id) {
        this.source_id = source_id;
    }

    /**
     * Returns comment_type boxed, so the result is never null; an unset value reads 0.
     */
    public Integer getComment_type() {
        return comment_type;
    }

    public Long getNotice_at() {
        return notice_at;
    }

    /**
     * 获取活动分享图url
     */
    public String getActivity_carousel_detail_share_thumb_url() {
        return activity_carousel_detail_share_thumb_url;
    }

    public String getActivity_carousel_detail_share_title() {
        return activity_carousel_detail_share_title;
    }

    public String getActivity_carousel_detail_share_intro() {
        return activity_carousel_detail_share_intro;
    }

    /**
     * 活动分享
     */
    public ShareBean getActivityShareBean() {
        ShareBean shareBean = new ShareBean();
        // An empty or null detail share URL is replaced by UrlConstants.activityShareUrl formatted
        // with source_id, so a notice with only source_id set still gets a link. A non-empty URL
        // is used as is.
        shareBean.url = TextUtils.isEmpty(activity_carousel_detail_share_url) ? String.format(UrlConstants.activityShareUrl, source_id) : activity_carousel_detail_share_url;
        shareBean.title = activity_carousel_detail_share_title;
        shareBean.content = activity_carousel_detail_share_intro;
        shareBean.thumbUrl = activity_carousel_detail_share_thumb_url;
        shareBean.weiboContent = activity_carousel_detail_share_intro_weibo;
        // imageUrl comes from the carousel thumbnail rather than the detail-share thumbnail used
        // for thumbUrl, so the two can differ.
        shareBean.imageUrl = activity_carousel_thumb_url;

        return shareBean;
    }

    /**
     * 外链分享
     */
    public ShareBean getOutlinkShareBean() {
        ShareBean shareBean = new ShareBean();
        // Falls back to the redirect URL when the share URL is empty; if both are unset, url ends
        // up holding the redirect field's value, possibly null.
        shareBean.url = TextUtils.isEmpty(activity_carousel_share_url) ? activity_carousel_redirect_url : activity_carousel_share_url;
        // No title is assigned here, unlike in the activity share.
        shareBean.content = activity_carousel_share_intro;
        shareBean.weiboContent = activity_carousel_share_intro_weibo;
        shareBean.thumbUrl = activity_carousel_share_thumb_url;
        // thumbUrl and imageUrl both take the same share thumbnail.
        shareBean.imageUrl = activity_carousel_share_thumb_url;

        return shareBean;
    }

    /**
     * Covers only some fields. Most life fields, the lesson, live2 and plain share fields,
     * comment_id, parent_id and uid are left out.
     */
    @Override
    public String toString() {
        return "MnoticeBean{" +
                "type=" + type +
                ", user_id=" + user_id +
                ", u_icon_url='" + u_icon_url + '\'' +
                ", nickname='" + nickname + '\'' +
                ", publish_pic_url='" + publish_pic_url + '\'' +
                ", life_share_thumb_url='" + life_share_thumb_url + '\'' +
                ", comment_content='" + comment_content + '\'' +
                ", source_content='" + source_content + '\'' +
                ", fans_type=" + fans_type +
                ", is_reply=" + is_reply +
                ", source_id=" + source_id +
                ", comment_type=" + comment_type +
                ", notice_at=" + notice_at +
                ", activity_carousel_detail_share_thumb_url='" + activity_carousel_detail_share_thumb_url + '\'' +
                ", activity_carousel_detail_share_title='" + activity_carousel_detail_share_title + '\'' +
                ", activity_carousel_detail_share_intro='" + activity_carousel_detail_share_intro + '\'' +
                '}';
    }
}
