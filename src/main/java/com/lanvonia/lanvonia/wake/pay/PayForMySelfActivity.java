/*
 * Opens the pay screen with request code 1 to pay for oneself, passing only the URL; payment is
 * always allowed and the pay type is "1".
 */
package com.lanvonia.lanvonia.wake.pay;

import android.app.Activity;
import android.content.Intent;

public class PayForMySelfActivity extends PayBaseActivity {

    public static void start(Activity context, String url) {
        Intent intent = new Intent(context, PayForMySelfActivity.class);
        intent.putExtra("url", url);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected boolean canPay() {
        return true;
    }

    @Override
    public String getPayType() {
        return "1";
    }
}
