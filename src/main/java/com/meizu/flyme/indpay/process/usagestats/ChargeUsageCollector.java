/*
 * Builds usage-statistics events for one charge flow and sends them on. Callers pass an action, a
 * page and typed key/value properties. The singleton merges the properties into a string map, adds
 * the current pay UUID and forwards the event through a UsageCollectHelper to whatever proxy is
 * registered there. Each enum constant carries the name sent in the event, and each Property
 * subclass fixes its own key, so callers supply only values. Nothing is reported until
 * UsageCollectHelper.init has installed a proxy.
 */
package com.meizu.flyme.indpay.process.usagestats;

import android.text.TextUtils;
import android.util.Pair;

import com.meizu.pay.base.util.UUIDUtil;
import com.meizu.pay.channel.thirdparty.ThirdPartyChargeType;

import java.util.HashMap;
import java.util.Map;

/**
 * 行为统计，主要用来某一个充值流程上的统计
 */
public class ChargeUsageCollector {
	private static ChargeUsageCollector sInstance;
	private UsageCollectHelper mHelper;

	private ChargeUsageCollector() {
		this.mHelper = new UsageCollectHelper();
	}

	/**
	 * Creates the single instance on first use; synchronized so that two threads calling at once
	 * cannot each build an instance with its own helper.
	 */
	public static final synchronized ChargeUsageCollector getInstance() {
		if (sInstance == null) {
			sInstance = new ChargeUsageCollector();
		}
		return sInstance;
	}

	/**
	 * Properties are copied in argument order, so a later property with the same key overwrites an
	 * earlier one in the map.
	 */
	public void onAction(UsageAction action, UsagePage page,
			PropertyBase... properties) {
		Map<String, String> propertyMap = null;
		// With no properties and an empty UUID the map stays null, so the helper and proxy receive
		// null rather than an empty map.
		if (properties != null && properties.length > 0) {
			propertyMap = new HashMap<String, String>(properties.length);
			for (PropertyBase property : properties) {
				// Pairs with a null key or value are skipped rather than stored; for example, a
				// PropertyOutOrderId built from a null id adds nothing to the event.
				if (property.first != null && property.second != null) {
					propertyMap.put((String) property.first,
							(String) property.second);
				}
			}
		}
		// The UUID is read again for every event rather than cached here.
		final String payUuid = UUIDUtil.getUUID();
		if (!TextUtils.isEmpty(payUuid)) {
			if (propertyMap == null) {
				propertyMap = new HashMap<String, String>();
			}
			propertyMap.put(KEY_UUID, payUuid);
		}
		// Only the enums' names travel onward; when SdkUsageCollectorHelper.init installed the
		// proxy, the ind_pay_ prefix is added further down.
		mHelper.onEvent(action.mName, page.mName, propertyMap);
	}

	/**
	 * Page start and stop send only the page name, with no properties or UUID attached.
	 */
	public void onPageStart(UsagePage page) {
		mHelper.onPageStart(page.mName);
	}

	public void onPageStop(UsagePage page) {
		mHelper.onPageStop(page.mName);
	}

	/**
	 * 充值行为
	 */
	public enum UsageAction {

        // click
		CLICK_PAY_OK("click_pay_ok"),
		CLICK_PAY_CANCEL("click_pay_cancel"),
		CLICK_PAY_ABANDON_OK("click_pay_abandon_ok"),
		CLICK_PAY_ABANDON_CANCEL("click_pay_abandon_cancel"),

        // charge progress
		ACTION_THIRD_PAY_START("action_third_pay_start"),
		ACTION_THIRD_PAY_SUCCESS("action_third_pay_success"),
		ACTION_THIRD_PAY_FAILED("action_third_pay_failed"),
		ACTION_THIRD_PAY_CANCEL("action_third_pay_cancel"),

		// SDK/QBS charge progress
		ACTION_PAY_REQUEST_START("action_pay_request_start"),
		ACTION_PAY_SUCCESS("action_pay_success"),
		ACTION_PAY_CANCEL("action_pay_cancel"),
		ACTION_PAY_FAILED("action_pay_failed");

		private String mName;

		private UsageAction(String name) {
			this.mName = name;
		}
	}

