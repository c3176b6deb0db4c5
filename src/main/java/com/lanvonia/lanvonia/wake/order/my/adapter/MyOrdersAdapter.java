/*
 * Renders each MyOrder as a list row: its title, image, amounts, status text and color, and which
 * of three bottom actions (delete, pay, refunding) are visible. convert delegates to bindOrder,
 * which takes the status layout from the order's list status. For successful group-booking orders
 * it goes further, using the refund flags and the participation status. markExpired, markRefunding
 * and setOrderStatus find a row by order id, edit its order in place and call notifyItemChanged,
 * so the new state appears on the next bind. removeOrder drops the row instead.
 */
package com.lanvonia.lanvonia.wake.order.my.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.order.bean.OrderInfo2;
import com.lanvonia.lanvonia.wake.order.bean.ProductInfo;
import com.lanvonia.lanvonia.wake.order.bean.ProductInfoFactory;
import com.lanvonia.lanvonia.wake.order.my.bean.MyOrder;

import java.util.List;

public class MyOrdersAdapter extends BaseQuickAdapter<MyOrder, BaseViewHolder> {
    /**
     * Resolved once in the constructor. activeColor is used only for the awaiting-payment status;
     * every other status uses inactiveColor.
     */
    private int activeColor;
    private int inactiveColor;

    @Override
   protected void convert(BaseViewHolder helper, MyOrder item) {
        bindOrder(helper, item);
    }

    public MyOrdersAdapter(Context context , @LayoutRes int layoutResId) {
        super( layoutResId);
        activeColor = ContextCompat.getColor(context, R.color.app_text_eb6d6d);
        inactiveColor = ContextCompat.getColor(context, R.color.app_text_a0a4a7);



    }

    protected void bindOrder(BaseViewHolder holder, MyOrder order) {
        ProductInfo productInfo = ProductInfoFactory.fromMyOrder(order);
        holder.setText(R.id.order_title, productInfo.title);
        // SVIP products show a fixed drawable instead of loading an image URL.
        if (productInfo.isSvip) {
            loadSvipImage(mContext, holder.getView(R.id.product_image));
        } else {
            loadImage(mContext, productInfo.image, holder.getView(R.id.product_image));
        }

        OrderInfo2 orderInfo = order.order;
        holder.setText(R.id.my_orders_price_amount_tv, orderInfo.getOrderAmountString())
                .setText(R.id.my_orders_original_price_tv, orderInfo.getOderOriginalAmountString() + "元");
        // Registered on every bind so that the three action views report clicks through the
        // adapter's item-child click listener.
        holder.addOnClickListener(R.id.my_orders_bottom_action_del)
                .addOnClickListener(R.id.my_orders_bottom_action_pay)
                .addOnClickListener(R.id.my_orders_bottom_action_refunding);
        // Runs last, so its visibility choices for the three actions are the ones that stand.
        bindOrderStatus(holder, orderInfo);
    }

