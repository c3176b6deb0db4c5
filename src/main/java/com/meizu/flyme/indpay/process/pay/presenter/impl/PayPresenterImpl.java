/*
 * Drives one payment for the host activity through a PayController. start hands the controller a
 * PayListener: when the order loads, it appends the controller's extra PayOption entries as
 * channels, sorts all channels and sets two display counts, then passes the order to the view;
 * success, cancel and failure each end by finishing the activity. pay either fires the dismiss
 * listener of an extra option, chosen by a negative code, or forwards a real channel code to the
 * controller after the WeixinChecker and click-speed checks. attachView must come before start,
 * since start passes on the loading view captured there.
 */
package com.meizu.flyme.indpay.process.pay.presenter.impl;

import android.app.Activity;

import com.meizu.flyme.indpay.process.R;
import com.meizu.flyme.indpay.process.base.util.LastPayTypeStore;
import com.meizu.flyme.indpay.process.base.util.MarketLauncher;
import com.meizu.flyme.indpay.process.pay.DisplayOrder;
import com.meizu.flyme.indpay.process.pay.PayCallback;
import com.meizu.flyme.indpay.process.pay.PayOption;
import com.meizu.flyme.indpay.process.pay.controller.ChannelComparator;
import com.meizu.flyme.indpay.process.pay.controller.PayController;
import com.meizu.flyme.indpay.process.pay.controller.PayListener;
import com.meizu.flyme.indpay.process.pay.presenter.PayPresenter;
import com.meizu.flyme.indpay.process.pay.presenter.PayView;
import com.meizu.flyme.indpay.process.stats.PayUsageTracker;
import com.meizu.flyme.indpay.process.stats.UsageCollectHelper;
import com.meizu.pay.channel.base.ChannelType;
import com.meizu.pay.channel.base.PayLoadingView;
import com.meizu.pay.common.util.ClickThrottle;
import com.meizu.pay.common.util.PayEnvUtils;
import com.meizu.weixin.WeixinChecker;

import java.util.Collections;

public class PayPresenterImpl implements PayPresenter {

    /**
     * Finished by finishHost on every exit path.
     */
    private Activity activity;
    /**
     * Null until attachView; passed to both startPay and pay as their loading view.
     */
    private PayLoadingView payListener;
    private PayController payController;
    private PayView view;
    /**
     * Set by arrangeOptions; getAmount and getSubject require it to be loaded.
     */
    private DisplayOrder order; // 传递到界面的数据结构
    private int orientation;
    private ClickThrottle clickThrottle;
    /**
     * Read by arrangeOptions to rank channels, written by saveDefaultChannel.
     */
    private LastPayTypeStore defaultChannelStore;

    public PayPresenterImpl(Activity activity, PayController controller, int orientation) {
        this.activity = activity;
        this.payController = controller;
        this.orientation = orientation;
        defaultChannelStore = new LastPayTypeStore(activity);
        clickThrottle = new ClickThrottle();
    }

    @Override
    public void attachView(PayView payView) {
        UsageCollectHelper.saveTaskId(activity);
        UsageCollectHelper.reset();

        this.view = payView;
        // The view must already have its loading view, or the controller receives null.
        this.payListener = view.getLoadingView();
    }

    @Override
    public void start() {
        // 启动支付流程
        payController.startPay(activity, new PayListener() {
            @Override
            public void onPaySuccess() {
                trackEvent(PayUsageTracker.UsageEvent.ACTION_PAY_SUCCESS);

                finishHost();
            }

            @Override
            public void onOrderLoaded(DisplayOrder displayOrder) {
                // pay maps a negative code back to an option index by adding 10000, matching the i
                // - 10000 given here: option 0 gets -10000, option 2 gets -9998.
                if (displayOrder != null && payController.getChannels() != null) {
                    for (int i = 0; i < payController.getChannels().size(); i++) {
                        // Every element of getChannels is cast to PayOption.
                        PayOption option = (PayOption) payController.getChannels().get(i);
                        displayOrder.channels.add(new DisplayOrder.ChannelItem(option.enabled, option.type, option.title, option.hint, i - 10000, null));
                    }
                }
                order = arrangeOptions(displayOrder);
                // A null order from the controller reaches the view as null.
                view.onOrderLoaded(order);
            }

            @Override
            public void onPayCancel() {
                // Events are logged only when the controller holds a pay order, but the activity
                // always finishes.
                if (payController != null && payController.getPayOrder() != null) {
                    trackEvent(PayUsageTracker.UsageEvent.ACTION_PAY_CANCEL);
                }

                finishHost();
            }

            @Override
            public void onPayFailed(int retCode, String retMsg) {
                if (payController != null && payController.getPayOrder() != null) {
                    trackEvent(PayUsageTracker.UsageEvent.ACTION_PAY_FAILED);
                }

                finishHost();
            }

            // Sorts the channels with ChannelComparator using the Pay5 and WeixinChecker flags and
            // the last used type, then sets cashAmount to at most 2 (5 channels give 2, 1 gives 1,
            // none gives 0). couponAmount is 1 only when the second sorted channel carries the
            // last used type: with last type 32, tags [13, 32] give 1 and [32, 13] give 0.
            private DisplayOrder arrangeOptions(DisplayOrder order) {
                if (order == null) {
                    return null;
                }
                boolean isWeixinInstalled = new WeixinChecker(activity).isInstalled();
                boolean isPay5Valid = PayEnvUtils.isPay5Valid(activity);
                // 通用逻辑获取默认选中的支付方式
                int defaultCandidate = defaultChannelStore.getLastPayType();
                Collections.sort(order.channels, new ChannelComparator(isPay5Valid, isWeixinInstalled, defaultCandidate));
                order.cashAmount = Math.min(2, order.channels.size());
                // 排序后第二个元素作为默认选中
                boolean couponEnabled;
                // The size check guards get(1) for lists of zero or one channel.
                if (order.channels.size() > 1 && defaultCandidate == Integer.valueOf(order.channels.get(1).channelTag)) {
                    couponEnabled = true;
                } else {
                    couponEnabled = false;
                }
                order.couponAmount = couponEnabled ? 1 : 0;
                return order;
            }
        }, payListener);
    }

