/*
 * Holds one live-class record as a flat set of public fields, with coach fields stored inline, so
 * a response parser can fill it directly. The boolean helpers read integer flags and codes:
 * expValid, hasMadeAnAppointment and canPlay count only when exactly 1, live2_type separates
 * common from parent classes, and live2_3rd_type separates live, preview and playback.
 * getLiveShareBean and getCoachBean copy selected fields into new ShareBean and CoachBean objects,
 * and getItemType hands layoutType to the multi-item adapter.
 */
package com.lanvonia.lanvonia.wake.liveyoga.bean;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.bean.coach.CoachBean;
import com.lanvonia.lanvonia.network.sign.ShareUrlBuilder;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 直播信息
 */
@Keep
public class AppLive implements MultiItemEntity, Serializable {

    /**
     * The CATEGORY values 1 and 2 match the live2_type codes that isCommonLive and isPLive test as
     * literals; value 3 has no live2_type counterpart here.
     */
    public static final int CATEGORY_COMMON_LIVE = 1;  //普通直播

    public static final int CATEGORY_PARENT_LIVE = 2;  //家长课

    public static final int CATEGORY_ALL_LIVE = 3;  //家长课和普通课程都获取

    /**
     * 直播ID
     */
    public long id;

    // 这种类型的课程，当前用户是不是已经是体验会员
    public int expValid;


    /**
     * 直播视频时长
     */
    public double live2_time_amount;

    /**
     * 排行布局类型
     */
    public int live2_layout;

    /**
     * 是否已经约上了课
     */
    public int hasMadeAnAppointment;

    /**
     * 标签名称
     */
    public String live_tag_names;


    /**
     * 直播标题
     */
    public String live2_title;

    /**
     * listView显示的图片,iphone系列
     */
    public String live2_home_list_pic_url;

    /**
     * listView显示的图片,iPad系列
     */
    public String live2_home_list_pic_url_ipad;

    public String live2_more_list_pic_url;

    public String live2_more_list_pic_url_ipad;

    /**
     * detail页面的大图片
     */
    public String live2_detail_top_pic_url;

    public String live2_detail_top_pic_url_ipad;

    /**
     * 描述类型
     */
    public int live2_description_type;

    /**
     * 描述图url
     */
    public String live2_description_pic;

    /**
     * 描述图宽与高比例
     */
    public String live2_description_pic_size;

    public String live2_preview_vedio_url;

    public int live2_is_hot;

    /**
     * 直播金额
     */
    public BigDecimal live2_price;
    /**
     * 销售金额
     */
    public BigDecimal live2_sale_price;

    /**
     * 文案
     */
    public String live2_sale_second_intro;

    /**
     * 摘要文案
     */
    public String live2_summary_content;

    /**
     * 简介内容
     */
    public String live2_short_intro;

    /**
     * 直播日期时间
     */
    public String live2_at;

    /**
     * 直播开始时间
     */
    public long live2_start_at;

    /**
     * 观看数
     */
    public long live2_watching_amount;

    /**
     * 分享标题
     */
    public String live2_share_title;

    /**
     * 分享海报
     */
    public String live2_share_intro;//海报文字描述

    /**
     * 微博专用分享描述
     */
    public String live2_share_intro_weibo;

    /**
     * 分享图
     */
    public String live2_share_squre_pic_url;

    /**
     * 所属教练的ID
     */
    public long coach_id;
    /**
     * 教练的userid
     */
    public long coach_user_id;

    /**
     * 直播视频文件名
     */
    public String live2_stream_media_filename;

    /**
     * 视频可播放时间时间戳
     */
    public long live2_expire_at;

    /**
     * 1 表示可以播放
     */
    public int canPlay;

    /**
     * 剩余多少天过期
     */
    public int restExpDays;

    /**
     * 直播类型: 1 普通直播 2 家长课
     */
    public int live2_type;

    /**
     * 精选数量
     */
    public int live2_cls_amount;

    /**
     * 一直播的母id
     */
    public long live2_parent_id;

    /**
     * 服务订单的支付时间
     */
    public long order_paid_at;

    /**
     * 一直播 说明图(评论图)
     */
    public String live2_mini_homework_compound_pic_url;

    /**
     * 第三方直播类型
     */
    public int live2_3rd_type;


    /**
     * 第三方直播ID
     */
    public String live2_3rd_id;

    public String live2_3rd_k;

    /**
     * 第三方直播进入密码
     */
    public String live2_3rd_enter_password;

    /**
     * 布局类型
     */
    public int layoutType;

    public String live2_sale_svip_encouragement_second_intro;//svip 下的 价格文字后面 的文案

    public String live2_anchor_icon_url;//直播显示头像

