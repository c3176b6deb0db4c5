/*
 * Feeds ChannelItem entries into PayChannelItemView rows. Whether an app is installed is read
 * through AppInstallChecker at construction and again in refreshInstallState, then cached and used
 * to mark WeChat-family rows. Each bind builds an ItemBuilder from the item and its operation info
 * and hands it to the row.
 */
package com.meizu.flyme.indpay.process.pay.widget.list;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meizu.flyme.indpay.process.R;
import com.meizu.flyme.indpay.process.base.request.data.OrderOperationInfo;
import com.meizu.flyme.indpay.process.pay.DisplayOrder;
import com.meizu.flyme.indpay.process.pay.channel.ChannelItemFactory;
import com.meizu.install.AppInstallChecker;

import java.util.List;

/**
 * BaseAdapter implementation for {@link PayChannelItemView}
 */
public class PayChannelAdapter extends BaseListAdapter<DisplayOrder.ChannelItem, PayChannelItemView> {

    private boolean appInstalled;

    public PayChannelAdapter(Context context, List<DisplayOrder.ChannelItem> data) {
        super(context, data);
        appInstalled = isAppInstalled();
    }

    private boolean isAppInstalled() {
        // The adapter's context must be an Activity; any other context makes this cast fail in the
        // constructor.
        return new AppInstallChecker((Activity) context).isInstalled();
    }

    protected void bindItem(int position, PayChannelItemView PayChannelItemView) {
        bindItemData(context, position, PayChannelItemView);
    }

    protected PayChannelItemView newItemView(Context context) {
        return new PayChannelItemView(context);
    }

    @Override
    protected int getItemMinHeight() {
        return context.getResources().getDimensionPixelSize(R.dimen.payment_charge_type_item_height);
    }

    @Override
    protected int getDividerPadding() {
        return context.getResources().getDimensionPixelSize(R.dimen.pay_list_image_divider_padding_left);
    }

    @Override
    protected PayChannelItemView createItemView(Context context) {
        return newItemView(context);
    }

    @Override
    protected void bindView(int position, PayChannelItemView itemView) {
        bindItem(position, itemView);
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).enabled;
    }

    public void refreshInstallState() {
        boolean appInstalled = isAppInstalled();
        // Only a change in install state redraws the list, so repeated calls cost a single check
        // when nothing changed.
        boolean dataChanged = this.appInstalled != appInstalled;
        this.appInstalled = appInstalled;
        if (dataChanged) {
            notifyDataSetChanged();
        }
    }

    public void bindItemData(Context context, int position,
                             PayChannelItemView itemView) {
        DisplayOrder.ChannelItem item = items.get(position);

        PayChannelItemView.ItemBuilder builder = new PayChannelItemView.ItemBuilder();
        // The channel name goes into the builder's desc, which the row shows as its title, and the
        // row's second line comes from tag. item.channelId is passed as the icon resource id.
        builder.setDesc(item.channelName).setIconResId(item.channelId).setEnabled2(isEnabled(position));
        if (!TextUtils.isEmpty(item.channelDesc)) {
            builder.setTag(item.channelDesc);
        }
        // Tag precedence: channelDesc first, then the not-installed text for WeChat-family
        // channels, then a non-empty operation desc, which is skipped when the not-installed text
        // was set. Example: a WeChat row with the app missing and opInfo.desc set shows the
        // not-installed text.
        boolean shouldSetDesc = true;
        switch (Integer.valueOf(item.channelTag)) {
            case ChannelItemFactory.CHANNEL_TENCENT_WX:
            case ChannelItemFactory.CHANNEL_NOWPAY:
            case ChannelItemFactory.CHANNEL_H5_WX:
                if (!appInstalled) {
                    builder.setTag(context.getString(R.string.app_uninstall));
                    shouldSetDesc = false;
                }
                break;
        }

        if (item.operationInfo != null) {
            OrderOperationInfo opInfo = item.operationInfo;
            if (opInfo.labels != null && opInfo.labels.size() > 0) {
                builder.setLabels(opInfo.labels);
            }
            if (shouldSetDesc && !TextUtils.isEmpty(opInfo.desc)) {
                builder.setTag(opInfo.desc);
            }
        }
        itemView.bind(builder);
        // bind used the enabled flag only to gray the icon; this call also sets the enabled state
        // of the row and its child views.
        itemView.setEnabled(isEnabled(position));
    }
}
