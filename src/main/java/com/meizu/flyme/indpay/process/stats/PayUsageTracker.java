/*
 * Builds usage-tracking records for the payment screens and passes them to a UsageCollectHelper.
 * Pages and events are fixed enums whose recorded names are their mName strings, and event
 * parameters are key/value pairs made through the Param subclasses, which fix the key so callers
 * supply only the value. A single lazily created instance owns the helper: page start and end pass
 * the page name straight through, while trackEvent builds a map from the params and adds the
 * current pay session uuid. Whether anything is actually recorded depends on the collector set on
 * UsageCollectHelper.
 */
package com.meizu.flyme.indpay.process.stats;

import android.text.TextUtils;
import android.util.Pair;

import com.meizu.pay.common.util.PaySession;
import com.meizu.pay.model.bean.PayChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton for usage tracking
 */
public class PayUsageTracker {
    private static final String CHARGE_ORDER_ID_KEY = "charge_order_id";
    private static final String OUT_ORDER_ID_KEY = "out_order_id";
    private static final String TARGET_PACKAGE_KEY = "target_package";
    private static final String PAY_UUID_KEY = "pay_uuid";
    private static final String AMOUNT_KEY = "amount";
    private static final String CHARGE_TYPE_KEY = "charge_type";
    private static final String THIRD_PARTY_TYPE_KEY = "third_party_type";

    /**
     * The constructor is private, so only the nested subclasses below can create params, and each
     * of them uses one of the key constants.
     */
    public static class Param extends Pair<String, String> {

        /**
         * Constructor for a Param, the arguments may be null.
         *
         * @param key   The key of the pair.
         * @param value The value of the pair.
         */
        private Param(String key, String value) {
            super(key, value);
        }
    }

    public static class ParamAmount extends Param {
        public ParamAmount(double amount) {
            // String.valueOf on a double gives, for example, "12.5" for 12.5 and "10.0" for 10.
            super(AMOUNT_KEY, String.valueOf(amount));
        }

        public ParamAmount(String amount) {
            super(AMOUNT_KEY, amount);
        }
    }

    public static class ParamChargeType extends Param {
        public ParamChargeType(PayChannel chargeType) {
            // A null or unmatched channel is recorded as "unknown" through fromChargeType.
            super(CHARGE_TYPE_KEY, ChargeType.fromChargeType(chargeType).mName);
        }
    }

    public static class ParamTargetPackage extends Param {
        public ParamTargetPackage(String targetPackage) {
            super(TARGET_PACKAGE_KEY, targetPackage);
        }
    }

    public static class ParamOutOrderId extends Param {
        public ParamOutOrderId(String outOrderId) {
            super(OUT_ORDER_ID_KEY, outOrderId);
        }
    }

    public static class Param3rdDescription extends Param {
        public Param3rdDescription(ThirdPartyType type) {
            super(THIRD_PARTY_TYPE_KEY, type.mName);
        }
    }

    public static class ParamChargeOrderId extends Param {
        public ParamChargeOrderId(String chargeOrderId) {
            super(CHARGE_ORDER_ID_KEY, chargeOrderId);
        }
    }

    public enum UsagePage {
        PAGE_PAY_IND_MAIN("page_pay_ind_main");

        private String mName;

        UsagePage(String name) {
            mName = name;
        }
    }

    public enum UsageEvent {
        CLICK_PAY_OK("click_pay_ok"),
        CLICK_PAY_CANCEL("click_pay_cancel"),

        CLICK_PAY_ABANDON_OK("click_pay_abandon_ok"),
        CLICK_PAY_ABANDON_CANCEL("click_pay_abandon_cancel"),

        ACTION_THIRD_PAY_START("action_third_pay_start"),
        ACTION_THIRD_PAY_SUCCESS("action_third_pay_success"),
        ACTION_THIRD_PAY_FAILED("action_third_pay_failed"),
        ACTION_THIRD_PAY_CANCEL("action_third_pay_cancel"),

        ACTION_PAY_REQUEST_START("action_pay_request_start"),
        ACTION_PAY_SUCCESS("action_pay_success"),
        ACTION_PAY_CANCEL("action_pay_cancel"),
        ACTION_PAY_FAILED("action_pay_failed"),;

        private String mName;

        UsageEvent(String name) {
            mName = name;
        }
    }

    /**
     * Unlike ChargeType, this splits WeChat payment into three separate names.
     */
    public enum ThirdPartyType {
        ALIPAY("alipay"),
        UNIONPAY("unionpay"),
        WX_NOWPAY("wx_nowpay"),
        WX_TENCENT("wx_tencent"),
        WX_H5("wx_h5");

        private String mName;

        ThirdPartyType(String name) {
            mName = name;
        }

    }

    public enum ChargeType {
        ALIPAY("alipay"),
        WEIXIN("weixin"),
        UNIONPAY("unionpay"),
        UNKNOWN("unknown");

        private String mName;

        ChargeType(String name) {
            mName = name;
        }

        /**
         * Maps the three matching PayChannel values to themselves; null and every other channel
         * give UNKNOWN.
         */
        public static final ChargeType fromChargeType(PayChannel chargeType) {
            if (chargeType == null) {
                return UNKNOWN;
            }

            switch (chargeType) {
                case ALIPAY:
                    return ALIPAY;
                case WEIXIN:
                    return WEIXIN;
                case UNIONPAY:
                    return UNIONPAY;
                default:
                    return UNKNOWN;
            }
        }
    }

    private UsageCollectHelper usageCollector;
    /**
     * Created on the first getInstance call; that method is synchronized, so two threads cannot
     * create two instances.
     */
    private static PayUsageTracker instance;

    private PayUsageTracker() {
        usageCollector = new UsageCollectHelper();
    }

    public static final synchronized PayUsageTracker getInstance() {
        if (instance == null) {
            instance = new PayUsageTracker();
        }
        return instance;
    }

    public void onPageStart(UsagePage page) {
        usageCollector.onPageStart(page.mName);
    }

    public void onPageEnd(UsagePage page) {
        usageCollector.onPageEnd(page.mName);
    }


    public void trackEvent(UsageEvent action, UsagePage page, Param... params) {
        Map<String, String> paramMap = null;
        // Params with a null key or value are skipped, and a later param with the same key
        // replaces an earlier one. With no params and no uuid, the collector receives a null map.
        if (params != null && params.length > 0) {
            paramMap = new HashMap<String, String>(params.length);
            for (Param param : params) {
                if (param.first != null && param.second != null) {
                    paramMap.put(param.first, param.second);
                }
            }
        }

        // For example, trackEvent(CLICK_PAY_OK, PAGE_PAY_IND_MAIN, new ParamAmount(1.0)) with a
        // session uuid u sends "click_pay_ok", "page_pay_ind_main" and {amount=1.0, pay_uuid=u}.
        String uuid = PaySession.getPayUuid();
        if (!TextUtils.isEmpty(uuid)) {
            if (paramMap == null) {
                paramMap = new HashMap<String, String>();
            }

            paramMap.put(PAY_UUID_KEY, uuid);
        }
        usageCollector.onEvent(action.mName, page.mName, paramMap);
    }

}
