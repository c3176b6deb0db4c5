/*
 * Keeps a side letter bar in step with a grid list. On every scroll step, and again when scrolling
 * settles, it reads the first visible adapter item and marks that item's letter on the bar. Header
 * rows supply their stored letter, and asana rows supply the upper-cased first character of their
 * full pinyin name.
 */
package com.lanvonia.lanvonia.wake.practice.asanas;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanvonia.lanvonia.views.SideBar;
import com.lanvonia.lanvonia.wake.practice.asanas.list.AsanasListAllAdapter;
import com.lanvonia.lanvonia.wake.practice.asanas.list.AsanasListItem;

/**
 * @function 更新右侧边栏的字母标签
 */
public class SideBarScrollListener extends RecyclerView.OnScrollListener {

    private SideBar sideBar;
    private AsanasListAllAdapter adapter;

    public SideBarScrollListener(AsanasListAllAdapter adapter, SideBar sideBar) {
        this.sideBar = sideBar;
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // This recheck runs once the list settles, on top of the per-step updates in onScrolled.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateSideBar(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        updateSideBar(recyclerView);
    }


    /**
     * 更新右侧的字母选中状态
     *
     * @param recyclerView
     */
    private void updateSideBar(RecyclerView recyclerView) {

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager, or a subclass such as TopGridLayoutManager, is read here; any
        // other manager leaves the bar unchanged.
        if (!(layoutManager instanceof GridLayoutManager)) {
            return;
        }

        GridLayoutManager staggeredGridLayoutManager = (GridLayoutManager) layoutManager;


        int firstItemPos = staggeredGridLayoutManager.findFirstVisibleItemPosition();
        // NO_POSITION comes back when no item is laid out, for example with an empty adapter.
        if (firstItemPos == RecyclerView.NO_POSITION) {
            return;
        }

        AsanasListItem listItem = adapter.getItem(firstItemPos);

        if (listItem == null) {
            return;
        }

        // 1：拼音字母标题项，2：体式项
        if (listItem.getItemType() == 1) {
            sideBar.setChoose(listItem.pinyinLetter);
        } else if (listItem.getItemType() == 2) {
            // For example, an asana row whose pinyin starts with "shi" selects "S". Item types
            // other than 1 and 2 leave the bar as it is.
            sideBar.setChoose(String.valueOf(listItem.asanasBean.getAsanasNameQuanpin().charAt(0)).toUpperCase());
        }
    }


}
