/*
 * Article or video entry carrying display fields, counters and share fields. getArticleShareBean
 * and getVideoShareBean each build a new ShareBean and differ only in which UrlConstants format
 * string is filled with id. setCollected and setUnCollected change collected_flag and
 * life_collected_amount together. getTime turns life_show_time into a display string.
 */
package com.lanvonia.lanvonia.bean.chair;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class LifeModel implements Serializable {

    public long id;
    public String life_title;
    public String life_image_url;
    public String life_image_url_ipad;

    public String life_summary_content; // 内容简介
    /**
     * getTime multiplies this value by 1000 before each DateUtils call; for example, 1500000000
     * becomes 1500000000000, computed as a long without overflow.
     */
    public long life_show_time; // 第一次上线时间
    public long life_browse_amount; // 浏览量
    public long life_collected_amount; // 收藏量
    public int life_sort; // 排序

    public int life_type; //文章类型
    public String life_vedio_url; // 视频链接
    public String mainct_content;
    /*分享三个字段*/
    public String life_share_thumb_url; // 分享缩略图
    public String life_share_title; // 分享标题
    public String life_share_intro; // 分享简介

    public String life_share_intro_weibo; // 微博简介

    /**
     * Read only through isAd, which is true for exactly 1; any other value, such as 2, counts as
     * not an ad.
     */
    private int life_is_ad; // 是否为广告(0:否, 1:是)
    public String life_recommended_pic_url;

    public String life_topic_title; // 话题名称
    public String life_topic_image_url; // 话题背景图
    public String life_vedio_cover_pic_url; // 视频封面图片
    public int life_vedio_length; // 视频长度

    public long life_comments_amount; // 评论数量

    /**
     * isCollected treats any nonzero value as collected, so 2 counts the same as 1.
     */
    public int collected_flag; // 收藏标志

    public int life_topic;

    public ArrayList<LifeModel> recommended;


    public boolean isAd() {
        return life_is_ad == 1;
    }

    public boolean isCollected() {
        return collected_flag != 0;
    }

    /**
     * Does not check the current state first. Calling it twice on a count of 5 gives 7 while the
     * flag stays 1, so callers check isCollected before calling it.
     */
    public void setCollected() {
        collected_flag = 1;
        ++life_collected_amount;
    }

    /**
     * Decrements with no floor, so calling it when the count is 0 leaves -1.
     */
    public void setUnCollected() {
        collected_flag = 0;
        --life_collected_amount;
    }

    public ShareBean getArticleShareBean(){
        ShareBean shareBean =  new ShareBean();
        // id is a long, and it is substituted into the read-share format string; the other share
        // fields are copied unchanged.
        shareBean.url = String.format(UrlConstants.readShareUrl, id);
        shareBean.title = life_share_title;
        shareBean.intro = life_share_intro;
        shareBean.thumbUrl = life_share_thumb_url;
        shareBean.weiboIntro = life_share_intro_weibo;
        shareBean.imageUrl = life_image_url;
        return shareBean;
    }

    public ShareBean getVideoShareBean(){
        ShareBean shareBean =  new ShareBean();
        // Same as getArticleShareBean except that the URL comes from the video-share format
        // string.
        shareBean.url = String.format(UrlConstants.videoShareUrl, id);
        shareBean.title = life_share_title;
        shareBean.intro = life_share_intro;
        shareBean.thumbUrl = life_share_thumb_url;
        shareBean.weiboIntro = life_share_intro_weibo;
        shareBean.imageUrl = life_image_url;
        return shareBean;
    }

    /**
     * Returns the literal 今天 when DateUtils reports the scaled time as today. Otherwise it returns
     * the date as a four-digit year, month and day joined by hyphens.
     */
    public String getTime(){
        if (DateUtils.isToday(life_show_time*1000)) {
            return "今天";
        }else{
            return DateUtils.formatDate(life_show_time*1000,"yyyy-MM-dd");
        }
    }


    /**
     * Omits life_type, life_is_ad, life_recommended_pic_url and the recommended list.
     */
    @Override
    public String toString() {
        return "LifeModel{" +
                "id=" + id +
                ", life_title='" + life_title + '\'' +
                ", life_image_url='" + life_image_url + '\'' +
                ", life_image_url_ipad='" + life_image_url_ipad + '\'' +
                ", life_summary_content='" + life_summary_content + '\'' +
                ", life_show_time=" + life_show_time +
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
                ", life_sort=" + life_sort +
                '}';
    }
}
