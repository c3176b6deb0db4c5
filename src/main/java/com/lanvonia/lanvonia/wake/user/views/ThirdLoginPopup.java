/*
 * Popup at the bottom of the screen that offers three third-party login choices. The constructor
 * inflates the popup layout, sizes the window to full width and 110dp tall, routes taps on the
 * three choice views to this class's onClick, and shows the window at once. Every event reaches
 * the single ThirdLoginListener as a string: "show" when displayed, "hide" when dismissed, and
 * "WX_LOGIN", "SINA_LOGIN" or "QQ_LOGIN" on a tap.
 */
package com.lanvonia.lanvonia.wake.user.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;

public class ThirdLoginPopup implements View.OnClickListener {
    private View                   contentView;
    private PopupWindow            popupWindow;
    private Context                context;
    private int                    screenHeight;
    private ThirdLoginListener     listener;
    private TextView qqLoginView, wxLoginView, sinaLoginView;

    public ThirdLoginPopup(View popAtView, Context context, ThirdLoginListener listener) {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_third_login, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtil.dp2pxFloat(context, 110));
        // context, listener and screenHeight must be set before showAtView runs below, because it
        // reads all three.
        this.context = context;
        this.listener = listener;
        screenHeight = DisplayUtil.getScreenHeight(context);
        bindViews(contentView);
        showAtView(popAtView);
    }

    private void bindViews(View contentView) {
        wxLoginView = (TextView) contentView.findViewById(R.id.login_wx);
        sinaLoginView = (TextView) contentView.findViewById(R.id.login_sina);
        qqLoginView = (TextView) contentView.findViewById(R.id.login_qq);

        wxLoginView.setOnClickListener(this);
        sinaLoginView.setOnClickListener(this);
        qqLoginView.setOnClickListener(this);
    }

    public void showAtView(View popAtView) {
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Puts the top edge 110dp above the screen bottom so the 110dp-tall window sits flush at
        // the bottom; for example, a 1920px screen at density 3 gives y = 1920 - 330 = 1590.
        int y = screenHeight - (int) DisplayUtil.dp2pxFloat(context, 110);
        popupWindow.showAtLocation(popAtView, Gravity.TOP | Gravity.LEFT, 0, y);
        popupWindow.update();
        // Fires on every dismissal, including a call to dismiss(), so the listener always gets
        // "hide" after "show".
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onLoginAction("hide");
            }
        });
        listener.onLoginAction("show");
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface ThirdLoginListener {
        void onLoginAction(String type);
    }


    @Override
    public void onClick(View v) {
        // Taps on any other view id are ignored.
        switch (v.getId()) {
            case R.id.login_wx:
                listener.onLoginAction("WX_LOGIN");
                break;
            case R.id.login_sina:
                listener.onLoginAction("SINA_LOGIN");
                break;
            case R.id.login_qq:
                listener.onLoginAction("QQ_LOGIN");
                break;
        }
    }

}
