/*
 * Shows recommended daily-idea items as pictures and opens an item's jump link when it is tapped.
 * The constructor registers the adapter as its own item click listener. convert only binds the
 * picture. onItemClick reads the tapped bean back from the adapter data and passes its jump URL to
 * UrlRouter.
 */
package com.lanvonia.lanvonia.wake.everydayidea.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.everydayidea.bean.PositionContentVOListBean;

public class EveryDayideaTuijianListAdapter extends BaseQuickAdapter<PositionContentVOListBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public EveryDayideaTuijianListAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, PositionContentVOListBean item) {
        // The picture URL goes into recommend_pic; the number 7 and the default drawable are
        // passed to ImageLoader as they stand.
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, item.getPicImg(), (ImageView) helper.getView(R.id.recommend_pic), 7, R.drawable.recommend_default_pic);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PositionContentVOListBean viewObject = (PositionContentVOListBean) adapter.getData().get(position);
        if (viewObject == null) return;
        // mContext is cast to Activity, so this adapter must be attached to a view whose context
        // is an Activity.
        UrlRouter.handleLink((Activity) mContext, null, viewObject.getJumpUrl(), null);

    }
}
