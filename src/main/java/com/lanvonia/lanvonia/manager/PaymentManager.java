package com.lanvonia.lanvonia.manager;

import android.content.Context;

import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.net.callback.LoadingNewCallback;

/**
 * Starts buying a product: prepares the order (OrderApi.prepareOrder), which opens the order page.
 */
public class PaymentManager {

    public static void pay(int orderSourceType, long sourceId, Object tag, Context context,
                           LoadingNewCallback.LoadingNewView loadingView) {
        OrderApi.prepareOrder(orderSourceType, sourceId, tag, context, loadingView);
    }
}
