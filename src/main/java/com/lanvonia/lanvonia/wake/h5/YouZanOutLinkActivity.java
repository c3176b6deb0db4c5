/*
 * Shows a Youzan storefront page in a YouzanBrowser, opened through start() with the page address
 * passed as the "url" extra. onCreate binds the views, reads the address, installs the web and
 * chrome clients and subscribes to the browser's auth event before loading the page. When that
 * event asks for cookies to be cleared, a signed request fetches a fresh token, stores it in
 * tokenBean and pushes it into the browser; otherwise the stored token is synced again. The chrome
 * client mirrors page title and load progress, and lifecycle callbacks forward resume, pause and
 * destroy to the browser.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.AppBaseActivity;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.wake.h5.youzan.YouZanApi;
import com.lanvonia.lanvonia.wake.h5.youzan.bean.YouZanTokenBean;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.YouzanToken;

/**
 * 有赞商铺外链
 */
public class YouZanOutLinkActivity extends AppBaseActivity {
    @BindView(R.id.view)
    YouzanBrowser youzanBrowser;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.button_refresh)
    ImageButton buttonRefresh;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;


    /**
     * Starts empty; readUrlFromIntent replaces it with the "url" extra, which is null when the
     * extra is absent.
     */
    private String url = "";

    /**
     * The address is stored under the "url" key, the same key readUrlFromIntent reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, YouZanOutLinkActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(topLayout);

        // Reading the address, installing the clients and subscribing to the auth event all happen
        // before loadUrl, so the first page's progress, title and auth callbacks are already
        // handled.
        readUrlFromIntent();
        setupWebViews();
        subscribeSync();

        youzanBrowser.loadUrl(url);
    }

    private void readUrlFromIntent() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }
    }

    private void setupWebViews() {
        youzanBrowser.setWebViewClient(new WebClient());
        youzanBrowser.setWebChromeClient(new ChromeClient());
    }

    @Override
    @OnClick({R.id.left_button, R.id.button_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.button_refresh:
                if (v != null) {
                    youzanBrowser.reload();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (youzanBrowser != null) {
            youzanBrowser.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (youzanBrowser != null) {
            youzanBrowser.onPause();
        }
    }

    /**
     * 同步登录态：需要时重新获取token，否则同步已有的token
     */
    private void subscribeSync() {
        youzanBrowser.subscribe(new com.youzan.androidsdk.b.AbsAuthEvent() {
            @Override
            public void a(Context context, boolean clearCookie) {
                // clearCookie true means the browser needs a new login token from the server;
                // false means the one already held is enough.
                if (clearCookie) {
                    fetchToken();
                } else {
                    // Before any fetch has succeeded tokenBean is still null, and syncToken then
                    // returns without doing anything.
                    syncToken(tokenBean);
                }
            }
        });
    }

    /**
     * Last token parsed by fetchToken; written from the network callback and read again by later
     * auth events.
     */
    private YouZanTokenBean tokenBean;

    private void syncToken(YouZanTokenBean bean) {
        // onDestroy sets youzanBrowser to null, so this guard also drops a token that arrives
        // after the activity is gone.
        if (bean == null || youzanBrowser == null) {
            return;
        }
        // Token, cookie key and cookie value are copied into the SDK token through its a, b and c
        // setters in that order before syncing.
        YouzanToken syncToken = new YouzanToken();
        syncToken.a(bean.token);
        syncToken.b(bean.cookieKey);
        syncToken.c(bean.cookieValue);
        youzanBrowser.sync(syncToken);
    }

    private void fetchToken() {
        // On success the JSON body is parsed into tokenBean and synced at once; onError only
        // defers to the base callback, so the browser stays without a token.
        YouZanApi.postSigned("YouZanOutLinkActivity", new ApiCallback() {
            @Override
            protected void onSuccess(String s) {
                tokenBean = GsonHolder.GSON.fromJson(s, YouZanTokenBean.class);
                syncToken(tokenBean);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 浏览器能后退时由其处理返回事件
        if (!youzanBrowser.pageGoBack()) {
            // Only when the browser has no page to go back to does the activity itself close.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (youzanBrowser != null) {
            // The reference is cleared after destroy so the null checks in onResume, onPause and
            // syncToken skip the destroyed browser.
            youzanBrowser.destroy();
            youzanBrowser = null;
        }
    }

    class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Empty titles and any title containing "h5." leave the current title unchanged.
            if (!TextUtils.isEmpty(title) && !title.contains("h5.")) {
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Any value below 100 shows the bar at that level, for example 45 shows it 45 filled;
            // exactly 100 hides it.
            if (newProgress != 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every navigation decision is left to the default WebViewClient behaviour.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.activity_youzan_outlink;
    }
}
