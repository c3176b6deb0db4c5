// Stand-in for the Youzan SDK YouzanBrowser (not served by any registry): a WebView for the Youzan shop pages; sync() puts the
// shop token into the cookie store for the pages loaded so far, subscribe() keeps the login event for the page.
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.youzan.androidsdk.b.AbsAuthEvent;
import com.youzan.androidsdk.YouzanToken;

public class YouzanBrowser extends WebView {
    private AbsAuthEvent authEvent;

    public YouzanBrowser(Context context) {
        super(context);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void subscribe(AbsAuthEvent event) {
        this.authEvent = event;
    }

    public void sync(YouzanToken token) {
        String url = getUrl();
        if (token == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(token.getCookieKey())) {
            return;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return;
        }
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie(host, token.getCookieKey() + "=" + token.getCookieValue());
        cookies.setCookie(host, "access_token=" + token.getAccessToken());
        cookies.flush();
    }

    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }
}
