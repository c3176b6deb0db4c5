/*
 * Binds payment types to CheckableListItemView rows. For each row it builds a ViewData from the
 * item's name, icon, description and operation info. For WeChat channels, when WeChat is not
 * installed, it replaces the description with an "app uninstalled" message. Whether WeChat is
 * installed is read at construction, cached, and rechecked only through updateWxState.
 */
package com.meizu.flyme.indpay.process.pay.widget.list;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meizu.flyme.indpay.process.R;
import com.meizu.flyme.indpay.process.base.request.data.OrderOperationInfo;
import com.meizu.flyme.indpay.process.pay.IndPayDisplayOrderInfo;
import com.meizu.weixin_sdk_wrapper.LocalTencentWXComponent;

import java.util.List;

public class ChooseChargeTypeAdapter extends SingleChoiceBaseAdapter<IndPayDisplayOrderInfo.IndPayOrderPayType, CheckableListItemView> {

    /**
     * Cached result of the WeChat install check; updateView reads it for every row.
     */
    private boolean mbIsWXInstall;

    public ChooseChargeTypeAdapter(Context context, List<IndPayDisplayOrderInfo.IndPayOrderPayType> items) {
        super(context, items);
        mbIsWXInstall = isWeixinInstalled();
    }

    private boolean isWeixinInstalled() {
        // The cast requires mContext to be an Activity; any other Context throws a
        // ClassCastException.
        return new LocalTencentWXComponent((Activity) mContext).isWeixinInstalled();
    }

    @Override
    protected void bindView(int position, CheckableListItemView view) {
        updateView(mContext, position, view);
    }

    @Override
    protected int getDividerPaddingLeft() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.pay_list_image_divider_padding_left);
    }

    @Override
    protected CheckableListItemView getViewInstance(Context context) {
        return new CheckableListItemView(context);
    }

    @Override
    protected int getItemMinHeight() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.payment_charge_type_item_height);
    }

    @Override
    public boolean isEnabled(int position) {
        // Whether a row is enabled depends only on the item's enable flag, not on WeChat being
        // installed.
        return mItems.get(position).enable;
    }

    public void updateView(Context context, int position, CheckableListItemView view) {
        IndPayDisplayOrderInfo.IndPayOrderPayType data = mItems.get(position);

        CheckableListItemView.ViewData viewData = new CheckableListItemView.ViewData();

        // This local flag never reaches ViewData; it only stops the operation description from
        // replacing the uninstall message.
        boolean enable = true;
        viewData.title(data.name)
                .icon(data.icon)
                .enable(isEnabled(position));
        if (!TextUtils.isEmpty(data.desc)) {
            viewData.desc(data.desc);
        }
        // Parses payType as a number; text that is not an integer throws a NumberFormatException.
        final int type = Integer.valueOf(data.payType);
        // WeChat pay channels need the WeChat app installed
        if ((type == 32
                || type == 35
                || type == 3211) && !mbIsWXInstall) {
            viewData.desc(context.getString(R.string.app_uninstall));
            enable = false;
        }

        final OrderOperationInfo opInfo = data.orderOperationInfo;
        if (opInfo != null) {
            if (opInfo.labels != null && opInfo.labels.size() > 0) {
                viewData.labels(opInfo.labels);
            }

            if (enable && !TextUtils.isEmpty(opInfo.desc)) {
                viewData.desc(opInfo.desc);
            }
        }

        view.updateView(viewData);
        // Called after updateView so that the title, description, labels and check mark follow the
        // item's enable flag.
        view.setEnabled(isEnabled(position));
    }

    public void updateWxState() {
        // 如果微信状态发生改变 则更新界面
        boolean bWXState = isWeixinInstalled();
        boolean isChangeWXState = (mbIsWXInstall != bWXState ? true : false);
        if (isChangeWXState) {
            mbIsWXInstall = bWXState;
            notifyDataSetChanged();
        }
    }
}
