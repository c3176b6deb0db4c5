/*
 * Shows one ad image with a close button. showAd makes the view visible, stores the AppAd as the
 * view tag and loads its picture. The tag is the only record of the current ad: clicks read it
 * back, and both hideAd and closeAd clear it. closeAd differs from hideAd in that it first marks
 * the ad as closed.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class AdView extends FrameLayout {
    @BindView(R.id.ad_iv)
    ImageView adIv;
    @BindView(R.id.ad_close_iv)
    ImageView adCloseIv;
    /**
     * Optional; an ad click with no listener set is ignored.
     */
    private AdView.OnAdClickListener listener;

    public AdView setClickListener(OnAdClickListener listener) {
        this.listener = listener;
        return this;
    }

    public AdView(@NonNull Context context) {
        this(context, null);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.comprehensive_ad_view, this);
        // Binding must come after inflation, because the ids it looks up exist only in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ad_close_iv)
    public void onCloseClick(View view) {
        closeAd();
    }

    @OnClick(R.id.ad_iv)
    public void onAdClick(View view) {
        // The ad is read from the tag set by showAd. After hideAd or closeAd the tag is null, so a
        // click does nothing.
        AppAd ad = (AppAd) getTag();
        if (ad == null) return;
        if (listener != null) {
            listener.onAdClicked(ad);
        }
    }

    public void showAd(AppAd ad) {
        setVisibility(VISIBLE);
        // The tag has to be set here because onAdClick and closeAd read the current ad only from
        // it.
        setTag(ad);
        ImageLoader.getInstance().loadUrlCenterCropped(getContext(), ad.ad_pic_url, adIv);
    }

    public void hideAd() {
        setVisibility(GONE);
        setTag(null);
    }

    /**
     * Unlike hideAd, this sets closed on the AppAd object itself before dropping it from the tag,
     * so any other holder of that object sees the flag.
     */
    public void closeAd() {
        setVisibility(GONE);
        AppAd ad = (AppAd) getTag();
        if (ad != null) {
            ad.closed = true;
        }
        setTag(null);
    }

    public interface OnAdClickListener {
        void onAdClicked(AppAd ad);
    }
}