    @Override
    public void pay(Activity activity, String payType) {
        // 检查是否是关闭
        int index = Integer.valueOf(payType);
        if (index < 0 && payController.getChannels() != null) {
            int channelIndex = index + 10000;
            // An index past the end or an option without a dismiss listener falls through to the
            // normal pay path with the negative code.
            if (channelIndex < payController.getChannels().size() && payController.getChannels().get(channelIndex) != null && ((PayOption) payController.getChannels().get(channelIndex)).dismissListener != null) {
                ((PayOption) payController.getChannels().get(channelIndex)).dismissListener.onDismiss();
                trackEvent(PayUsageTracker.UsageEvent.ACTION_PAY_CANCEL);

                // The controller is marked cancelled before the activity closes.
                payController.setCancelled(true);

                finishHost();
                return;
            }
        }

        // Logged before the WeixinChecker and throttle checks, so it is recorded even when those
        // stop the payment.
        trackEvent(PayUsageTracker.UsageEvent.CLICK_PAY_OK, new PayUsageTracker.ChargeTypeParam(toPayType(payType)));

        // Codes 35, 32 and 3211 need WeixinChecker to report the app installed; otherwise a market
        // dialog is shown and nothing is paid.
        if (isWeixinMissing(index, activity)) {
            MarketLauncher.showMarketDialog(activity, activity.getString(R.string.downloadWeixinTitle), activity.getString(R.string.weixinNeeded), "com.tencent.mm");
            return;
        }
        // A tap arriving too soon after the previous one is dropped.
        if (clickThrottle.isTooFast()) {
            return;
        }
        payController.pay(activity, payType, new PayCallback() {
            @Override
            public void onPaySuccess() {
                // Only success closes the screen from here; failure and cancel leave it open for
                // another choice.
                payController.markStarted();
                finishHost();
            }

            @Override
            public void onPayFailed(int retCode, String retMsg) {
            }

            @Override
            public void onPayCancel() {

            }
        }, payListener);
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public double getAmount() {
        // order.amount is parsed as a double.
        return Double.valueOf(order.amount);
    }

    @Override
    public String getSubject() {
        return order.subject;
    }

    @Override
    public DisplayOrder getOrder() {
        return order;
    }

    @Override
    public void saveDefaultChannel(DisplayOrder.ChannelItem singleChoiceItemIndex) {
        defaultChannelStore.saveLastPayType(Integer.valueOf(singleChoiceItemIndex.channelTag));
    }

    @Override
    public void abandonPay() {
        payController.release();
        finishHost();
    }

    @Override
    public void destroy() {
    }

    @Override
    public PayUsageTracker.UsagePage getUsagePage() {
        return PayUsageTracker.UsagePage.PAGE_PAY_IND_MAIN;
    }

    private boolean isWeixinMissing(int payType, Activity activity) {
        // Same codes that toPayType maps to WEIXIN.
        boolean ok = payType == 35 || payType == 32 || payType == 3211;
        return ok && !new WeixinChecker(activity).isInstalled();
    }

    /**
     * Maps a numeric code to its channel type; any other code, negative extras included, gives
     * null.
     */
    private ChannelType toPayType(String payType) {
        int type = Integer.valueOf(payType);
        switch (type) {
            case 35:
            case 32:
            case 3211:
                return ChannelType.WEIXIN;
            case 13:
            case 11:
                return ChannelType.ALIPAY;
            case 37:
                return ChannelType.UNIONPAY;
            default:
                return null;
        }
    }

    private void finishHost() {
        activity.finish();
    }

    /**
     * 统计路径/消息负载
     */
    protected void trackEvent(PayUsageTracker.UsageEvent event, PayUsageTracker.ParamPair... params) {
        PayUsageTracker.getInstance().trackEvent(event, getUsagePage(), params);
    }
}
