/*
 * Turns raw OkHttp results into API-level callbacks. onResponse parses the body only as a
 * BaseResponse envelope to check its status, then passes the untouched body to onSuccess(String)
 * or builds an ApiException. Every failure goes through onError(Exception), which sends it to
 * onApiError, onNoNetError or onErrorElse. Cancelled calls skip all of this and reach only
 * onCancel.
 */
package com.lanvonia.lanvonia.net.callback;

import android.support.annotation.CallSuper;

import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.BaseResponse;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.dialog.ForceUpdateDialog;
import com.lanvonia.lanvonia.http.callback.BaseCallback;
import com.lanvonia.lanvonia.http.exception.NoNetworkException;
import com.lanvonia.lanvonia.utils.ToastUtils;

import okhttp3.Call;

public class ApiNewCallback extends BaseCallback implements ApiListener {
    private static final String TAG = "ApiNewCallback";
    private ForceUpdateDialog forceUpdateDialog;

    /**
     * Final, so subclasses cannot skip the cancel check: a cancelled call is only logged and
     * handed to onCancel, and never shows an error toast.
     */
    @Override
    public final void onError(Call call, Exception e) {
        if (call.isCanceled()) {
            onCancel();
            com.orhanobut.logger.Logger.w("http canceled : %s", e.getMessage());
        } else {
            onError(e);
        }
    }

    @Override
    public final void onResponse(String body) {
        // The envelope is parsed only to read its status; subclasses get the original string so
        // they can parse it into their own type.
        BaseResponse response = null;
        try {
            response = GsonHolder.GSON.fromJson(body, BaseResponse.class);
        } catch (Exception e) {
            // an unparsable body is reported as an unknown error below
        }
        // Null covers both a Gson exception and a body Gson maps to null, such as an empty string.
        if (response == null) {
            onError(ApiException.UNKNOWN);
        } else {
            if (response.isOk()) {
                onSuccess(body);
            } else {
                onError(new ApiException(response.code, response.msg, response.url));
            }
        }
    }

    @Override
    public void onSuccess(String body, ApiResp resp) {
        onSuccess(body);
    }

    /**
     * Overrides must call super, or the dispatch to the three error hooks below is lost.
     */
    @Override
    @CallSuper
    public void onError(Exception error) {
        if (error instanceof ApiException) {
            onApiError((ApiException) error);
        } else if (error instanceof NoNetworkException) {
            onNoNetError();
        } else {
            onErrorElse(error);
        }
    }

    protected void onSuccess(String body) {
    }

    protected void onNoNetError() {
        ToastUtils.show("当前网络不可用，请检查你的网络设置");
    }

    protected void onApiError(ApiException apiException) {
        // Code 5008 opens the force-update dialog with the url from the response; every other code
        // goes to AppConfig.handleApiError.
        if (apiException.code == 5008) {
            showForceUpdateDialog(apiException.url);
        } else {
            AppConfig.handleApiError(apiException.code, apiException.msg);
        }
    }

    protected void onErrorElse(Exception error) {
        ToastUtils.show("当前网络环境不稳定，请稍后重试");
    }

    @Override
    public void onCancel() {

    }

    /**
     * The dialog is built at most once per callback instance, because later calls find the field
     * non-null and do nothing; it is hosted on BaseActivity.getInstance() and cannot be dismissed
     * by cancelling.
     */
    public void showForceUpdateDialog(String url) {
        if (forceUpdateDialog == null) {
            BaseActivity activity = BaseActivity.getInstance();
            forceUpdateDialog = new ForceUpdateDialog(activity, url);
            forceUpdateDialog.setCancelable(false);
            forceUpdateDialog.show();
        }
    }
}
