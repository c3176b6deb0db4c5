/*
 * Shows a web shop page in a WebView that is created in code and added to webContainer once the
 * activity exists. Page and title callbacks update the header and the back button and post an
 * EnabledEvent saying whether the shop's index page is showing, while loading progress drives the
 * progress bar. The toolbar buttons go back, reload, or share the current URL and title through
 * ShareHelper, and onDestroy detaches and destroys the WebView.
 */
package com.lanvonia.lanvonia.wake.wclassroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.events.EnabledEvent;
import com.lanvonia.lanvonia.utils.ShareHelper;

import de.greenrobot.event.EventBus;

public class WeimobFragment extends BaseFragment {

    public static final String TAG = "WeimobFragment";
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webContainer)
    FrameLayout webContainer;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.button_share)
    ImageButton buttonShare;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * Built in setupWebView rather than inflated, so it stays null until onActivityCreated;
     * onDestroy destroys it and sets it back to null.
     */
    private WebView webView;
    private ShareHelper shareHelper;
    /**
     * One ShareBean is reused; prepareShare overwrites its url and title before every share.
     */
    private ShareBean shareBean = new ShareBean();

    /**
     * Start page; updateNavigation treats any URL containing /shop/index as the home page.
     */
    private static final String shopUrl = "http://shop.example/shop/index";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only inflates and binds; the WebView itself is added later, in onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_weimob, container, false);
        ButterKnife.bind(this, view);
        setStatusBarPadding(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isFirstExcute = false;
        // Must come after binding, because setupWebView adds the WebView to the bound
        // webContainer.
        setupWebView();
        shareHelper = new ShareHelper(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult=======支付回调");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume=======唤醒页面");
    }

    @OnClick({R.id.left_button, R.id.button_share, R.id.button_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                // The back button is hidden on the home page, where updateNavigation sets it GONE.
                webView.goBack();
                break;
            case R.id.button_refresh:
                webView.reload();
                break;
            case R.id.button_share:
                // Share data is read right before sharing so it matches the page on screen.
                prepareShare();
                shareHelper.share(shareBean);
                break;
        }
    }

    private void setupWebView() {
        webView = new WebView(getActivity());
        webContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // onPageFinished and onReceivedTitle both call updateNavigation, one with the WebView's
        // current title and one with the title just received, so the header and back button update
        // on either event.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                updateNavigation(view, view.getTitle());
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                updateProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                updateNavigation(view, title);
            }
        });
        webView.loadUrl(shopUrl);
    }

    private void updateNavigation(WebView view, String title) {
        // Home is a substring test on the current URL: for example a URL ending in /shop/index?x=1
        // counts as home, hides the back button and posts EnabledEvent(true); any other URL shows
        // it and posts false.
        if (view.getUrl().contains("/shop/index")) {
            leftButton.setVisibility(View.GONE);
            EventBus.getDefault().post(new EnabledEvent(true));
        } else {
            leftButton.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new EnabledEvent(false));

        }
        // An empty title keeps the previous header text instead of blanking it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    private void updateProgress(int newProgress) {
        // The bar shows below 100 and hides at exactly 100; for example 35 shows the bar at 35.
        if (newProgress != 100) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void prepareShare() {
        shareBean.url = webView.getUrl();
        shareBean.title = tvTitle.getText().toString();
    }

    /**
     * Returns false in every case, so this page never handles a back press itself.
     */
    public boolean interceptBackPress() {
        return false;
    }


    @Override
    public void onDestroy() {
        // The WebView is taken off its parent before destroy, and the base class is called only
        // after this cleanup.
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
