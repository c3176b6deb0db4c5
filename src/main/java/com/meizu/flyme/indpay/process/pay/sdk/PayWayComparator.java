/*
 * Orders pay types for display by scoring each one as a set of bits and sorting higher scores
 * first. The score combines whether the type is enabled, whether it was used last, its channel
 * family, and whether Alipay or WeChat is installed. Types backed by an installed app or matching
 * the user's last choice rise toward the top.
 */
package com.meizu.flyme.indpay.process.pay.sdk;

import com.meizu.flyme.indpay.log.Loger;
import com.meizu.flyme.indpay.process.pay.IndPayDisplayOrderInfo.IndPayOrderPayType;

import java.util.Comparator;

public class PayWayComparator implements Comparator<IndPayOrderPayType> {
    // 全部未安装则优先显示银联


    private static final int STATE_ALIPAY_INSTALL = 0x1 << 9;
    /**
     * Bits are ORed, so any higher bit outweighs all the lower ones together: enabled 1024, Alipay
     * installed 512, last used 256, UnionPay after Alipay 128, WeChat installed 64, UnionPay with
     * neither app 32, then the base bits Alipay 16, UnionPay 8 and WeChat 4.
     */
    private static final int STATE_ENABLE = 0x1 << 10;
    private static final int STATE_LAST_TIME = 0x1 << 8;
    private static final int STATE_ALIPAY_WEIXIN_UNINSTALL_BANKCARD = 0x1 << 5;
    private static final int STATE_WEIXIN_INSTALL = 0x1 << 6;
    private static final int STATE_FIRST_PAY_ALIPAY_INSTALL_BANKCARD = 0x1 << 7;
    private static final int STATE_BASE_BANK_CARD_UNIONPAY = 0x1 << 3;
    private static final int STATE_BASE_WEIXIN = 0x1 << 2;
    private static final int STATE_BASE_ALIPAY = 0x1 << 4;

    private static final int STATE_BASE_ZERO_PRIORITY = 0x0;//默认状态，权重最小

    private final boolean mAlipayInstalled;
    private final boolean mWxInstalled;
    private final int mLastPayWayType;

    public PayWayComparator(boolean alipayInstalled, boolean wxInstalled, int lastPayWayType) {
        mAlipayInstalled = alipayInstalled;
        mWxInstalled = wxInstalled;
        mLastPayWayType = lastPayWayType;
    }

    @Override
    public int compare(IndPayOrderPayType lhs, IndPayOrderPayType rhs) {
        int lhsPriority = getPriority(lhs);
        int rhsPriority = getPriority(rhs);

        // Gives descending order; scores stay below 2048, so the subtraction cannot overflow.
        return rhsPriority - lhsPriority;

    }

    private int getPriority(IndPayOrderPayType payType) {
        int priority = STATE_BASE_ZERO_PRIORITY;
        if (payType.enable) {
            priority |= STATE_ENABLE;//首先是否是激活的支付方式
        }

        // A last type of -1 never grants the bit.
        if (mLastPayWayType != -1 && mLastPayWayType == Integer.valueOf(payType.payType)) {
            priority |= STATE_LAST_TIME;//用户上次使用的支付方式，提高权重
        }

        int innerPayTypeInt = Integer.valueOf(payType.payType);
        switch (innerPayTypeInt) {
            case 11:
            case 13:
                priority |= STATE_BASE_ALIPAY;
                if (mAlipayInstalled) {
                    priority|=STATE_ALIPAY_INSTALL;
                }
                break;
            case 3211:
            case 32:
            case 35:
                priority |= STATE_BASE_WEIXIN;
                if (mWxInstalled) {
                    priority |= STATE_WEIXIN_INSTALL;
                }
                break;
            case 37:
                priority |= STATE_BASE_BANK_CARD_UNIONPAY;
                if (!mAlipayInstalled && !mWxInstalled) {
                    priority |= STATE_ALIPAY_WEIXIN_UNINSTALL_BANKCARD;
                }

                // Example: with 11 used last and Alipay installed, an enabled UnionPay scores
                // 1024+128+8=1160. That ranks below enabled Alipay at 1808 but above an enabled
                // WeChat that is not installed at 1028.
                if ((11 == mLastPayWayType
                        || 13 == mLastPayWayType)
                        && mAlipayInstalled) {
                    priority |= STATE_FIRST_PAY_ALIPAY_INSTALL_BANKCARD;
                }

                break;

            // Unknown codes, including the negative extra-way types, score 1 whatever their enable
            // or history state, which is below every known type.
            default:
                Loger.e("compare error !!!");
                return 1;
        }

        return priority;
    }
}
