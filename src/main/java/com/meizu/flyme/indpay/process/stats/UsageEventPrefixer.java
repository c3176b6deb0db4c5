/*
 * Wraps a UsageCollector so that every page and action name gets the "ind_pay_" prefix, then
 * installs the wrapper as UsageCollectHelper's collector. Params pass through unchanged.
 */
package com.meizu.flyme.indpay.process.stats;

import android.text.TextUtils;

import java.util.Map;

/**
 * Usage event adorner
 */
public class UsageEventPrefixer {

    private static final String PREFIX = "ind_pay_";

    public static void register(final UsageCollector collector) {
        // Each call replaces whatever collector was registered before.
        UsageCollectHelper.setCollector(new UsageCollector() {
            @Override
            public void onPageStart(String page) {
                collector.onPageStart(prefixKey(page));
            }

            @Override
            public void onPageEnd(String page) {
                collector.onPageEnd(prefixKey(page));
            }

            @Override
            public void onEvent(String action, String page, Map<String, String> params) {
                collector.onEvent(prefixKey(action), prefixKey(page), params);
            }
        });
    }


    private static String prefixKey(String key) {
        // For example, "click_pay_ok" becomes "ind_pay_click_pay_ok"; null and empty names are
        // passed on as they are.
        if (!TextUtils.isEmpty(key)) {
            return PREFIX + key;
        }
        return key;
    }
}
