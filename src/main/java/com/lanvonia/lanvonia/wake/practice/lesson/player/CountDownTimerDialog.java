/*
 * Lets the user pick a value from 0 to 100 on a seek bar in a bottom sheet and hands it to a
 * TimeSelectListener once the sheet closes. The public three-argument constructor does not show
 * itself: it builds a second, themed instance, attaches a DismissCallbackListener to it and shows
 * that one. The shown instance's onCreate binds the views, and its seek bar listener keeps the
 * progress field, pointer label, five circles and their labels in step. On dismissal, the callback
 * reads the shown instance's progress after a delay and passes it to the creating instance's
 * listener. TipView is a separate centred popup.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;

public class CountDownTimerDialog extends Dialog {

    /**
     * Current seek value, from 0 to 100, on the shown instance. DismissCallbackListener reads it
     * from there after dismissal, so it must hold the final choice.
     */
    int progress = 0;
    /**
     * Used for the colour lookups in updateCircleTextColors.
     */
    private Context context;
    /**
     * Set only by the three-argument constructor. The dismiss callback calls it on the creating
     * instance, not on the shown one.
     */
    private TimeSelectListener listener;

    private DialogInterface.OnDismissListener dismissListener;
    /**
     * The themed instance that is actually displayed, kept so the creating instance has a handle
     * to it.
     */
    private CountDownTimerDialog timerDialog;

    /**
     * Receives the seek progress, from 0 to 100, of the shown dialog.
     */
    public interface TimeSelectListener {
        void onTimeSelected(int minute);
    }

    /**
     * Stores no listener, because dismissal is reported through the creating instance's listener
     * instead.
     */
    public CountDownTimerDialog(@NonNull Context context, int progress, int themeResId, TimeSelectListener listener) {
        super(context, themeResId);
        this.context = context;
        this.progress = progress;
    }

    public CountDownTimerDialog(@NonNull Context context, int progress, TimeSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.progress = progress;
        // The themed instance takes its window style from ActionSheetDialogStyle, while this outer
        // instance holds the listener.
        timerDialog = new CountDownTimerDialog(context, progress, R.style.ActionSheetDialogStyle, listener);
        // This is attached before show() so that any route that dismisses the shown dialog ends in
        // the callback.
        timerDialog.setOnDismissListener(new DismissCallbackListener());
        timerDialog.show();
    }

    protected CountDownTimerDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.dialog_close_image)
    ImageView dialogCloseImage;
    @BindView(R.id.circle_layout)
    LinearLayout circleLayout;
    @BindView(R.id.seekbar_layout)
    RelativeLayout seekbarLayout;
    @BindView(R.id.pointer_tx)
    TextView pointerTx;
    @BindView(R.id.circle1)
    ImageView circle1;
    @BindView(R.id.circle2)
    ImageView circle2;
    @BindView(R.id.circle3)
    ImageView circle3;
    @BindView(R.id.circle4)
    ImageView circle4;
    @BindView(R.id.circle5)
    ImageView circle5;
    @BindView(R.id.circle_tx0)
    TextView circleTx0;
    @BindView(R.id.circle_tx1)
    TextView circleTx1;
    @BindView(R.id.circle_tx2)
    TextView circleTx2;
    @BindView(R.id.circle_tx3)
    TextView circleTx3;
    @BindView(R.id.circle_tx4)
    TextView circleTx4;
    @BindView(R.id.circle_tx5)
    TextView circleTx5;
    @BindView(R.id.pointer_top_layout)
    ConstraintLayout pointerTopLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_countdown_timer, null);
        ButterKnife.bind(this, view);

        Window window = getWindow();
        window.setContentView(view);
        // The window has a fixed height of 184 dp converted to pixels, uses full width and is
        // docked at the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px2(184));
        window.setGravity(Gravity.BOTTOM);


        // A range of 0 to 100 keeps user input within the cases that updateCircleImages and
        // updateCircleTextColors handle.
        seekBar.setMax(100);
        seekBar.setProgress(progress);
        // The helpers also run here so that a dialog opened with a preset value shows it before
        // any drag. For example, 60 gives three green circles, a dark 60 label and a visible
        // pointer.
        updateCircleImages(progress);
        updateCircleTextColors(progress);
        setPointerVisible(progress);


        // The width and height set below replace the values passed here. Both horizontal edges are
        // tied to pointer_top_layout, so the bias alone places the label.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px2(20));
        layoutParams.rightToRight = R.id.pointer_top_layout;
        layoutParams.leftToLeft = R.id.pointer_top_layout;
        layoutParams.width = DisplayUtil.dp2px2(15);
        layoutParams.height = DisplayUtil.dp2px2(28);
        // The bias maps progress to a fraction of the free span: 40 gives 0.4, placing the label
        // 40 percent of the way from left to right. The float multiply keeps 40/100 from
        // truncating to 0.
        layoutParams.horizontalBias = (progress *1.0f) / 100;
        pointerTx.setLayoutParams(layoutParams);
        pointerTx.setText(String.valueOf(progress));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
                // Stored on every change, whether from the user or from code, so the value read
                // after dismissal is the last one shown.
                progress = newProgress;
                // Fresh params are built on each change with the same settings as in onCreate, and
                // only the bias differs.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px2(20));
                layoutParams.rightToRight = R.id.pointer_top_layout;
                layoutParams.leftToLeft = R.id.pointer_top_layout;
                layoutParams.width = DisplayUtil.dp2px2(15);
                layoutParams.height = DisplayUtil.dp2px2(28);
                layoutParams.horizontalBias = (newProgress *1.0f) / 100;
                pointerTx.setLayoutParams(layoutParams);

                pointerTx.setText(String.valueOf(newProgress));
                updateCircleImages(newProgress);
                updateCircleTextColors(newProgress);
                setPointerVisible(newProgress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The close image only dismisses. The chosen value still reaches the listener through the
        // dismiss callback.
        dialogCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Hides the pointer row whenever progress is 0 or below, so only positive values show it.
     */
    private void setPointerVisible(int progress) {
        if(progress <= 0){
            pointerTopLayout.setVisibility(View.GONE);
        }else{
            pointerTopLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Darkens one label only at the exact stops 20, 40, 60, 80 and 100. Any value between stops,
     * such as 45, and 0 itself grey all five labels, and circleTx0 is never changed here.
     */
    private void updateCircleTextColors(int progress) {

        switch (progress) {
            case 20:
                circleTx1.setTextColor(context.getResources().getColor(R.color.app_text_575757));
                circleTx2.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx3.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx4.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx5.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                break;
            case 40:
                circleTx1.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx2.setTextColor(context.getResources().getColor(R.color.app_text_575757));
                circleTx3.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx4.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx5.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                break;
            case 60:
                circleTx1.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx2.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx3.setTextColor(context.getResources().getColor(R.color.app_text_575757));
                circleTx4.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx5.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                break;
            case 80:
                circleTx1.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx2.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx3.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx4.setTextColor(context.getResources().getColor(R.color.app_text_575757));
                circleTx5.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                break;
            case 100:
                circleTx1.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx2.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx3.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx4.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx5.setTextColor(context.getResources().getColor(R.color.app_text_575757));
                break;

            default:
                circleTx1.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx2.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx3.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx4.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                circleTx5.setTextColor(context.getResources().getColor(R.color.app_text_b7b7b7));
                break;
        }
    }

    private void updateCircleImages(int progress) {
        // Integer division counts completed steps of 20: 45 gives 2, so the first two circles turn
        // green, and 100 gives 5 and fills all five. Results above 5 match no case and leave the
        // images as they were.
        switch (progress / 20) {
            case 0:
                circle1.setImageResource(R.drawable.circle_grey_bg);
                circle2.setImageResource(R.drawable.circle_grey_bg);
                circle3.setImageResource(R.drawable.circle_grey_bg);
                circle4.setImageResource(R.drawable.circle_grey_bg);
                circle5.setImageResource(R.drawable.circle_grey_bg);
                break;
            case 1:
                circle1.setImageResource(R.drawable.circle_green_download);
                circle2.setImageResource(R.drawable.circle_grey_bg);
                circle3.setImageResource(R.drawable.circle_grey_bg);
                circle4.setImageResource(R.drawable.circle_grey_bg);
                circle5.setImageResource(R.drawable.circle_grey_bg);
                break;
            case 2:
                circle1.setImageResource(R.drawable.circle_green_download);
                circle2.setImageResource(R.drawable.circle_green_download);
                circle3.setImageResource(R.drawable.circle_grey_bg);
                circle4.setImageResource(R.drawable.circle_grey_bg);
                circle5.setImageResource(R.drawable.circle_grey_bg);
                break;
            case 3:
                circle1.setImageResource(R.drawable.circle_green_download);
                circle2.setImageResource(R.drawable.circle_green_download);
                circle3.setImageResource(R.drawable.circle_green_download);
                circle4.setImageResource(R.drawable.circle_grey_bg);
                circle5.setImageResource(R.drawable.circle_grey_bg);
                break;
            case 4:
                circle1.setImageResource(R.drawable.circle_green_download);
                circle2.setImageResource(R.drawable.circle_green_download);
                circle3.setImageResource(R.drawable.circle_green_download);
                circle4.setImageResource(R.drawable.circle_green_download);
                circle5.setImageResource(R.drawable.circle_grey_bg);
                break;
            case 5:
                circle1.setImageResource(R.drawable.circle_green_download);
                circle2.setImageResource(R.drawable.circle_green_download);
                circle3.setImageResource(R.drawable.circle_green_download);
                circle4.setImageResource(R.drawable.circle_green_download);
                circle5.setImageResource(R.drawable.circle_green_download);
                break;
        }
    }

    /**
     * 消失的回调监听
     */
    private class DismissCallbackListener implements DialogInterface.OnDismissListener {
        /**
         * Runs when the shown instance is dismissed. As an inner class, it reaches the listener
         * field of the creating instance.
         */
        @Override
        public void onDismiss(final DialogInterface dialog) {
            // 延迟 200ms 后回调弹窗中选定的进度
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The progress is read when the runnable fires, 200 ms after dismissal, from
                    // the dismissed dialog cast back to this type. The no-argument Handler posts
                    // to the looper of the thread that dispatched the dismissal.
                    listener.onTimeSelected(((CountDownTimerDialog) dialog).progress);
                }
            }, 200);
        }
    }

    /**
     * 带计时功能的Dialog
     */

    public static class TipView {

        /**
         * Null until startTimer runs. Each start cancels any previous timer before replacing it.
         */
        private DismissTimer timer;
        private TextView messageView;
        private PopupWindow popupWindow;

        private long durationMillis;
        private View contentView;
        private Context context;

        /**
         * Shows the popup on construction. It inflates the tip layout into a 185 by 85 dp popup,
         * sets the message, picks the dismiss mode and centres the popup on the screen.
         */
        public TipView(View anchor, Context context, String message, long milliseconds) {
            contentView = LayoutInflater.from(context).inflate(R.layout.countdown_timer_dialog, null);
            popupWindow = new PopupWindow(contentView, (int) DisplayUtil.dp2pxFloat(context, 185),
                    (int) DisplayUtil.dp2pxFloat(context, 85));
            this.durationMillis = milliseconds;
            this.context = context;

            setMessage(contentView, message);

            // A positive duration makes the popup close itself after that time and ignore focus
            // and outside touches. Zero or a negative value leaves it open until an outside touch
            // or dismiss() closes it.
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
            // toast_msg must exist in the inflated layout as a TextView, or the cast or setText
            // fails.
            messageView = (TextView) view.findViewById(R.id.toast_msg);
            messageView.setText(text);
        }

        private void cancelTimer() {
            if (timer != null) {
                timer.cancel();
            }
        }

        private void startTimer() {
            if (timer != null) {
                timer.cancel();
            }
            // The 1000 ms tick interval does not affect closing, since onTick does nothing. Only
            // onFinish after durationMillis matters.
            timer = new DismissTimer(durationMillis, 1000);
            timer.start();
        }

        public boolean isShowing() {
            return popupWindow.isShowing();
        }

        private void showAtCenter(View anchor) {

            int toastWidth = (int) DisplayUtil.dp2pxFloat(context, 185);
            int toastHeight = (int) DisplayUtil.dp2pxFloat(context, 85);

            // The offsets place the popup's top-left corner so that its centre meets the screen
            // centre. With a 1080 by 1920 screen and 185 by 85 dp at density 3 (555 by 255 px),
            // offsetX is 540 - 277 = 263 and offsetY is 960 - 127 = 833.
            int offsetX = DisplayUtil.getScreenWidth(context) / 2 - toastWidth / 2;
            int offsetY = DisplayUtil.getScreenHeight(context) / 2 - toastHeight / 2;

            // A background drawable is set before showing, which PopupWindow needs on older
            // platform releases to dismiss on outside touches.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            // TOP | LEFT gravity makes the offsets count from the top-left corner of the anchor's
            // window.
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

            @Override
            public void onTick(long millisUntilFinished) {
            }

            /**
             * dismiss() here resolves to TipView.dismiss, so the popup closes when the countdown
             * ends.
             */
            @Override
            public void onFinish() {
                dismiss();
            }
        }


    }
}
