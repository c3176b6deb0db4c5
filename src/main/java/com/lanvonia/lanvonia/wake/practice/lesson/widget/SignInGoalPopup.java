/*
 * Shows a 300×430 dp popup centred on screen, with the given day number and a background image
 * that rotates while it is open. Creating an instance displays it, because the constructor binds
 * the views, starts the rotation and shows the window. Events reach the SignInActionListener as
 * strings: "show" on display, "hide" on any dismissal, and "CLOSE" from the close button, which
 * leaves closing to the caller. The rotation is cancelled on every dismissal path.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;

public class SignInGoalPopup implements View.OnClickListener {
    private View contentView;
    private PopupWindow popupWindow;
    private Context context;

    private ImageView bgImage;
    private ImageView closeButton;
    private TextView dayNumText;

    private SignInActionListener listener;
    /**
     * Package-visible and created lazily in startAnimation. It is null until then, which is why
     * both cancel calls check it.
     */
    ObjectAnimator rotationAnimator;

    private int day;

    public SignInGoalPopup(View parent, int day, Context context, SignInActionListener listener) {

        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_signin_goal, null);
        popupWindow = new PopupWindow(contentView, (int) DisplayUtil.dp2pxFloat(context, 300),
                (int) DisplayUtil.dp2pxFloat(context, 430));

        this.context = context;
        this.listener = listener;
        // day is stored before bindViews, which writes it into dayNumText. bgImage must also be
        // bound before startAnimation targets it.
        this.day = day;
        bindViews(contentView);
        startAnimation();
        show(parent);

    }

    private void bindViews(View view) {
        bgImage = (ImageView) view.findViewById(R.id.signin_bg);
        closeButton = (ImageView) view.findViewById(R.id.close_btn);
        dayNumText = (TextView) view.findViewById(R.id.dayNum);
        dayNumText.setText(String.valueOf(day));
        closeButton.setOnClickListener(this);

    }

    private void startAnimation() {
        if (rotationAnimator == null) {
            // Each cycle turns the image from 0 to 359 degrees over 10 000 ms, linearly and with
            // no end, which is about 36 degrees per second.
            rotationAnimator = ObjectAnimator.ofFloat(bgImage, "rotation", 0, 359);
        }
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(1000 * 10);
        rotationAnimator.start();

    }


    public void show(View parent) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // center the popup on the screen
        int x = DisplayUtil.getScreenWidth(context)/2 - (int) DisplayUtil.dp2pxFloat(context,300)/2;
        // Worked example: if the 430 dp height converts to 860 px on a 1920 px screen, y = 960 -
        // 430 = 530.
        int y = DisplayUtil.getScreenHeight(context)/2 - (int) DisplayUtil.dp2pxFloat(context,430)/2;
        popupWindow.showAtLocation(parent, Gravity.LEFT|Gravity.TOP, x, y);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (rotationAnimator != null) {
                    rotationAnimator.cancel();
                }
                listener.onAction("hide");
            }
        });

        listener.onAction("show");
    }

    public void dismiss() {
        popupWindow.dismiss();
        // Stops the rotation. The dismiss listener also stops it when the popup is closed by an
        // outside touch or back.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.close_btn:
                listener.onAction("CLOSE");
                break;
            default:
                break;

        }
    }

    public interface SignInActionListener {
        void onAction(String action);
    }
}
