/*
 * Holds the current user for the whole process through a lazily created singleton. The user is
 * looked up in memory first, then as JSON in LittleUserStorage, and finally requested from
 * ApiClient as a guest. Outcomes go to the single UserCallback set with setCallback, so it should
 * be set before loadOrCreateUser runs. When the guest request answers, saveUser caches the user in
 * memory, persists it as JSON and reports success.
 */
package com.cydadex.view.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cydadex.storage.LittleUserStorage;
import com.cydadex.net.ApiCallbacks.ResultCallback2;
import com.cydadex.net.ApiClient;
import com.cydadex.net.data.LittleBaseResponse.LittleUserInfoResponse;
import com.cydadex.net.data.LittleUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class LittleUserManager {

    private final String tag = "AlivcLittleUserManager";
    private static LittleUserManager instance;

    private LittleUserInfo userInfo;
    private UserCallback callback;
    /**
     * Defaults to true. This class only stores and returns it.
     */
    private boolean autoLogin = true;

    /**
     * Checks for null outside the lock for the fast path, and again inside so threads racing past
     * the first check create only one instance.
     */
    public static LittleUserManager getInstance(){
        if (instance == null){
            synchronized (LittleUserManager.class){
                if (instance == null){
                    instance = new LittleUserManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reports onSuccess at once when a user is in memory or can be restored from storage. Only
     * when neither exists does it start a guest request, whose outcome reaches the callback
     * through requestGuest and saveUser.
     */
    public void loadOrCreateUser(Context context){
        if (userInfo == null){
            String json = LittleUserStorage.getUserJson(context);
            if (!TextUtils.isEmpty(json)){
                userInfo = new Gson().fromJson(json,new TypeToken<LittleUserInfo>(){}.getType());
            }
            if (userInfo == null){
                requestGuest(context);
            }else{
                if (callback!=null){
                    callback.onSuccess();
                }
            }
        }else {
            if (callback!=null){
                callback.onSuccess();
            }
        }
    }

    /**
     * Same memory-then-storage lookup as loadOrCreateUser, but never contacts the server or the
     * callback, so it returns null when nothing is stored.
     */
    public LittleUserInfo getUserInfo(Context context){
        if (userInfo == null){
            String json = LittleUserStorage.getUserJson(context);
            if (!TextUtils.isEmpty(json)){
                userInfo = new Gson().fromJson(json,new TypeToken<LittleUserInfo>(){}.getType());
            }
        }
        return userInfo;
    }

    public void requestGuest(Context context){

        ApiClient.getInstance().requestGuestUser(new ResultCallback2<LittleUserInfoResponse>() {
            @Override
            public void onResult(boolean isSuccess, String reason, LittleUserInfoResponse userInfoResponse) {
                // A success whose response or userData is null ends with no callback at all. Only
                // a failed request reports onFailure.
                if (isSuccess){
                    if (userInfoResponse!=null){
                        LittleUserInfo info = userInfoResponse.userData;
                        if (info!=null){
                            userInfo = info;
                            saveUser(context, info);
                        }
                    }
                }else{
                    Log.e(tag,"new guest request is failure");
                    if (callback!=null){
                        callback.onFailure(reason);
                    }
                }
            }
        });
    }

    /**
     * Copies id, nickname, avatar and token field by field into the cached object, creating it if
     * absent, then writes the whole object as JSON and reports onSuccess. From requestGuest,
     * userInfo has just been set to info, so that copy is from the object onto itself.
     */
    public void saveUser(Context context,LittleUserInfo info) {
        if (userInfo == null){
            userInfo = new LittleUserInfo();
        }
        userInfo.setUserId(info.getUserId());
        userInfo.setNickName(info.getNickName());
        userInfo.setAvatarUrl(info.getAvatarUrl());
        userInfo.setToken(info.getToken());
        LittleUserStorage.saveUserJson(context,new Gson().toJson(userInfo));
        if (callback!=null){
            callback.onSuccess();
        }
    }

    public void setCallback(UserCallback callback) {
        this.callback = callback;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public interface UserCallback{

        void onSuccess();

        void onFailure(String reason);
    }

}
