/*
 * Binds a mixed list of downloaded lessons for a RecyclerView. Group rows (TYPE_A) show a name and
 * a file count. File rows (TYPE_B) show a title, a size and a checkbox that appears only in edit
 * mode. The bottom spacing of each file row depends on the kind of row that follows it.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.downloaded.entity.LessonUnionBean;

public class LectureDownloadedAdapter extends BaseLessonDownloadedAdapter {



    /**
     * TYPE_A rows use the shared group layout and TYPE_B rows use the meditation file layout, the
     * same pair that MeditationDownloadedAdapter registers.
     */
    public LectureDownloadedAdapter() {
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
                // The listener is cleared first so that a listener still attached to a recycled
                // checkbox does not fire for the setChecked below.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
                // The checked state is looked up by the file's origin id and defaults to unchecked
                // when no entry exists, so a recycled row always shows the state for its own file.
                checkBox.setChecked((boolean) getCheckedMap().get(bean.getOriginId(), false));

                View layout = helper.getView(R.id.lesson_b_layout);
                // Outside edit mode the offset is reset to zero because a recycled view may still
                // carry the shifted position.
                if (isEditMode()) {
                    layout.setTranslationX(getSpacing());
                } else {
                    layout.setTranslationX(0);
                }

                helper.setText(R.id.lesson_b_name_tv, bean.getTitle());
                helper.setText(R.id.lesson_b_size_tv, String.format("%sM", bean.getSize()));

                // Data index of the following row, e.g. adapter position 4 with 2 headers gives 3.
                // The last row has no following row and gets no bottom gap.
                int nextIndex = helper.getAdapterPosition() - getHeaderLayoutCount() + 1;
                if (nextIndex < getData().size()) {
                    if (getItem(nextIndex).isB()) {
                        // 5dp separates consecutive file rows, while 30dp before a group row
                        // leaves a larger gap between groups.
                        helper.itemView.setPadding(0, 0, 0, SizeUtils.dp2px(5f));
                    } else {
                        helper.itemView.setPadding(0, 0, 0, SizeUtils.dp2px(30f));
                    }
                } else {
                    helper.itemView.setPadding(0, 0, 0, 0);
                }
                break;
        }
    }

}
