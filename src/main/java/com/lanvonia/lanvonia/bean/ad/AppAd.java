/*
 * Serializable ad record whose fields mirror the server's ad data, plus two behaviours: isJump
 * reports whether the redirect type leads somewhere, and route opens the redirect URL. route first
 * asks UrlRouter to handle the link inside the app, and only when that returns false does it open
 * the link in OutLinkActivity. In that case it passes share data built by getOutlinkShareBean.
 */
package com.lanvonia.lanvonia.bean.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;

import java.io.Serializable;

public class AppAd implements Serializable {
    public static final int AD_PIC = 1;           // 图片类型
    public static final int AD_VIDEO = 2;         // 视频类型
    public static final int AD_PIC_VIDEO = 3;     // 视频及图片类型

    public long id;       // 广告id
    public long ad_position; // 广告位
    public String ad_type;        // 广告类型，打开广告首页获取,必须的属性(必须)1:图片(进入广告点：1、跳app内页 2、跳外链),2:视频
    public boolean closed = false; // 是否已经关闭
    public String ad_desc; //广告描述(视频播放时使用)
    public String ad_pic_url; //竖屏广告图片链接
    public String ad_pic_url_2; //横屏广告图片链接
    public String ad_vedio_url; //横屏广告视频链接
    public int ad_showtime;      //广告展示时长或视频播放时长单位秒(必须的属性)
    public long ad_show_in_vedio_start_at;       //前贴片广告显示时间
    public long ad_show_in_vedio_expire_at;       //广告位下线时间
    public int ad_redirect_type; //广告导入类型（1：无导入，2：直播间，3：课程详情，4：课程包详情，5：外链）
    public String ad_redirect_url; //广告跳转地址
    public String ad_share_url; //广告分享地址
    public String ad_share_intro; //广告分享介绍
    public String ad_share_thumb_url; //广告分享缩列图链接
    public String ad_share_intro_weibo; //广告分享到微博内容

    public String exposureLink;
    public String clickLink;

    public int ad_outside; //外投（1:是,0:否）
    public long ad_expire_at;  //广告过期时间
    public int ad_layout_type; //广告爱布局样式（1：布局1）

    /**
     * Redirect types 2 to 5 count as a jump; type 1 (no redirect) and any other value give false.
     */
    public boolean isJump() {
        return ad_redirect_type == 2
                || ad_redirect_type == 3
                || ad_redirect_type == 4
                || ad_redirect_type == 5;
    }

    //广告 活动跳转
    public void route(Activity context) {
        // A null or empty redirect URL means there is nothing to open, so the method returns
        // without routing.
        if (TextUtils.isEmpty(ad_redirect_url))
            return;
        if (!UrlRouter.openLink(context, ad_redirect_url)) {
            OutLinkActivity.openUrlWithShare(context, ad_redirect_url, getOutlinkShareBean());
        }
    }

    public ShareBean getOutlinkShareBean() {
        ShareBean bean = new ShareBean();
        // Falls back to the redirect URL when no share URL is given, so the shared link still
        // points at the ad target; the thumbnail URL fills both imageUrl and thumbUrl.
        bean.url = TextUtils.isEmpty(ad_share_url) ? ad_redirect_url : ad_share_url;//链接
        bean.text = ad_share_intro;//文字
        bean.weiboText = ad_share_intro_weibo;//新浪微博
        bean.imageUrl = bean.thumbUrl = ad_share_thumb_url;//缩略图
        return bean;
    }
}
