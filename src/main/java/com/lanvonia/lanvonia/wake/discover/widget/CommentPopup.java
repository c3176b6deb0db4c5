/*
 * Shows a bottom action sheet for a comment and reports each choice, plus the sheet's visibility,
 * as plain strings to one OnActionListener. The constructor stores the flags, wires the three rows
 * in initViews and shows the window at once. isOwner sets both the second row's label and the
 * action string it sends; showReply matters only for non-owners.
 */
package com.lanvonia.lanvonia.wake.discover.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;

public class CommentPopup implements View.OnClickListener {
    private LinearLayout replyLayout;
    private LinearLayout reportLayout;
    private LinearLayout cancelLayout;
    private TextView reportText;
    private PopupWindow popupWindow;
    private View contentView;
    private Context context;
    private boolean isOwner = false;
    private boolean showReply = true;
    private OnActionListener listener;

    public CommentPopup(View anchor, Context mContext, boolean isOwner, boolean showReply, OnActionListener listener) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_reply_comment, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        context = mContext;
        this.listener = listener;
        this.isOwner = isOwner;
        this.showReply = showReply;

        initViews(contentView);

        show(anchor);
    }

    public CommentPopup(View anchor, Context context, boolean isOwner, OnActionListener listener) {
        this(anchor, context, isOwner, true, listener);
    }

    private void initViews(View view) {
        replyLayout = (LinearLayout) view.findViewById(R.id.reply_layout);
        reportLayout = (LinearLayout) view.findViewById(R.id.report_layout);
        cancelLayout = (LinearLayout) view.findViewById(R.id.cancle_layout);
        reportText = (TextView) view.findViewById(R.id.report_tv);
        // Owners never see the reply row. Others see it only when showReply is true. INVISIBLE
        // keeps the row's space in the layout.
        if (isOwner) {
            replyLayout.setVisibility(View.INVISIBLE);
            reportText.setText("删除");
        } else {
            replyLayout.setVisibility(showReply ? View.VISIBLE : View.INVISIBLE);
            reportText.setText("举报");
        }

        replyLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    public void show(View view) {
        // Setting a background drawable, outside-touchable and focusable lets taps outside the
        // window and the back key close it. Either way the dismiss listener below fires.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // Activity 时贴在根布局底部显示，否则相对锚点视图定位
        int height = DisplayUtil.getScreenHeight(context) - (int) DisplayUtil.dp2pxFloat(context, 140);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.showAtLocation(view, Gravity.TOP, 0, height);
        }
        // The animation style is set after showAtLocation, and update() applies it to the window
        // already on screen.
        popupWindow.setAnimationStyle(R.style.bottomDialogAnim);
        popupWindow.update();

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onAction("hide");
            }
        });
        // "show" is sent right after the window appears. "hide" comes later from the dismiss
        // listener, however the window was closed.
        listener.onAction("show");
    }

    public void dismiss() {
        popupWindow.dismiss();
    }


    public interface OnActionListener {
        void onAction(String action);
    }

    @Override
    public void onClick(View v) {
        // A click only reports an action string and never dismisses the popup. The listener must
        // call dismiss() if the sheet should close.
        switch (v.getId()) {
            case R.id.reply_layout:
                listener.onAction("REPLY");
                break;
            case R.id.report_layout:
                if (isOwner) {
                    listener.onAction("DELETE");
                } else {
                    listener.onAction("REPORT");
                }
                break;
            case R.id.cancle_layout:
                listener.onAction("CANCLE");
                break;
            default:
                break;
        }
    }
}
