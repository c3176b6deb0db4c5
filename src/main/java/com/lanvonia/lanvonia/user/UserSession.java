/*
 * Process-wide holder of the signed-in user's account, account detail, token and sign, created
 * lazily by getInstance. Each getter first uses its in-memory field, then falls back to
 * CacheReader under a fixed key, and the object getters finally fall back to a new empty instance,
 * so they do not return null. Each setter updates both the field and the cache. Being logged in
 * means a non-zero account id, which is what UrlRouter.requireLogin checks, and many public
 * methods are aliases that forward to these core getters and setters.
 */
package com.lanvonia.lanvonia.user;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanvonia.lanvonia.bean.user.LoginResp;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.storage.CacheReader;

public class UserSession {

    /**
     * In-memory copies of cached values; a null or empty value means it has not yet been read from
     * CacheReader.
     */
    private String token;
    private String userSign;
    private UserAccount userAccount;
    private UserAccountDetail userAccountDetail;

    private static UserSession instance;

    private UserSession() {

    }

    @NonNull
    public static UserSession getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    @NonNull
    public UserAccount getUserAccount() {
        if (userAccount == null) {
            userAccount = (UserAccount) CacheReader.readObject("user_account");
        }
        // When nothing is cached, a new UserAccount stands in, and getUserId and isLoggedIn then
        // read that object's id.
        if (userAccount == null) {
            userAccount = new UserAccount();
        }
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
        // Writes through to the cache, so the value survives clearAccount and is read back by the
        // next getUserAccount.
        CacheReader.write("user_account", userAccount);
    }

    @NonNull
    public UserAccountDetail getUserAccountDetail() {
        if (userAccountDetail == null) {
            userAccountDetail = (UserAccountDetail) CacheReader.readObject("user_account_detail");
        }
        if (userAccountDetail == null) {
            userAccountDetail = new UserAccountDetail();
        }
        return userAccountDetail;
    }

    public void setUserAccountDetail(@NonNull UserAccountDetail userAccountDetail) {
        this.userAccountDetail = userAccountDetail;
        CacheReader.write("user_account_detail", userAccountDetail);
    }

    public void saveLogin(@NonNull LoginResp loginResp) {
        if (loginResp == null) return;
        saveAccount(loginResp.user, loginResp.user_detail);
    }

    public void saveAccount(UserAccount userAccount, UserAccountDetail userAccountDetail) {
        setUserAccount(userAccount);
        setUserAccountDetail(userAccountDetail);
    }

    @NonNull
    public String getToken() {
        // An empty in-memory token causes the cache to be read again on every call until a
        // non-empty value is found; the result is never null.
        if (TextUtils.isEmpty(token)) {
            token = CacheReader.readString("user_token");
        }
        if (token == null || "".equals(token)) {
            token = "";
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        CacheReader.write("user_token", token);
    }

    public long getUserId() {
        return getUserAccount() == null ? 0 : getUserAccount().id;
    }

    public String getUserIdString() {
        return (getUserAccount() == null)
                ? ""
                : (getUserAccount().id == 0) ? "" : String.valueOf(getUserAccount().id);
    }

    public String getUserSign() {
        if (TextUtils.isEmpty(userSign)) {
            userSign = CacheReader.readString("usersign");
        }
        // Unlike getToken, only null is replaced with an empty string here, and an empty cached
        // sign is returned as it is.
        if (userSign == null) {
            userSign = "";
        }
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
        CacheReader.write("usersign", userSign);
    }

    /**
     * Clears only the in-memory copies and leaves the cached entries untouched, so the next getter
     * reads them back from CacheReader.
     */
    public void clearAccount() {
        userAccount = null;
        userAccountDetail = null;
    }

    public UserAccount getUser() {
        return getUserAccount();
    }

    public UserAccount getAccount() {
        return getUserAccount();
    }

    public UserAccount getUserInfo() {
        return getUserAccount();
    }

    public UserAccountDetail getAccountDetail() {
        return getUserAccountDetail();
    }

    public long getUid() {
        return getUserId();
    }

    public void saveUserAccount(UserAccount userAccount) {
        setUserAccount(userAccount);
    }

    public void saveAccount(UserAccount userAccount) {
        setUserAccount(userAccount);
    }

    public void saveAccountDetail(UserAccountDetail userAccountDetail) {
        setUserAccountDetail(userAccountDetail);
    }

    public void saveUserAccountDetail(UserAccountDetail userAccountDetail) {
        setUserAccountDetail(userAccountDetail);
    }

    public void saveUser(UserAccount userAccount, UserAccountDetail userAccountDetail) {
        saveAccount(userAccount, userAccountDetail);
    }

    public static void save(LoginResp loginResp) {
        getInstance().saveLogin(loginResp);
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * An account whose id is 0 counts as logged out, and any other id counts as logged in.
     */
    public static boolean isLoggedIn() {
        return UserSession.getInstance().getUserId() != 0;
    }

    /**
     * A user is new only when the account's isNewUser field equals 1.
     */
    public static boolean isNewUser() {
        if (UserSession.getInstance().getUserAccount() == null) return false;
        return UserSession.getInstance().getUserAccount().isNewUser == 1;
    }
}
