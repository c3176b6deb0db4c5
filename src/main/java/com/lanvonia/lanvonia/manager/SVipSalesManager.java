/*
 * Offers three names for one request: load and loadSVipSales both go through loadSales, which asks
 * SvipApi for the SVIP sales offer and hands the parsed SVipSalesResp to the loading callback
 * under the given tag.
 */
package com.lanvonia.lanvonia.manager;

import com.lanvonia.lanvonia.api.SvipApi;
import com.lanvonia.lanvonia.wake.buy.SVipSalesResp;
import com.lanvonia.lanvonia.net.callback.LoadingCallback;

/**
 * Loads the SVIP offer shown in the buy dialogs (SvipApi.fetchSvipSales).
 */
public class SVipSalesManager {

    public static void loadSales(Object tag, LoadingCallback<SVipSalesResp> callback) {
        SvipApi.fetchSvipSales(tag, callback);
    }

    public static void loadSVipSales(Object tag, LoadingCallback<SVipSalesResp> callback) {
        loadSales(tag, callback);
    }

    public static void load(Object tag, LoadingCallback<SVipSalesResp> callback) {
        loadSales(tag, callback);
    }
}
