/*
 * Shows coach pictures and opens a coach's link when its row is tapped. The constructor registers
 * the adapter as its own item click listener, so taps reach onItemClick without outside wiring.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectItemBean;

/**
 * 名師Recycleview adapter
 */
public class CoachAdapter extends BaseQuickAdapter<SubjectItemBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public CoachAdapter(int layoutResId) {
        super(layoutResId);
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectItemBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, SubjectItemBean item) {
        // Only the picture is bound. 7 is passed as the transform argument, with coach_default_pic
        // as the fallback image.
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, item.picImg, (ImageView) helper.getView(R.id.coach_pic), 7, R.drawable.coach_default_pic);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the bean from the adapter handed to the callback. A null entry is ignored;
        // otherwise jumpUrl goes to UrlRouter together with the current activity.
        final SubjectItemBean bean = (SubjectItemBean) adapter.getData().get(position);
        if (bean == null) return;
        UrlRouter.handleLink(BaseActivity.getCurrentInstance(), null, bean.jumpUrl, null);
    }
}
