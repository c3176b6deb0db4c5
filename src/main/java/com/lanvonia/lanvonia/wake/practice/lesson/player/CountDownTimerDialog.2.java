package com.lanvonia.lanvonia.wake.practice.lesson.player;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;

/**
 * 带计时功能的Dialog
 */

public class CountDownTimerDialog {

    private DismissTimer timer;
    private TextView messageView;
    private PopupWindow popupWindow;

    private long durationMillis;
    private View contentView;
    private Context context;

    /**
     * With a positive duration the popup is neither focusable nor dismissed by outside touches,
     * and the timer closes it. With zero or less it stays until an outside touch or dismiss(). It
     * is shown as soon as it is constructed.
     */
    public CountDownTimerDialog(View anchor, Context context, String message, long milliseconds) {
        contentView = LayoutInflater.from(context).inflate(R.layout.countdown_timer_dialog, null);
        // 185×85 dp must match the size that showAtCenter uses to centre it.
        popupWindow = new PopupWindow(contentView, (int) DisplayUtil.dp2pxFloat(context, 185),
                (int) DisplayUtil.dp2pxFloat(context, 85));
        this.durationMillis = milliseconds;
        this.context = context;

        setMessage(contentView, message);

        if (durationMillis > 0) {
            startTimer();
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
        } else {
            cancelTimer();
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }

        showAtCenter(anchor);
    }

    private void setMessage(View view, String text) {
        messageView = (TextView) view.findViewById(R.id.toast_msg);
        messageView.setText(text);
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The Android CountDownTimer posts to the looper of the thread that creates it, so this should
     * run on the main thread.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new DismissTimer(durationMillis, 1000);
        timer.start();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Offsets centre the popup from the top-left. For a 1080×1920 screen at density 3: 185 dp is
     * 555 px, giving x = 540 − 277 = 263; 85 dp is 255 px, giving y = 960 − 127 = 833.
     */
    private void showAtCenter(View anchor) {

        int toastWidth = (int) DisplayUtil.dp2pxFloat(context, 185);
        int toastHeight = (int) DisplayUtil.dp2pxFloat(context, 85);

        int offsetX = DisplayUtil.getScreenWidth(context) / 2 - toastWidth / 2;
        int offsetY = DisplayUtil.getScreenHeight(context) / 2 - toastHeight / 2;

        // On older Android releases, PopupWindow ignores outside-touch dismissal unless a
        // background is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, offsetX, offsetY);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private class DismissTimer extends CountDownTimer {

        public DismissTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Only onFinish matters; the one-second ticks are left empty.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            dismiss();
        }
    }


}
