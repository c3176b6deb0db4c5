/*
 * Sign-in dialog: the caller sets the id, the seconds and the listener, then calls show. show
 * starts a one-second countdown that updates the label and dismisses the dialog when time runs
 * out. The button passes the id to the listener and then closes the dialog. dismiss always stops
 * the timer, so no tick runs after the dialog closes.
 */
package com.pelvador.uilibs.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;

/**
 * The host's sign-in call during a live: a sign-in button and the seconds left; it closes itself
 * when the time is up.
 */
public class SignInDialog extends Dialog {
    private String signInId;
    private int countDownTime;
    private OnSignInClickListener listener;
    private TextView timeView;
    private CountDownTimer timer;

    public SignInDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate on the first show, so timeView exists only from then on.
        setContentView(R.layout.pelvador_signin_dialog);
        timeView = (TextView) findViewById(R.id.pelvador_signin_time);
        findViewById(R.id.pelvador_signin_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.signIn(signInId);
                }
                dismiss();
            }
        });
    }

    public void setSignInId(String signInId) {
        this.signInId = signInId;
    }

    /**
     * Seconds the sign-in stays open.
     */
    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setOnSignInClickListener(OnSignInClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // super.show runs first so that onCreate has set timeView before the label is written.
        super.show();
        // If the dialog is shown again, the old countdown is stopped so that two timers never
        // update the label.
        if (timer != null) {
            timer.cancel();
        }
        timeView.setText(getContext().getString(R.string.pelvador_signin_time, countDownTime));
        // The long multiply keeps large second counts from overflowing int. For example, 30 gives
        // 30,000 ms ticking every 1000 ms. With 0 the timer finishes at once and the dialog
        // closes.
        timer = new CountDownTimer(countDownTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 29,950 ms left shows as 29.
                timeView.setText(getContext().getString(R.string.pelvador_signin_time, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // This goes through the dismiss override below, which also clears the timer.
                dismiss();
            }
        };
        timer.start();
    }

    @Override
    public void dismiss() {
        // The button, the timeout and any other close all pass through here, so the countdown
        // always stops when the dialog closes.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.dismiss();
    }

    public interface OnSignInClickListener {
        void signIn(String id);
    }
}
