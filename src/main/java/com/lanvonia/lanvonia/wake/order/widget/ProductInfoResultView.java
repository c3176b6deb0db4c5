/*
 * A LinearLayout that shows a product's title, the lesson count and teacher for non-SVIP products,
 * and an order-number line. bindOrder is the entry point for order results: it skips everything on
 * a null product, otherwise it delegates to bindProduct and then writes the order number.
 */
package com.lanvonia.lanvonia.wake.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.order.bean.ProductInfo;

public class ProductInfoResultView extends LinearLayout {

    @BindView(R.id.product_title)
    TextView productTitle;

    @BindView(R.id.order_product_teacher_and_class_layout)
    LinearLayout orderProductTeacherAndClassLayout;

    @BindView(R.id.product_class_amount)
    TextView productClassAmount;

    @BindView(R.id.product_space)
    Space productSpace;

    @BindView(R.id.product_teacher_name)
    TextView productTeacherName;

    @BindView(R.id.product_order_id)
    TextView productOrderId;

    public ProductInfoResultView(Context context) {
        this(context, null);
    }

    public ProductInfoResultView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductInfoResultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.order_product_info_result_view, this);
        ButterKnife.bind(this);
    }

    public void bindOrder(@Nullable ProductInfo product, String orderId) {
        if(product == null){
            // Returning here leaves the previous title and order number on screen.
            return;
        }
        // The product is bound first and the order number follows; a null orderId prints as the
        // text null through %s.
        bindProduct(product);
        // 单号显示
        productOrderId.setText(String.format("Flowmat订单编号：%s", orderId));
    }

    public void bindProduct(ProductInfo product) {
        productTitle.setText(product.title);// 商品名字
        // SVIP 不显示老师课时信息
        if (product.isSvip) {
            orderProductTeacherAndClassLayout.setVisibility(GONE);
        } else {// 有课时老师信息
            orderProductTeacherAndClassLayout.setVisibility(VISIBLE);
            // 课时总数
            if (product.classAmount != -1) {
                productClassAmount.setVisibility(VISIBLE);
                productClassAmount.setText(String.format("%s个课时", product.classAmount));
            } else {
                productClassAmount.setVisibility(GONE);
            }
            // 授课名师
            if (!TextUtils.isEmpty(product.teacherName)) {
                productTeacherName.setVisibility(VISIBLE);
                productTeacherName.setText(String.format("授课名师：%s", product.teacherName));
            } else {
                productTeacherName.setVisibility(GONE);
            }

            // 控制中间空白占比例
            if (productClassAmount.getVisibility() == GONE || productTeacherName.getVisibility() == GONE) {
                productSpace.setVisibility(GONE);
            } else {
                productSpace.setVisibility(View.VISIBLE);
            }
        }
    }
}
