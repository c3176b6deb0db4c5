/*
 * Compound product card that inflates its own layout and fills in the image, title, lesson-count
 * or description line, teacher line and price from a ProductInfo. Construction first reads a
 * boolean style attribute that decides whether the price row starts visible, then inflates and
 * binds the child views. setData can then be called to show a product, and setPriceLayoutVisible
 * can override the price row later.
 */
package com.lanvonia.lanvonia.wake.order.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.order.bean.ProductInfo;

public class ProductInfoView extends LinearLayout {
    @BindView(R.id.product_image)
    ImageView productImage;
    @BindView(R.id.product_title)
    TextView productTitle;
    @BindView(R.id.product_class_amount)
    TextView productClassAmount;
    @BindView(R.id.product_teacher_name)
    TextView productTeacherName;
    @BindView(R.id.product_price)
    TextView productPrice;
    @BindView(R.id.product_price_layout)
    View productPriceLayout;

    private boolean showPriceLayout;

    public ProductInfoView(Context context) {
        this(context, null);
    }

    public ProductInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProductInfoView);
        // Index 0 of the ProductInfoView styleable; when the attribute is not set, the price row
        // is shown.
        showPriceLayout = a.getBoolean(0, true);
        a.recycle();

        // Must run after showPriceLayout is read, because initView applies that value to the
        // freshly bound price row.
        initView();
    }

    public void setData(@Nullable ProductInfo productInfo) {
        // A null product changes nothing, so whatever was shown before stays on screen.
        if (productInfo == null) {
            return;
        }
        // SVIP products always show a fixed local drawable and ignore their image URL.
        if (productInfo.isSvip) {
            loadSvipImage();
        } else {
            loadProductImage(productInfo.image);
        }
        bindProductInfo(productInfo);
    }

    public void setPriceLayoutVisible(boolean visible) {
        productPriceLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    private void initView() {
        inflate(getContext(), R.layout.order_product_info_view, this);

        // Binding has to follow inflate, because the bound ids exist only in the inflated layout.
        ButterKnife.bind(this);

        setPriceLayoutVisible(showPriceLayout);
    }

    private void loadProductImage(String productImageUrl) {
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(getContext(), productImageUrl, productImage, R.mipmap.ic_dist_placeholder);
    }

    private void loadSvipImage() {
        ImageLoader.getInstance().loadResourceIntoView(getContext(), R.drawable.dist_my_dist_svip, productImage);
    }

    private void bindProductInfo(ProductInfo productInfo) {
        productTitle.setText(productInfo.title);
        // A non-empty description takes over the class-amount line and hides the teacher line
        // entirely.
        if (!TextUtils.isEmpty(productInfo.productDesc)) {
            productClassAmount.setVisibility(VISIBLE);
            productTeacherName.setVisibility(GONE);
            productClassAmount.setText(productInfo.productDesc);
        } else {
            // Both -1 and 0 hide the line; any other count, e.g. 12, is shown as "12个课时".
            if (productInfo.classAmount != -1) {
                if (productInfo == null || productInfo.classAmount == 0) {
                    productClassAmount.setVisibility(GONE);
                } else {
                    productClassAmount.setVisibility(VISIBLE);
                    productClassAmount.setText(String.format("%s个课时", productInfo.classAmount));
                }
            } else {
                productClassAmount.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(productInfo.teacherName)) {
                productTeacherName.setVisibility(VISIBLE);
                productTeacherName.setText(String.format("授课名师：%s", productInfo.teacherName));
            } else {
                productTeacherName.setVisibility(GONE);
            }
        }
        // The price is written whichever branch ran above; a price of 99.5, for example, shows as
        // "99.5元".
        productPrice.setText(String.format("%s元", productInfo.getPrice().toPlainString()));
    }
}
