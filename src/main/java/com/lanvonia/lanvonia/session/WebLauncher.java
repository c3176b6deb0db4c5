package com.lanvonia.lanvonia.session;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.lanvonia.lanvonia.user.UrlRouter;

/**
 * The name some screens give UrlRouter: opens an app link natively when it knows the page.
 */
public class WebLauncher {

    public static boolean handleUrl(Activity activity, WebView webView, String url, Bundle bundle) {
        return UrlRouter.handleLink(activity, webView, url, bundle);
    }
}
