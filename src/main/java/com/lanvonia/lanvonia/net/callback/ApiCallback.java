/*
 * Turns a raw HTTP outcome into API callbacks. onResponse parses the body into ApiResp with Gson.
 * An ok response has its message decrypted and passed to onSuccess(String, ApiResp), which
 * forwards to onSuccess(String); any other response becomes an ApiException. Every failure ends in
 * onError(Exception), which dispatches to the API, no-network or fallback handler.
 */
package com.lanvonia.lanvonia.net.callback;

import android.support.annotation.CallSuper;
import android.text.TextUtils;

import com.logger.core.Logger;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.dialog.ForceUpdateDialog;
import com.lanvonia.lanvonia.http.callback.BaseCallback;
import com.lanvonia.lanvonia.http.exception.NoNetworkException;
import com.lanvonia.lanvonia.utils.ToastUtils;

import okhttp3.Call;

public abstract class ApiCallback extends BaseCallback implements ApiListener {

    private static final String TAG = "ApiCallback";

    /**
     * Shared instance for callers that ignore the result: success does nothing and errors get the
     * default handling.
     */
    public static final ApiCallback DefaultApiCallback = new ApiCallback() {
        @Override
        public void onError(Exception e) {
            super.onError(e);
        }

        @Override
        protected void onSuccess(String data) {

        }
    };

    private ForceUpdateDialog forceUpdateDialog;

    /**
     * A canceled call reaches only onCancel, so no error toast is shown for it.
     */
    @Override
    public final void onError(Call call, Exception e) {
        if (call.isCanceled()) {
            onCancel();
            Logger.e("http canceled : %s", e.getMessage());
        }else
            onError(e);
    }

    @Override
    public final void onResponse(String json) {
        ApiResp resp = null;
        try {
            // Parse failures are swallowed so they end up as ApiException.UNKNOWN, the same as a
            // null result.
            resp = GsonHolder.GSON.fromJson(json, ApiResp.class);
        }catch (Exception e){}

        if (resp == null){
            onError(ApiException.UNKNOWN);
        }else if (resp.isOk()){
            // The decrypted text replaces resp.message, so both onSuccess arguments carry the same
            // message.
            resp.message = ApiSigner.decrypt(resp.message);
            onSuccess(resp.message, resp);
        }else {
            onError(new ApiException(resp.code, resp.message, resp.url));
        }
    }

    @Override
    public void onSuccess(String data, ApiResp resp) {
        onSuccess(data);
    }

    protected void onSuccess(String data) {}

    @Override
    public void onCancel() {

    }

    @Override
    @CallSuper
    public void onError(Exception e) {
        if (e instanceof ApiException){
            onApiError((ApiException) e);
        }else if (e instanceof NoNetworkException){
            onNoNetError();
        }else
            onErrorElse(e);
    }

    protected void onNoNetError() {
        ToastUtils.show("当前网络不可用，请检查你的网络设置");
    }

    protected void onApiError(ApiException exception) {

        // Code 5008 opens the force-update dialog with the response url. A coupon-activation
        // request shows the server message when it is non-empty. Everything else goes to
        // ApiErrorHandler.
        if (exception.code == 5008){
            showForceUpdateDialog(exception.url);
        }else if (requestUrl.contains("lanvonia.app.coupon.activate") && !TextUtils.isEmpty(exception.msg)){
            ToastUtils.show(exception.msg);
        }else
            ApiErrorHandler.handle(exception.code, exception.msg);
    }

    protected void onErrorElse(Exception e) {
        ToastUtils.show("当前网络环境不稳定，请稍后重试");
    }


    public void showForceUpdateDialog(String url) {
        // The dialog is built once per callback instance and cannot be canceled, so a later 5008
        // on the same instance shows nothing new.
        if (forceUpdateDialog == null){
            BaseActivity activity = BaseActivity.getInstance();
            forceUpdateDialog = new ForceUpdateDialog(activity, url);
            forceUpdateDialog.setCancelable(false);
            forceUpdateDialog.show();
        }
    }

}
