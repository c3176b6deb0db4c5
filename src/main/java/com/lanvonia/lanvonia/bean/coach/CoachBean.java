/*
 * Holds a coach's public profile, share texts and a selection flag, and packages the share-related
 * fields into a new ShareBean on each getShareBean call; being Serializable, it can travel through
 * Java serialization.
 */
package com.lanvonia.lanvonia.bean.coach;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.config.UrlConstants;

import java.io.Serializable;

public class CoachBean implements Serializable {

    public long id;

    public String coach_share_title;// 标题
    public String coach_share_intro;//描述
    public String coach_share_thumb_url;//分享缩略图
    public String coach_share_intro_weibo;
    public String coach_fullname; //姓名
    public String coach_specialty; //特长
    public String coach_dailylife_pic_url_first; //日常照片
    public String coach_bighead_rectangle_pic_url;//大图

    public String u_icon_url;

    public int select = 1; // 1 未选中 2选中


    /**
     * Formats the coach id into the UrlConstants.coachShareUrl pattern; the shared image comes
     * from the daily-life photo, not the big head picture.
     */
    public ShareBean getShareBean() {
        ShareBean shareBean = new ShareBean();
        shareBean.url = String.format(UrlConstants.coachShareUrl, id);
        shareBean.title = coach_share_title;
        shareBean.description = coach_share_intro;
        shareBean.thumbUrl = coach_share_thumb_url;
        shareBean.imageUrl = coach_dailylife_pic_url_first;
        shareBean.weiboDescription = coach_share_intro_weibo;
        return shareBean;
    }

    /**
     * Only the value 2 counts as selected; the default 1, 0 or any other number gives false.
     */
    public boolean isSelected(){
        return select == 2;
    }
}
