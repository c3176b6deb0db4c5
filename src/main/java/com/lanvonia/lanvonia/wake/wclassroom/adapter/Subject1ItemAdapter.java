/*
 * Binds subject cards that show only a picImg cover. On tap, each card routes the item's jumpUrl
 * through UrlRouter from the current activity. The adapter is its own item click listener, wired
 * in the constructor.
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

public class Subject1ItemAdapter extends BaseQuickAdapter implements BaseQuickAdapter.OnItemClickListener {

    public Subject1ItemAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SubjectItemBean bean = (SubjectItemBean) item;
        convertSubject1(helper, bean);
    }

    protected void convertSubject1(BaseViewHolder helper, SubjectItemBean bean) {
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, bean.picImg, (ImageView) helper.getView(R.id.hot_lesson_bg), 7, R.drawable.style1_default_pic);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean comes from the adapter's data at the tapped position; null entries are ignored,
        // and routing uses BaseActivity.getCurrentInstance() as the context.
        SubjectItemBean bean = (SubjectItemBean) adapter.getData().get(position);
        if (bean == null) return;

        UrlRouter.handleLink(BaseActivity.getCurrentInstance(), null, bean.jumpUrl, null);
    }
}
