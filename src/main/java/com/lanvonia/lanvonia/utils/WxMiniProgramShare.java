/*
 * Builds a WeChat mini program card from a ShareMiniProgramInfo and hands it to the share library
 * for the WeChat friend channel. setShareInfo, or its alias, must be called before share();
 * without it share() returns and does nothing. The setters return this, so the calls can be
 * chained.
 */
package com.lanvonia.lanvonia.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvonia.lanvonia.bean.request.ShareMiniProgramInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

/**
 * Shares a WeChat mini program card (page path, cover, title, description) to a WeChat friend.
 */
public class WxMiniProgramShare {
    /**
     * Set as the card's user name, which tells WeChat which mini program the card opens.
     */
    private static final String MINI_PROGRAM_ID = "MINI_PROGRAM_ID_TRAINING";
    private static final String FALLBACK_URL = "https://service.example/";
    private final Activity activity;
    private ShareMiniProgramInfo info;

    public WxMiniProgramShare(Activity activity) {
        this.activity = activity;
    }

    public WxMiniProgramShare setShareInfo(ShareMiniProgramInfo info) {
        this.info = info;
        return this;
    }

    public WxMiniProgramShare setMiniProgramInfo(ShareMiniProgramInfo info) {
        return setShareInfo(info);
    }

    public void share() {
        if (activity == null || info == null) return;
        // The constructor takes the web page address used where a mini program card can't be
        // shown.
        UMMin min = new UMMin(FALLBACK_URL);
        // With no image url, no thumb is set on the card.
        if (!TextUtils.isEmpty(info.getImgUrl())) {
            min.setThumb(new UMImage(activity, info.getImgUrl()));
        }
        min.setTitle(info.getTitle());
        min.setDescription(info.getDescription());
        min.setPath(info.getPath());
        min.setUserName(MINI_PROGRAM_ID);
        // The listener reports the outcome with a toast for success, failure or cancel; onStart
        // does nothing.
        new ShareAction(activity)
                .withMedia(min)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtils.show("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.show("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.show("分享取消");
                    }
                })
                .share();
    }
}
