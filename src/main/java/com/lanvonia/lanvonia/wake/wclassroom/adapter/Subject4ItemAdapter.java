/*
 * Shows lesson items as rows with a top-cropped picture and a name, and opens a detail screen when
 * a row is tapped. The constructor registers the adapter as its own item-click listener. convert
 * fills each row through bindHealthItem, and onItemClick reads the tapped bean back from the
 * adapter's data and passes its lessonId, cast to int, to HealthManageDetailActivity.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.wclassroom.activity.HealthManageDetailActivity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectItemBean;

public class Subject4ItemAdapter extends BaseQuickAdapter<SubjectItemBean,BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Override
    protected void convert(BaseViewHolder helper, SubjectItemBean item) {
        bindHealthItem(helper,item);
    }

    public Subject4ItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        // Because the adapter listens to itself here, callers need no listener of their own, and
        // calling setOnItemClickListener later would replace the detail navigation.
        super.setOnItemClickListener(this);
    }

    protected void bindHealthItem(BaseViewHolder view,SubjectItemBean item){
        // A null bean is skipped, so a recycled row keeps the picture and name it showed before.
        if (item == null){
            return;
        }
        ImageLoader.getInstance().loadUrlTransformTop(mContext,item.picImg,view.<ImageView>getView(R.id.img_health_bac),7,R.drawable.ic_default_food_list);
        view.setText(R.id.te_health_name,item.name);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SubjectItemBean item = (SubjectItemBean) adapter.getData().get(position);
        if (item == null) {
            return;
        }
        // The screen is started from BaseActivity's current instance, not from the tapped view's
        // context.
        HealthManageDetailActivity.start(BaseActivity.getCurrentInstance(), (int) item.lessonId);
    }
}
