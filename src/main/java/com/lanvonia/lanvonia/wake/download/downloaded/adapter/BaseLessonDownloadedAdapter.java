/*
 * Shared selection logic for lesson download lists whose data mixes group rows with file rows,
 * where isB() marks a file row. Checked files are kept in checkedMap keyed by originId and changed
 * through selectAll, deselectAll, toggleItem and setEditMode(false), each of which reports the new
 * count to the MaxCountListener. Subclasses draw rows from getCheckedMap, isEditMode and
 * getSpacing, so they read the same state this class changes.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.adapter;

import android.support.v4.util.LongSparseArray;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.downloaded.entity.LessonUnionBean;
import com.lanvonia.lanvonia.wake.download.downloading.MaxCountListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已经下载模块使用
 */
public abstract class BaseLessonDownloadedAdapter extends BaseMultiItemQuickAdapter<LessonUnionBean, BaseViewHolder> {

    /**
     * 40 dp in pixels; the subclasses shift file-row content right by this amount in edit mode.
     */
    private int spacing = DisplayUtil.dp2px2(40);
    private MaxCountListener selectionListener;
    /**
     * Values are only true and unchecked ids are deleted, so size() is the number of selected ids.
     */
    private LongSparseArray<Boolean> checkedMap = new LongSparseArray<>();
    private boolean editMode = false;

    public BaseLessonDownloadedAdapter setSelectionListener(MaxCountListener selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }

    public BaseLessonDownloadedAdapter() {
        // Starts with no data; subclasses register their item types in their own constructors.
        super(null);
    }

    /**
     * Returns the live map, so changes made through it alter this adapter's selection directly.
     */
    public LongSparseArray<Boolean> getCheckedMap() {
        return checkedMap;
    }

    public MaxCountListener getSelectionListener() {
        return selectionListener;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        // Clearing here reports 0 to the listener, and notifyDataSetChanged then redraws every row
        // without checkboxes.
        if (!editMode) {//启动编辑为false，取消所有选择
            updateSelection(false);
        }

        notifyDataSetChanged();
    }

    /**
     * 获取选中的文件
     */
    public List<DownloadFileInfo> getSelectedFiles() {
        List<DownloadFileInfo> selected = new ArrayList<>();
        List<LessonUnionBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            LessonUnionBean item = list.get(i);
            // Only file rows are considered; the result follows list order, not the order in which
            // ids were checked.
            if (item.isB()) {
                DownloadFileInfo asanaFileInfo = item.downloadFileInfo;
                if (checkedMap.get(asanaFileInfo.getOriginId(), false)) {
                    selected.add(asanaFileInfo);
                }
            }
        }

        return selected;
    }

    //选择的文件数量
    public int getSelectedCount() {
        // Distinct checked ids; ids stay in the map until deleted or cleared, even if their rows
        // leave the data.
        return checkedMap.size();
    }

    //select all
    public void selectAll() {
        updateSelection(true);
        notifyDataSetChanged();
    }

    //deSelect all
    public void deselectAll() {
        updateSelection(false);
        notifyDataSetChanged();
    }

    /**
     * 全选或取消全选，并回调选中数量
     */
    private void updateSelection(boolean select) {
        // Keeps the existing entries and adds every file row that has a non-null downloadFileInfo.
        if (select) {//选择所有,这里对不是B类的数据不处理
            List<LessonUnionBean> list = getData();
            for (int i = 0; i < list.size(); i++) {
                LessonUnionBean item = list.get(i);
                if (item.isB()) {
                    DownloadFileInfo asanaFileInfo = item.downloadFileInfo;
                    if (asanaFileInfo != null) {
                        checkedMap.put(asanaFileInfo.getOriginId(), true);
                    }
                }
            }
        } else {
            checkedMap.clear();
        }

        if (selectionListener != null) {
            selectionListener.onMaxCountChanged(checkedMap.size());
        }
    }

    public void toggleItem(int position) {
        LessonUnionBean lessonUnionBean = getItem(position);
        // A row is skipped only when it or its downloadFileInfo is null; isB() is not checked
        // here.
        if (lessonUnionBean != null && lessonUnionBean.downloadFileInfo != null) {
            DownloadFileInfo downloadFileInfo = lessonUnionBean.downloadFileInfo;

            if (getCheckedMap().get(downloadFileInfo.getOriginId(), false)) {
                getCheckedMap().delete(downloadFileInfo.getOriginId());
            } else {
                getCheckedMap().put(downloadFileInfo.getOriginId(), true);
            }
            if (getSelectionListener() != null) {
                getSelectionListener().onMaxCountChanged(getSelectedCount());
            }

            //刷新当前条目
            notifyItemChanged(position + getHeaderLayoutCount());
        }
    }

    /**
     * 统计有多少个下载文件
     */
    public int getFileCount() {
        List<LessonUnionBean> list = getData();
        int count = 0;
        // Counts file rows, whether or not they are selected.
        for (LessonUnionBean item : list) {
            if (item.isB()) {
                count++;
            }
        }
        return count;
    }

    public int getSpacing() {
        return spacing;
    }
}
