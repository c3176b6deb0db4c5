/*
 * Shows a web page in a WebView under a top bar with a back button and a share button. It is
 * opened through start(), which packs the URL, a share bean, an event id and a label into the
 * intent. onCreate binds the views, registers on EventBus and records the start time. It then
 * reads the extras, appends the user's wid to the URL and finishes early if the URL is empty. The
 * two inner clients drive the progress bar and the title and route link taps through UrlRouter.
 * EventBus events either reload the page with user-specific parameters or close the screen, and
 * onDestroy reports the time spent on screen before tearing the WebView down.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.Log;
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
import butterknife.OnClick;

import com.logging.core.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.config.EventTracker;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.events.MarkerEventThirteen;
import com.lanvonia.lanvonia.events.PlaceholderEventB;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.views.OnShareChannelSelectedListener;
import com.lanvonia.lanvonia.views.ShareSignDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SignActiveActivity extends BaseActivity {
    private String url;
    private ShareBean shareBean;
    private String eventId;
    private String label;
    @BindView(R.id.left_button)
    ImageButton leftButton;

    @BindView(R.id.right_button)
    ImageButton rightButton;

    @BindView(R.id.title)
    TextView textTitle;

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Taken from System.nanoTime() in onCreate; it is only meaningful as the base of a difference,
     * never as a wall-clock time.
     */
    private long startNanos = 0;
    /**
     * Filled only in onDestroy, as the milliseconds between startNanos and destruction.
     */
    private long standingTimeMillis = 0L;

    /**
     * Passes empty eventId and label, so onDestroy never sends the standing-time event for screens
     * opened this way.
     */
    public static void start(Context context, String url, ShareBean shareBean) {
        start(context, url, shareBean, "", "");
    }

    public static void start(Context context, String url, ShareBean shareBean, String eventId, String label) {
        Intent intent = new Intent();
        intent.setClass(context, SignActiveActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("shareBean", shareBean);
        intent.putExtra("eventId", eventId);
        intent.putExtra("label", label);
        context.startActivity(intent);
    }


    @LayoutRes
    protected int getLayoutId() {
        return R.layout.activity_coach_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        startNanos = System.nanoTime();
        initStatusBar();
        setStatusBarMargin(topLayout);
        topLayout.setBackgroundColor(getResources().getColor(R.color.white));
        textTitle.setVisibility(View.GONE);
        // The activity itself is the listener for both buttons; onClickEvent tells them apart by
        // view id.
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Must run before initWebView and loadUrl because it fills url from the intent; with an
        // empty URL the screen closes before anything loads.
        if (!initUploadManager()) {
            finish();
            return;
        }
        // Logs the URL after the wid has already been appended.
        Log.e("signactive", "onCreate:---> " + url);
        initWebView();

        webView.loadUrl(url);

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Secure pages load no plain HTTP scripts or frames. The call is guarded because
            // setMixedContentMode exists only from Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new SignWebChromeClient());
        webView.setWebViewClient(new SignWebViewClient());
    }

    /**
     * Wired through the generated binding, which wraps it in a debouncing listener.
     */
    @OnClick(R.id.button_refresh)
    public void onRefreshClick(View view) {
        if (webView != null)
            webView.reload();
    }

    @Override
    public void onClickEvent(View view) {
        // The wid is read before the switch, so the map is built for any clicked id, even one with
        // no case.
        Map<String, String> params_share_click = new HashMap<>();
        params_share_click.put("User_ID", UserSession.getInstance().getUserAccount().wid);
        switch (view.getId()) {
            case R.id.left_button:
                EventTracker.getInstance().trackEventWithParams("A02", "A0214", "click_trigger", params_share_click);
                finish();
                break;
            case R.id.right_button:
                EventTracker.getInstance().trackEventWithParams("A02", "A0213", "click_trigger", params_share_click);
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        // The shared link is built from a fixed constant plus "?share=1", independent of the
        // loaded url and of shareBean.
        final String shareUrl = UrlConstants.newVipUrl + "?share=1";
        boolean shareUin = false;

        new ShareSignDialog(this, new OnShareChannelSelectedListener() {
            @Override
            public void onShareChannelSelected(ShareSignDialog.ShareChannel shareChannel) {
                SHARE_MEDIA socialMedia = ShareSignDialog.toSharePlatform(shareChannel);

                // COPY puts only the link on the clipboard; every other channel is mapped to a
                // platform and shares a web card with a fixed title, description and thumbnail.
                if (shareChannel == ShareSignDialog.ShareChannel.COPY) {
                    ClipboardUtils.copy(SignActiveActivity.this, shareUrl);
                    ToastUtils.show("已复制到剪贴板");
                } else {
                    UMImage image = new UMImage(SignActiveActivity.this, R.drawable.bg_new_user_share_img_v_1_0);

                    final ShareAction action = new ShareAction(SignActiveActivity.this);
                    action.setPlatform(socialMedia);
                    action.setCallback(ShareHelper.createShareListener());

                    UMWeb umWeb = new UMWeb(shareUrl);
                    umWeb.setTitle("新用户登陆签到领福利");
                    umWeb.setThumb(image);
                    umWeb.setDescription("新用户登录签到领14天零基础入门课程");


                    action.setPlatform(socialMedia).withMedia(umWeb).share();

                }

            }
        }, shareUin, null);
    }

    class SignWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles containing "h5." are ignored, so the activity keeps its previous title in
            // that case.
            if (!TextUtils.isEmpty(title) && !title.contains("h5.")) {
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Logger.log("progress:%s", newProgress);
            // Any value below 100 shows the bar at that value, for example 45 shows it 45 percent
            // filled; reaching 100 hides it.
            if (newProgress != 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    class SignWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the URL itself, so whether a link
            // stays in this page is decided entirely by UrlRouter.
            return UrlRouter.handleLink(SignActiveActivity.this, view, url, null);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String title = view.getTitle();
            // Applies the same "h5." filter to the title the page has once loading is done.
            if (!TextUtils.isEmpty(title) && !title.contains("h5.")) {
                setTitle(title);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Refuse pages whose certificate cannot be verified
            handler.cancel();
        }
    }


    /**
     * EventBus calls methods named onEventMainThread on the main thread, picking the handler by
     * the type of the posted event.
     */
    public void onEventMainThread(PlaceholderEventB placeholderEventB) {
        if (webView != null) {
            // Replaces the current page with a URL built from the user id and wid rather than
            // reloading the original URL.
            webView.loadUrl(UrlConstants.newVipUidUrl + UserSession.getInstance().getUserIdString() + "&wid=" + UserSession.getInstance().getUserAccount().wid);
        }

    }

    public void onEventMainThread(MarkerEventThirteen markerEventFive) {
        finish();
    }

    /**
     * Any String posted on the default bus closes this screen, whatever its content.
     */
    public void onEventMainThread(String messageEventSwitchThirdTab) {
        finish();
    }


    /**
     * Returns false only when the url extra is null or empty; the other three extras may be null.
     */
    private boolean initUploadManager() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        shareBean = intent.getParcelableExtra("shareBean");
        eventId = intent.getStringExtra("eventId");
        label = intent.getStringExtra("label");
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The wid is appended with "&" as it stands, so a URL ending in "?a=1" becomes "?a=1&wid="
        // followed by the wid.
        url += "&wid=" + UserSession.getInstance().getUserAccount().wid;
        return true;
    }

    @Override
    public void onBackPressed() {
        Map<String, String> params_return = new HashMap<>();
        params_return.put("User_ID", UserSession.getInstance().getUserAccount().wid);
        // Sends the same A0214 event as the left button, so leaving by either path is counted the
        // same way.
        EventTracker.getInstance().trackEventWithParams("A02", "A0214", "click_trigger", params_return);
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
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
        // Dismisses any LoadingDialog2 still showing for this activity when it leaves the
        // foreground.
        LoadingDialog2.dismiss(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no bus event can reach the activity while the WebView is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        // Converts the elapsed nanoseconds to milliseconds, for example 90,000,000,000 ns gives
        // 90000.
        standingTimeMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);
        // The event is sent only when both eventId and label are non-empty, which the
        // three-argument start() never provides.
        if (!TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(label)) {
            Map<String, String> params = new HashMap<>();
            params.put("Standing_time", String.valueOf(standingTimeMillis));
            EventTracker.getInstance().trackEventWithParams(eventId, label, "click_trigger", params);
        }
        // Exceptions from clearing or destroying the WebView are printed and swallowed, so
        // super.onDestroy() is still reached.
        try {
            if (webView != null)
                webView.clearCache(true);
            ViewUtils.destroyWebView(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }
}
