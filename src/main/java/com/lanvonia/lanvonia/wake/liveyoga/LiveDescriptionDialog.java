/*
 * Shows a live's description text in a bottom-anchored dialog that fills the screen width and is
 * 210dp shorter than the screen, with a close image that dismisses it.
 */
package com.lanvonia.lanvonia.wake.liveyoga;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;

public class LiveDescriptionDialog {

    public static void showLiveDescription(Context context, String desc) {

        // Null or empty text shows no dialog at all.
        if (TextUtils.isEmpty(desc)) {
            return;
        }

        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_live_detail_description, null, false);
        Window window = dialog.getWindow();
        window.setContentView(inflate);

        inflate.findViewById(R.id.dialog_close_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close image is the only control here that dismisses the dialog.
                dialog.dismiss();
            }
        });

        TextView descTextView = (TextView) inflate.findViewById(R.id.tv_live_desc);
        descTextView.setText(desc);

        // Screen height minus 210dp, computed before truncating to int
        int dialogHeight = (int) (DisplayUtil.getScreenHeight(context) - DisplayUtil.dp2pxFloat(context, 210));
        // The width, height and gravity below are applied to the window after show().
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // For example, a 1920px screen at density 3 gives 1920 − 630 = 1290px, so the dialog
        // covers the lower part of the screen.
        lp.height = dialogHeight;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }
}
