/*
 * Binds downloaded meditation groups and files for a RecyclerView, following the same rules as
 * LectureDownloadedAdapter. Group rows show a name and a file count. File rows show a title, a
 * size in M and a checkbox that is visible only in edit mode. The bottom padding of a file row is
 * chosen from the row after it.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.downloaded.entity.LessonUnionBean;

public class MeditationDownloadedAdapter extends BaseLessonDownloadedAdapter {



    public MeditationDownloadedAdapter() {
        addItemType(LessonUnionBean.TYPE_A, R.layout.item_downloaded_type_lesson_a);
        addItemType(LessonUnionBean.TYPE_B, R.layout.item_downloaded_type_meditation);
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
                // Detached before setChecked so that a listener kept by a recycled view is not
                // triggered by this programmatic change.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
                // The checkbox stays unchecked when the origin id has no entry in the checked map.
                checkBox.setChecked((boolean) getCheckedMap().get(bean.getOriginId(), false));

                View layout = helper.getView(R.id.lesson_b_layout);
                if (isEditMode()) {
                    layout.setTranslationX(getSpacing());
                } else {
                    layout.setTranslationX(0);
                }

                helper.setText(R.id.lesson_b_name_tv, bean.getTitle());
                helper.setText(R.id.lesson_b_size_tv, String.format("%sM", bean.getSize()));

                // Adapter positions include header views, so the header count is subtracted: with
                // one header, a row at adapter position 3 is data index 2 and its successor is
                // index 3.
                int nextIndex = helper.getAdapterPosition() - getHeaderLayoutCount() + 1;
                if (nextIndex < getData().size()) {
                    if (getItem(nextIndex).isB()) {
                        helper.itemView.setPadding(0, 0, 0, SizeUtils.dp2px(5f));
                    } else {
                        helper.itemView.setPadding(0, 0, 0, SizeUtils.dp2px(30f));
                    }
                } else {
                    // For the last data row the padding is cleared so that a recycled view does
                    // not keep a gap.
                    helper.itemView.setPadding(0, 0, 0, 0);
                }
                break;
        }
    }

}
