/*
 * Serializable topic record holding its UnionBean entries, display fields and share texts.
 * getOutlinkShareBean turns the topic into a ShareBean for sharing its redirect link.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.ShareBean;

import java.io.Serializable;
import java.util.List;

/**
 * @描述: 主题
 * classroom_subject_sort 排序
 */
@Keep
public class WellChooseTopicBean implements Serializable {
    public List<UnionBean> appUnions;
    public long id;//主题id
    public int union_id;//看点id
    public String classroom_subject_title;//主题子标题
    public String classroom_subject_share_intro;//主题分享语
    public String classroom_subject_share_intro_weibo;//主题微博分享语 分享微博使用
    public int classroom_subject_sort;//排序
    public String classroom_subject_share_title;//分享标题 分享好友、朋友圈使用
    public String classroom_subject_pic_url;//主题图片地址
    public String classroom_subject_redirect_url;//主题跳转地址
    public String classroom_subject_share_squre_pic_url;//主题图片方形地址
    public int classroom_subject_status;//主题状态


    /**
     * Builds a new ShareBean on each call. The redirect URL becomes the share link, the share
     * title and intro become title and content, and the topic picture is used as both thumbnail
     * and image. The Weibo intro and the square picture are not read here.
     */
    public ShareBean getOutlinkShareBean(){
        ShareBean sb = new ShareBean();
        sb.shareUrl = classroom_subject_redirect_url;
        sb.title = classroom_subject_share_title;
        sb.content = classroom_subject_share_intro;
        sb.thumbImageUrl = sb.imageUrl = classroom_subject_pic_url;
        return sb;
    }

}
