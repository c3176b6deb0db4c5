package com.lanvonia.lanvonia.wake.pay;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.user.UserSession;

/**
 * Base of the H5 pay pages (pay for myself / for a friend); stands in for the missing class of
 * that name. Opens the page given as "url"; a subclass decides whether the current user may pay.
 */
public abstract class PayBaseActivity extends BaseActivity {

    protected String url;
    protected Bundle extra;
    protected String currentUbid;
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        extra = getIntent().getBundleExtra("extra");
        currentUbid = String.valueOf(UserSession.getInstance().getUserId());
        webView = new WebView(this);
        setContentView(webView);
        if (canPay() && url != null) {
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    protected abstract boolean canPay();

    public abstract String getPayType();
}
