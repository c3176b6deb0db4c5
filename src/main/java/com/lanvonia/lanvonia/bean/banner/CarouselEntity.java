/*
 * Carousel entry that CarouselNewEntity.getCarouselEntity also produces from its newer fields.
 * getActivityShareBean and getOutlinkShareBean each build a new ShareBean from a different group
 * of share fields. Each of them chooses its URL with a fallback when the preferred field is null
 * or empty. toString prints every field except source_type.
 */
package com.lanvonia.lanvonia.bean.banner;

import android.text.TextUtils;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.config.UrlConstants;

import java.io.Serializable;

public class CarouselEntity implements Serializable {
    public int id;
    public String name;
    public int source_id; //对应链接的id
    public int source_type; //链接的类型：7 课程, 8 冥想, 9 综合

    public String activity_carousel_thumb_url; //商业轮播图的url

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSource_id() {
        return source_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public String getActivity_carousel_thumb_url() {
        return activity_carousel_thumb_url;
    }


    /*活动图片状态*/
    private int activity_carousel_create_at;
    /**
     * These private status and time ints, like the private detail-share fields below, have no
     * setters here. Because CarouselNewEntity cannot reach them, an entity built by
     * getCarouselEntity keeps them at 0.
     */
    private int activity_carousel_status;
    private int activity_carousel_update_at;
    private int activity_carousel_online_at;

    /*活动点击分享*/
    private String activity_carousel_detail_share_thumb_url;
    /**
     * On an entity built by getCarouselEntity, this title, the detail thumbnail and the detail
     * Weibo intro all stay null. getActivityShareBean then returns null for title, thumbUrl and
     * weiboIntro.
     */
    private String activity_carousel_detail_share_title;
    public String activity_carousel_detail_share_intro;
    private String activity_carousel_detail_share_intro_weibo;
    

    /*活动链接点击分享*/
    private String life_share_intro_weibo;

    /*广告外链类型*/
    public int activity_carousel_redirect_type;

    /*新增外链分享*/
    public String activity_carousel_share_thumb_url;

    public String activity_carousel_share_intro;

    public String activity_carousel_share_intro_weibo;

    /**
     * getOutlinkShareBean prefers this URL and drops back to activity_carousel_redirect_url only
     * when this one is null or empty.
     */
    public String activity_carousel_share_url;
    public String activity_carousel_detail_share_url;
    public String activity_carousel_thumb_url_new;
    public String activity_carousel_other_share_url;

    /*活动点击跳转地址*/
    public String activity_carousel_redirect_url;

    /*第三方监测点击*/
    public String clickLink;

    /*第三方监测曝光*/
    public String exposureLink;

    public String activity_carousel_title;

    /*  京东定向请求到的 */
    public AdmasterJDNewVO admasterJDNewVO;




    /**
     * Uses activity_carousel_detail_share_url when it is non-empty; otherwise it formats
     * UrlConstants.activityShareUrl with source_id. getCarouselEntity never sets either field, so
     * its entities always take the formatted branch with source_id 0.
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
        // imageUrl is the carousel image, not the share thumbnail that thumbUrl receives.
        shareBean.imageUrl = activity_carousel_thumb_url;
        return shareBean;
    }

    /**
     * The URL comes from activity_carousel_share_url, or from activity_carousel_redirect_url when
     * the first is null or empty. The title is always the empty string, and one chained assignment
     * gives the share thumbnail to both thumbUrl and imageUrl.
     */
    public ShareBean getOutlinkShareBean() {
        ShareBean shareBean = new ShareBean();
        if (!TextUtils.isEmpty(activity_carousel_share_url)) {
            shareBean.url = activity_carousel_share_url;
        } else {
            shareBean.url = activity_carousel_redirect_url;
        }
        shareBean.title = "";// 话题要分享文章的title 现在置空
        // Falls back to the detail intro when the share intro is empty. getCarouselEntity puts
        // shareIntro only into the detail intro, so for converted entities the intro always comes
        // from that fallback. For example, shareIntro "abc" yields intro "abc".
        shareBean.intro = TextUtils.isEmpty(activity_carousel_share_intro) ? activity_carousel_detail_share_intro : activity_carousel_share_intro;
        shareBean.weiboIntro = activity_carousel_share_intro_weibo;
        shareBean.imageUrl = shareBean.thumbUrl = activity_carousel_share_thumb_url;
        return shareBean;
    }

    /**
     * Concatenates the fields in declaration-independent order and omits source_type. String
     * fields that are null print as 'null' inside the quotes, and admasterJDNewVO prints through
     * its own toString.
     */
    @Override
    public String toString() {
        return "CarouselEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", source_id=" + source_id +
                ", activity_carousel_title='" + activity_carousel_title + '\'' +
                ", activity_carousel_thumb_url='" + activity_carousel_thumb_url + '\'' +
                ", activity_carousel_status=" + activity_carousel_status +
                ", activity_carousel_create_at=" + activity_carousel_create_at +
                ", activity_carousel_update_at=" + activity_carousel_update_at +
                ", activity_carousel_online_at=" + activity_carousel_online_at +
                ", activity_carousel_detail_share_thumb_url='" + activity_carousel_detail_share_thumb_url + '\'' +
                ", activity_carousel_detail_share_title='" + activity_carousel_detail_share_title + '\'' +
                ", activity_carousel_detail_share_intro='" + activity_carousel_detail_share_intro + '\'' +
                ", activity_carousel_detail_share_intro_weibo='" + activity_carousel_detail_share_intro_weibo + '\'' +
                ", activity_carousel_redirect_url='" + activity_carousel_redirect_url + '\'' +
                ", life_share_intro_weibo='" + life_share_intro_weibo + '\'' +
                ", activity_carousel_redirect_type=" + activity_carousel_redirect_type +
                ", activity_carousel_share_thumb_url='" + activity_carousel_share_thumb_url + '\'' +
                ", activity_carousel_share_intro='" + activity_carousel_share_intro + '\'' +
                ", activity_carousel_share_intro_weibo='" + activity_carousel_share_intro_weibo + '\'' +
                ", activity_carousel_share_url='" + activity_carousel_share_url + '\'' +
                ", activity_carousel_detail_share_url='" + activity_carousel_detail_share_url + '\'' +
                ", activity_carousel_thumb_url_new='" + activity_carousel_thumb_url_new + '\'' +
                ", activity_carousel_other_share_url='" + activity_carousel_other_share_url + '\'' +
                ", clickLink='" + clickLink + '\'' +
                ", exposureLink='" + exposureLink + '\'' +
                ", admasterJDNewVO=" + admasterJDNewVO +
                '}';
    }
}
