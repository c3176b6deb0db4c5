/*
 * Holds guide picture and link URLs and builds a fresh ShareBean from them on each call. The share
 * URL is used when set, and a redirect URL is used otherwise.
 */
package com.lanvonia.lanvonia.bean.vipDto;

import android.text.TextUtils;

import com.lanvonia.lanvonia.ShareBean;

import java.io.Serializable;

public class SvipGuide implements Serializable {

    private static final long serialVersionUID = 1234593846982151272L;
    public String svipGuidePicUrl;
    public String svipGuidePicRedirectUrl;
    public String svipGuideShareUrl;
    public String svipGuidePicUrlNew;
    public String svipGuidePicRedirectUrlNew; // 重定向webUrlNew


    public ShareBean getOutlinkShareBean() {
        ShareBean shareBean = new ShareBean();
        // TextUtils.isEmpty treats null and "" alike, so either case falls back to
        // svipGuidePicRedirectUrl, which may itself be null.
        shareBean.url = TextUtils.isEmpty(svipGuideShareUrl) ? svipGuidePicRedirectUrl : svipGuideShareUrl;
        return shareBean;
    }

    public ShareBean getOutlinkNewShareBean() {
        ShareBean shareBean = new ShareBean();
        // Same fallback rule, but to the redirect URL with the New suffix.
        shareBean.url = TextUtils.isEmpty(svipGuideShareUrl) ? svipGuidePicRedirectUrlNew : svipGuideShareUrl;
        return shareBean;
    }
}
