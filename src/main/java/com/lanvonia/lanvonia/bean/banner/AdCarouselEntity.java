/*
 * Holds one carousel entry and builds share payloads from its fields. getActivityShareBean reads
 * the detail-share group of fields and getOutlinkShareBean reads the outer-link share group. Each
 * call returns a new ShareBean, so setting fields on the result does not change this entity. The
 * click and exposure link lists sit alongside the share fields, but neither builder reads them.
 */
package com.lanvonia.lanvonia.bean.banner;

import android.text.TextUtils;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.config.UrlConstants;

import java.io.Serializable;
import java.util.List;

public class AdCarouselEntity implements Serializable {
    public int id;
    public int type;
    public int source_id; //对应链接的id

    public String activity_carousel_thumb_url; //商业流图片

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSource_id() {
        return source_id;
    }

    public String getActivity_carousel_thumb_url() {
        return activity_carousel_thumb_url;
    }

    /**
     * Each setter stores the given list reference as is, and each getter returns that same
     * reference, so a caller that mutates the list changes what this entity holds.
     */
    private List<String> clickLink;
    private List<String> exposureLink;

    public List<String> getClickLink() {
        return clickLink;
    }

    public void setClickLink(List<String> clickLink) {
        this.clickLink = clickLink;
    }

    public List<String> getExposureLink() {
        return exposureLink;
    }

    public void setExposureLink(List<String> exposureLink) {
        this.exposureLink = exposureLink;
    }

    
    private int activity_carousel_create_at;
    private int activity_carousel_status;
    private int activity_carousel_update_at;
    private int activity_carousel_online_at;

   /*活动大图点击分享*/
    private String activity_carousel_detail_share_thumb_url;
    private String activity_carousel_detail_share_title;
    public String activity_carousel_detail_share_intro;
    private String activity_carousel_detail_share_intro_weibo;
    
    
    /*外链点击分享*/
    public String activity_carousel_share_thumb_url;
    public String activity_carousel_share_intro;
    public String activity_carousel_share_intro_weibo;

    /*活动大图点击跳转*/
    public String activity_carousel_redirect_url;

    /*外链点击跳转*/
    public int activity_carousel_redirect_type;//外链类型

    /*外链分享跳转*/
    public String activity_carousel_share_url;

    /*活动大图分享跳转*/
    public String activity_carousel_detail_share_url;

    /*新的活动大图*/
    public String activity_carousel_thumb_url_new;

    /*新的外链*/
    public String activity_carousel_other_share_url;

    public String deeplink;


    public String activity_carousel_title;

    public boolean isFirst = true;

    /*其他*/
    private String life_share_intro_weibo;

    /**
     * Picks the URL first. activity_carousel_detail_share_url is used unless TextUtils.isEmpty
     * reports it null or zero-length; otherwise UrlConstants.activityShareUrl is formatted with
     * source_id. For example, with a null detail URL and source_id 42, the result is that format
     * string with 42 filled in.
     */
    public ShareBean getActivityShareBean() {
        ShareBean shareBean = new ShareBean();
//        如果不为空，使用宣传图片分享地址

            if (!TextUtils.isEmpty(activity_carousel_detail_share_url)) {
                shareBean.url = activity_carousel_detail_share_url;
            } else {
                shareBean.url = String.format(UrlConstants.activityShareUrl, source_id);
            }
        shareBean.title = activity_carousel_detail_share_title;
        shareBean.intro = activity_carousel_detail_share_intro;
        shareBean.thumbUrl = activity_carousel_detail_share_thumb_url;
        shareBean.weiboIntro = activity_carousel_detail_share_intro_weibo;
        // imageUrl takes the carousel image itself, while thumbUrl above takes the separate
        // detail-share thumbnail.
        shareBean.imageUrl = activity_carousel_thumb_url;
        return shareBean;
    }

    /**
     * The URL falls back to activity_carousel_redirect_url, which may itself be null. Unlike
     * CarouselEntity, the intro has no fallback here, so an empty share intro stays empty.
     */
    public ShareBean getOutlinkShareBean() {
        ShareBean shareBean = new ShareBean();
        if (!TextUtils.isEmpty(activity_carousel_share_url)) {
            shareBean.url = activity_carousel_share_url;
        } else {
            shareBean.url = activity_carousel_redirect_url;
        }
        shareBean.title = "";//话题要分享文章的title
        shareBean.intro = activity_carousel_share_intro;
        shareBean.weiboIntro = activity_carousel_share_intro_weibo;
        // The chained assignment gives thumbUrl and imageUrl the same share thumbnail value.
        shareBean.imageUrl = shareBean.thumbUrl = activity_carousel_share_thumb_url;
        return shareBean;
    }
}
