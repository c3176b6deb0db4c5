/*
 * Binds downloaded plan groups and files for a RecyclerView. Group rows show a name and a file
 * count, and file rows show a title, a center-cropped picture and an edit-mode checkbox. Unlike
 * the lecture and meditation adapters, it uses the basic file layout, shows no size and sets no
 * per-row padding.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.downloaded.entity.LessonUnionBean;

public class PlanDownloadedAdapter extends BaseLessonDownloadedAdapter {


    public PlanDownloadedAdapter() {
        addItemType(LessonUnionBean.TYPE_A, R.layout.item_downloaded_type_lesson_a);
        addItemType(LessonUnionBean.TYPE_B, R.layout.item_downloaded_type_basic);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonUnionBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, LessonUnionBean item) {
        switch (helper.getItemViewType()) {
            case LessonUnionBean.TYPE_A:
                helper.setText(R.id.lesson_aname_tv, item.aname);
                helper.setText(R.id.lesson_b_count_tv, String.format("%s个文件", item.bCount));
                break;
            case LessonUnionBean.TYPE_B:
                DownloadFileInfo bean = item.downloadFileInfo;

                CheckBox checkBox = helper.getView(R.id.downloaded_checkbox);
                // Cleared before setChecked so that a listener on a recycled checkbox is not fired
                // while the stored state is restored.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
                checkBox.setChecked((boolean) getCheckedMap().get(bean.getOriginId(), false));

                View layout = helper.getView(R.id.lesson_b_layout);
                // The layout is shifted by the base adapter's spacing in edit mode and reset to
                // zero otherwise, since recycled views keep their translation.
                if (isEditMode()) {
                    layout.setTranslationX(getSpacing());
                } else {
                    layout.setTranslationX(0);
                }

                helper.setText(R.id.lesson_b_name_tv, bean.getTitle());
                // The picture is loaded again on every bind, into whichever recycled ImageView
                // this row received.
                ImageLoader.getInstance().loadUrlCenterCropped(mContext, bean.getPicUrl(), (ImageView) helper.getView(R.id.lesson_b_image));
                break;
        }
    }


}
