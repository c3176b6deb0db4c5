/*
 * Arms two one-shot timers on the main-thread Looper when a URL load begins: after 800 ms it calls
 * the listener's onLoadingTimeout, and after 10 s its onTimeout, unless cancel removes them first.
 * start creates the Handler on first use and otherwise clears pending callbacks, so calling it
 * again restarts both timers from zero.
 */
package com.meizu.pay.wxh5_sdk_wrapper;

import android.os.Handler;
import android.os.Looper;

import com.meizu.pay_base_channel.PayChannelLoger;

/**
 * url加载超时检测辅助类
 */
public class UrlLoadTimeoutChecker {
    private static final String TAG = "UrlLoadTimeoutChecker";
    private static final long WAIT_URL_LOAD_TIMEOUT = 10000L;
    /**
     * With both timers pending, this shorter deadline fires well before the 10 s timeout.
     */
    private static final long WAIT_LOADING_START_TIMEOUT = 800L;
    private Handler mHandler;
    private ITimeoutListener mListener;

    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public  void run() {
            PayChannelLoger.w(TAG, "invoke timeout event!");
            notifyTimeout();
        }
    };


    private Runnable mLoadingTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            PayChannelLoger.trace(TAG,"invoke loading timeout event!");
            notifyLoadingTimeout();
        }
    };

    UrlLoadTimeoutChecker(ITimeoutListener listener) {
        this.mListener = listener;
    }

    /**
     * Does nothing before the first start, because the Handler is created there.
     */
    public void cancel() {
        PayChannelLoger.trace(TAG,"cancel timeout checker");
        if(mHandler == null) {
            return;
        }
        mHandler.removeCallbacks(mTimeoutRunnable);
        mHandler.removeCallbacks(mLoadingTimeoutRunnable);
    }

    void start(){
        PayChannelLoger.w(TAG, "start timeout checker:"+WAIT_URL_LOAD_TIMEOUT);
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        } else {
            mHandler.removeCallbacks(mTimeoutRunnable);
            mHandler.removeCallbacks(mLoadingTimeoutRunnable);
        }
        // Both callbacks run on the main thread, so listener methods may touch UI.
        mHandler.postDelayed(mLoadingTimeoutRunnable, WAIT_LOADING_START_TIMEOUT);
        mHandler.postDelayed(mTimeoutRunnable, WAIT_URL_LOAD_TIMEOUT);
    }

    private void notifyTimeout() {
        if(mListener != null) {
            mListener.onTimeout();
        }
    }

    private void notifyLoadingTimeout() {
        if(mListener != null) {
            mListener.onLoadingTimeout();
        }
    }

    interface ITimeoutListener{
        void onTimeout();
        void onLoadingTimeout();
    }
}
