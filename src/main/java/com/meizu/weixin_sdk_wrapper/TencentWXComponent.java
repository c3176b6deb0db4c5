/*
 * Wraps the WeChat SDK for one app id. It creates the API object at construction, registers the
 * app id on pay, and copies a WXPayInfo field for field into a PayReq that it sends.
 */
package com.meizu.weixin_sdk_wrapper;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class TencentWXComponent {
	
    public static final String WEIXIN_PACKAGE_NAME = "com.tencent.mm";
    
    private IWXAPI mApi;
    private Activity mActivity;
    private String mAppid;
    private boolean mTryRegisterToWeixin;

    public TencentWXComponent(Activity activity, String appid) {
        mActivity = activity;
        mAppid = appid;
        mApi = WXAPIFactory.createWXAPI(mActivity, mAppid);
    }
    
    /**
     * Registration is attempted on each pay until registerApp returns true, then skipped.
     */
    private void tryRegisterToWeiXin() {
    	if (!mTryRegisterToWeixin) {
    		mTryRegisterToWeixin = mApi.registerApp(mAppid);
    	}
    }
    
    public boolean isWeixinInstalled() {
    	return mApi.isWXAppInstalled();
    }
    
    /**
     * Returns sendReq's result, which says whether the request was handed off, not the payment
     * outcome.
     */
    public boolean pay(WXPayInfo info) {
    	tryRegisterToWeiXin();
		PayReq req = new PayReq();
		req.appId = info.mAppId;
		req.partnerId = info.mPartnerId;
		req.prepayId = info.mPrepayId;
		req.nonceStr = info.mNonceStr;
		req.timeStamp = info.mTimeStamp;
		req.packageValue = info.mPackageValue;
		req.sign = info.mSign;
		req.extData = info.mExtData;
		return mApi.sendReq(req);
    }

}
