/*
 * Builds and shows a bottom share sheet from a single constructor call. Each tap closes the sheet,
 * and a channel tap passes its ShareChannel to the listener. toShareMedia turns a channel into the
 * UMeng platform for sharing. The copy entry has no platform, so callers must handle its null.
 */
package com.lanvonia.lanvonia.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvonia.lanvonia.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Bottom share sheet (WeChat, Moments, Weibo, QQ, QZone, copy link). Building it shows it; a tap
 * on a channel dismisses it and hands the channel to the listener's share(...).
 */
public class ShareDialog implements View.OnClickListener {

    private final ShareDialogListener listener;
    private final AlertDialog dialog;

    public ShareDialog(Context context, ShareDialogListener listener) {
        // Shows the Weibo entry by default.
        this(context, listener, true);
    }

    /**
     * showWb false hides the Weibo entry.
     */
    public ShareDialog(Context context, ShareDialogListener listener, boolean showWb) {
        this.listener = listener;
        dialog = new AlertDialog.Builder(context, R.style.ActionSheetDialogStyle).create();
        dialog.setCanceledOnTouchOutside(true);
        // Shown before the window is set up, so the later setContentView replaces the default
        // alert layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        View contentView = LayoutInflater.from(context).inflate(R.layout.share_dialog_layout_all_v_1_0, null);
        window.setContentView(contentView);
        contentView.findViewById(R.id.dialog_share_wx).setOnClickListener(this);
        contentView.findViewById(R.id.dialog_share_pyq).setOnClickListener(this);
        contentView.findViewById(R.id.dialog_share_wb).setOnClickListener(this);
        contentView.findViewById(R.id.dialog_share_qq).setOnClickListener(this);
        contentView.findViewById(R.id.dialog_share_qzone).setOnClickListener(this);
        contentView.findViewById(R.id.dialog_share_copy).setOnClickListener(this);
        contentView.findViewById(R.id.close_dialog).setOnClickListener(this);
        // A hidden Weibo entry keeps its click listener, but being gone it can't be tapped.
        contentView.findViewById(R.id.dialog_share_wb).setVisibility(showWb ? View.VISIBLE : View.GONE);
    }

    public void show() {
        // show() after dismissDialog brings back the same sheet without building it again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        ShareChannel channel = null;
        int id = v.getId();
        if (id == R.id.dialog_share_wx) {
            channel = ShareChannel.WX;
        } else if (id == R.id.dialog_share_pyq) {
            channel = ShareChannel.PYQ;
        } else if (id == R.id.dialog_share_wb) {
            channel = ShareChannel.WB;
        } else if (id == R.id.dialog_share_qq) {
            channel = ShareChannel.QQ;
        } else if (id == R.id.dialog_share_qzone) {
            channel = ShareChannel.QZONE;
        } else if (id == R.id.dialog_share_copy) {
            channel = ShareChannel.COPY;
        }
        // Closes on every tap; the close button leaves the channel null, so the listener isn't
        // called.
        dismissDialog();
        if (channel != null && listener != null) {
            listener.share(channel);
        }
    }

    /**
     * The UMeng platform of a channel; COPY has none (null).
     */
    public static SHARE_MEDIA toShareMedia(ShareChannel channel) {
        // A null channel throws a NullPointerException here, because a switch on a null enum does.
        switch (channel) {
            case WX:
                return SHARE_MEDIA.WEIXIN;
            case PYQ:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case WB:
                return SHARE_MEDIA.SINA;
            case QQ:
                return SHARE_MEDIA.QQ;
            case QZONE:
                return SHARE_MEDIA.QZONE;
            // COPY lands here and returns null, since copying a link goes to no platform.
            default:
                return null;
        }
    }

    /**
     * Same mapping under another name.
     */
    public static SHARE_MEDIA toPlatform(ShareChannel channel) {
        return toShareMedia(channel);
    }

    /**
     * The constants are in a different order from ShareDTDialog.SharePlatform, so ordinals don't
     * match between the two enums.
     */
    public enum ShareChannel {
        QQ,
        WX,
        QZONE,
        WB,
        COPY,
        PYQ
    }

    /**
     * The same entries as ShareChannel, for the listeners that take a type.
     */
    public enum SHATE_TYPE {
        /**
         * The names match ShareChannel one for one, so the two can be converted by name.
         */
        QQ,
        WX,
        QZONE,
        WB,
        COPY,
        PYQ
    }
}
