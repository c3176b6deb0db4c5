/*
 * Drives the main pay screen. startPay asks the controller to run the order, sorts the offered pay
 * types, appends any caller-supplied extra pay ways and hands the result to the view. confirm
 * routes a chosen pay type to one of two places: an extra pay way's listener, or the controller,
 * which is reached only after WeChat has been downloaded when a WeChat code needs it. Success,
 * cancel and error in the order flow, and cancelPay, all finish the activity. The order flow can
 * also record a usage event. init must run before startPay, because it supplies the view and the
 * pay process both use.
 */
package com.meizu.flyme.indpay.process.pay.mvp.presenter;

import android.app.Activity;

import com.meizu.flyme.indpay.process.R;
import com.meizu.flyme.indpay.process.base.util.AppDownloader;
import com.meizu.flyme.indpay.process.base.util.IndPayHistoryRestorer;
import com.meizu.flyme.indpay.process.pay.IConfirmListener;
import com.meizu.flyme.indpay.process.pay.IndPayDisplayOrderInfo;
import com.meizu.flyme.indpay.process.pay.IndPayDisplayOrderInfo.IndPayOrderPayType;
import com.meizu.flyme.indpay.process.pay.OtherPayWay;
import com.meizu.flyme.indpay.process.pay.mvp.IIndPayMainPresenter;
import com.meizu.flyme.indpay.process.pay.mvp.IIndPayMainView;
import com.meizu.flyme.indpay.process.pay.sdk.BaseIndPayController;
import com.meizu.flyme.indpay.process.pay.sdk.IDoIndPayListener;
import com.meizu.flyme.indpay.process.pay.sdk.PayWayComparator;
import com.meizu.flyme.indpay.process.usagestats.ChargeUsageCollector;
import com.meizu.flyme.indpay.process.usagestats.ChargeUsageCollector.PropertyBase;
import com.meizu.flyme.indpay.process.usagestats.ChargeUsageCollector.PropertyChargeWay;
import com.meizu.flyme.indpay.process.usagestats.ChargeUsageCollector.UsageAction;
import com.meizu.flyme.indpay.process.usagestats.ChargeUsageCollector.UsagePage;
import com.meizu.flyme.indpay.process.usagestats.UsageCollectHelper;
import com.meizu.pay.base.util.InvokeTooFastHelper;
import com.meizu.pay.base.util.PackageHelper;
import com.meizu.pay.channel.thirdparty.IPayProcess;
import com.meizu.pay.channel.thirdparty.ThirdPartyChargeType;
import com.meizu.weixin_sdk_wrapper.LocalTencentWXComponent;

import java.util.Collections;

public class IndPayMainPresenter implements IIndPayMainPresenter {
    private Activity mActivity;
    private IIndPayMainView mView;
    private IPayProcess mProcess;
    private BaseIndPayController mController;
    private int mOrientation;
    /**
     * Throttles confirm so that taps arriving too close together are dropped instead of starting a
     * second chooseConfirm.
     */
    private InvokeTooFastHelper mInvokeTooFast;
    /**
     * Holds the last chosen pay type: savePayType writes it and the sort in onShow reads it.
     */
    private IndPayHistoryRestorer mHistoryRestorer;
    /**
     * Set only in onShow and null until then; getOrderAmount, getOrderTitle and getPayDisplayInfo
     * all read it.
     */
    private IndPayDisplayOrderInfo mDisplayOrder;

    public IndPayMainPresenter(Activity mActivity, BaseIndPayController controller, int orientation) {
        this.mActivity = mActivity;
        mController = controller;
        mOrientation = orientation;
        mHistoryRestorer = new IndPayHistoryRestorer(mActivity);
        mInvokeTooFast = new InvokeTooFastHelper();
    }

