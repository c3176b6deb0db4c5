package com.lanvonia.lanvonia.utils.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the WebView and re-lays it out when a page has loaded, so a wrap_content
 * WebView takes the height of its page.
 */
public class WebViewCallback extends WebViewClient {
    private final WebView webView;

    public WebViewCallback(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.requestLayout();
    }
}
