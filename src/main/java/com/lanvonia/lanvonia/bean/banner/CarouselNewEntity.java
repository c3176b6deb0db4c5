/*
 * Newer carousel model that getCarouselEntity maps onto a fresh CarouselEntity, so code written
 * for that class can consume it. Fields the mapping does not touch keep their Java defaults on the
 * result.
 */
package com.lanvonia.lanvonia.bean.banner;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 新的banner model
 */
@Keep
public class CarouselNewEntity implements Serializable {

    public int id;
    public int positionId;
    public int redirectType;
    public String name;
    public String jumpUrl;
    public String picImg;
    public String shareIntro;
    public String shareIntroWeibo;
    public String sharePicImg;
    public String shareUrl;

    /*第三方监测*/
    public AdmasterVO admasterVO;

    /*  京东定向请求到的 */
    public AdmasterJDNewVO admasterJDNewVO;



    // 转换为旧的CarouselEntity
    public CarouselEntity getCarouselEntity(){
        // positionId is not carried over, and source_id stays 0 on the result.
        CarouselEntity carouselEntity = new CarouselEntity();
        carouselEntity.id = this.id;
        carouselEntity.name = this.name;
        carouselEntity.activity_carousel_thumb_url = this.picImg;
        // shareIntro goes into the detail intro, not activity_carousel_share_intro.
        // getOutlinkShareBean reaches it only through its empty-intro fallback.
        carouselEntity.activity_carousel_detail_share_intro = this.shareIntro;

        carouselEntity.activity_carousel_redirect_url = this.jumpUrl;
        carouselEntity.activity_carousel_redirect_type = this.redirectType;

        carouselEntity.activity_carousel_share_thumb_url = this.sharePicImg;
        carouselEntity.activity_carousel_share_intro_weibo = this.shareIntroWeibo;
        carouselEntity.activity_carousel_share_url = this.shareUrl;

        // When admasterVO is null, clickLink and exposureLink stay null on the result.
        if (this.admasterVO != null) {
            carouselEntity.clickLink = this.admasterVO.clickLink;
            carouselEntity.exposureLink = this.admasterVO.exposureLink;
        }

        // 新定向监测
        if (this.admasterJDNewVO != null) {
            // The same admasterJDNewVO object ends up referenced by both entities, so a change to
            // it through one is seen through the other.
            carouselEntity.admasterJDNewVO = this.admasterJDNewVO;
        }

        return carouselEntity;
    }
}
