/*
 * Starts a WeChat SDK payment from order data and turns WeChat's pay result into a ResultEvent
 * posted on the default EventBus. launch packs the order fields into extras and starts this
 * activity for a result. onCreate builds a PayReq from those extras and sends it through the
 * IWXAPI it creates. WeChat later returns to this activity with a new intent, which onNewIntent
 * passes to handleIntent so that onResp runs; onResp posts the event only for a pay response and
 * finishes in every case. The IWXAPI is detached in onDestroy.
 */
package com.lanvonia.lanvonia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanvonia.lanvonia.events.ResultEvent;
import com.lanvonia.lanvonia.net.callback.ApiSigner;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.wake.order.bean.PayParam;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and used by onNewIntent and onDestroy, so those methods rely on onCreate
     * having run first.
     */
    private IWXAPI wxApi;

    /**
     * Extra keys shared by launch and onCreate; both sides must use the same names for the PayReq
     * fields to arrive.
     */
    private static final String EXTRA_PARTNER_ID = "partnerId";
    private static final String EXTRA_PREPAY_ID = "prepayId";
    private static final String EXTRA_PACKAGE = "packageValue";
    private static final String EXTRA_NONCE_STR = "nonceStr";
    private static final String EXTRA_TIME_STAMP = "timeStamp";
    private static final String EXTRA_SIGN = "sign";
    private static final String EXTRA_EXT_DATA = "extData";

    /**
     * The package value is fixed and the sign passes through ApiSigner.decryptLegacy before it is
     * stored. extData travels to WeChat in the PayReq and comes back in PayResp.extData, where
     * onResp parses it as the integer requestId.
     */
    public static void launch(final Activity activity, final PayParam.WxOrder order, String extData) {
        Intent intent = new Intent(activity, WXPayEntryActivity.class);
        intent.putExtra(EXTRA_PARTNER_ID, order.partnerid);
        intent.putExtra(EXTRA_PREPAY_ID, order.prepay_id);
        intent.putExtra(EXTRA_NONCE_STR, order.nonce_str);
        intent.putExtra(EXTRA_PACKAGE, "Sign=WXPay");
        intent.putExtra(EXTRA_TIME_STAMP, order.timestamp);
        intent.putExtra(EXTRA_SIGN, ApiSigner.decryptLegacy(order.sign));
        intent.putExtra(EXTRA_EXT_DATA, extData);
        activity.startActivityForResult(intent, 1314);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The launch intent is handed to handleIntent first. A PayReq is then built from its
        // extras and sent only when handleIntent did not take it as a callback and the screen
        // is not being recreated.
        if (wxApi.handleIntent(getIntent(), this) || savedInstanceState != null) {
            return;
        }

        Intent intent = getIntent();
        // Must stay equal to the app id passed to createWXAPI above.
        String appId = "YOUR_WX_APP_ID";
        String partnerId = intent.getStringExtra(EXTRA_PARTNER_ID);
        String prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
        String packageValue = intent.getStringExtra(EXTRA_PACKAGE);
        String nonceStr = intent.getStringExtra(EXTRA_NONCE_STR);
        String timeStamp = intent.getStringExtra(EXTRA_TIME_STAMP);
        String sign = intent.getStringExtra(EXTRA_SIGN);
        String extData = intent.getStringExtra(EXTRA_EXT_DATA);

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        req.extData = extData;
        wxApi.sendReq(req);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the launch intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests that start from WeChat are ignored; only responses are acted on.
     */
    @Override public void onReq(BaseReq baseReq) {
    }

    @Override public void onResp(BaseResp resp) {
        OkHttpLogger.error("支付回调" + resp.getType());
        // 5: pay response
        if (resp.getType() != 5) {
            // A non-pay response closes the screen without posting any event.
            finish();
            return;
        }

        //微信返回 支付结果
        OkHttpLogger.error("onPayFinish, errCode = " + resp.errCode);
        ResultEvent result = new ResultEvent();
        result.message = "4";
        if (resp instanceof PayResp) {
            PayResp payResp = (PayResp) resp;
            OkHttpLogger.error("微信支付回调额外信息：" + payResp.extData);
            // For example, extData "42" gives requestId 42. A null or non-numeric value throws
            // NumberFormatException, which is printed and leaves requestId unset.
            try {
                result.requestId = Integer.valueOf(payResp.extData);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Error codes other than these three leave result.code at whatever value ResultEvent
            // starts with.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result.code = ResultEvent.ResultCode.OK;
                    break;

                case BaseResp.ErrCode.ERR_COMM:
                    result.code = ResultEvent.ResultCode.ERROR;
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result.code = ResultEvent.ResultCode.CANCEL;
                    break;
            }
        } else {
            OkHttpLogger.error("resp is not PayResp!!!");
            result.code = ResultEvent.ResultCode.UNKNOW;
        }

        // The outcome reaches subscribers of the default EventBus only; no setResult is called, so
        // the activity that called launch gets no result data.
        EventBus.getDefault().post(result);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wxApi.detach();
    }
}
