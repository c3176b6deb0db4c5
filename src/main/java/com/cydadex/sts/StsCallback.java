/*
 * Receives STS request outcomes: the token on success, nothing on failure.
 */
package com.cydadex.sts;

/**
 * sts信息回调函数
 */

public interface StsCallback {
    void onSuccess2(StsTokenInfo tokenInfo);

    void onFailure();
}
