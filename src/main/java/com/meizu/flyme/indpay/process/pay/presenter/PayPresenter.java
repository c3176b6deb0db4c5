/*
 * Contract between the payment screen and its presenter: the view calls attachView, then start,
 * then later pay, saveDefaultChannel or abandonPay, while the presenter holds the loaded order and
 * reports its statistics page.
 */
package com.meizu.flyme.indpay.process.pay.presenter;

import android.app.Activity;

import com.meizu.flyme.indpay.process.pay.DisplayOrder;
import com.meizu.flyme.indpay.process.stats.PayUsageTracker;

public interface PayPresenter {

    DisplayOrder getOrder();

    /**
     * 开始支付流程
     */
    void start();

    void attachView(PayView view);

    void pay(Activity activity, String payType);

    int getOrientation();

    double getAmount();

    String getSubject();

    void saveDefaultChannel(DisplayOrder.ChannelItem singleChoiceItemIndex);

    /**
     * 关闭当前页面
     */
    void abandonPay();

    void destroy();

    /**
     * 当前统计界面标志
     */
    PayUsageTracker.UsagePage getUsagePage();
}
