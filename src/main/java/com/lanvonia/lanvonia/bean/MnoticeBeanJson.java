/*
 * Extends the notice bean with a live-stream start time kept as a nullable Long, and overrides
 * toString to print the inherited notice fields followed by that time.
 */
package com.lanvonia.lanvonia.bean;

import com.lanvonia.lanvonia.bean.message.MnoticeBean;

/**
 * 收到我的notice，返回为json格式
 */

public class MnoticeBeanJson extends MnoticeBean {

    /*直播开始时间*/
    private Long live_start_at;

    public MnoticeBeanJson() {

    }

    /**
     * Returns null when the time was never set; unboxing it into a long then throws
     * NullPointerException.
     */
    public Long getLive_start_at() {
        return live_start_at;
    }

    public void setLive_start_at(Long live_start_at) {
        this.live_start_at = live_start_at;
    }

    @Override
    public String toString() {
        // Null fields print as the text null; the label still reads MnoticeBean, and live_start_at
        // is wrapped in quotes like the string fields.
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
                ", live_start_at='" + live_start_at + '\'' +
                '}';
    }
}
