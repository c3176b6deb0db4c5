/*
 * Shows a bottom-anchored, full-screen sheet with a background image and a set of share targets.
 * Choosing a target captures the background container as a bitmap, rounds its corners, hands the
 * bitmap and a target number to the listener set by setShareListener, and then closes. Tapping the
 * root layout just closes. The view fields are bound in onCreate, so loadBackground works only
 * after the dialog has been created, for example by show.
 */
package com.lanvonia.lanvonia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class ShareTodayGalDialog extends Dialog {

    @BindView(R.id.iv_todaygal_bg)
    ImageView ivTodaygalBg;
    @BindView(R.id.rl_todaygal_bg)
    RelativeLayout rlTodaygalBg;

    private OnShareListener shareListener;
    /**
     * The dialog keeps the last captured bitmap and recycles it at the start of the next share, so
     * a listener must be done with a bitmap before another share happens.
     */
    private Bitmap shareBitmap;

    private Activity activity;

    /**
     * The activity is kept for image loading in loadBackground.
     */
    public ShareTodayGalDialog(Activity context) {
        super(context, R.style.ActionSheetDialogStyle);
        activity = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.dialog_todaygal_share);
        ButterKnife.bind(this);
        Window window = getWindow();
        // Bottom gravity with a full-screen layout makes the window cover the screen, with its
        // content aligned to the bottom.
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Handles clicks for the listed ids; an id without a case below does nothing. The share
     * targets map to 1 through 4 in the order friend circle, wechat, qq, sina.
     */
    @OnClick({2131363876, 2131363901, 2131363863, 2131363889, 2131363895, 2131364859, 2131364854})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_friend_circle_share:
                shareTo(1);
                break;
            case R.id.ll_wechat_share:
                shareTo(2);
                break;
            case R.id.ll_qq_share:
                shareTo(3);
                break;
            case R.id.ll_sina_share:
                shareTo(4);
                break;
            case R.id.rootLayout:
                dismiss();
                break;
        }
    }

    private void shareTo(int type) {
        // Without a listener nothing is captured or dismissed, so the dialog stays open.
        if (shareListener == null) {
            return;
        }
        // Recycling only an unrecycled bitmap avoids calling recycle twice on the bitmap from a
        // previous share.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
        }

        //对需要截屏高清的View进行截屏
        shareBitmap = BitmapUtils.captureView(rlTodaygalBg, Bitmap.Config.ARGB_8888);
        //对截屏后的Bitmap进行圆角切割
        shareBitmap = BitmapUtils.roundCorners(shareBitmap, DisplayUtil.dp2px2(5));

        // The listener receives the rounded bitmap, and the dialog closes only after the listener
        // returns.
        shareListener.onShare(type, shareBitmap);
        dismiss();
    }

    /**
     * 加载背景
     *
     * @param url
     */
    public void loadBackground(String url) {
        // Loads url into the background image view, which is null until onCreate has bound it.
        ImageLoader.getInstance().loadUrlOverrideTransform(activity, url, ivTodaygalBg, 5, R.drawable.ic_default_food_list);
    }

    public interface OnShareListener {
        void onShare(int type, Bitmap shareBitmap);
    }

    /**
     * A null listener makes taps on share targets do nothing.
     */
    public void setShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
    }

}
