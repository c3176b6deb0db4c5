/*
 * Shows one ad picture from an AppAd. Its close button appears only for SVIP accounts, and a tips
 * image shows until it is marked read; the nested TipsPreferences keeps that flag in the default
 * shared preferences. Tapping the picture routes to the ad from the hosting Activity, hides the
 * view and reports the ad as blocked to AdBlockManager under the block id; the close button hides
 * the view and reports the same way. Both click handlers use the ad and block id stored by show.
 * ButterKnife wires the views and handlers through LessonAdView_ViewBinding.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.AdBlockManager;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class LessonAdView extends LinearLayout {

    private AppAd ad;

    /**
     * Holds the block id passed to show, not the ad's own id.
     */
    private long adId;

    @BindView(R.id.lesson_ad_image)
    ImageView lessonAdImage;

    @BindView(R.id.lesson_ad_close_image)
    ImageView lessonCloseImage;

    @BindView(R.id.lesson_ad_tips_image)
    ImageView lessonAdTipsImage;

    public LessonAdView(@NonNull Context context) {
        super(context);
        initView();
    }

    public LessonAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LessonAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_lesson_ad, this);
        // Binding follows inflation so the bound ids exist in the view tree.
        ButterKnife.bind(this, view);
        // Vertical orientation and right gravity stack the children against the right edge.
        setOrientation(VERTICAL);
        setGravity(Gravity.RIGHT);
    }

    public void show(long blockId,@NonNull AppAd ad) {
        this.ad = ad;
        this.adId = blockId;
        loadImage(ad.ad_pic_url);
        // Only SVIP accounts get the close button; for other accounts it is GONE.
        boolean isSVip = UserSession.getInstance().getUserAccount().isSVip();
        lessonCloseImage.setVisibility(isSVip ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        // The tips image is only made visible here, and only while the read flag is unset.
        TipsPreferences.runIfTipsUnread(getContext(), new Runnable() {
            @Override
            public void run() {
                lessonAdTipsImage.setVisibility(VISIBLE);
            }
        });
    }

    @OnClick(R.id.lesson_ad_image)
    public void onClick(View view) {
        if (null != ad) {
            // If no Activity is found, the click does nothing and the view stays visible.
            Activity activity = getActivity();
            if (null != activity) {
                ad.route(activity);
                setVisibility(GONE);
                AdBlockManager.getInstance().markAdBlocked(adId, ad.id);
            }
        }
    }

    @OnClick(R.id.lesson_ad_close_image)
    public void onCloseClick(View view) {
        setVisibility(GONE);
        AdBlockManager.getInstance().markAdBlocked(adId, ad.id);
    }

    private void loadImage(String url) {
        ImageLoader.getInstance().loadUrlCenterCropped(getContext(), url, lessonAdImage);
    }

    public void hideTips() {
        // Hides the tip and records it as read only when it is showing, so a call with the tip
        // hidden writes nothing.
        if (lessonAdTipsImage.getVisibility() == VISIBLE) {
            lessonAdTipsImage.setVisibility(GONE);
            TipsPreferences.markTipsRead(getContext());
        }
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears. It returns null if the chain
     * reaches a plain context first.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static class TipsPreferences {
        public static final String KEY_TIPS_READED = "LESSON_AD_TIPS_READED";


        public static void markTipsRead(Context context) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Writes only when the flag is not yet true. apply saves in the background.
            boolean tipsRead = preferences.getBoolean(KEY_TIPS_READED, false);
            if (!tipsRead) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(KEY_TIPS_READED, true);
                editor.apply();
            }
        }

        public static void runIfTipsUnread(Context context, Runnable onTipsUnread) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean tipsRead = preferences.getBoolean(KEY_TIPS_READED, false);
            if (!tipsRead) {
                onTipsUnread.run();
            }
        }

        public static void resetTips(Context context) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // Removing the key makes getBoolean fall back to false, so the tips count as unread
            // again.
            editor.remove(KEY_TIPS_READED);
            editor.apply();
        }

    }
}
