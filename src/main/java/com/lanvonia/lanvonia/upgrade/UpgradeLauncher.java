/*
 * Runs the one-time user data migration for the given context.
 */
package com.lanvonia.lanvonia.upgrade;

import android.content.Context;

public class UpgradeLauncher {

    public static void start(Context context) {
        new UserDataMigrator(context).migrate();
    }
}
