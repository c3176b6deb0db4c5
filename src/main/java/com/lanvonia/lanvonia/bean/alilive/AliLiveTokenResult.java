/*
 * Response carrying an access token, its expiry time, a refresh token and the request id.
 */
package com.lanvonia.lanvonia.bean.alilive;

import com.lanvonia.lanvonia.bean.BaseResponse;

public class AliLiveTokenResult extends BaseResponse {

    public String accessToken;
    public long accessTokenExpiredTime;
    public String refreshToken;
    public String requestId;
}
