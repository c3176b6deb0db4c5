/*
 * Opens the pay screen with request code 2 to pay for a friend, passing the URL and a bundle, and
 * allows paying only when that bundle's "ubid" equals the inherited currentUbid.
 */
package com.lanvonia.lanvonia.wake.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PayForFriendActivity extends PayBaseActivity {

    public static void start(Activity context, String url, Bundle extra) {
        Intent intent = new Intent(context, PayForFriendActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("extra", extra);
        context.startActivityForResult(intent, 2);
    }

    @Override
    protected boolean canPay() {
        // A missing bundle blocks payment, and so does a bundle with no "ubid" unless currentUbid
        // is also null.
        return extra != null && TextUtils.equals(currentUbid, extra.getString("ubid"));
    }

    @Override
    public String getPayType() {
        return "2";
    }
}