    public String live2_anchor_name;//直播显示昵称

    public String live2_anchor_intro;//直播简介

    public AppLive() {
    }


    /**
     * True only when expValid is exactly 1; 0, 2 or any other value gives false.
     */
    public boolean isExp() {
        return 1 == this.expValid;
    }

    /**
     * 是不是家长课
     */
    public boolean isPLive() {
        // Compares with the literal 2, the same value as CATEGORY_PARENT_LIVE; isCommonLive below
        // does the same with 1, so a live2_type of 3 makes both false.
        return 2 == this.live2_type;
    }

    public boolean isCommonLive() {
        return 1 == this.live2_type;
    }

    /**
     * 是不是直播
     */
    public boolean isLive() {
        // live2_3rd_type codes split into live (1 or 3), preview (2) and playback (4); these three
        // helpers never overlap, and any other code, such as 0, makes all of them false.
        return this.live2_3rd_type == 1 || this.live2_3rd_type == 3;
    }

    // 是预告
    public boolean isPreview() {
        return this.live2_3rd_type == 2;
    }

    // 是回放
    public boolean isPlayback() {
        return this.live2_3rd_type == 4;
    }


    /**
     * 是否免费
     */
    public boolean isFree() {
        // Requires live2_sale_price to be non-null. BigDecimal.compareTo returns -1, 0 or 1
        // regardless of scale, so a price of 0.00 gives 0 and counts as free, a negative price
        // gives -1 and also counts as free, and 9.90 gives 1 and is paid. live2_price is not
        // consulted.
        int result = live2_sale_price.compareTo(BigDecimal.ZERO);

        if (0 == result || -1 == result)
            return true;

        return false;
    }

    /**
     * 之前是否已经约上了课
     */
    public boolean isBooked() {
        return 1 == hasMadeAnAppointment;
    }

    /**
     * 是否可以播放
     */
    public boolean isCanPlay() {
        return 1 == canPlay;
    }

    /**
     * 直播的分享数据sharebean
     */
    public ShareBean getLiveShareBean() {
        ShareBean bean = new ShareBean();
        // The share link is built from the live id alone; the title, intros and image come
        // straight from the live2_share fields, while the thumbnail reuses the detail-page top
        // picture rather than the square share picture.
        bean.url = ShareUrlBuilder.liveDistributionShareUrl(String.valueOf(id));
        bean.title = live2_share_title;
        bean.intro = live2_share_intro;
        bean.imageUrl = live2_share_squre_pic_url;
        bean.weiboIntro = live2_share_intro_weibo;
        bean.thumbUrl = live2_detail_top_pic_url;
        return bean;
    }

    /**
     * 返回教练信息
     */
    public CoachBean getCoachBean() {
        CoachBean bean = new CoachBean();

        // The coach bean's id comes from coach_id, not coach_user_id; the avatar comes from
        // coach_icon_url, and coach_personal_history and coach_bighead_rectangle_pic_url are left
        // out of the copy.
        bean.id = this.coach_id;
        bean.u_icon_url = this.coach_icon_url;
        bean.coach_dailylife_pic_url_first = this.coach_dailylife_pic_url_first;
        bean.coach_fullname = this.coach_fullname;
        bean.coach_share_intro = this.coach_share_intro;
        bean.coach_share_intro_weibo = this.coach_share_intro_weibo;
        bean.coach_share_thumb_url = this.coach_share_thumb_url;
        bean.coach_share_title = this.coach_share_title;
        bean.coach_specialty = this.coach_specialty;

        return bean;
    }


    //------------------------------------------------------
    //位置标签人群标签
    public String tag_aimat_ids;

    public String tag_effect_ids;

    /**
     * 教练分享头像
     */
    public String coach_share_thumb_url;

    /**
     * 教练分享title
     */
    public String coach_share_title;

    /**
     * 教练分享内容
     */
    public String coach_share_intro;

    /**
     * 教练个人简历
     */
    public String coach_personal_history;

    /**
     * 教练擅长
     */
    public String coach_specialty;

    /**
     * 教练分享所用背景 绿帽子图
     */
    public String coach_bighead_rectangle_pic_url;

    /**
     * 教练头像
     */
    public String coach_icon_url;

    /**
     * 教练姓名
     */
    public String coach_fullname;

    /**
     * 教练生活照
     */
    public String coach_dailylife_pic_url_first;

    /**
     * 微博分享文案
     */
    public String coach_share_intro_weibo;

    //--------------------------------

    @Override
    public int getItemType() {
        // The chad adapter library uses this value to pick the item layout, so layoutType must
        // match a type registered with the adapter.
        return layoutType;
    }
}
