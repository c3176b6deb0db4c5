/*
 * Share texts and images for a camp; TrainningClubDetailBean.getShareBean copies its title,
 * content and image fields, not id, link or miniImgUrl.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class TrainningClubShareBean implements Serializable {
    public long id;
    public String title;
    public String content;
    public String imgUrl;
    public String weiboImgUrl;
    public String weiboContent;
    // 链接
    public String link;
    public String miniImgUrl;
}
