/*
 * Shows any web address in an in-app WebView with a title bar, a progress bar and optional refresh
 * and share buttons. The static openUrl helpers pack the address and share settings into the
 * Intent. onCreate binds the views, reads those extras in initUploadManager, sets button
 * visibility, configures the WebView and then loads the address. While the user browses,
 * OutLinkWebViewClient sends each navigation through shouldInterceptUrl and UrlRouter, and
 * OutLinkChromeClient keeps the title and progress current. Sharing fills the shared shareBean
 * field and opens ShareDialog, either from the share button or from a TuneShareEvent posted on
 * EventBus.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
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

import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.events.TuneShareEvent;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.ShareDialogListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class OutLinkActivity extends BaseActivity {

    /**
     * The bound view fields are not private because the binding class in the same package assigns
     * them directly.
     */
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;

    @BindView(R.id.webView)
    protected WebView webView;

    @BindView(R.id.button_share)
    protected ImageButton buttonShare;

    @BindView(R.id.button_refresh)
    ImageButton buttonRefresh;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * Read only through isRefreshable, which decides whether the refresh button is shown.
     */
    private boolean refreshable = true;
    private Bundle extras;
    private String url;
    private String title;
    private boolean shareEnabled = false;
    private boolean finishOnResume = false;
    private String pendingUrl = null;
    /**
     * Read in doUpdateVisitedHistory. When true, the history is wiped once, right after the next
     * entry is recorded.
     */
    private boolean clearHistoryPending;

    /**
     * Defaults to true. When false, every navigation is left to the WebView's default handling,
     * and the wallet and router checks are skipped.
     */
    private boolean needIntercept = true;

    /**
     * Always enables the share button. No share_bean is passed, so initUploadManager starts from
     * an empty ShareBean.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, OutLinkActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("shouldShare", true);
        context.startActivity(intent);
    }

    public static void openUrlWithIntercept(Context context, String url, boolean needIntercept) {
        Intent intent = new Intent(context, OutLinkActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("shouldShare", true);
        intent.putExtra("needIntercept", needIntercept);
        context.startActivity(intent);
    }

    public static void openUrlWithShare(Context context, String url, ShareBean shareBean) {
        Intent intent = new Intent(context, OutLinkActivity.class);
        intent.putExtra("url", url);
        // The share button is shown only when the bean carries a non-empty url. shareBean must not
        // be null, because its url is read directly.
        if (shareBean.url != null && !shareBean.url.equals(""))
            intent.putExtra("shouldShare", true);
        else
            intent.putExtra("shouldShare", false);

        intent.putExtra("share_bean", shareBean);
        context.startActivity(intent);
    }

    /**
     * Also passes a page title and the alternate url that the new-year share (event type 2) uses
     * in place of the page link.
     */
    public static void openUrlWithShareTitle(Context context, String url, String buyOneShareUrl, String title, ShareBean shareBean) {
        Intent intent = new Intent(context, OutLinkActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (shareBean.url != null && !shareBean.url.equals(""))
            intent.putExtra("shouldShare", true);
        else
            intent.putExtra("shouldShare", false);

        intent.putExtra("buyOneShareUrl", buyOneShareUrl);
        intent.putExtra("share_bean", shareBean);
        context.startActivity(intent);
    }

    //不能分享
    public static void openUrlWithoutShare(Context context, String url) {
        Intent intent = new Intent(context, OutLinkActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("shouldShare", false);
        context.startActivity(intent);
    }

    public boolean isRefreshable() {
        return refreshable;
    }

    @OnClick({R.id.left_button, R.id.button_refresh})
    @Override
    public void onClick(View v) {
        // Taps on the refresh and left buttons arrive here through the binding class. The left
        // button steps back one page and closes the screen only when there is no history left.
        switch (v.getId()) {
            case R.id.button_refresh:
                if (webView != null) {
                    webView.reload();
                }
                break;
            case R.id.left_button:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // setContentView has to run first so the ids exist when the views are bound.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        EventBus.getDefault().register(this);
        // initUploadManager reads the intent before updateButtonVisibility uses shareEnabled and
        // before loadUrl uses url.
        initUploadManager();
        updateButtonVisibility();
        configureWebSettings();
        webView.loadUrl(url);
    }

    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        // 如果访问的页面中有JS，需要设置webSettings支持JavaScript。
        settings.setJavaScriptEnabled(true);
        // A fixed text zoom of 100 percent keeps page text from following the system font size.
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode lays a page out at its declared width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadsImagesAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0: 开启Mixed Content兼容模式之后，WebView可以在Https页面中加载Http图片等被动内容。
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The clients are attached before the first loadUrl in onCreate, so the first page already
        // gets routing, title and progress handling.
        webView.setWebViewClient(new OutLinkWebViewClient());
        webView.setWebChromeClient(new OutLinkChromeClient());
        webView.setDownloadListener(new OutLinkDownloadListener());
        settings.setBlockNetworkImage(false);
    }

    protected void updateButtonVisibility() {
        // isRefreshable is public and can be overridden, so a subclass can hide the refresh
        // button.
        buttonRefresh.setVisibility(isRefreshable() ? View.VISIBLE : View.GONE);
        buttonShare.setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // The WebView's own onResume and onPause keep its timers and media in step with the
            // activity.
            webView.onResume();
        }
        if (finishOnResume) {
            finish();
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
        // Unregistering first means no TuneShareEvent reaches the activity while its WebView is
        // being torn down.
        EventBus.getDefault().unregister(this);
        // A failure during cleanup is only printed, so super.onDestroy still runs.
        try {
            if (webView != null) {
                webView.clearCache(true);
            }
            ViewUtils.destroyWebView(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    protected void initUploadManager() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // By default there is no share button and interception is on, unless the caller passes
        // other values.
        shareEnabled = intent.getBooleanExtra("shouldShare", false);
        needIntercept = intent.getBooleanExtra("needIntercept", true);

        Logger.i("load outlink url : %s", url);
        extras = intent.getBundleExtra("extra");
        shareBean = intent.getParcelableExtra("share_bean");
        buyOneShareUrl = intent.getStringExtra("buyOneShareUrl");

        // shareBean is never left null, so fillShareContent and the share dialog can read its
        // fields directly.
        if (shareBean == null) {
            shareBean = new ShareBean();
        }

        // A title extra fills the share title only when the passed bean has none. For example, a
        // bean title of "" with a title extra of "Plans" gives a share title of "Plans".
        if (StringUtils3.isEmpty(shareBean.title)) {
            shareBean.title = title;
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 拦截跳转 url
     */
    private boolean shouldInterceptUrl(WebView view, String url) {
        //唤起微信或支付宝客户端
        try {
            // The WebView cannot load these schemes, so they go to an outside app through
            // ACTION_VIEW. If no app handles them, or url is null, the caught exception returns
            // false and the link falls through to UrlRouter.
            if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                finishOnResume = true;
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        // A tenpay page is loaded here with an added Referer header. Returning true keeps the
        // WebView from also loading the same url without that header.
        if (url.contains("https://wx.tenpay.com")) {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", "http://m.lumen.example/");
            view.loadUrl(url, extraHeaders);
            return true;
        }
        //若跳转到微信,则返回到原页面
        if (url.contains("https://open.weixin.qq.com/")) {
            // A WeChat open-platform page is not shown. Instead, the WebView unwinds its history
            // back to the first page.
            goBackToFirstPage();
            return true;
        }
        return false;
    }

    // 逐级后退，直到没有可返回的历史
    private void goBackToFirstPage() {
        // Each call steps back one page and recurses while canGoBack still reports history.
        if (webView.canGoBack()) {
            webView.goBack();
            goBackToFirstPage();
        }
    }


    private boolean canResolveIntent(Intent intent) {
        return getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Shared by initUploadManager, both fill methods and the dialog callback. Because
     * fillShareContent writes only empty fields, values persist across repeated shares.
     */
    ShareBean shareBean = new ShareBean();
    private String buyOneShareUrl;

    @OnClick(R.id.button_share)
    public void onShareClick(View v) {
        // Filling runs before the dialog opens, so every empty field has a value by the time a
        // channel is picked.
        fillShareContent();
        showShareDialog();
    }

    private void showShareDialog() {
        new ShareDialog(this, new ShareDialogListener() {
            @Override
            public void onChannelSelected(ShareDialog.ShareChannel shareChannel) {
                SHARE_MEDIA socialMedia = ShareDialog.toShareMedia(shareChannel);
                // ShareHelper prepares the link for the chosen platform. The COPY channel puts
                // that same link on the clipboard instead of sharing it.
                String encodedUrl = ShareHelper.buildShareUrl(socialMedia, shareBean.url);
                if (shareChannel == ShareDialog.ShareChannel.COPY) {
                    ClipboardUtils.copyText(OutLinkActivity.this, encodedUrl);
                    ToastUtils.show("已复制到剪贴板");
                } else {
                    ShareAction shareAction = new ShareAction(OutLinkActivity.this)
                            .setPlatform(socialMedia)
                            .setCallback(ShareHelper.createShareListener());
                    // Weibo gets a plain text post: the share text, a space, then the link. An
                    // image is attached only when the bean has an image url, which is preferred,
                    // or a local resource.
                    if (shareChannel == ShareDialog.ShareChannel.WB) {
                        //微博分享特殊处理
                        if (!TextUtils.isEmpty(shareBean.imageUrl)) {
                            //如果是图片链接，直接分享
                            shareAction.withMedia(new com.umeng.socialize.media.UMImage(OutLinkActivity.this, shareBean.imageUrl));
                        } else if (shareBean.imageRes != 0) {
                            //如果是本地图片，直接分享
                            shareAction.withMedia(new com.umeng.socialize.media.UMImage(OutLinkActivity.this, shareBean.imageRes));
                        }
                        shareAction.withText(shareBean.shareText + " " + encodedUrl);
                        shareAction.share();
                    } else {
                        // Other platforms get a web card. Its thumbnail uses the image url first,
                        // then the local resource, then the app icon, so a card always has a
                        // picture.
                        com.umeng.socialize.media.UMImage shareImage = null;
                        //1、设置图标，url
                        if (!TextUtils.isEmpty(shareBean.imageUrl)) {
                            //如果是图片链接，直接分享
                            shareImage = new com.umeng.socialize.media.UMImage(OutLinkActivity.this, shareBean.imageUrl);
                        } else if (shareBean.imageRes != 0) {
                            shareImage = new com.umeng.socialize.media.UMImage(OutLinkActivity.this, shareBean.imageRes);
                        } else {
                            shareImage = new com.umeng.socialize.media.UMImage(OutLinkActivity.this, R.mipmap.android_icon);
                        }
                        com.umeng.socialize.media.UMWeb shareWeb = new com.umeng.socialize.media.UMWeb(encodedUrl);
                        //2、设置标题
                        shareWeb.setTitle(shareBean.title);
                        //3、设置缩略图
                        shareWeb.setThumb(shareImage);
                        //4、设置描述
                        shareWeb.setDescription(shareBean.content);
                        //5、分享
                        shareAction.withMedia(shareWeb).share();
                    }
                }
            }
        });
    }

    /**
     * 获取分享内容
     */
    private void fillShareContent() {
        //标题
        String webTitle = webView.getTitle();
        // Only empty fields are filled, so values passed in through share_bean take priority over
        // the page.
        if (TextUtils.isEmpty(shareBean.title)) {
            shareBean.title = webTitle;
        }
        //url
        if (TextUtils.isEmpty(shareBean.url)) {
            shareBean.url = url;
        }
        //内容
        if (TextUtils.isEmpty(shareBean.content)) {
            // Content is set before shareText is filled, so it takes the caller's shareText if
            // there is one, otherwise the page title. For example, with content and shareText both
            // empty and a page title of "Yoga", both become "Yoga".
            if (!TextUtils.isEmpty(shareBean.shareText)) {
                shareBean.content = shareBean.shareText;
            } else {
                shareBean.content = webTitle;
            }
        }
        //分享文字
        if (TextUtils.isEmpty(shareBean.shareText)) {
            shareBean.shareText = webTitle;
        }
    }

    /**
     * EventBus calls this on the main thread because of the MainThread suffix. Type 1 shares the
     * page as it is, type 2 switches to the new-year content first, and any other type is ignored.
     */
    public void onEventMainThread(TuneShareEvent event) {
        if (event.type == 1) {
            fillShareContent();
            showShareDialog();
        } else if (event.type == 2) {
            fillNewYearShareContent();
            showShareDialog();
        }
    }

    private void fillNewYearShareContent() {
        // Unlike fillShareContent, this overwrites the title, content, text and image resource
        // every time. The url changes only when buyOneShareUrl was passed in. A non-empty imageUrl
        // is left unchanged and still takes priority over imageRes.
        shareBean.title = "新的一年，愿健康与你相伴";
        if (!TextUtils.isEmpty(buyOneShareUrl)) {
            shareBean.url = buyOneShareUrl;
        }
        shareBean.content = "送你一张Lumen超级VIP年卡，和我一起练习瑜伽，开启健康生活";
        shareBean.shareText = "送你一张Lumen超级VIP年卡，和我一起练习瑜伽，开启健康生活";
        shareBean.imageRes = R.drawable.buyone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK finish and report to the listener created by
        // ShareHelper.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.activity_outlink;
    }

    class OutLinkWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            OkHttpLogger.error("=====url===" + url);
            // With interception off, the default handling lets the WebView load the url itself.
            if (!needIntercept) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            if (shouldInterceptUrl(view, url)) return true;


            // Any url not caught above goes to UrlRouter, whose return value decides whether the
            // WebView loads it.
            return UrlRouter.handleLink(OutLinkActivity.this, view, url, extras);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Titles containing "h5." are skipped, so the previous title stays in the bar.
            String title = view.getTitle();
            if (!TextUtils.isEmpty(title)) {
                //标题含 h5. 时不显示
                if (title.contains("h5.")) {
                } else {
                    tvTitle.setText(title);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView abandon any page with a certificate error instead of
            // loading it.
            handler.cancel();// 拒绝证书无效的页面
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // The flag is cleared before clearHistory so the wipe happens once, after the new page
            // is recorded, leaving that page as the only entry.
            if (clearHistoryPending) {
                clearHistoryPending = false;
                view.clearHistory();
            }
        }
    }

    class OutLinkChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                //标题含 h5. 时不显示
                if (title.contains("h5.")) {
                } else {
                    tvTitle.setText(title);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Logger.d("progress:%s", newProgress);
            // Values 0 to 99 show the bar at that level, and 100 hides it. For example, 42 shows
            // the bar at 42.
            if (newProgress != 100) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private class OutLinkDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The app does not save downloads itself. The url goes to whatever activity views it,
            // and when none exists the error is only printed.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