	/**
	 * 充值页面
	 */
	public enum UsagePage {
        // charge activity
	    PAGE_PAY_IND_MAIN("page_pay_ind_main");

		private String mName;

		private UsagePage(String name) {
			this.mName = name;
		}
	}

	/**
	 * 第三方付费方式的定义
	 */
	public enum UsageThirdPartyType {
		ALIPAY("alipay"),
		UNIONPAY("unionpay"),
		WX_NOWPAY("wx_nowpay"),
		WX_TENCENT("wx_tencent"),
		WX_H5("wx_h5");

		private String mName;

		private UsageThirdPartyType(String name) {
			this.mName = name;
		}
	}

	// KEYS batch 1
	private static final String KEY_UUID 		= "pay_uuid";
	private static final String KEY_CHARGE_TYPE = "charge_type";
	private static final String KEY_AMOUNT      = "amount";
	private static final String KEY_CHARGE_ORDER_ID = "charge_order_id";
	private static final String KEY_OUT_ORDER_ID = "out_order_id";
	private static final String KEY_TARGET_PACKAGE = "target_package";
    private static final String KEY_THIRD_PARTY_TYPE = "third_party_type";


    // 支付方式定义
	public enum UsageChargeWay {
		ALIPAY("alipay"), WEIXIN("weixin"), UNIONPAY("unionpay"), UNKNOWN("unknown");

		private String mName;

		private UsageChargeWay(String name) {
			this.mName = name;
		}

		/**
		 * Null, and any charge type other than ALIPAY, UNIONPAY or WEIXIN, is reported as UNKNOWN.
		 */
		public static final UsageChargeWay fromChargeType(
				ThirdPartyChargeType chargeType) {
			if (chargeType == null) {
				return UNKNOWN;
			}

			switch (chargeType) {
			case ALIPAY:
				return ALIPAY;
			case UNIONPAY:
				return UNIONPAY;
			case WEIXIN:
				return WEIXIN;
			default:
				break;
			}
			return UNKNOWN;
		}
	}

	// 参数设置过程
	public static class PropertyBase extends Pair<String, String> {
		/**
		 * Constructor for a Pair.
		 *
		 * @param first
		 *            the first object in the Pair
		 * @param second
		 *            the second object in the pair
		 */
		private PropertyBase(String first, String second) {
			// The constructor is private, so properties can only be made through the nested
			// subclasses below, and each of them fixes its own key.
			super(first, second);
		}
	}

	public static class PropertyChargeWay extends PropertyBase {
		public PropertyChargeWay(ThirdPartyChargeType chargeWay) {
			// Reports the mapped name; for example, a null charge type yields charge_type=unknown.
			super(KEY_CHARGE_TYPE,
					UsageChargeWay.fromChargeType(chargeWay).mName);
		}
	}

	public static class PropertyAmount extends PropertyBase {
		/**
		 * String.valueOf uses Java's double format, so 10 is reported as "10.0" and 10000000 as
		 * "1.0E7".
		 */
		public PropertyAmount(double amount) {
			super(KEY_AMOUNT,
					String.valueOf(amount));
		}
        /**
         * Passes the text unchanged; a null amount makes onAction drop this property.
         */
        public PropertyAmount(String amount) {
            super(KEY_AMOUNT,
                    amount);
        }
	}

	public static class PropertyChargeOrderId extends PropertyBase {
		public PropertyChargeOrderId(String chargeOrderId) {
			super(KEY_CHARGE_ORDER_ID, chargeOrderId);
		}
	}

	public static class PropertyOutOrderId extends PropertyBase {
		public PropertyOutOrderId(String outOrderId) {
			super(KEY_OUT_ORDER_ID, outOrderId);
		}
	}
	
	public static class PropertyTargetPackage extends PropertyBase {
		public PropertyTargetPackage(String targetPkg) {
			super(KEY_TARGET_PACKAGE, targetPkg);
		}
	}

    public static class PropertyThirdParty extends PropertyBase {
        public PropertyThirdParty(UsageThirdPartyType thirdPartyType) {
            // Reports the enum's name; for example, WX_H5 gives third_party_type=wx_h5.
            super(KEY_THIRD_PARTY_TYPE, thirdPartyType.mName);
        }
    }

}
