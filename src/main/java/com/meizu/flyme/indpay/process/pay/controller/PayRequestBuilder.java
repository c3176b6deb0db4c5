/*
 * Collects the parameters of a payment request through chained setters, each of which returns the
 * builder, and hands them back through matching getters. Instances come only from
 * create(activity), because the constructor is private. The activity is fixed there and cannot be
 * changed later.
 */
package com.meizu.flyme.indpay.process.pay.controller;

import android.app.Activity;

import com.meizu.flyme.indpay.process.pay.PayOption;
import com.meizu.flyme.indpay.process.pay.PayStateListener;

import java.util.ArrayList;
import java.util.List;

public class PayRequestBuilder {

    /**
     * Stays -1 unless setChannelId is called.
     */
    private int channelId = -1;

    private Activity activity;

    private String orderId;

    private String tradeType;

    private String subject;

    private PayStateListener callback;

    /**
     * Created empty in the constructor, so getExtras never returns null. addExtra appends, keeping
     * both order and duplicates.
     */
    private List<PayOption> extras;

    private PayRequestBuilder(Activity activity) {
        this.extras = new ArrayList<>();
        this.activity = activity;
    }

    public PayRequestBuilder setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public PayRequestBuilder setTradeType(String tradeType) {
        this.tradeType = tradeType;
        return this;
    }

    public PayRequestBuilder setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public PayRequestBuilder setChannelId(int channelId) {
        this.channelId = channelId;
        return this;
    }

    public PayRequestBuilder setCallback(PayStateListener callback) {
        this.callback = callback;
        return this;
    }

    public PayRequestBuilder addExtra(PayOption extraOption) {
        extras.add(extraOption);
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getSubject() {
        return subject;
    }

    public int getChannelId() {
        return channelId;
    }

    public PayStateListener getCallback() {
        return callback;
    }

    /**
     * Returns the builder's own list, not a copy, so changes made by the caller show up in the
     * builder.
     */
    public List<PayOption> getExtras() {
        return extras;
    }

    public static PayRequestBuilder create(Activity activity) {
        return new PayRequestBuilder(activity);
    }
}
