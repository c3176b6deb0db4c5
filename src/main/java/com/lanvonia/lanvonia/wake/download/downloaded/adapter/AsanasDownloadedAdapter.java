/*
 * RecyclerView adapter for downloaded poses that mixes type-1 pinyin index rows with type-2 pose
 * rows in a grid, where index rows take two spans. Selection is held in checkedMap keyed by each
 * file's originId rather than by list position. selectAll, deselectAll, toggleItem and leaving
 * edit mode all change it and push the new count to the MaxCountListener. convert reads checkedMap
 * and editMode to draw each pose row, which is why every change is followed by a notify call.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.adapter;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.downloaded.entity.AsanaUnionBean;
import com.lanvonia.lanvonia.wake.download.downloading.MaxCountListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 体位类型下载管理
 */
public class AsanasDownloadedAdapter extends BaseMultiItemQuickAdapter<AsanaUnionBean, BaseViewHolder> {

    private MaxCountListener selectionListener;
    /**
     * Pixel values converted from 5 dp and 10 dp once, when the adapter is created.
     */
    private int smallSpacing = DisplayUtil.dp2px2(5);
    private int largeSpacing = DisplayUtil.dp2px2(10);

    //key使用originId
    private LongSparseArray<Boolean> checkedMap = new LongSparseArray<>();
    private boolean editMode = false;

    public AsanasDownloadedAdapter setSelectionListener(MaxCountListener selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }


    protected void convertAsana(BaseViewHolder helper, AsanaUnionBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_asanas_pinyin_tv, item.pinyin);
                break;
            case 2:
                DownloadFileInfo data = item.asanas;

                CheckBox checkBox = helper.getView(R.id.downloading_checkbox);
                // The listener is detached before setChecked so that restoring state on a recycled
                // row cannot fire a handler left over from an earlier bind.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
                // get with a default of false treats any id missing from the map as unchecked.
                checkBox.setChecked(checkedMap.get(data.getOriginId(), false));
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, data.getAsanalistPicUrl(), (ImageView) helper.getView(R.id.image_asanas_bg), R.drawable.ic_place_holder_asanas);

                helper.setText(R.id.tv_asanas_name, data.getTitle());

                helper.setText(R.id.tv_asanas_category_names, data.getAsanaCategoryNames());

                // Example: adapter position 3 gives 3 % 2 = 1, so padding is 10 dp on the left and
                // 5 dp on the right; position 4 gives 5 dp left and 10 dp right. The parity counts
                // every row before it, index rows included.
                int index = helper.getAdapterPosition() % 2;
                if (index == 1) {
                    helper.itemView.setPadding(largeSpacing, 0, smallSpacing, 0);
                } else {
                    helper.itemView.setPadding(smallSpacing, 0, largeSpacing, 0);
                }

                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AsanaUnionBean item) {
        convertAsana(helper, item);
    }

    public AsanasDownloadedAdapter() {
        // Starts with no data list; rows are supplied later through the base adapter.
        super(null);

        addItemType(1, R.layout.item_anasan_list_all_type_pinyin);
        addItemType(2, R.layout.item_downloaded_anasa_type_asana);

        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Type-1 rows take 2 spans and all other rows take 1.
                if (getData().get(position).type == 1) {
                    return 2;
                }
                return 1;
            }
        });
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;

        // Leaving edit mode clears every selection and reports 0 to the listener before the list
        // redraws.
        if (!editMode) {//启动编辑为false，取消所有选择
            updateSelection(false);
        }

        notifyDataSetChanged();
    }

    /**
     * 获取选中的体位
     */
    public List<DownloadFileInfo> getSelectedAsanas() {
        // Walks the data in list order, so the result follows display order; every pose row whose
        // originId is checked is added, so rows sharing an id are all returned.
        List<DownloadFileInfo> selected = new ArrayList<>();
        List<AsanaUnionBean> list = getData();
        for (int i = 0; i < list.size(); i++) {
            AsanaUnionBean item = list.get(i);
            if (item.getItemType() == 2) {
                DownloadFileInfo asanaFileInfo = item.asanas;
                if (checkedMap.get(asanaFileInfo.getOriginId(), false)) {
                    selected.add(asanaFileInfo);
                }
            }
        }

        return selected;
    }

    //选择的体位数量
    public int getSelectedCount() {
        // Counts distinct checked originIds, which can differ from getSelectedAsanas().size() when
        // two rows share an id.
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
        // Adds to the existing entries rather than replacing them; type-1 rows and rows whose
        // asanas is null are skipped.
        if (select) {//选择所有,这里对数据不是Asana的不处理
            List<AsanaUnionBean> list = getData();
            for (int i = 0; i < list.size(); i++) {
                AsanaUnionBean item = list.get(i);
                if (item.getItemType() == 2) {
                    DownloadFileInfo asanaFileInfo = item.asanas;
                    if (asanaFileInfo != null) {
                        checkedMap.put(asanaFileInfo.getOriginId(), true);
                    }
                }
            }
        } else {
            // Clearing also drops ids whose rows are no longer in the data.
            checkedMap.clear();
        }

        if (selectionListener != null) {
            selectionListener.onMaxCountChanged(checkedMap.size());
        }
    }

    public void toggleItem(int position) {
        // A null item, or one without asanas such as an index row, is ignored with no callback or
        // refresh.
        AsanaUnionBean item = getItem(position);
        if (item != null && item.asanas != null) {
            DownloadFileInfo asanaFileInfo = item.asanas;
            // Flips the state: an id that is already checked is deleted, otherwise it is put as
            // true, and the listener then gets the new count.
            if (checkedMap.get(asanaFileInfo.getOriginId(), false)) {
                checkedMap.delete(asanaFileInfo.getOriginId());
            } else {
                checkedMap.put(asanaFileInfo.getOriginId(), true);
            }
            if (selectionListener != null) {
                selectionListener.onMaxCountChanged(getSelectedCount());
            }

            //刷新当前条目
            notifyItemChanged(position + getHeaderLayoutCount());
        }
    }

    /**
     * 统计有多少个体位
     */
    public int getAsanaCount() {
        // Counts pose rows only; index rows are excluded.
        List<AsanaUnionBean> list = getData();
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            AsanaUnionBean item = list.get(i);
            if (item.getItemType() == 2) {
                count++;
            }
        }
        return count;
    }
}
