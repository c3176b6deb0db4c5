/*
 * Reads SIM readiness and the operator code of a two-slot phone through TelephonyManager, falling
 * back to per-slot methods reached by reflection. getSimOp turns the operator code into a
 * SimOpType, and hasSimCard and the Context overloads wrap the TelephonyManager variants. Every
 * path first requires at least one slot to report SIM_STATE_READY. Reflection failures are printed
 * and become a not-ready slot, subscription id 0 or the code found so far, rather than being
 * thrown.
 */
package com.meizu.pay.base.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.pay.base.util.reflect.Reflect;

public class SimUtil {

    /**
     * Zero-based slot indexes passed to the per-slot getSimState and getSubId calls.
     */
    private static final int SLOT_ID_1 = 0;
    private static final int SLOT_ID_2 = 1;

    /**
     * NONE means no ready slot or no code. UNKNOWN means a code outside the fixed lists in
     * getSimOp.
     */
    public static enum SimOpType {
        NONE,UNKNOWN,CM,CU,CT;
    }

    /**
     * Starts as NONE and only changes when a slot is ready. Example: a ready slot with code
     * "46001" yields CU, a ready slot with code "12345" yields UNKNOWN, and an empty code stays
     * NONE.
     */
    public static SimOpType getSimOp(Context context) {
        SimOpType simOpType = SimOpType.NONE;
        String simOpCode;
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        if (isSimReady(tm)) {
            simOpCode = getSimOpCode(tm);
            if (!TextUtils.isEmpty(simOpCode)) {
                if ("46000".equals(simOpCode)||"46002".equals(simOpCode)||"46007".equals(simOpCode)) {
                    simOpType = SimOpType.CM;
                } else if ("46001".equals(simOpCode)) {
                    simOpType = SimOpType.CU;
                } else if ("46003".equals(simOpCode)) {
                    simOpType = SimOpType.CT;
                } else {
                    simOpType = SimOpType.UNKNOWN;
                }
            } else {
                simOpType = SimOpType.NONE;
            }
        }
        return simOpType;
    }

    /**
     * Tries the default getSimOperator first. Only when that is null or empty does it reflectively
     * call the int-argument overload with the second slot's subscription id. With no ready slot
     * the result is the empty string.
     */
    public static String getSimOpCode(TelephonyManager telephonyManager) {
        String simOperator = "";
        if (isSimReady(telephonyManager)) {
            simOperator = telephonyManager.getSimOperator();
            if (TextUtils.isEmpty(simOperator)) {
                try {
                    // The long subscription id is narrowed to int to match the overload's
                    // parameter type.
                    simOperator = (String) ReflectHelper.invoke(telephonyManager, "getSimOperator", new Class[] {int.class}, new Object[] {(int) slotIdToSubId(SLOT_ID_2)});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return simOperator;
    }

    public static boolean hasSimCard(Context context) {
        String simOpCode = getSimOpCode(context);
        return !TextUtils.isEmpty(simOpCode);
    }

    public static boolean isSimReady(TelephonyManager telephonyManager) {
        boolean isReady = isSimReady(telephonyManager,SLOT_ID_1) || isSimReady(telephonyManager,SLOT_ID_2);
        return isReady;
    }

    /**
     * Calls SubscriptionManager.getSubId for the slot and takes the first id of the returned
     * array. It returns 0 when the array is null or empty, or when the call fails.
     */
    private static long slotIdToSubId(int slotId) {
        long subId = 0L;
        try {
            Reflect reflect = Reflect.on("android.telephony.SubscriptionManager");
            int[] subIds = reflect.call("getSubId", new Class[] {int.class}, new Object[] {slotId}).get();
            if (subIds != null && subIds.length > 0) {
                subId = (long)subIds[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subId;
    }

    /**
     * Calls the per-slot getSimState reflectively. If that throws, simState stays
     * SIM_STATE_UNKNOWN, so the slot counts as not ready. Only SIM_STATE_READY returns true.
     */
    public static boolean isSimReady(TelephonyManager telephonyManager,int slotId) {
        int simState = TelephonyManager.SIM_STATE_UNKNOWN;
        try {
            Reflect reflect = Reflect.on(telephonyManager);
            simState = (Integer) reflect.call("getSimState", new Class[] {int.class}, new Object[] {slotId}).get();
            Log.v("TelephonyManager","slotId "+slotId+" getSimState "+simState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TelephonyManager.SIM_STATE_READY == simState) {
            return true;
        }
        return false;
    }

    public static boolean isSimReady(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return isSimReady(tm);
    }

    public static String getSimOpCode(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return getSimOpCode(tm);
    }
}
