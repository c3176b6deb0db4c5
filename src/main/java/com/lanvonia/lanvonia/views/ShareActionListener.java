package com.lanvonia.lanvonia.views;

import android.app.Activity;

import com.lanvonia.lanvonia.ShareBean;
import com.umeng.socialize.UMShareListener;

/**
 * com.lanvonia.lanvonia.ShareActionListener under the views package, for the screens that import
 * it from here (feed posts, whose ShareDTDialog picks arrive in onPlatformSelected).
 */
public class ShareActionListener extends com.lanvonia.lanvonia.ShareActionListener {

    public ShareActionListener() {
        super();
    }

    public ShareActionListener(Activity activity, ShareBean shareBean) {
        super(activity, shareBean);
    }

    public ShareActionListener(Activity activity, ShareBean shareBean, UMShareListener listener) {
        super(activity, shareBean, listener);
    }
}
