/*
 * Holds one article or video entry, with its text, image and video addresses, counters and topic,
 * and builds share payloads from it. collected_flag and life_collected_amount change together
 * through setCollected and setUnCollected, and isCollected reads the flag back. The two share
 * builders fill a ShareBean the same way and differ only in which ApiUrls format string the id is
 * put into. The class implements Serializable, and all of its fields are public, so callers can
 * also write them directly.
 */
package com.lanvonia.lanvonia.bean;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.api.ApiUrls;

import java.io.Serializable;

public class LifeModel implements Serializable{
    public long id;
    public String life_title;
    public String life_image_url; // 正方形图片
    public String life_image_url_ipad; // ipad专用的图片
    public String life_summary_content;
    public long life_create_at;
    public long life_browse_amount;
    public String life_vedio_url; // 视频播放地址
    public String mainct_content; // 文章正文地址

    public String life_share_thumb_url; //分享图片
    public String life_share_title; // 分享标题
    public String life_share_intro; // 微信分享的描述
    public String life_share_intro_weibo; // 微博分享描述

    public int collected_flag; // 是否收藏， 0：未收藏，1：已收藏
    public long life_comments_amount; // 文章评论的数量
    public int life_topic; // 话题
    public String life_topic_title; // 话题
    public String life_topic_image_url; // 话题 头像地址

    public String life_vedio_cover_pic_url; //视频的封面图片
    public int life_vedio_length;


    /**
     * Each setCollected or setUnCollected call moves this count by one without looking at
     * collected_flag, so two setCollected calls in a row take 10 to 12.
     */
    public long life_collected_amount;

    // 推荐文章封面图
    public String life_recommended_pic_url;
    public String life_recommended_pic_url_ipad;

    /**
     * Any nonzero flag counts as collected, so 1 and 2 both give true.
     */
    public boolean isCollected() {
        return collected_flag!=0;
    }

    public void setCollected() {
        collected_flag = 1;
        life_collected_amount++;
    }

    /**
     * No floor is applied, so a count of 0 becomes -1.
     */
    public void setUnCollected() {
        collected_flag = 0;
        life_collected_amount--;
    }

    /**
     * Builds a new ShareBean on each call. The id is the argument to String.format on
     * ApiUrls.articleShareUrl, and the text and image fields are copied as they stand.
     */
    public ShareBean getArticleShareBean(){
        ShareBean shareBean = new ShareBean();
        shareBean.url = String.format(ApiUrls.articleShareUrl, id);
        shareBean.title = life_share_title;
        shareBean.intro = life_share_intro;
        shareBean.thumbUrl = life_share_thumb_url;
        // Appends a space and the share URL to the weibo text; when life_share_intro_weibo is
        // null, string concatenation puts the text null before the URL.
        shareBean.weiboIntro = life_share_intro_weibo + " " + shareBean.url;
        shareBean.imageUrl =life_image_url;
        return shareBean;
    }

    /**
     * Works like getArticleShareBean, except that the URL comes from ApiUrls.videoShareUrl.
     */
    public ShareBean getVideoShareBean() {
        ShareBean shareBean = new ShareBean();
        shareBean.url = String.format(ApiUrls.videoShareUrl, id);
        shareBean.title = life_share_title;
        shareBean.intro = life_share_intro;
        shareBean.thumbUrl = life_share_thumb_url;
        shareBean.weiboIntro = life_share_intro_weibo + " " + shareBean.url;
        shareBean.imageUrl = life_image_url;
        return shareBean;
    }

    @Override
    public String toString() {
        return "LifeModel{" +
                "id=" + id +
                ", life_title='" + life_title + '\'' +
                ", life_image_url='" + life_image_url + '\'' +
                ", life_image_url_ipad='" + life_image_url_ipad + '\'' +
                ", life_summary_content='" + life_summary_content + '\'' +
                ", life_create_at=" + life_create_at +
                ", life_browse_amount=" + life_browse_amount +
                ", life_vedio_url='" + life_vedio_url + '\'' +
                ", mainct_content='" + mainct_content + '\'' +
                ", life_share_thumb_url='" + life_share_thumb_url + '\'' +
                ", life_share_title='" + life_share_title + '\'' +
                ", life_share_intro='" + life_share_intro + '\'' +
                ", life_share_intro_weibo='" + life_share_intro_weibo + '\'' +
                ", collected_flag=" + collected_flag +
                ", life_comments_amount=" + life_comments_amount +
                ", life_topic=" + life_topic +
                ", life_topic_title='" + life_topic_title + '\'' +
                ", life_topic_image_url='" + life_topic_image_url + '\'' +
                ", life_vedio_cover_pic_url='" + life_vedio_cover_pic_url + '\'' +
                ", life_vedio_length=" + life_vedio_length +
                ", life_collected_amount=" + life_collected_amount +
                ", life_recommended_pic_url='" + life_recommended_pic_url + '\'' +
                ", life_recommended_pic_url_ipad='" + life_recommended_pic_url_ipad + '\'' +
                '}';
    }
}
