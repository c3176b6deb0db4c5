/*
 * Shows a url in a WebView below a title bar with refresh and back buttons. onCreate binds the
 * layout, reads the url and title from the intent, sets up the WebView and the title, and then
 * loads the url. Subclasses can swap the layout, the intent reading and the title step through the
 * protected hooks. The WebView's history is walked back before the screen closes, and its pause,
 * resume and teardown follow the activity's lifecycle.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.utils.ViewUtils;

/**
 * A web page under a title bar (missing from the sources; written from its callers, which pass a
 * url and a title, and from H5WithTitleActivity_ViewBinding). An empty title is replaced by the
 * page's own title.
 */
public class H5WithTitleActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate; protected so subclasses can change the title text.
     */
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    @BindView(R.id.webView)
    protected WebView webView;
    @BindView(R.id.button_refresh)
    ImageButton buttonRefresh;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Filled by readIntent; either can be null when the extra is absent.
     */
    protected String url;
    protected String title;
    /** How deep in the app this page was opened from; subclasses read it from their intent. */
    protected int pageDepth;

    /**
     * readIntent reads the extras back under the same keys. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, H5WithTitleActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Can be overridden, but the layout must still contain every bound id, because ButterKnife
     * fails on a missing required view.
     */
    protected int getLayoutId() {
        return R.layout.activity_h5_with_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind. readIntent must run before
        // initTitle reads title and before the load uses url.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        readIntent();
        initWebView();
        initTitle();
        // An empty or absent url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    protected void readIntent() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    protected void initTitle() {
        tvTitle.setText(title);
    }

    /** Whether this page reports its views; article pages turn it off. */
    public boolean initUploadManager() {
        return true;
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Mixed-content settings exist only from API 21. Compatibility mode lets a secure page
        // load some insecure content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The page's own title shows only when no title came from the intent.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    tvTitle.setText(pageTitle);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is visible while loading and hidden at 100, so it shows again on each
                // reload.
                if (newProgress != 100) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // The router decides what happens to the link. Returning true stops the WebView
                // from loading it itself, and false lets it continue.
                return UrlRouter.handleLink(H5WithTitleActivity.this, view, link, null);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page whose certificate fails is not loaded.
                handler.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_refresh:
                if (webView != null) {
                    webView.reload();
                }
                break;
            case R.id.left_button:
                // Walks back through the page history first and closes the screen only when no
                // history is left; onBackPressed does the same.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the WebView resume and pause its processing together with the activity.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Any exception while tearing down the WebView is printed, so super.onDestroy still runs.
        try {
            ViewUtils.destroyWebView(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
