/*
 * Frame that shows one ad image with a close button, keeping the displayed AppAd in its own view
 * tag. show sets the tag and loads the picture with Glide; hide and close both clear the tag, and
 * only close marks the ad as closed. A tap on the image passes the tagged ad to the registered
 * listener.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.ad.AppAd;

public class AdView extends FrameLayout {
    @BindView(R.id.ad_iv)
    ImageView adIv;
    @BindView(R.id.ad_close_iv)
    ImageView adCloseIv;

    private OnAdClickListener clickListener;

    public OnAdClickListener getAdClickListener() {
        return clickListener;
    }

    /**
     * Returns this so the setter can be chained right after construction.
     */
    public AdView setAdClickListener(OnAdClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates the layout into this frame and binds it; every constructor reaches this.
        View.inflate(getContext(), R.layout.comprehensive_ad_view, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ad_close_iv)
    public void onCloseClick(View view) {
        close();
    }

    @OnClick(R.id.ad_iv)
    public void onAdClick(View v) {
        final AppAd tag = (AppAd) getTag();
        // Taps after hide or close, or before any listener is set, do nothing.
        if (tag == null || clickListener == null) {
            return;
        }
        clickListener.onAdClick2(tag);
    }

    public void show(AppAd ad) {
        setVisibility(VISIBLE);
        setTag(ad);
        Glide.with(getContext())
                .load(ad.ad_pic_url)
                .apply(RequestOptions.noAnimation())
                .apply(RequestOptions.centerCropTransform())
                .into(adIv);
    }

    public void hide() {
        setVisibility(GONE);
        setTag(null);
    }

    public void close() {
        this.setVisibility(GONE);
        final AppAd tag = (AppAd) getTag();
        if (tag != null)
            tag.closed = true;
        this.setTag(null);
    }

    public interface OnAdClickListener {
        void onAdClick2(AppAd ad);
    }
}
