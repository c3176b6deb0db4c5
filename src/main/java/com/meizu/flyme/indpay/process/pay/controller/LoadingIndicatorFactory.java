/*
 * Factory that supplies an Indicator; each call builds a new LoadingIndicator for the given
 * context.
 */
package com.meizu.flyme.indpay.process.pay.controller;

import android.content.Context;

import com.meizu.loading.Indicator;
import com.meizu.loading.IndicatorFactory;

public class LoadingIndicatorFactory implements IndicatorFactory {
    @Override
    public Indicator createIndicator(Context context) {
        return new LoadingIndicator(context);
    }
}
