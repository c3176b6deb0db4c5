package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Controls laid over BaseVideoPlayerView (stands in for the player demo's control bar): a title bar
 * with back, title, TV, share, download and more, and a bottom bar with quality, screen mode and lock.
 * A tap on the player shows or hides it; hidden or disabled buttons ignore taps.
 */
public class PlayerControlView extends FrameLayout {

    public interface ControlVisibilityListener {
        void onShow();

        void onHide();
    }

    public interface MoreClickListener {
        void onMoreClick(View view);
    }

    public interface BackClickListener {
        void onBackClick();
    }

    interface ButtonListener {
        void onButton(View view);
    }

    private final LinearLayout titleBar;
    private final LinearLayout controlBar;
    private final TextView backView;
    private final TextView titleView;
    private final TextView tvView;
    private final TextView shareView;
    private final TextView downloadView;
    private final TextView moreView;
    private final TextView qualityView;
    private final TextView screenModeView;
    private final TextView lockView;

    private ControlVisibilityListener visibilityListener;
    private MoreClickListener moreClickListener;
    private BackClickListener backClickListener;
    private ButtonListener qualityListener;
    private ButtonListener tvListener;
    private ButtonListener moreListener;
    private ButtonListener backListener;
    private ButtonListener screenModeListener;

    private boolean controlsEnabled = true;
    private boolean qualityEnabled = true;
    private boolean multiSpeedEnabled = true;
    private boolean networkTipEnabled = true;
    private boolean rotationEnabled = true;
    private boolean locked;
    private boolean shown = true;
    private String currentQuality;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        // starts clear of the players' 48dp back picture (return_img) over the top left
        titleBar.setPadding((int) (48 * getResources().getDisplayMetrics().density), 0, 0, 0);
        backView = button(titleBar, "<");
        titleView = button(titleBar, "");
        titleView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvView = button(titleBar, "TV");
        shareView = button(titleBar, "Share");
        downloadView = button(titleBar, "Download");
        moreView = button(titleBar, "...");
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        controlBar = new LinearLayout(context);
        controlBar.setOrientation(LinearLayout.HORIZONTAL);
        controlBar.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        qualityView = button(controlBar, "");
        screenModeView = button(controlBar, "[ ]");
        lockView = button(controlBar, "Lock");
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                } else if (backListener != null) {
                    backListener.onButton(v);
                }
            }
        });
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!controlsEnabled) {
                    return;
                }
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick(v);
                }
                if (moreListener != null) {
                    moreListener.onButton(v);
                }
            }
        });
        qualityView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsEnabled && qualityEnabled && qualityListener != null) {
                    qualityListener.onButton(v);
                }
            }
        });
        tvView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsEnabled && tvListener != null) {
                    tvListener.onButton(v);
                }
            }
        });
        screenModeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlsEnabled && rotationEnabled && !locked && screenModeListener != null) {
                    screenModeListener.onButton(v);
                }
            }
        });
        lockView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setScreenLocked(!locked);
            }
        });
        shareView.setVisibility(GONE);
        downloadView.setVisibility(GONE);
    }

    private TextView button(LinearLayout parent, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        parent.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    void setQualityListener(ButtonListener listener) {
        qualityListener = listener;
    }

    void setTvListener(ButtonListener listener) {
        tvListener = listener;
    }

    void setMoreListener(ButtonListener listener) {
        moreListener = listener;
    }

    void setBackListener(ButtonListener listener) {
        backListener = listener;
    }

    void setScreenModeListener(ButtonListener listener) {
        screenModeListener = listener;
    }

    public void show() {
        if (shown) {
            return;
        }
        shown = true;
        titleBar.setVisibility(locked ? GONE : VISIBLE);
        controlBar.setVisibility(VISIBLE);
        if (visibilityListener != null) {
            visibilityListener.onShow();
        }
    }

    public void hide() {
        if (!shown) {
            return;
        }
        shown = false;
        titleBar.setVisibility(GONE);
        controlBar.setVisibility(GONE);
        if (visibilityListener != null) {
            visibilityListener.onHide();
        }
    }

    public boolean isControlShown() {
        return shown;
    }

    public void toggle() {
        if (shown) {
            hide();
        } else {
            show();
        }
    }

    public void setOnControlViewShoeOrHideListener(ControlVisibilityListener listener) {
        visibilityListener = listener;
    }

    public void setOnShowMoreClickListener(MoreClickListener listener) {
        moreClickListener = listener;
    }

    public void setOnBackClickListener(BackClickListener listener) {
        backClickListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCurrentQuality(String quality) {
        currentQuality = quality;
        qualityView.setText(quality == null ? "" : quality);
    }

    public String getCurrentQuality() {
        return currentQuality;
    }

    public void setQualityText(String text) {
        qualityView.setText(text);
    }

    public void setControlsEnabled(boolean enabled) {
        controlsEnabled = enabled;
    }

    public void setControlEnabled(boolean enabled) {
        setControlsEnabled(enabled);
    }

    public void setQualityEnabled(boolean enabled) {
        qualityEnabled = enabled;
        qualityView.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setIsshowQuality(boolean show) {
        setQualityEnabled(show);
    }

    public void setQualityVisible(boolean visible) {
        setQualityEnabled(visible);
    }

    public void setQualityButtonHidden(boolean hidden) {
        setQualityEnabled(!hidden);
    }

    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitleBarVisible(boolean visible) {
        titleBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setControlBarVisible(boolean visible) {
        controlBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTvVisible(boolean visible) {
        tvView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setShareVisible(boolean visible) {
        shareView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIsshowShare(boolean show) {
        setShareVisible(show);
    }

    public void setShowShare(boolean show) {
        setShareVisible(show);
    }

    public void setShowDownload(boolean show) {
        downloadView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOptionsEnabled(boolean enabled) {
        moreView.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setScreenModeVisible(boolean visible) {
        screenModeView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setMultiSpeedEnabled(boolean enabled) {
        multiSpeedEnabled = enabled;
    }

    public boolean isMultiSpeedEnabled() {
        return multiSpeedEnabled;
    }

    public void setNetworkTipEnabled(boolean enabled) {
        networkTipEnabled = enabled;
    }

    public boolean isNetworkTipEnabled() {
        return networkTipEnabled;
    }

    public void setScreenLockVisible(boolean visible) {
        lockView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setScreenLocked(boolean locked) {
        this.locked = locked;
        lockView.setText(locked ? "Unlock" : "Lock");
        titleBar.setVisibility(locked || !shown ? GONE : VISIBLE);
    }

    public void setLocked(boolean locked) {
        setScreenLocked(locked);
    }

    public boolean isLocked() {
        return locked;
    }
}
