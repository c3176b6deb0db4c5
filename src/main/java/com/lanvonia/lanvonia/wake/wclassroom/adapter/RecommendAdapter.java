/*
 * Shows weekly new-item cards as a single cover image from picImg; tapping a card routes its
 * jumpUrl through UrlRouter. The adapter registers itself as the item click listener in its
 * constructor.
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
 * @类描述 每周上新订阅
 */
public class RecommendAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener {

    public RecommendAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SubjectItemBean bean = (SubjectItemBean) item;
        convertRecommend(helper, bean);
    }

    protected void convertRecommend(BaseViewHolder helper, SubjectItemBean bean) {
        // Only the picture is bound; the card carries no text.
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, bean.picImg, (ImageView) helper.getView(R.id.recommend_pic), 7, R.drawable.recommend_default_pic);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps do nothing while no BaseActivity instance exists, and null items are skipped.
        if (BaseActivity.getInstance() == null)
            return;

        SubjectItemBean bean = (SubjectItemBean) adapter.getData().get(position);
        if (bean == null) return;

        UrlRouter.handleLink(BaseActivity.getInstance(), null, bean.jumpUrl, null);
    }

}
