/*
 * Shows a share sheet anchored to the bottom of the screen as soon as it is constructed, and
 * reports the tapped channel to a ShareSelectListener. The constructors chain down to the
 * four-argument one. That constructor shows the dialog, sizes its window, inflates the full
 * layout, binds it through ViewHolderAll and routes every button to onClick. onClick maps the
 * clicked view id to a ShareChannel, calls the listener and then dismisses. toSharePlatform
 * converts such a channel into a SHARE_MEDIA constant. The constructor uses only ViewHolderAll;
 * the other holders bind smaller sets of the same ids.
 */
package com.lanvonia.lanvonia.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;

public class ShareSignDialog implements View.OnClickListener {
    private ShareSelectListener shareListener;
    private AlertDialog dialog;
    private View contentView;

    /**
     * Defaults showWb to true, so the Wb entry is visible.
     */
    public ShareSignDialog(final Context context, ShareSelectListener shareListener) {
        this(context,shareListener,true);
    }


    /**
     * No dismiss listener is attached on this path.
     */
    public ShareSignDialog(final Context context, ShareSelectListener shareListener,boolean showWb) {
        this(context,shareListener,showWb,null);
    }
    public ShareSignDialog(final Context context, ShareSelectListener shareListener,boolean showWb, DialogInterface.OnDismissListener dListener) {
        this.shareListener = shareListener;
        dialog = new AlertDialog.Builder(context, R.style.ActionSheetDialogStyle).create();
        // The dismiss listener is optional, and null leaves the dialog without one.
        if(null!=dListener){
            dialog.setOnDismissListener(dListener);
        }
        // Touching outside cancels the dialog, which also dismisses it, so a dismiss listener set
        // above runs in that case too.
        dialog.setCanceledOnTouchOutside(true);
        // AlertDialog installs its own content when it is first shown, so the window is configured
        // and the custom view is set only after show().
        dialog.show();
        Window window = dialog.getWindow();
        // An empty BitmapDrawable replaces the themed window background, so only the inflated
        // layout is drawn.
        window.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width, height of the content, and pinned to the bottom edge, which makes it a
        // bottom sheet.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // With a null parent, the root element's layout_ attributes are not applied; the window
        // params set above decide the size.
        contentView = LayoutInflater.from(context).inflate(R.layout.share_dialog_layout_all_v_1_0, null);
        window.setContentView(contentView);
        // The holder is not kept; the click listeners set below are all that keep the views wired
        // to this object.
        ViewHolderAll viewHolder = new ViewHolderAll(contentView);
        viewHolder.closeDialog.setOnClickListener(this);
        viewHolder.dialogShareCopy.setOnClickListener(this);
        viewHolder.dialogSharePyq.setOnClickListener(this);
        viewHolder.dialogShareQq.setOnClickListener(this);
        viewHolder.dialogShareQzone.setOnClickListener(this);
        viewHolder.dialogShareWb.setOnClickListener(this);
        viewHolder.dialogShareWx.setOnClickListener(this);
        // GONE removes the Wb entry from the layout; its click listener stays set but cannot be
        // reached.
        viewHolder.dialogShareWb.setVisibility(showWb?View.VISIBLE:View.GONE);
    }

