/*
 * Custom toolbar view that inflates its layout into itself, binds the child views, paints a white
 * background and becomes clickable. Its setters return the toolbar so calls can be chained.
 */
package com.lanvonia.lanvonia.wake.download.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;

public class DownloadToolbar extends RelativeLayout {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.download_toolbar_right_tv)
    public TextView rightTv;
    @BindView(R.id.te_startall)
    public TextView teStartall;

    public DownloadToolbar(Context context) {
        // Every constructor funnels into the three-argument one, so initView runs exactly once per
        // instance.
        this(context, null);
    }

    public DownloadToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_download_toolbar, this);
        ButterKnife.bind(this);
        // This call creates the background drawable that setAlpha later fades.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // Because it is clickable, the toolbar takes touches itself instead of letting them reach
        // views behind it.
        setClickable(true);
    }

    public DownloadToolbar setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public DownloadToolbar setBackClickListener(OnClickListener listener) {
        backImage.setOnClickListener(listener);
        return this;
    }

    public DownloadToolbar setStartAllClickListener(OnClickListener listener) {
        teStartall.setOnClickListener(listener);
        return this;
    }

    public DownloadToolbar setRightClickListener(OnClickListener listener) {
        rightTv.setOnClickListener(listener);
        return this;
    }

    public DownloadToolbar setRightText(String text) {
        rightTv.setText(text);
        return this;
    }

    public DownloadToolbar setStartAllText(String text) {
        teStartall.setText(text);
        return this;
    }

    /**
     * Overloads View.setAlpha(float). An int argument fades only the background, from 0 (clear) to
     * 255 (opaque), and child views stay opaque. mutate keeps the change from reaching other
     * drawables that share the same state.
     */
    public void setAlpha(int alpha) {
        getBackground().mutate().setAlpha(alpha);
    }

    public void showStartAll() {
        // This only switches toward the start-all label; nothing in this class switches back.
        rightTv.setVisibility(GONE);
        teStartall.setVisibility(VISIBLE);
    }
}
