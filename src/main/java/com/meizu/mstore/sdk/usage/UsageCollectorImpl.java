package com.meizu.mstore.sdk.usage;

import com.meizu.flyme.indpay.process.stats.UsageCollector;
import com.meizu.statsapp.v3.UsageStatsProxy3;

import java.util.Map;

/**
 * Sends the pay process's usage events to the usage stats of the store SDK (stands in for the
 * missing class of that name).
 */
public class UsageCollectorImpl implements UsageCollector {

    @Override
    public void onPageStart(String page) {
        if (started()) {
            UsageStatsProxy3.getInstance().onPageStart(page);
        }
    }

    @Override
    public void onPageEnd(String page) {
        if (started()) {
            UsageStatsProxy3.getInstance().onPageStop(page);
        }
    }

    @Override
    public void onEvent(String action, String page, Map<String, String> params) {
        if (started()) {
            UsageStatsProxy3.getInstance().onEventLib(action, page, params, "com.meizu.mstore.sdk");
        }
    }

    /** Usage stats run only after InternalUsageCollector.init. */
    private static boolean started() {
        try {
            UsageStatsProxy3.getInstance();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }
}
