package com.lanvonia.lanvonia.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Weibo sign-in button: holds the app's AuthInfo and callback, and a click starts the
 * authorisation. Weibo sign-in is not available in this build (no Weibo client or SDK), so a
 * click reports a failure to the callback.
 */
public class LoginButton extends Button implements View.OnClickListener {

    public static final String ERROR_CODE_NOT_AVAILABLE = "not_available";
    public static final String ERROR_MESSAGE_NOT_AVAILABLE = "Weibo sign-in is not available";

    private AuthInfo authInfo;
    private WbAuthListener wbAuthListener;
    private WeiboAuthListener weiboAuthListener;

    public LoginButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setAuthInfo(AuthInfo authInfo, WbAuthListener listener) {
        this.authInfo = authInfo;
        this.wbAuthListener = listener;
        this.weiboAuthListener = null;
    }

    public void setWeiboAuthInfo(AuthInfo authInfo, WeiboAuthListener listener) {
        this.authInfo = authInfo;
        this.weiboAuthListener = listener;
        this.wbAuthListener = null;
    }

    public void authorize(AuthInfo authInfo, WeiboAuthListener listener) {
        setWeiboAuthInfo(authInfo, listener);
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    @Override
    public void onClick(View v) {
        if (wbAuthListener != null) {
            wbAuthListener.onFailure(new WbConnectErrorMessage(ERROR_CODE_NOT_AVAILABLE, ERROR_MESSAGE_NOT_AVAILABLE));
        } else if (weiboAuthListener != null) {
            weiboAuthListener.onWeiboException(new WeiboException(ERROR_MESSAGE_NOT_AVAILABLE));
        }
    }

    /**
     * Result of the Weibo client's authorisation screen; none is started, so nothing arrives.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
