/*
 * Lesson download list for basic items: type-1 rows show a group name with its file count, and
 * type-2 rows show one downloaded file with its title, picture and, in edit mode, a selection
 * checkbox. Selection and edit state come from BaseLessonDownloadedAdapter.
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

public class BasicDownloadedAdapter extends BaseLessonDownloadedAdapter {

    @Override
    protected void convert(BaseViewHolder helper, LessonUnionBean item) {
        convertLesson(helper, item);
    }

    public BasicDownloadedAdapter() {
        addItemType(1, R.layout.item_downloaded_type_lesson_a);
        addItemType(2, R.layout.item_downloaded_type_basic);
    }

    protected void convertLesson(BaseViewHolder helper, LessonUnionBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.lesson_aname_tv, item.aname);
                // bCount goes through %s, so its string form is followed by "个文件"; a count of 3
                // shows as "3个文件".
                helper.setText(R.id.lesson_b_count_tv, String.format("%s个文件", item.bCount));
                break;
            case 2:
                DownloadFileInfo data = item.downloadFileInfo;

                CheckBox checkBox = helper.getView(R.id.downloaded_checkbox);
                // Cleared first so that setChecked on a recycled row cannot trigger a listener
                // left from an earlier bind.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
                checkBox.setChecked(getCheckedMap().get(data.getOriginId(), false));

                //子view布局 可以在我们父布局的左右显示
                View contentView = helper.getView(R.id.lesson_b_layout);
                // Shifts the content right by the 40 dp spacing to make room for the checkbox; the
                // else branch is needed because a recycled row may still carry that shift.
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
