/*
 * Serializable bundle of post-login data: app config, message counts, bonus-package details, ads
 * and share texts, all public fields. getShareBean copies the four share strings into a new
 * ShareBean on each call, so changing the returned object leaves this one untouched.
 */
package com.lanvonia.lanvonia.bean.user;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.message.McountMapBean;
import com.lanvonia.lanvonia.wake.coupon.bean.BonusPackage;
import com.lanvonia.lanvonia.wake.user.bonus.BonusActConfig;

import java.io.Serializable;
import java.util.List;

public class LoginBean implements Serializable {
    public AppInfoMap appInfoMap;
    public McountMapBean new_message_count_map;
    public List<BonusPackage> bonusPackage;
    /**
     * Plain int code; this class gives its values no meaning.
     */
    public int bonusPackageLinkType;
    public String bonusPackageDesc;
    public String bonusPackagePicUrl2;
    public String bonusPackagePicUrl;
    public List<AppAd> homeAds;
    /**
     * kaipingAd : {}
     */
    public AppAd kaipingAd;
    public BonusActConfig bonusActDesc;

    /**
     * "bonusPackageLinkUrl" : ""
     */
    public String bonusPackageLinkUrl;
    public String bonusPackagelinkShareUrl;
    public String bonusPackagelinkShareIntro;
    public String bonusPackagelinkShareIntroWeibo;
    public String bonusPackagelinkShareThumbUrl;

    public int lessonBsAmount;
    /**
     * "is_registering": 0
     */

    public int is_registering = 0;

    /**
     * 获取分享对象实体类
     */
    public ShareBean getShareBean() {
        ShareBean shareBean = new ShareBean();
        shareBean.url = bonusPackagelinkShareUrl;
        shareBean.intro = bonusPackagelinkShareIntro;
        shareBean.weiboIntro = bonusPackagelinkShareIntroWeibo;
        // Chained assignment: thumbUrl takes the thumb URL first and imageUrl then gets the same
        // value, so both fields match.
        shareBean.imageUrl = shareBean.thumbUrl = bonusPackagelinkShareThumbUrl;
        return shareBean;
    }
}