    private void loadImage(Context context, String imgUrl, ImageView imageView) {
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context, imgUrl, imageView, R.mipmap.ic_dist_placeholder);
    }

    private void loadSvipImage(Context context, ImageView imageView) {
        ImageLoader.getInstance().loadResourceIntoView(context, R.drawable.dist_my_dist_svip, imageView);
    }

    /**
     * Refund state is checked before the participation status. Refunding wins over refunded, and
     * both win over the group-booking status. Every branch writes text and all three visibilities,
     * so nothing is left over from a recycled row.
     */
    private void bindPaymentStatus(BaseViewHolder holder, OrderInfo2 info) {
        holder.setTextColor(R.id.my_orders_status_tv, inactiveColor);
        boolean isDeletable = true;
        boolean isPayable = false;
        boolean isRefundable = false;
        String statusString = "";

        if (info.isRefunding()) { // 退款中状态
            statusString = "退款中";
            isDeletable = false;
            isPayable = false;
            isRefundable = false;
        } else {
            if (info.hasRefunded()) {
                statusString = "退款成功";
                isDeletable = true;
                isPayable = false;
                isRefundable = false;
            } else {
                // Example: status 3 with no refund shows "拼团未成功，待退款", with only the refunding
                // action visible.
                switch (info.activity_sub_group_booking_participation_status) {
                    case 1: //支付成功
                        statusString = "支付成功，拼团中";
                        isDeletable = false;
                        isPayable = false;
                        isRefundable = false;
                        break;
                    case 2: //拼团成功
                        statusString = "拼团成功";
                        isDeletable = true;
                        isPayable = false;
                        isRefundable = false;
                        break;
                    case 3: //拼团失败
                        statusString = "拼团未成功，待退款";
                        isDeletable = false;
                        isPayable = false;
                        isRefundable = true;
                        break;
                    // Any other status leaves the text empty and hides all three actions.
                    default:
                        isDeletable = false;
                        break;

                }
            }
        }
        holder.setText(R.id.my_orders_status_tv, statusString);
        // setGone(id, true) makes the view visible and false hides it, so each flag means "show
        // this action".
        holder.setGone(R.id.my_orders_bottom_action_del, isDeletable)
                .setGone(R.id.my_orders_bottom_action_pay, isPayable)
                .setGone(R.id.my_orders_bottom_action_refunding, isRefundable);
    }

    /**
     * List statuses 0 to 3 map to closed, awaiting payment, success and cancelled. Any other value
     * changes neither the status text nor the actions.
     */
    private void bindOrderStatus(BaseViewHolder holder, OrderInfo2 info) {
        switch (info.getOrderListStatus()) {
            case 0: // close
                setStatusText(holder, "交易关闭");
                break;
            case 1:
                // This is the only status shown in activeColor, and the only one with both delete
                // and pay visible.
                holder.setText(R.id.my_orders_status_tv, "待付款");
                holder.setTextColor(R.id.my_orders_status_tv, activeColor);
                holder.setGone(R.id.my_orders_bottom_action_del, true)
                        .setGone(R.id.my_orders_bottom_action_pay, true)
                        .setGone(R.id.my_orders_bottom_action_refunding, false);
                break;
            case 2: //交易成功
                // Group-booking orders take their detailed text from refund and participation
                // state. Other orders just read "交易成功".
                if (info.isSourceTypeIsGroupBooking()) {
                    bindPaymentStatus(holder, info);
                } else {
                    setStatusText(holder, "交易成功");
                }
                break;
            case 3: //交易取消
                setStatusText(holder, "交易取消");
                break;
            default:

        }
    }

    /**
     * Shows the text in inactiveColor with only the delete action visible.
     */
    private void setStatusText(BaseViewHolder holder, String text) {
        holder.setText(R.id.my_orders_status_tv, text)
                .setTextColor(R.id.my_orders_status_tv, inactiveColor)
                .setGone(R.id.my_orders_bottom_action_del, true)
                .setGone(R.id.my_orders_bottom_action_pay, false)
                .setGone(R.id.my_orders_bottom_action_refunding, false);
    }

    public void removeOrder(long orderId) {
        int position = findPosition(orderId);
        // An id that is not in the list is ignored.
        if (position == -1) { return; }
        remove(position);
    }

    /**
     * 订单超时
     */
    public void markExpired(long orderId) {
        int position = findPosition(orderId);
        if (position == -1) { return; }
        // Changes the order in place; the new status shows once notifyItemChanged rebinds the row.
        getItem(position).order.setHasExpired();
        notifyItemChanged(position);
    }

    /**
     * 标记退款中
     */
    public void markRefunding(long orderId) {
        int position = findPosition(orderId);
        if (position == -1) { return; }
        MyOrder item = getItem(position);
        // Alongside the refund flag, it sets participation status 3, the case bindPaymentStatus
        // treats as a failed group booking awaiting a refund.
        item.order.isRefunding = 1;
        item.order.activity_sub_group_booking_participation_status = 3; // 拼团失败
        notifyItemChanged(position);
    }

    /**
     * 设置订单状态
     */
    public void setOrderStatus(long orderId, int status) {
        int position = findPosition(orderId);
        if (position == -1) { return; }
        MyOrder item = getItem(position);
        item.order.order_status = status;
        // Resets participation to 1. bindPaymentStatus shows this as "支付成功，拼团中" unless a refund
        // flag is set.
        item.order.activity_sub_group_booking_participation_status = 1;
        notifyItemChanged(position);
    }

    /**
     * Linear scan over the adapter data. It returns the first row whose order id matches, or -1 if
     * none does.
     */
    private int findPosition(long orderId) {
        List<MyOrder> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).order.id == orderId) { return i; }
        }
        return -1;
    }

}
