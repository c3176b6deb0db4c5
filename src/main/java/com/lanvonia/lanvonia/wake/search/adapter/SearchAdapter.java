/*
 * Renders search results grouped by type. Each outer row is one SearchResult with a heading, a
 * "see more" link and a horizontal inner list of its SearchBean hits. createBaseViewHolder turns
 * rows of the adapter's own layout into SearchAdapterViewHolder, whose inner SearchItemAdapter is
 * reused across bindings. bindResult then sets that inner adapter's category from dataType before
 * handing it the hits, so the inner cards bind with the matching fields and click targets.
 */
package com.lanvonia.lanvonia.wake.search.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.search.bean.SearchResult;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchResult, BaseViewHolder> {
    public SearchAdapter(@LayoutRes int layoutResId, @Nullable List<SearchResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Only the layout passed to the constructor gets the custom holder. Other layout ids the
        // library asks for, such as header, footer or loading views, use the default holder.
        if (layoutResId == mLayoutResId) {
            // Inflating with attachToRoot false lets the RecyclerView attach the view itself while
            // still applying the parent's layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

            SearchAdapterViewHolder viewHolder = new SearchAdapterViewHolder(view);
            return viewHolder;
        }
        return super.createBaseViewHolder(parent, layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult item) {
        bindResult(helper, item);
    }

    protected void bindResult(BaseViewHolder helper, SearchResult item) {
        // Rows built by the default holder fail this check and are left unbound.
        if (helper instanceof SearchAdapterViewHolder) {
            SearchAdapterViewHolder viewHolder = (SearchAdapterViewHolder) helper;

            // This is set before setNewData so that when the inner list rebinds, its convert reads
            // this result's category rather than the one left by the holder's previous result.
            viewHolder.itemAdapter.setCategory(item.dataType);

            // Each case sets the heading and link text for its type. Values with no case, such as
            // 7, change only the inner category and keep the reused row's old text and hits.
            switch (item.dataType) {
                case 1: {
                    viewHolder.setText(R.id.lesson_category_tx, "练基础");
                    viewHolder.setText(R.id.check_more, "查看更多练基础课程");
                    viewHolder.itemAdapter.setNewData(item.searchBeans);
                    break;
                }
                case 2: {
                    viewHolder.setText(R.id.lesson_category_tx, "去冥想");
                    viewHolder.setText(R.id.check_more, "查看更多去冥想课程");
                    viewHolder.itemAdapter.setNewData(item.searchBeans);
                    break;
                }
                case 3: {
                    viewHolder.setText(R.id.lesson_category_tx, "跟名师");
                    viewHolder.setText(R.id.check_more, "查看更多跟名师课程");
                    viewHolder.itemAdapter.setNewData(item.searchBeans);
                    break;
                }
                case 4: {
                    viewHolder.setText(R.id.lesson_category_tx, "定计划");
                    viewHolder.setText(R.id.check_more, "查看更多定计划课程");
                    viewHolder.itemAdapter.setNewData(item.searchBeans);
                    break;
                }
                case 5: {
                    viewHolder.setText(R.id.lesson_category_tx, "简言");
                    viewHolder.setText(R.id.check_more, "查看更多简言文章");
                    viewHolder.itemAdapter.setNewData(item.searchBeans);
                    break;
                }
                case 6: {
                    viewHolder.setText(R.id.lesson_category_tx, "视界");
                    viewHolder.setText(R.id.check_more, "查看更多视界视频");
                    viewHolder.itemAdapter.setNewData(item.searchBeans);
                    break;
                }
                case 8: {
                    viewHolder.setText(R.id.lesson_category_tx, "看直播");
                    viewHolder.setText(R.id.check_more, "查看更多看直播课程");
                    viewHolder.itemAdapter.setNewData(item.searchBeans);
                    break;
                }
                case 9: {
                    viewHolder.setText(R.id.lesson_category_tx, "体式库");
                    viewHolder.setText(R.id.check_more, "查看更多体式库");
                    viewHolder.itemAdapter.setNewData(item.searchBeans);
                    break;
                }
            }
            // Registers the link as a child click target, so the outer adapter's item-child click
            // listener receives taps on it together with this row's position.
            viewHolder.addOnClickListener(R.id.check_more);
        }
    }
}
