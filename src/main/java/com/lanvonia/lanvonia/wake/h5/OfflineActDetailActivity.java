/*
 * Shows an offline-activity detail page in a WebView, with back, share and refresh buttons. start
 * passes a URL and a ShareBean. onCreate finishes at once unless both arrive; otherwise it sets
 * the title, configures the WebView and loads the URL. While the page runs,
 * shouldOverrideUrlLoading turns two kinds of links on one host into native screens: a join screen
 * that takes an activity id, and a map screen that takes two coordinate pairs and a
 * Base64-then-URL-encoded address. The lifecycle methods pass resume, pause and destroy through to
 * the WebView.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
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
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.growingio.android.sdk.agent.VdsAgent;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareContent;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.discover.OfflineActJoinActivity;
import com.lanvonia.lanvonia.wake.discover.OfflineActMapActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.HttpUrl;

public class OfflineActDetailActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.right_button)
    ImageButton rightButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private ShareBean shareBean;
    private String url;

    LoginBean loginBean;

    /**
     * Both extras are required; a null or empty url, or a null shareBean, makes the new activity
     * finish right away.
     */
    public static void start(Context context, String url, ShareBean shareBean) {
        Intent intent = new Intent(context, OfflineActDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("share_bean", shareBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_detail);
        ButterKnife.bind(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);


        // On bad extras the activity finishes before the views are set up or any URL is loaded.
        if (!parseIntent()) {
            finish();
        } else {
            initView();
            // initWebView must run before loadUrl so the JavaScript setting and URL interception
            // apply to the first page.
            initWebView();
            webView.loadUrl(url);
        }
    }

    private void initView() {
        title.setText("活动详情");


        loginBean = getLoginBean();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, keeps an https page from loading http scripts or frames.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebView v = webView;
        // WebProgressClient drives the progress bar; it is installed through
        // VdsAgent.setWebChromeClient rather than set on the WebView directly.
        VdsAgent.setWebChromeClient(v, new WebProgressClient());
        v.setWebViewClient(new WebViewClient() {
            // Returning true keeps the WebView from loading the link because a native screen was
            // opened. Returning false lets the WebView load it as usual, which is also the outcome
            // of any parse failure below.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                boolean consumed = false;
                LogUtils.debug("shouldOverrideUrlLoading:" + requestUrl);
                HttpUrl url = HttpUrl.parse(requestUrl);
                // Only links on the expected host with a non-null, non-empty pathSegments() are examined.
                if (url != null &&
                        TextUtils.equals("h5.app.example", url.host()) &&
                        url.pathSegments() != null && url.pathSegments().size() != 0) {
                    // contains matches a whole path segment at any depth, not a substring of one.
                    if (url.pathSegments().contains("h5ToAppOffLineActivityToAttend")) {
                        String aci = url.queryParameter("aci");
                        long activityId;
                        try {
                            // A missing aci gives Long.valueOf(null), which throws
                            // NumberFormatException just like non-numeric text, so both cases fall
                            // back to normal loading.
                            activityId = Long.valueOf(aci);
                        } catch (NumberFormatException e) {
                            return false;
                        }
                        OfflineActJoinActivity.start(OfflineActDetailActivity.this, activityId);
                        consumed = true;
                    } else if (url.pathSegments().contains("h5ToAppOffLineActivityToMap")) {
                        String gjc02Longitude = url.queryParameter("offline_activity_gcj02_longitude");
                        String gjc02Latitude = url.queryParameter("offline_activity_gcj02_latitude");
                        String bd09Longitude = url.queryParameter("offline_activity_bd09_longitude");
                        String bd09Latitude = url.queryParameter("offline_activity_bd09_latitude");
                        String encodeAddress = url.queryParameter("offline_activity_address");
                        // A null, undecodable or empty address leaves consumed false, and no map
                        // screen opens.
                        String address = decodeAddress(encodeAddress);
                        if (!TextUtils.isEmpty(address)) {
                            LatLng bd09LatLng;
                            LatLng gcj02LatLng;
                            try {
                                // Double.valueOf throws NullPointerException for a missing
                                // parameter and NumberFormatException for bad text, hence the
                                // two-type catch; all four coordinates must parse.
                                bd09LatLng = new LatLng(Double.valueOf(bd09Latitude), Double.valueOf(bd09Longitude));
                                gcj02LatLng = new LatLng(Double.valueOf(gjc02Latitude), Double.valueOf(gjc02Longitude));
                            } catch (NumberFormatException | NullPointerException e) {
                                return false;
                            }
                            OfflineActMapActivity.start(OfflineActDetailActivity.this, bd09LatLng, gcj02LatLng, address);
                            consumed = true;
                        }
                    }
                }
                return consumed;
            }
        });
    }

    /**
     * Copies both extras into fields and reports whether the screen has what it needs to load.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        shareBean = intent.getParcelableExtra("share_bean");

        if (!TextUtils.isEmpty(url) && shareBean != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClickEvent(View v) {
        // Only left_button and right_button are handled; other ids do nothing.
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.right_button:
                showShareDialog();
                break;
        }
    }

    // base64解码后再进行URL解码
    private String decodeAddress(String encodeAddress) {
        // Returns null when the input is null, is not valid Base64, or holds an invalid percent
        // escape, since Base64.decode and URLDecoder.decode both throw IllegalArgumentException in
        // those cases.
        String address = null;
        if (encodeAddress == null) {
            return null;
        }
        try {
            // new String(bytes) uses the platform default charset before the URL-decoding step.
            byte[] bytes = Base64.decode(encodeAddress, Base64.DEFAULT);
            address = URLDecoder.decode(new String(bytes), "utf-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.logException(e);
        } catch (IllegalArgumentException e) {
            address = null;
        }
        return address;
    }

    /**
     * Shows a toast when sharing succeeds or is cancelled.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast("分享取消");
        }
    };

    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(this, new ShareContent(this, shareBean, shareListener));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // Focus returns to the page on each resume so it can take key input.
            webView.requestFocus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Suspends the page's extra processing while the activity is not in the foreground.
            webView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is destroyed even when onCreate finished early, because binding happens
            // before the extras are checked.
            webView.destroy();
        }
    }

    /**
     * Bound by OfflineActDetailActivity_ViewBinding, which routes clicks through a debouncing
     * listener. reload repeats the current page, not the start URL.
     */
    @OnClick(R.id.button_refresh)
    public void onRefreshClick(View v) {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Maps load progress from 0 to 100 onto the progress bar; for example, 40 shows the bar at 40
     * and 100 hides it.
     */
    class WebProgressClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Logger.d("progress:%s", newProgress);
            if (newProgress != 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