    @Override
    public void init(IIndPayMainView mView) {
        UsageCollectHelper.updateTaskId(mActivity);
        UsageCollectHelper.initUUID();
        this.mView = mView;
        // mProcess is passed on to doIndPay and chooseConfirm, so init has to come before startPay
        // and confirm.
        this.mProcess = this.mView.getProcess();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void startPay() {
        mController.doIndPay(mActivity, new IDoIndPayListener() {
            @Override
            public void onShow(IndPayDisplayOrderInfo info) {
                // With no order or no extra pay ways there is nothing to append, and a null info
                // reaches the view as null.
                if (info == null || mController.getOtherPayWays() == null) {
                    mDisplayOrder = updateDisplayOrderInfo(info);
                    mView.showOrder(mDisplayOrder);
                    return;
                }
                // other pay ways are listed with negative pay types offset by 10000
                for (int i = 0; i < mController.getOtherPayWays().size(); i++) {
                    OtherPayWay way = mController.getOtherPayWays().get(i);
                    // Each extra way gets payType i - 10000, so index 0 becomes -10000 and index 2
                    // becomes -9998; confirm adds 10000 back to find the list entry.
                    IndPayOrderPayType pt = new IndPayOrderPayType(way.enable, way.icon, way.name, way.desc, i - 10000, null);
                    info.payTypes.add(pt);
                }
                mDisplayOrder = updateDisplayOrderInfo(info);
                mView.showOrder(mDisplayOrder);
            }

            private IndPayDisplayOrderInfo updateDisplayOrderInfo(IndPayDisplayOrderInfo info) {
                if (info == null) {
                    return null;
                }
                LocalTencentWXComponent component = new LocalTencentWXComponent(mActivity);
                boolean weixinInstalled = component.isWeixinInstalled();
                boolean hasAliPayInstalled = PackageHelper.hasAliPayInstalled(mActivity);
                int lastPayType = mHistoryRestorer.getLastPayType();
                // PayWayComparator gives negative types its lowest score, and Collections.sort is
                // stable, so the appended extra ways stay last and keep their order.
                Collections.sort(info.payTypes, new PayWayComparator(hasAliPayInstalled,
                        weixinInstalled, lastPayType));
                // displayCount is capped at 2, or is smaller when the list is shorter.
                info.displayCount = Math.min(2, info.payTypes.size());

                // The last-used type usually sorts first, but higher bits can push it to second.
                // For example, with both apps installed and 32 used last, Alipay 11 scores 1552
                // against 1348 for WeChat, so defaultIndex becomes 1.
                if (info.payTypes.size() > 1) {
                    int secondType = Integer.valueOf(info.payTypes.get(1).payType).intValue();
                    if (lastPayType == secondType) {
                        info.defaultIndex = 1;
                    } else {
                        info.defaultIndex = 0;
                    }
                } else {
                    info.defaultIndex = 0;
                }
                return info;
            }


            @Override
            public void onCancel() {
                // Cancel is logged only when the controller has order info; the page closes either
                // way.
                if (mController != null && mController.getOrderInfo() != null) {
                    onUsageAction(UsageAction.ACTION_PAY_CANCEL);
                }
                finishPage();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Same guard as onCancel, but logged as a failure.
                if (mController != null && mController.getOrderInfo() != null) {
                    onUsageAction(UsageAction.ACTION_PAY_FAILED);
                }
                finishPage();
            }

            @Override
            public void onSuccess() {
                // Success is logged without the order-info guard.
                onUsageAction(UsageAction.ACTION_PAY_SUCCESS);
                finishPage();
            }
        }, mProcess);
    }

    private void finishPage() {
        mActivity.finish();
    }

    @Override
    public void cancelPay() {
        // Stops the controller's process before closing; no usage event is recorded on this path.
        mController.cancelProcess();
        finishPage();
    }

    @Override
    public void savePayType(IndPayOrderPayType indPayOrderPayType) {
        // The saved value becomes lastPayType in the next sort, where it adds the last-time bit
        // and can set defaultIndex. A non-numeric payType throws NumberFormatException.
        mHistoryRestorer.saveLastPayType(Integer.valueOf(indPayOrderPayType.payType));

    }

    @Override
    public void confirm(Activity activity, String payType) {
        int type = Integer.valueOf(payType);
        // A negative type marks an extra pay way; the checks confirm that the list, the entry and
        // its listener exist before the listener is called.
        if (type < 0 && mController.getOtherPayWays() != null
                && 10000 + type < mController.getOtherPayWays().size()
                && mController.getOtherPayWays().get(10000 + type) != null
                && mController.getOtherPayWays().get(10000 + type).payWayChooseListener != null) {
            mController.getOtherPayWays().get(10000 + type).payWayChooseListener.onChoose();
            // Choosing an extra way ends this payment as a cancel: it is logged, reported through
            // returnCancel(true), and the page closes.
            onUsageAction(UsageAction.ACTION_PAY_CANCEL);
            mController.returnCancel(true);
            finishPage();
            return;
        }

        // Logged before the WeChat and throttle checks, so a click that stops at either check is
        // still counted; unmapped codes log a null charge way.
        onUsageAction(UsageAction.CLICK_PAY_OK, new PropertyChargeWay(channelId2ThirdPartyType(payType)));
        // When a WeChat code is chosen and WeChat is missing, the user is sent to download it and
        // no payment starts.
        if (needDownloadWx(type, activity)) {
            AppDownloader.downloadFromMStore(activity, activity.getString(R.string.downloadWeixinTitle),
                    activity.getString(R.string.weixinNeeded), "com.tencent.mm");
            return;
        }

        if (mInvokeTooFast.isInvokeTooFast()) {
            return;
        }

        // Only success is acted on, by reporting to the caller and closing the page; error and
        // cancel leave the screen open for another choice.
        mController.chooseConfirm(activity, payType, new IConfirmListener() {

            @Override
            public void onSuccess() {
                mController.returnSuccess();
                finishPage();
            }

            @Override
            public void onError(int errorCode, String msg) {
            }

            @Override
            public void onCancel() {

            }
        }, mProcess);
    }

    /**
     * Uses the same code groups as needDownloadWx and PayWayComparator; any other code returns
     * null.
     */
    private ThirdPartyChargeType channelId2ThirdPartyType(String payType) {
        int type = Integer.valueOf(payType);
        switch (type) {
            case 11:
            case 13:
                return ThirdPartyChargeType.ALIPAY;
            case 32:
            case 35:
            case 3211:
                return ThirdPartyChargeType.WEIXIN;
            case 37:
                return ThirdPartyChargeType.UNIONPAY;
        }
        return null;
    }

    @Override
    public double getOrderAmount() {
        // Parses total_fee as a double, which needs onShow to have set mDisplayOrder.
        return Double.valueOf(mDisplayOrder.total_fee);
    }

    @Override
    public String getOrderTitle() {
        return mDisplayOrder.subject;
    }


    private boolean needDownloadWx(int channelId, Activity activity) {
        // True only for the three WeChat codes when WeChat is not installed, checked afresh on
        // each confirm.
        return (35 == channelId
                || 32 == channelId
                || 3211 == channelId)
                && !new LocalTencentWXComponent(activity).isWeixinInstalled();
    }

    @Override
    public IndPayDisplayOrderInfo getPayDisplayInfo() {
        return mDisplayOrder;
    }

    @Override
    public int getOrientation() {
        return mOrientation;
    }


    @Override
    public UsagePage getPage() {
        return UsagePage.PAGE_PAY_IND_MAIN;
    }


    /**
     * Tags each event with getPage(), so overriding getPage moves all of this presenter's events
     * to another page.
     */
    protected void onUsageAction(UsageAction action, PropertyBase... params) {
        ChargeUsageCollector.getInstance().onAction(action, getPage(), params);
    }
}
