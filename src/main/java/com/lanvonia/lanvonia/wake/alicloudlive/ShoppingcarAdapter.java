/*
 * Binds live-room product rows. Each row loads the product image through ImageLoader and shows the
 * name and the price followed by ¥, and each row has a buy button.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.alilive.AliLIveProductBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class ShoppingcarAdapter extends BaseQuickAdapter<AliLIveProductBean,BaseViewHolder>{
    @Override
    protected void convert(BaseViewHolder helper, AliLIveProductBean item) {
        bindProduct(helper,item);
    }

    public ShoppingcarAdapter() {
        super(R.layout.view_alilive_product);
    }

    protected void bindProduct(BaseViewHolder helper, AliLIveProductBean bean){
        ImageView ivProductImg=helper.getView(R.id.ivProductImg);
        ImageLoader.getInstance().loadUrlLessonTransformContext(mContext,bean.img,ivProductImg,6);

        helper.setText(R.id.tvProductName,bean.name);
        // toPlainString avoids exponent notation, so a BigDecimal of 1E+2 prints as "100" and the
        // text reads "100¥"; a null price throws here.
        helper.setText(R.id.tvProductPrice,String.format("%s¥",bean.price.toPlainString()));

        // A new listener is set on every bind, replacing the one a recycled row had for its
        // previous product.
        helper.getView(R.id.tvBuyImmediately).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
