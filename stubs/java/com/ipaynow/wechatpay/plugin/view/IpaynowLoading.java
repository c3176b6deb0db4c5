// Stand-in for the iPaynow WeChat-pay plug-in IpaynowLoading (not served by any registry): the progress dialog the plug-in shows.
package com.ipaynow.wechatpay.plugin.view;

public interface IpaynowLoading {
    void setLoadingMsg(String message);

    Object show();

    void dismiss();

    boolean isShowing();
}
