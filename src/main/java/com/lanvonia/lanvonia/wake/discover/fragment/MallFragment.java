/*
 * Shows a web shop home page in a WebView whose URL carries the user id and token when a session
 * is logged in. The page is reloaded from scratch on login or logout events. A WebViewClient
 * routes payment app schemes and certain payment pages itself and hands other links to UrlRouter.
 * A one-shot flag wipes history after each home load so back navigation stops at the home page.
 * The paused flag and WebView pause state follow visibility hints, hidden changes and the
 * lifecycle, with the latest call winning. The host activity asks handleBackPressed whether the
 * WebView consumed the back key.
 */
package com.lanvonia.lanvonia.wake.discover.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.events.LoginEvent;
import com.lanvonia.lanvonia.events.LogoutEvent;
import com.lanvonia.lanvonia.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * http商城
 */
public class MallFragment extends Fragment {

    public static final String TAG = "MallFragment";

    /**
     * Set to the latest instance in onCreate and cleared when that instance is destroyed.
     */
    public static MallFragment instance;
    @BindView(R.id.webView)
    protected WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    // 当前页面是否别暂停了
    private boolean paused = true;
    // 加载首页之后, 需要清除历史
    private boolean pendingHistoryClear;

    /**
     * Cached so later onCreateView calls return the same WebView instead of building and loading a
     * new one.
     */
    private View rootView;

    public MallFragment() {
    }

    public static MallFragment newInstance() {
        MallFragment fragment = new MallFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static field is overwritten by each newly created instance; onDestroy clears it only
        // when it still refers to this one.
        instance = this;
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_mall, null);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each of the four visibility and lifecycle callbacks writes paused and forwards it to the
        // WebView, so the state reflects whichever ran last.
        paused = !isVisibleToUser;
        setWebViewPaused(paused);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        paused = hidden;
        setWebViewPaused(paused);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        setWebViewPaused(paused);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        setWebViewPaused(paused);
    }

    private void initViews(View view) {
        ButterKnife.bind(this, view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new MallWebViewClient());
        webView.setWebChromeClient(new MallWebChromeClient());
        webSettings.setBlockNetworkImage(false);
        loadHomeUrl();
    }

    /**
     * Pausing stops the WebView's page processing while it is off screen, and resuming restarts
     * it; the null check covers calls made before the view is bound.
     */
    private void setWebViewPaused(boolean paused) {
        if (webView == null) {
            return;
        }
        if (paused) {
            webView.onPause();
        } else {
            webView.onResume();
        }

    }

    /**
     * Returns true when the caller should handle back itself (paused, no WebView, or no history)
     * and false when the WebView stepped back a page.
     */
    public boolean handleBackPressed() {

        if (paused) {
            return true;
        }

        if (webView == null) {
            return true;
        }

        if (webView.canGoBack()) {
            webView.goBack();
            return false;
        } else {
            return true;
        }
    }

    public void onEventMainThread(LogoutEvent event) {
        if (webView == null) {
            return;
        }
        loadHomeUrl();
    }

    public void onEventMainThread(LoginEvent event) {
        if (webView == null) {
            return;
        }
        loadHomeUrl();
    }

    private void loadHomeUrl() {
        // Steps back through the history one call at a time by recursing; when no history remains,
        // it loads the home URL and arms the flag that clears history after that load.
        if (webView.canGoBack()) {
            webView.goBack();
            loadHomeUrl();
        } else {
            webView.loadUrl(buildUrl());
            // Set after loadUrl so doUpdateVisitedHistory clears the entries left below the new
            // home page, making it the bottom of the back stack.
            pendingHistoryClear = true;
        }
    }

    private String buildUrl() {
        // Logged in: the format string receives user id then token, in that order. Logged out: the
        // fixed base URL is used.
        if (UserSession.isLogin()) {
            UserSession session = UserSession.getInstance();
            return String.format(UrlConstants.productDetailUrl, session.getUserId(), session.getToken());
        } else {
            return UrlConstants.productDetailBaseUrl;
        }
    }


    /**
     * Returns true when the URL has been fully dealt with here, so the WebView does not load it
     * itself.
     */
    private boolean handleUrlScheme(WebView view, String url) {
        try {
            // 微信或支付宝支付回退
            if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                // The payment app scheme URL is handed to the system to open; if starting the
                // activity throws, false lets the caller fall through to UrlRouter.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        // 微信支付页面需要带上Referer头加载
        if (url.contains("https://wx.tenpay.com")) {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", "http://m.shop.example/");
            // Loaded with an explicit Referer header, which loadUrl(url, headers) sends only for
            // this request.
            view.loadUrl(url, extraHeaders);
            return true;
        }


        // 打开微信页面时重新加载商城首页
        if (url.contains("https://open.weixin.qq.com/")) {
            // This page is not shown; the shop home page is reloaded in its place.
            loadHomeUrl();
            return true;
        }
        return false;
    }

    class MallWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (handleUrlScheme(view, url)) {
                return true;
            } else {
                // Links not handled above go to UrlRouter, whose result decides whether the
                // WebView loads the URL.
                return UrlRouter.handleLink(getActivity(), view, url, null);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load of any page whose certificate fails validation.
            handler.cancel();
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Runs once per home load; clearing here, after the entry is recorded, leaves the home
            // page as the only history entry.
            if (pendingHistoryClear) {
                pendingHistoryClear = false;
                view.clearHistory();
            }
        }
    }

    class MallWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar shows the current percentage and disappears only at exactly 100.
            if (newProgress != 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so no events reach a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
        // Cache clearing and WebView teardown are wrapped so an exception here is only printed and
        // does not escape onDestroy.
        try {
            if (webView != null) {
                webView.clearCache(true);
            }
            ViewUtils.destroyWebView(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