    /**
     * onClick calls this after each choice, and callers may also call it to close the sheet from
     * outside.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through without any action, so only the seven wired views
        // react.
        switch (v.getId()) {
            case R.id.dialog_share_copy:
                // The listener is called before dismissDialog, so it runs while the sheet is still
                // showing and before any dismiss listener.
                shareListener.onChannelSelected(ShareChannel.COPY);
                dismissDialog();
                break;
            case R.id.dialog_share_pyq:
                shareListener.onChannelSelected(ShareChannel.PYQ);
                dismissDialog();
                break;
            case R.id.dialog_share_qq:
                shareListener.onChannelSelected(ShareChannel.QQ);
                dismissDialog();
                break;
            case R.id.dialog_share_qzone:
                shareListener.onChannelSelected(ShareChannel.QZONE);
                dismissDialog();
                break;
            case R.id.dialog_share_wb:
                shareListener.onChannelSelected(ShareChannel.WB);
                dismissDialog();
                break;
            case R.id.dialog_share_wx:
                shareListener.onChannelSelected(ShareChannel.WX);
                dismissDialog();
                break;
            // Close only dismisses; the share listener is not told.
            case R.id.close_dialog:
                dismissDialog();
                break;
        }
    }

    /**
     * Converts a channel to the matching SHARE_MEDIA constant. COPY has no counterpart and returns null,
     * so callers must handle null. A null channel throws NullPointerException at the switch.
     */
    public static SHARE_MEDIA toSharePlatform(ShareChannel channel) {
        SHARE_MEDIA result = null;
        switch (channel) {
            case QQ:
                result = SHARE_MEDIA.QQ;
                break;
            case WX:
                result = SHARE_MEDIA.WEIXIN;
                break;
            case QZONE:
                result = SHARE_MEDIA.QZONE;
                break;
            case WB:
                // WB maps to SINA and PYQ to WEIXIN_CIRCLE because the two enums use different
                // names; any channel without a case here returns null.
                result = SHARE_MEDIA.SINA;
                break;
            case PYQ:
                result = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * The values passed to ShareSelectListener.onChannelSelected. COPY is the only one with no
     * SHARE_MEDIA counterpart.
     */
    public enum ShareChannel{
        QQ,
        WX,
        QZONE,
        WB,
        COPY,
        PYQ
    }

    /**
     * The holder the constructor uses. It binds all seven ids, with closeDialog typed as a
     * TextView.
     */
    static class ViewHolderAll {

        @BindView(R.id.dialog_share_wb)
        TextView dialogShareWb;
        @BindView(R.id.dialog_share_wx)
        TextView dialogShareWx;
        @BindView(R.id.dialog_share_pyq)
        TextView dialogSharePyq;
        @BindView(R.id.dialog_share_qq)
        TextView dialogShareQq;
        @BindView(R.id.dialog_share_qzone)
        TextView dialogShareQzone;
        @BindView(R.id.dialog_share_copy)
        TextView dialogShareCopy;
        @BindView(R.id.close_dialog)
        TextView closeDialog;

        ViewHolderAll(View view) {
            // ButterKnife.bind fills the annotated fields through the matching _ViewBinding class
            // and throws if a required id is missing.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds no qq or qzone ids, and closeDialog is an ImageView, so the layout must supply an
     * ImageView for close_dialog.
     */
    static class ViewHolderNoQQ {

        @BindView(R.id.dialog_share_wb)
        TextView dialogShareWb;
        @BindView(R.id.dialog_share_wx)
        TextView dialogShareWx;
        @BindView(R.id.dialog_share_pyq)
        TextView dialogSharePyq;
        @BindView(R.id.dialog_share_copy)
        TextView dialogShareCopy;
        @BindView(R.id.close_dialog)
        ImageView closeDialog;

        ViewHolderNoQQ(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds no wx or pyq ids, and closeDialog is an ImageView.
     */
    static class ViewHolderNoWeChat {

        @BindView(R.id.dialog_share_wb)
        TextView dialogShareWb;
        @BindView(R.id.dialog_share_qq)
        TextView dialogShareQq;
        @BindView(R.id.dialog_share_qzone)
        TextView dialogShareQzone;
        @BindView(R.id.dialog_share_copy)
        TextView dialogShareCopy;
        @BindView(R.id.close_dialog)
        ImageView closeDialog;

        ViewHolderNoWeChat(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds only the Wb, copy and close ids, with close as an ImageView.
     */
    static class ViewHolderNoAll {

        @BindView(R.id.dialog_share_wb)
        TextView dialogShareWb;
        @BindView(R.id.dialog_share_copy)
        TextView dialogShareCopy;
        @BindView(R.id.close_dialog)
        ImageView closeDialog;

        ViewHolderNoAll(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
