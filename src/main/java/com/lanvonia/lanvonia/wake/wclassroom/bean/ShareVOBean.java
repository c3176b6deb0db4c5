package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.ShareBean;

import java.io.Serializable;

/**
 * Share data that a detail reply carries as "shareVO": title, text, picture and link.
 */
@Keep
public class ShareVOBean implements Serializable {
    public String title;
    public String intro;
    public String imgUrl;
    public String url;
    public String weiboIntro;

    /**
     * The link gets the shared item's id as its id parameter.
     */
    public ShareBean getShareBean(int id) {
        ShareBean shareBean = new ShareBean();
        if (url != null) {
            shareBean.url = url + (url.contains("?") ? "&" : "?") + "id=" + id;
        }
        shareBean.title = title;
        shareBean.intro = intro;
        shareBean.imageUrl = imgUrl;
        shareBean.weiboText = weiboIntro + " " + shareBean.url;
        return shareBean;
    }
}
