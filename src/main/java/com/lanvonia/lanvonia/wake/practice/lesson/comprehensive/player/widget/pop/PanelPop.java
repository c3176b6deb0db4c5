/*
 * Shows a full-height popup against the right edge of the screen that lists video quality options.
 * The constructor converts the current quality code and each offered code into label strings,
 * fills the nested adapter with those labels and shows the popup at once. The nested adapter
 * colors the row whose label equals the converted quality field. A tap reports that label and its
 * row position to the listener, then dismisses the popup.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PanelPop implements BaseQuickAdapter.OnItemClickListener {
    private PopupWindow popupWindow;
    private View contentView;
    private Context context;
    private PanelSelectListener listener;
    private RecyclerView recyclerView;
    private PanelAdapter adapter;
    private int titleHeight;
    /**
     * Holds the current quality, first as the code passed in and then, after setupList, as its
     * label if the code is one of the four known ones; bindItem compares each row label against
     * it.
     */
    public String quality;
    /**
     * Labels shown in the list, one for each known code in qualities, in the same order; any code
     * other than the four known ones is dropped.
     */
    private List<String> items = new ArrayList<>();

    /**
     * @param qualities 需要显示的清晰度列表
     */
    public PanelPop(View anchorTarget, int titleHeight, String curQuality, List<String> qualities, PanelSelectListener listener) {
        // Order matters: quality is stored before setupList reads it, and the popup is built
        // before showAt uses it, so constructing a PanelPop also displays it.
        context = anchorTarget.getContext();
        this.listener = listener;
        this.quality = curQuality;
        this.titleHeight = titleHeight;
        contentView = LayoutInflater.from(context).inflate(R.layout.video_panel_pop, null);
        // The popup is 106 dp wide and as tall as the screen; showAt subtracts the same 106 dp to
        // place it flush against the right edge.
        popupWindow = new PopupWindow(contentView, SizeUtils.dp2px(106), ScreenUtils.getScreenHeight());
        setupList(contentView, qualities);

        showAt(anchorTarget);
    }

    private void setupList(View view, List<String> qualities) {
        // curQuality must be non-null because equals is called on it. A code outside the four
        // leaves quality unchanged, so no row label matches it and every row is drawn white.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Map the quality code to its display label
        if (quality.equals("FD")) {
            quality = "流畅";
        } else if (quality.equals("LD")) {
            quality = "标清";
        } else if (quality.equals("SD")) {
            quality = "高清";
        } else if (quality.equals("HD")) {
            quality = "超清";
        }
        adapter = new PanelAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.pop_recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListSpaceItemDecoration(true,13));
        recyclerView.setAdapter(adapter);
        // For example, qualities [SD, XX, HD] gives two items, the SD label then the HD label; tap
        // positions count only kept codes, so position 1 means HD although HD sits at index 2 in
        // qualities.
        for (int i = 0; i < qualities.size(); i++) {
            String quality = qualities.get(i);
            if (quality.equals("FD")) {
                items.add("流畅");
            } else if (quality.equals("LD")) {
                items.add("标清");
            } else if (quality.equals("SD")) {
                items.add("高清");
            } else if (quality.equals("HD")) {
                items.add("超清");
            }
        }
        adapter.setNewData(items);
    }


    public void showAt(View anchorTarget) {
        // The background drawable, outside touchability and focus let a touch outside the popup or
        // the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // On a 1080 px wide screen at density 3, 106 dp is 318 px, so x is 762 and the popup's
        // right edge meets the screen edge; y 0 puts its top at the top of the screen.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(106);
        popupWindow.showAtLocation(anchorTarget, Gravity.NO_GRAVITY, width, 0);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public interface PanelSelectListener {
        /**
         * quality carries the label string taken from the list, not the original code.
         */
        void onQualitySelected(String quality, int position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener gets the row's label and its position in the filtered list, then the popup
        // closes, so a single tap ends the selection.
        listener.onQualitySelected(this.adapter.getItem(position), position);
        popupWindow.dismiss();
    }

    /**
     * Inside PanelPop this nested class, not the top-level class of the same name, is the adapter
     * used; being an inner class lets bindItem read PanelPop.this.quality.
     */
    public class PanelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PanelAdapter() {
            super(R.layout.video_panel_pop_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, String quality) {
            helper.setText(R.id.pop_item_text, quality);
            // An exact string match against the converted current quality draws the row in the app
            // green color; every other row is drawn white.
            if (quality.equals(PanelPop.this.quality)) {
                helper.setTextColor(R.id.pop_item_text, mContext.getResources().getColor(R.color.appgreen));
            } else {
                helper.setTextColor(R.id.pop_item_text, mContext.getResources().getColor(R.color.white));
            }
        }
    }
}
