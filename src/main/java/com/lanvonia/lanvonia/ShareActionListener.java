/*
 * Subclass of ShareHelper that only passes its constructor arguments up and adds static getters;
 * the sharing work itself is done in ShareHelper.
 */
package com.lanvonia.lanvonia;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;

/**
 * The name some screens give ShareHelper: shares a ShareBean on the channel picked in a ShareDialog.
 */
public class ShareActionListener extends ShareHelper {

    /**
     * Both suffix names hold the same WB_QUERY value, so callers may use either one.
     */
    public static final String SINA_SUFFIX = WB_QUERY;
    public static final String WEIBO_SUFFIX = WB_QUERY;

    /**
     * The no-argument form hands ShareHelper a null activity and a null share bean.
     */
    public ShareActionListener() {
        super(null, null);
    }

    public ShareActionListener(Activity activity, ShareBean shareBean) {
        super(activity, shareBean);
    }

    public ShareActionListener(Activity activity, ShareBean shareBean, UMShareListener listener) {
        super(activity, shareBean, listener);
    }

    /**
     * All three static getters return the result of their own createShareListener() call.
     */
    public static UMShareListener getInstance() {
        return createShareListener();
    }

    public static UMShareListener getShareListener() {
        return createShareListener();
    }

    public static UMShareListener getShareCallback() {
        return createShareListener();
    }
}
