/*
 * Registers a wrapping proxy with UsageCollectHelper so that every action and page name is
 * prefixed with ind_pay_ before it reaches the caller's proxy; properties pass through unchanged.
 */
package com.meizu.flyme.indpay.process.usagestats;

import android.text.TextUtils;

import java.util.Map;

public class SdkUsageCollectorHelper {
	private static final String SDK_USAGE_PREFIX = "ind_pay_";

	/**
	 * A null or empty name is returned as is instead of becoming the bare prefix;
	 * page_pay_ind_main becomes ind_pay_page_pay_ind_main.
	 */
	private final static String addPrefix(String origin) {
		// define each biz usage rule

        return TextUtils.isEmpty(origin) ? origin : SDK_USAGE_PREFIX + origin;

	}

	public final static void init(final IUsageCollectorProxy proxy) {
		UsageCollectHelper.init(new IUsageCollectorProxy() {
			@Override
			public void onEvent(String action, String page,
					Map<String, String> properties) {
				proxy.onEvent(addPrefix(action), addPrefix(page), properties);
			}

			@Override
			public void onPageStart(String page) {
				proxy.onPageStart(addPrefix(page));
			}

			@Override
			public void onPageStop(String page) {
				proxy.onPageStop(addPrefix(page));
			}
		});
	}
}
