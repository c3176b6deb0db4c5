/*
 * Carries a signed-in user from the old disk cache in the app's ACache folder into UserSession
 * under a run-once key, then clears that cache. migrate reads the saved account object and token
 * through the same CacheManager and copies them only when both are present.
 */
package com.lanvonia.lanvonia.upgrade;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.OnceRunner;

import java.io.File;

public class UserDataMigrator {

    private Context context;
    private CacheManager cache;

    public UserDataMigrator(Context context) {
        this.context = context;
        this.cache = CacheManager.get(new File(context.getCacheDir(), "ACache"));
    }

    public void migrate() {
        OnceRunner.create(context).runOnce("upgrade_from_0_to_610", new OnceRunner.Action() {
            @Override
            public void run() {
                UserAccount account = readUserAccount();
                String token = readUserToken();
                // A missing account or an empty token leaves the session untouched. The cache is
                // still cleared below, so the old login is dropped.
                if (account != null && !TextUtils.isEmpty(token)) {
                    UserSession.getInstance().setUserAccount(account);
                    UserSession.getInstance().setToken(token);
                }
                // 删除旧的 cache
                cache.clear();
            }
        });
    }

    @Nullable
    private UserAccount readUserAccount() {
        // Any failure, including a stored object of another type, gives null.
        try {
            return (UserAccount) cache.getAsObject("user_account");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String readUserToken () {
        return cache.getAsString("user_token");
    }
}
