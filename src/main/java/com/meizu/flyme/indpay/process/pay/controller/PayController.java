package com.meizu.flyme.indpay.process.pay.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meizu.flyme.indpay.process.base.request.api.RequestBuilderFactory;
import com.meizu.flyme.indpay.process.pay.PayListener;
import com.meizu.flyme.indpay.process.pay.PayPage;
import com.meizu.flyme.indpay.process.pay.PayProcessor;
import com.meizu.flyme.indpay.process.pay.PayStateListener;

/**
 * The pay process that PayFactory creates (stands in for the missing class of that name, a
 * billing stand-in): the environment is always ready, and a payment's page closes without any
 * payment, so each payment reports onResult(false) to its PayStateListener and the order stays
 * unpaid.
 */
public class PayController implements PayProcessor {

    private final Context context;
    private final RequestBuilderFactory requestBuilderFactory;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String channelName;

    public PayController(Context context, RequestBuilderFactory requestBuilderFactory) {
        this.context = context;
        this.requestBuilderFactory = requestBuilderFactory;
    }

    @Override
    public PayPage createPayment(final PayRequestBuilder payRequestBuilder) {
        return new StandInPage(new Runnable() {
            @Override
            public void run() {
                PayStateListener callback = payRequestBuilder.getCallback();
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        }, true);
    }

    @Override
    public PayPage createPaymentWithListener(final PayListener payListener) {
        return new StandInPage(new Runnable() {
            @Override
            public void run() {
                if (payListener != null) {
                    payListener.onStart();
                }
            }
        }, true);
    }

    /** The channel the last payment went through; null before any. */
    @Override
    public String getChannelName() {
        return channelName;
    }

    /** A page that runs its outcome on the main thread when shown; autoShow shows it at once. */
    private class StandInPage implements PayPage {
        private final Runnable outcome;
        private boolean showing;

        StandInPage(Runnable outcome, boolean autoShow) {
            this.outcome = outcome;
            if (autoShow) {
                show();
            }
        }

        @Override
        public boolean isShowing() {
            return showing;
        }

        @Override
        public void show() {
            if (showing) {
                return;
            }
            showing = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showing = false;
                    outcome.run();
                }
            });
        }
    }
}
