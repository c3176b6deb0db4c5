package com.lanvonia.lanvonia.utils.web;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Common WebView set-up for pages shown inside native screens: JavaScript and DOM storage on,
 * pages fitted to the width, the given client, pinch zoom only when asked for.
 */
public class WebViewSettings {

    public static void setup(WebView webView, WebViewClient client, boolean zoomEnabled) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(zoomEnabled);
        settings.setBuiltInZoomControls(zoomEnabled);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(client);
    }
}
