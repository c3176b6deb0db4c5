/*
 * Shows the end-of-playback panel with close, restart and buy-VIP actions. Clicks on those three
 * views go through one handler, which calls the matching CompleteListener method. With no listener
 * set, clicks are ignored. show and hide only switch visibility.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;

public class CompleteView extends RelativeLayout {
    @BindView(R.id.image_complete_close)
    ImageView imageCompleteClose;
    /**
     * Bound but not in the click list, so taps on the toggle image are not routed to the listener.
     */
    @BindView(R.id.image_complete_toggle)
    ImageView imageCompleteToggle;
    @BindView(R.id.text_restart)
    TextView textRestart;
    @BindView(R.id.text_buy_vip)
    TextView textBuyVip;
    private CompleteListener listener;

    public CompleteView(Context context) {
        super(context);
        initView();
    }

    public CompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public interface CompleteListener {
        void onRestart();

        void onBuyVip();

        void onCloseClick();
    }

    public CompleteView setListener(CompleteListener listener) {
        this.listener = listener;
        return this;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_complete, this);
        ButterKnife.bind(this, this);
    }

    @OnClick({R.id.image_complete_close, R.id.text_restart, R.id.text_buy_vip})
    public void onViewClick(View v) {
        // A click arriving before setListener is dropped, not queued.
        if (listener == null) return;
        switch (v.getId()) {
            // Each id maps to exactly one listener method; other ids fall through with no action.
            case R.id.image_complete_close:
                listener.onCloseClick();
                break;
            case R.id.text_restart:
                listener.onRestart();
                break;
            case R.id.text_buy_vip:
                listener.onBuyVip();
                break;
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
