/*
 * Right-edge popup that lists video quality options and reports the one tapped. The constructor
 * inflates the panel, turns the current quality code and the available codes into Chinese labels,
 * loads those labels into PanelAdapter and shows the popup at once. PanelAdapter reads the outer
 * quality field to colour the current label green. A tap passes the label and its list position to
 * the listener, then closes the popup.
 */
package com.lanvonia.lanvonia.wake.practice.lebo;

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

public class LeboPanelPop implements BaseQuickAdapter.OnItemClickListener {
    private PopupWindow popupWindow;
    private Context context;
    private View contentView;
    private PanelAdapter adapter;

    private RecyclerView recyclerView;

    private OnQualitySelectListener listener;

    /**
     * Holds a code such as "HD" until setupRecycler replaces it with its label; codes other than
     * FD, LD, SD and HD stay as they are, match no label, and leave no row highlighted.
     */
    public String quality;
    private List<String> qualityLabels=new ArrayList<>();
    private int selectedIndex;

    public LeboPanelPop(View anchorView,int selectedIndex, String quality,List<String> qualities,OnQualitySelectListener listener) {
        context=anchorView.getContext();
        this.listener=listener;
        this.quality=quality;
        this.selectedIndex=selectedIndex;
        contentView = LayoutInflater.from(context).inflate(R.layout.video_panel_pop,null);
        // The 106 dp width matches the x offset in showAt; the height is the full screen height.
        popupWindow=new PopupWindow(contentView, SizeUtils.dp2px(106), ScreenUtils.getScreenHeight());
        setupRecycler(contentView,qualities);
        showAt(anchorView);
    }

    /**
     *
     * @param contentView  panelPop 显示的contentView
     */
    private void setupRecycler(View contentView, List<String> qualities) {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        // quality must be non-null because equals is called on it. It is converted before
        // setNewData so that PanelAdapter compares a label with labels.
        if (quality.equals("FD")){
            quality="流畅";
        }else if (quality.equals("LD")){
            quality="标清";
        }else if (quality.equals("SD"))
        {
            quality="高清";
        }else if (quality.equals("HD"))
        {
            quality="超清";
        }
        adapter=new PanelAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView=(RecyclerView) contentView.findViewById(R.id.pop_recycler);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new ListSpaceItemDecoration(true,13));
        recyclerView.setAdapter(adapter);

        // Unknown codes are skipped, so a label's position equals its index in qualities only when
        // every code is known: ["SD","XX","HD"] gives 高清 and 超清, and a tap on 超清 reports position
        // 1.
        for (int i=0;i<qualities.size();i++){
            String o = qualities.get(i);
            if (o.equals("FD")){
                 qualityLabels.add("流畅");
            }else if (o.equals("LD")){
                 qualityLabels.add("标清");
            }else if (o.equals("SD"))
            {
                 qualityLabels.add("高清");
            }else if (o.equals("HD"))
             {
                 qualityLabels.add("超清");
             }
        }
        adapter.setNewData(qualityLabels);
    }


    /**
     * 弹出悬浮框
     */
    public void showAt(View anchor) {
        // Setting a background drawable lets touches outside dismiss the popup; with focusable
        // set, the popup also receives key events such as back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // Subtracting the 106 dp width from the screen width puts the panel flush with the right
        // edge: on a 1080 px screen at 3x density, 1080 - 318 = 762.
        int xoff = ScreenUtils.getScreenWidth()- SizeUtils.dp2px(106);

        popupWindow.showAtLocation(anchor,Gravity.NO_GRAVITY,xoff,0);
        popupWindow.update();
    }

    public void dismiss(){
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // Reads the item from this popup's PanelAdapter field rather than the adapter parameter, so
    // the listener receives the Chinese label, not the code.
    listener.onQualitySelected(this.adapter.getItem(position), position);
    popupWindow.dismiss();
    }

    public class PanelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PanelAdapter() {
            super(R.layout.video_panel_pop_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindText(helper, item);
        }

        protected void bindText(BaseViewHolder helper, String item) {
            helper.setText(R.id.pop_item_text, item);
            if (item.equals(quality)) {
                helper.setTextColor(R.id.pop_item_text, mContext.getResources().getColor(R.color.appgreen));
            } else {
                helper.setTextColor(R.id.pop_item_text, mContext.getResources().getColor(R.color.white));
            }
        }
    }


    public interface OnQualitySelectListener {
        void onQualitySelected(String item, int position);
    }
}
