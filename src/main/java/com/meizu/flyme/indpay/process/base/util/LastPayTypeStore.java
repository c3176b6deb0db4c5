/*
 * Persists the type of the most recent payment as an int under one key in the preferences file
 * named by PREFS_NAME; getLastPayType passes -1 as the default value.
 */
package com.meizu.flyme.indpay.process.base.util;

import android.content.Context;

import com.meizu.pay.base.prefs.BasePreferences;

/**
 * 存储最近一笔支付交易类型
 */
public class LastPayTypeStore extends BasePreferences {

    private static final String PREFS_NAME = "IndPayInfoRestoreInfo";

    private static final String KEY_LAST_PAY_TYPE = "last_pay_type";


    public LastPayTypeStore(Context context) {
        super(context, PREFS_NAME);
    }

    public void setLastPayType(int lastPayType){
        putInt(KEY_LAST_PAY_TYPE, lastPayType);
    }

    public int getLastPayType(){
        return getInt(KEY_LAST_PAY_TYPE, -1);
    }
}
