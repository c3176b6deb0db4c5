/*
 * Lesson download list for comprehensive training, drawn the same way as the basic list: type-1
 * rows show a group name and file count, and type-2 rows show a file's title and centre-cropped
 * picture plus a checkbox in edit mode. Selection state lives in BaseLessonDownloadedAdapter and
 * is read through its getters.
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

/**
 * 综合训练adapter
 */
public class ComprehensiveDownloadedAdapter extends BaseLessonDownloadedAdapter {

    @Override
    protected void convert(BaseViewHolder helper, LessonUnionBean item) {
        convertLesson(helper, item);
    }

    public ComprehensiveDownloadedAdapter() {
        // Registers the same two layouts as BasicDownloadedAdapter, so both lists share their row
        // views.
        addItemType(1, R.layout.item_downloaded_type_lesson_a);
        addItemType(2, R.layout.item_downloaded_type_basic);
    }

    protected void convertLesson(BaseViewHolder helper, LessonUnionBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.lesson_aname_tv, item.aname);
                // Prints bCount through %s followed by "个文件"; for example 5 shows as "5个文件".
                helper.setText(R.id.lesson_b_count_tv, String.format("%s个文件", item.bCount));
                break;
            case 2:
                DownloadFileInfo data = item.downloadFileInfo;

                CheckBox checkBox = helper.getView(R.id.downloaded_checkbox);
                // The old listener is removed before restoring checked state, so a recycled row
                // does not fire it during binding.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
                checkBox.setChecked(getCheckedMap().get(data.getOriginId(), false));

                //子view布局 可以在我们父布局的左右显示
                View contentView = helper.getView(R.id.lesson_b_layout);
                // In edit mode the content moves right by 40 dp to uncover the checkbox; otherwise
                // it is reset to 0, since a recycled row may still be shifted.
                if (isEditMode()) {//里面的内容显示下来，展示checkbox
                    contentView.setTranslationX(getSpacing());
                } else {
                    contentView.setTranslationX(0);
                }

                helper.setText(R.id.lesson_b_name_tv, data.getTitle());
                ImageLoader.getInstance().loadUrlCenterCropped(mContext, data.getPicUrl(), (ImageView) helper.getView(R.id.lesson_b_image));
                break;
        }
    }
}
