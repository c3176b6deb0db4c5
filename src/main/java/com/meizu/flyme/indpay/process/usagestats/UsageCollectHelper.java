/*
 * Holds one process-wide proxy in a static field and forwards each event, page start and page stop
 * to it, logging an error instead when no proxy has been set.
 */
package com.meizu.flyme.indpay.process.usagestats;

import android.app.Activity;
import android.util.Log;

import com.meizu.flyme.indpay.log.Loger;
import com.meizu.pay.base.util.UUIDUtil;

import java.util.Map;

/**
 * 产品调用方 需要自己init调用的类
 */
public class UsageCollectHelper {
	private static final String TAG = "UsageCollectHelper";

	private static IUsageCollectorProxy sUsageProxy;


	// 允许多次进行,如果init之前有一个proxy了的话,直接替换之前的
	public final static void init(IUsageCollectorProxy proxy) {
		// Because the field is static, the new proxy applies at once to every helper instance,
		// including the one held by ChargeUsageCollector.
		sUsageProxy = proxy;
	}


	public static final void initUUID() {
		UUIDUtil.initUUID();
	}


	private void log(String info) {
		Log.e("@@@", info);
	}

	public final static void updateTaskId(Activity activity) {
		// Stores the activity's task id in a static field of UUIDUtil; the activity must not be
		// null.
		UUIDUtil.sCurTaskId = activity.getTaskId();
	}

	public void onEvent(String action, String page,
			Map<String, String> properties) {
		// Calls made before init are not queued; they are logged and dropped.
		if (sUsageProxy != null) {
			sUsageProxy.onEvent(action, page, properties);
		} else {
			withoutInit();
		}
	}

	public void onPageStart(String page) {
		if (sUsageProxy != null) {
			sUsageProxy.onPageStart(page);
		} else {
			withoutInit();
		}
	}

	public void onPageStop(String page) {
		if (sUsageProxy != null) {
			sUsageProxy.onPageStop(page);
		} else {
			withoutInit();
		}
	}

	private void withoutInit() {
		Loger.e("!!! UsageCollectorProxy is null !!!");
	}

}
