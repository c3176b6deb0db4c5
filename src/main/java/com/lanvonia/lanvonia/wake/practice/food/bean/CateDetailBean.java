/*
 * Full recipe detail: a header plus its ingredient and step lists. getShareBean copies the
 * header's share fields into a ShareBean and builds the share URL from the header id.
 */
package com.lanvonia.lanvonia.wake.practice.food.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.network.sign.ShareUrlBuilder;

import java.util.List;

@Keep
public class CateDetailBean {
    public CateDetailHeaderBean cate;
    public List<CateMaterialBean> cateMaterial;
    public List<CateCookingStepBean> cateCookingStep;

    /**
     * cate must be non-null, since every field is read from it. The square share picture fills
     * both imageUrl and squarePicUrl.
     */
    public ShareBean getShareBean(){
        ShareBean bean = new ShareBean();
        bean.url = ShareUrlBuilder.cateShareUrl(cate.id);
        bean.title = cate.cate_share_title;
        bean.intro = cate.cate_share_intro;
        bean.imageUrl = cate.cate_share_squre_pic_url;
        bean.squarePicUrl = cate.cate_share_squre_pic_url;
        bean.weiboIntro = cate.cate_share_intro_weibo;
        return bean;
    }
}
