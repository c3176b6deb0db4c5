/*
 * Serializable holder of guide image URLs whose two getters build share payloads, each falling
 * back to a redirect link when no share URL is set.
 */
package com.lanvonia.lanvonia.bean;

import android.text.TextUtils;

import com.lanvonia.lanvonia.ShareBean;

import java.io.Serializable;

public class SvipGuide implements Serializable {

    private static final long serialVersionUID = 1234593846982151272L;

    public String svipGuidePicUrl; // SVIP注册时的课程引导图
    public String svipGuidePicUrlNew; // SVIP注册时的课程引导图
    public String svipGuidePicRedirectUrl;// 课程引导图跳转链接
    public String svipGuidePicRedirectUrlNew;// 课程引导图跳转链接
    public String svipGuideShareUrl; // 分享的url,如无 使用 PicRedirectUrl

    public ShareBean getOutlinkShareBean() {
        ShareBean shareBean = new ShareBean();
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the older
        // redirect link; only url is set on the returned ShareBean.
        shareBean.url = TextUtils.isEmpty(svipGuideShareUrl) ? svipGuidePicRedirectUrl : svipGuideShareUrl;//分享
        return shareBean;
    }

    public ShareBean getOutlinkNewShareBean() {
        ShareBean shareBean = new ShareBean();
        // This uses the same fallback but to the New redirect link, so a non-empty
        // svipGuideShareUrl wins in both getters.
        shareBean.url = TextUtils.isEmpty(svipGuideShareUrl) ? svipGuidePicRedirectUrlNew : svipGuideShareUrl;//分享
        return shareBean;
    }
}
