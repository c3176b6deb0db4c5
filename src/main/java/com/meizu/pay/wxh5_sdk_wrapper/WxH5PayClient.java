/*
 * Starts a payment flow by reading a web-pay URL and a referer from the charge JSON and launching
 * WxH5PayActivity with them. invokePay runs parseData and reports an access-server error if either
 * value is missing. Otherwise it passes along a response object whose callbacks call notifySuccess
 * on onResult, notifyError on onError with a message, and notifyCanceled on onError without one.
 */
package com.meizu.pay.wxh5_sdk_wrapper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.flyme.indpay.process.R;
import com.meizu.pay_base_channel.PayChannelLoger;
import com.meizu.pay_base_channel.ThirdPartyBaseClient;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class WxH5PayClient extends ThirdPartyBaseClient {
    private String mUrl;
    private String mReferer;
    private static final String TAG = "WxH5PayClient";

    public WxH5PayClient(Activity activity, Handler handler, IPayResultListener listener, String jsonData) {
        super(activity, handler, listener, jsonData);
    }

    /**
     * Holds the client through a WeakReference so the pending callback does not keep it alive;
     * once it has been collected, results are dropped.
     */
    private static class WeakRefResponse extends IMzThirdPartPayResponse.Stub {

        private WeakReference<WxH5PayClient> mClientRef;

        public WeakRefResponse(WxH5PayClient client) {
            mClientRef = new WeakReference<>(client);
        }

        @Override
        public void onError(int errorCode, String errorMsg) throws RemoteException {
            WxH5PayClient client = mClientRef.get();
            if (client != null) {
                // An empty message is treated as cancellation rather than as an error.
                if (!TextUtils.isEmpty(errorMsg)) {
                    PayChannelLoger.e(TAG, errorCode + "", errorMsg);
                    client.notifyError(errorMsg);
                } else {
                    PayChannelLoger.e(TAG, errorCode + "", errorMsg);
                    client.notifyCanceled();
                }
            }

        }

        @Override
        public void onResult(Bundle result) throws RemoteException {
            WxH5PayClient client = mClientRef.get();
            if (client != null) {
                client.notifySuccess();
            }
        }
    }

    private void parseData() {
        try {
            JSONObject jsonQuery = new JSONObject(mChargeInfo.query);
            // getString throws when mweb_url is absent, leaving mUrl null so invokePay reports an
            // error; url_referer is optional and falls back to a fixed default.
            mUrl = jsonQuery.getString("mweb_url");
            mReferer = jsonQuery.optString("url_referer");
            if(TextUtils.isEmpty(mReferer)) {
                mReferer = "https://pay.example";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void invokePay() {
        parseData();
        if(TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(mReferer)) {
            PayChannelLoger.e(TAG, "url or referer is null!");
            notifyError(mActivity.getString(R.string.pay_base_channel_access_server_error));
            return;
        }
        MzThirdPartyPayResponse response = new MzThirdPartyPayResponse(new WeakRefResponse(this));
        mActivity.startActivity(WxH5PayActivity.getStartIntent(mActivity, mUrl, mReferer, response));
    }
}
