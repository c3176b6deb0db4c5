package com.lanvonia.lanvonia.session;

import com.lanvonia.lanvonia.bean.energy.EnergyTriggerBonusNotify;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.EnergyNotifyCache;

/**
 * The name some screens give EnergyNotifyCache: keeps the energy bonus notice and copies its SVIP
 * state to the account.
 */
public class UserStorage extends EnergyNotifyCache {

    public static void saveBonusNotify(EnergyTriggerBonusNotify notify) {
        saveEnergyNotify(notify);
    }

    public static void saveEnergyBonusNotify(EnergyTriggerBonusNotify notify) {
        saveEnergyNotify(notify);
    }

    public static void applyBonus(UserAccount account, EnergyTriggerBonusNotify notify) {
        applyEnergyNotifyToAccount(account, notify);
    }

    public static void applyEnergyBonus(UserAccount account, EnergyTriggerBonusNotify notify) {
        applyEnergyNotifyToAccount(account, notify);
    }
}
