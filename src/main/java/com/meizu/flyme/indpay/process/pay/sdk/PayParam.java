/*
 * Collects the settings for one payment through chained calls. build wraps the activity, each
 * setter stores its value and returns the same object, and the getters read the values back.
 */
package com.meizu.flyme.indpay.process.pay.sdk;

import android.app.Activity;

import com.meizu.flyme.indpay.process.pay.IPayListener;
import com.meizu.flyme.indpay.process.pay.OtherPayWay;

import java.util.ArrayList;
import java.util.List;

public class PayParam {

    private Activity activity;

    private PayParam(Activity activity) {
        this.activity = activity;
    }

    public static PayParam build(Activity activity) {
        return new PayParam(activity);
    }

    /**
     * Stays -1 unless orientation is called.
     */
    private int orientation = -1;
    /**
     * Starts empty, so getOtherPayWays never returns null. addOtherPayWay appends in call order,
     * and the getter returns this same list rather than a copy.
     */
    private List<OtherPayWay> otherPayWays = new ArrayList<OtherPayWay>();
    private String preSelectedPayWay;
    private IPayListener payResponse;
    private String prepaidOrder;
    private String packageName;

    public Activity getActivity() {
        return activity;
    }

    public int getOrientation() {
        return orientation;
    }

    public List<OtherPayWay> getOtherPayWays() {
        return otherPayWays;
    }

    public String getPackageName() {
        return packageName;
    }

    public IPayListener getPayResponse() {
        return payResponse;
    }

    public String getPreSelectedPayWay() {
        return preSelectedPayWay;
    }

    public String getPrepaidOrder() {
        return prepaidOrder;
    }

    /**
     * Setters overwrite any earlier value, so the last call wins.
     */
    public PayParam order(String prepaidOrder) {
        this.prepaidOrder = prepaidOrder;
        return this;
    }

    public PayParam orientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public PayParam packageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public PayParam preSelectedPayWay(String preSelectedPayWay) {
        this.preSelectedPayWay = preSelectedPayWay;
        return this;
    }

    public PayParam response(IPayListener payResponse) {
        this.payResponse = payResponse;
        return this;
    }

    public PayParam addOtherPayWay(OtherPayWay otherPayWay) {
        this.otherPayWays.add(otherPayWay);
        return this;
    }

}
