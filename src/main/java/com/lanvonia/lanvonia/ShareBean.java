package com.lanvonia.lanvonia;

import java.io.Serializable;

/**
 * What a share carries: the link, its title and text, the pictures, and the Weibo variants.
 * Screens fill the fields under the names they use.
 */
public class ShareBean implements Serializable {

    public String url;
    public String shareUrl;
    public String link;

    public String title;
    public String subtitle;

    public String description;
    public String intro;
    public String content;
    public String text;
    public String shareText;

    public String imageUrl;
    public String thumbUrl;
    public String thumbImageUrl;
    public String picUrl;
    public String imgUrl;
    public String squarePicUrl;
    public int imageRes;
    public int imageResId;

    public String weiboText;
    public String weiboIntro;
    public String weiboContent;
    public String weiboDescription;
    public String weiboImageUrl;
    public String weiboImgUrl;
}
