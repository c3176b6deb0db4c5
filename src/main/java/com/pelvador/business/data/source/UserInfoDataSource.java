package com.pelvador.business.data.source;

import com.pelvador.business.data.UserInfo;

/**
 * Stands in for the Pelvador live SDK's user source: the callback of a login.
 */
public interface UserInfoDataSource {

    interface UserInfoCallback {
        void onSuccess(UserInfo info);

        void onError(int errorCode, String reason);
    }
}
