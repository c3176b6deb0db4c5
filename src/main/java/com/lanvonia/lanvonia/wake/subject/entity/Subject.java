/*
 * Holds one topic's fields as the API delivers them, and turns them into the payload used to share
 * that topic.
 */
package com.lanvonia.lanvonia.wake.subject.entity;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.network.sign.ShareUrlBuilder;

@Keep
public class Subject {
    public long id;
    public long special_subject_create_at;
    public String special_subject_desc;
    public String special_subject_desc_inner_url;
    public String special_subject_detail_pic_url;
    public String special_subject_detail_pic_click_url;
    public String special_subject_img;
    public String special_subject_img_size;

    public String special_subject_name;

    public String special_subject_share_intro_weibo;
    public String special_subject_share_intro;
    public String special_subject_share_squre_pic_url;
    public String special_subject_share_title;
    public String special_subject_subtitle;
    public String special_subject_category_subtitle;
    public long special_subject_update_at;
    public String special_subject_vedio_cover_pic_url;
    public String special_subject_vedio_url;
    public long publish_topic;
    public int special_subject_type;


    /**
     * Fills a ShareBean from the share-specific fields, but builds the link from id instead of
     * reading it from a field. The square picture serves as both the image and its thumbnail.
     * Weibo gets its own intro text in weiboContent, while content carries the general intro. Null
     * fields are copied through as null.
     */
    public ShareBean getShareBean() {
        ShareBean shareBean = new ShareBean();
        shareBean.url = ShareUrlBuilder.specialSubjectShareUrl(this.id);
        shareBean.title = special_subject_share_title;
        shareBean.content = special_subject_share_intro;
        shareBean.imageUrl = special_subject_share_squre_pic_url;
        shareBean.thumbUrl = shareBean.imageUrl;

        shareBean.weiboContent = this.special_subject_share_intro_weibo;
        return shareBean;

    }
}
