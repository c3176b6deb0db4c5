/*
 * Scores each channel row as a sum of bit flags and sorts higher scores first. FLAG_CHECKED, set
 * for enabled rows, is the top bit, so enabled known rows always precede disabled ones. After
 * that, the two preference switches and the selected channel, all fixed at construction, lift
 * particular channel groups.
 */
package com.meizu.flyme.indpay.process.pay.controller;

import com.meizu.flyme.indpay.log.AppLogger;
import com.meizu.flyme.indpay.process.pay.DisplayOrder;
import com.meizu.flyme.indpay.process.pay.channel.ChannelItemFactory;

import java.util.Comparator;

/**
 * Orders channel items by priority flags, highest first.
 */
public class ChannelComparator implements Comparator<DisplayOrder.ChannelItem> {
    /**
     * These are distinct bits used only as rank weights, so any higher bit outweighs all the lower
     * ones together.
     */
    private static final int FLAG_NONE = 0x0;
    private static final int FLAG_SHADOW = 0x1 << 2;
    private static final int FLAG_BORDER = 0x1 << 3;
    private static final int FLAG_PADDING = 0x1 << 4;
    private static final int FLAG_DIVIDER = 0x1 << 5;
    private static final int FLAG_ICON = 0x1 << 6;
    private static final int FLAG_SUBTITLE = 0x1 << 7;
    private static final int FLAG_LABEL = 0x1 << 8;
    private static final int FLAG_WAP = 0x1 << 9;
    private static final int FLAG_CHECKED = 0x1 << 10;

    private final boolean preferNative;
    private final boolean preferWap;
    private final int selectedChannel;

    @Override
    public int compare(DisplayOrder.ChannelItem lhs, DisplayOrder.ChannelItem rhs) {
        return compareItems(lhs, rhs);
    }

    private int computeFlags(DisplayOrder.ChannelItem item) {
        int flags = FLAG_NONE;
        if (item.enabled) {
            flags |= FLAG_CHECKED;
        }
        // A selectedChannel of -1 stands for no selection, and then no row gets the label bit.
        if (selectedChannel != -1 && selectedChannel == Integer.valueOf(item.channelTag)) {
            flags |= FLAG_LABEL;
        }
        // With no preference, Union Pay leads: border plus divider is 40, over Alipay's 16 and
        // WeChat's 4. preferNative lifts Alipay by 512, and preferWap lifts WeChat by 64.
        switch (Integer.valueOf(item.channelTag)) {
            case ChannelItemFactory.CHANNEL_ALIPAY:
            case ChannelItemFactory.CHANNEL_ALIPAY_WAP:
                flags |= FLAG_PADDING;
                if (preferNative) {
                    flags |= FLAG_WAP;
                }
                break;
            case ChannelItemFactory.CHANNEL_UNIONPAY:
                flags |= FLAG_BORDER;
                if (!preferNative && !preferWap) {
                    flags |= FLAG_DIVIDER;
                }
                if (ChannelItemFactory.CHANNEL_ALIPAY == selectedChannel ||
                        ChannelItemFactory.CHANNEL_ALIPAY_WAP == selectedChannel) {
                    if (preferNative) {
                        flags |= FLAG_SUBTITLE;
                    }
                }
                break;
            case ChannelItemFactory.CHANNEL_TENCENT_WX:
            case ChannelItemFactory.CHANNEL_NOWPAY:
            case ChannelItemFactory.CHANNEL_H5_WX:
                flags |= FLAG_SHADOW;
                if (preferWap) {
                    flags |= FLAG_ICON;
                }
                break;
            // An unknown channel scores 1 whatever its enabled state, below any known channel's
            // minimum of 4, so it sorts last.
            default:
                AppLogger.e("compare error !!!");
                return 1;
        }
        return flags;
    }

    public ChannelComparator(boolean pferNative, boolean pferWap, int selectedChannel) {
        this.preferNative = pferNative;
        this.preferWap = pferWap;
        this.selectedChannel = selectedChannel;
    }

    public int compareItems(DisplayOrder.ChannelItem lhs, DisplayOrder.ChannelItem rhs) {
        int leftFlags = computeFlags(lhs);
        int rightFlags = computeFlags(rhs);
        // Scores stay below 2048, so the subtraction cannot overflow. Example: an enabled,
        // selected Alipay row with preferNative scores 1024+256+16+512 = 1808, and an enabled
        // Union Pay row with no preference scores 1024+8+32 = 1064. Since 1064 - 1808 < 0, Alipay
        // comes first.
        return rightFlags - leftFlags;
    }

}
