/*
 * Android CountDownTimer subclass that forwards each tick and the finish event to an optional
 * TickListener. Callers construct it and then call the inherited start(); cancel() stops it.
 */
package com.lanvonia.lanvonia.wake.order.countdown;

import android.os.CountDownTimer;

import com.orhanobut.logger.Logger;

public class TickCountDownTimer extends CountDownTimer {
    /**
     * With the two-argument constructor, a 60000 ms countdown ticks about once per second.
     */
    public static final int DEFAULT_INTERVAL_MS = 1000;
    private TickListener listener;

    public TickCountDownTimer(long millisInFuture, TickListener listener) {
        this(millisInFuture, DEFAULT_INTERVAL_MS, listener);
    }

    public TickCountDownTimer(long millisInFuture, long countdownInterval, TickListener listener) {
        super(millisInFuture, countdownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null listener drops ticks silently, so setListener(null) detaches the callbacks
        // without cancelling the timer.
        if (listener != null) {
            listener.onTick2(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        Logger.i("count down finish");
        if (listener != null) {
            listener.onFinish2();
        }
    }

    /**
     * Returns this so the listener can be swapped in a chain, for example right before start().
     */
    public TickCountDownTimer setListener(TickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface TickListener {
        void onTick2(long millisUntilFinished);

        void onFinish2();
    }
}
