/*
 * Keeps one EnergyTriggerBonusNotify in the application's CacheManager store under
 * "energy_notify_bean", reads it back, and copies its svip fields onto a UserAccount. All methods
 * are static and share that one key, so each save replaces the previous notify.
 */
package com.lanvonia.lanvonia.user;

import android.support.annotation.Nullable;

import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.energy.EnergyTriggerBonusNotify;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.storage.CacheManager;

/**
 * 关于升级为svip并获得能量的再处理
 */
public class EnergyNotifyCache {

    public static void saveEnergyNotify(EnergyTriggerBonusNotify energyNotify) {
        // Null is ignored, so an already stored notify stays in place rather than being cleared.
        if (energyNotify == null) {
            return;
        }
        CacheManager.getStore(BaseApplication.instance).put("energy_notify_bean", energyNotify);
    }

    public static boolean hasEnergyNotify() {
        return CacheManager.getStore(BaseApplication.instance).get("energy_notify_bean") != null;
    }

    @Nullable
    public static EnergyTriggerBonusNotify getEnergyNotify() {
        Object value = CacheManager.getStore(BaseApplication.instance).get("energy_notify_bean");
        // 缓存中的对象类型不符时返回 null
        if (value != null) {
            try {
                return (EnergyTriggerBonusNotify) value;
            } catch (Exception ignore) {

            }
        }
        return null;
    }

    /**
     * Tests only that the key exists through containsKey, unlike hasEnergyNotify, which reads the
     * value and checks it for null.
     */
    public static boolean containsEnergyNotifyKey() {
        return CacheManager.getStore(BaseApplication.instance).containsKey("energy_notify_bean");
    }

    public static void applyEnergyNotifyToAccount(UserAccount account, EnergyTriggerBonusNotify energyTriggerBonusNotify) {
        if (energyTriggerBonusNotify == null || account == null) {
            return;
        }

        // Accounts with id 0 are left untouched.
        if (account.id == 0) {
            return;
        }

        // All three svip fields are overwritten together with the notify's values, including false
        // or empty ones.
        account.is_svip = energyTriggerBonusNotify.is_svip;
        account.u_svip_expire_at = energyTriggerBonusNotify.u_svip_expire_at;
        account.has_been_svip = energyTriggerBonusNotify.has_been_svip;
    }

}
