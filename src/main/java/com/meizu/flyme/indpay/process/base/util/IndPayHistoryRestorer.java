/*
 * Saves and reads back the last payment type the user chose, under the store name
 * IndPayInfoRestoreInfo passed to HistoryRestorer.
 */
package com.meizu.flyme.indpay.process.base.util;

import android.content.Context;

import com.meizu.pay.base.util.HistoryRestorer;

public class IndPayHistoryRestorer extends HistoryRestorer {

    private static final String IND_PAY_PREFERENCE_NAME = "IndPayInfoRestoreInfo";
    private static final String KEY_LAST_PAY_TYPE = "last_pay_type";

    public IndPayHistoryRestorer(Context context) {
        super(context, IND_PAY_PREFERENCE_NAME);
    }

    public int getLastPayType() {
        // Returns -1 until a type has been saved.
        return getValue(KEY_LAST_PAY_TYPE,-1);
    }

    public void saveLastPayType(int type) {
        saveValue(KEY_LAST_PAY_TYPE,type);
    }
}
