/*
 * Builds and shows a bottom sheet at once; each tap on an entry closes it. The tapped view's id is
 * mapped to a SharePlatform and passed to whichever listener the chosen constructor stored. Each
 * constructor stores only one of the two listeners. The close button maps to no platform, so it
 * only dismisses.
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

/**
 * Share sheet for a feed post ("动态"): the share channels plus copy link and report (JB).
 * Building it shows it; a tap dismisses it and reports the entry to the listener.
 */
public class ShareDTDialog implements View.OnClickListener {

    /**
     * Set only by the first constructor; gets the SharePlatform itself.
     */
    private ShareDialogListener dialogListener;
    /**
     * Set only by the second constructor; gets the same choice as a SHATE_TYPE.
     */
    private ShareTypeListener2 typeListener;
    private final AlertDialog dialog;

    public ShareDTDialog(Context context, ShareDialogListener listener) {
        this.dialogListener = listener;
        dialog = build(context);
    }

    public ShareDTDialog(Context context, ShareTypeListener2 listener) {
        this.typeListener = listener;
        dialog = build(context);
    }

    private AlertDialog build(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.ActionSheetDialogStyle).create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window is styled and filled. setContentView after show()
        // replaces the default alert layout installed when it is first shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width, content height and bottom gravity make it a bottom sheet.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share_dt_core_views, null);
        window.setContentView(contentView);
        // Every entry, and the close button, goes to the same onClick.
        int[] ids = {R.id.dialog_share_wx, R.id.dialog_share_pyq, R.id.dialog_share_wb, R.id.dialog_share_qq,
                R.id.dialog_share_qzone, R.id.dialog_share_copy, R.id.dialog_share_jb, R.id.close_dialog};
        for (int id : ids) {
            contentView.findViewById(id).setOnClickListener(this);
        }
        return dialog;
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        SharePlatform platform = null;
        int id = v.getId();
        if (id == R.id.dialog_share_wx) {
            platform = SharePlatform.WX;
        } else if (id == R.id.dialog_share_pyq) {
            platform = SharePlatform.PYQ;
        } else if (id == R.id.dialog_share_wb) {
            platform = SharePlatform.WB;
        } else if (id == R.id.dialog_share_qq) {
            platform = SharePlatform.QQ;
        } else if (id == R.id.dialog_share_qzone) {
            platform = SharePlatform.QZONE;
        } else if (id == R.id.dialog_share_copy) {
            platform = SharePlatform.COPY;
        } else if (id == R.id.dialog_share_jb) {
            platform = SharePlatform.JB;
        }
        // Every tap closes the sheet, whether or not it picked a platform.
        dismissDialog();
        // Null means the close button, so no listener is told.
        if (platform == null) {
            return;
        }
        if (dialogListener != null) {
            dialogListener.onPlatformSelected(platform);
        }
        if (typeListener != null) {
            // Converts by constant name, so both enums must keep the same names; valueOf throws
            // IllegalArgumentException for a name the other lacks.
            typeListener.onShare(SHATE_TYPE.valueOf(platform.name()));
        }
    }

    public enum SharePlatform {
        WX,
        PYQ,
        WB,
        QQ,
        QZONE,
        COPY,
        JB
    }

    public enum SHATE_TYPE {
        WX,
        PYQ,
        WB,
        QQ,
        QZONE,
        COPY,
        JB
    }
}
