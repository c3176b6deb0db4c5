// Stand-in for the iPaynow WechatPayPlugin (not served by any registry): no WeChat payment can be made here, so pay() shows and
// hides the loading dialog and reports respCode "02" (cancelled) to the result receiver; nothing is paid.
package com.ipaynow.wechatpay.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.wechatpay.plugin.view.IpaynowLoading;

public class WechatPayPlugin {
    private static final WechatPayPlugin INSTANCE = new WechatPayPlugin();
    private Context context;
    private IpaynowLoading loading;
    private ReceivePayResult receiver;

    public static WechatPayPlugin getInstance() {
        return INSTANCE;
    }

    public WechatPayPlugin init(Context context) {
        this.context = context;
        return this;
    }

    public WechatPayPlugin setCustomDialog(IpaynowLoading loading) {
        this.loading = loading;
        return this;
    }

    public WechatPayPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(String order) {
        final IpaynowLoading dialog = loading;
        final ReceivePayResult target = receiver;
        if (dialog != null) {
            dialog.show();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (target != null) {
                ResponseParams result = new ResponseParams();
                result.respCode = "02";
                result.respMsg = "cancelled";
                target.onIpaynowTransResult(result);
            }
        });
    }
}
