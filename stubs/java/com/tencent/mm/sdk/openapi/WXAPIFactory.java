// Stand-in for the WeChat SDK WXAPIFactory (not served by any registry): WeChat is reached only when its client is installed,
// and no payment is ever made here: a pay request is answered "cancelled by user" to the handler registered through
// handleIntent, and sendReq tells whether the WeChat client could take the request.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private IWXAPIEventHandler handler;
        private boolean registered;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            registered = isWXAppInstalled();
            return registered;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public int getWXAppSupportAPI() {
            // An installed client takes pay requests (API level 0x22000001 and up); none installed gives 0.
            return isWXAppInstalled() ? 0x22000001 : 0;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            this.handler = handler;
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            final IWXAPIEventHandler target = handler;
            if (req instanceof PayReq && target != null) {
                final PayResp resp = new PayResp();
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp.prepayId = ((PayReq) req).prepayId;
                resp.extData = ((PayReq) req).extData;
                resp.transaction = req.transaction;
                main.post(() -> target.onResp(resp));
            }
            return isWXAppInstalled();
        }

        @Override
        public void detach() {
            handler = null;
            main.removeCallbacksAndMessages(null);
        }
    }
}
