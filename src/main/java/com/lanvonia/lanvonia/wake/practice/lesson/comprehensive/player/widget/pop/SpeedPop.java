/*
 * Shows a full-height popup against the right edge of the screen with playback speed rows and two
 * text views, pavedScreen and oneHundred. Each constructor builds the popup, fills the speed list
 * from label strings and shows it straight away; one takes labels from the caller, the other uses
 * a fixed five-label list and takes an action listener. setupViews reads the player's current
 * speed to mark a matching row. A row tap moves the mark and reports the label without closing the
 * popup. The two text views work as a pair: a tap turns one green and the other white, but only
 * when an action listener is set.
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
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;

import java.util.ArrayList;
import java.util.List;

public class SpeedPop implements BaseQuickAdapter.OnItemClickListener {
    private PopupWindow popupWindow;
    private View contentView;
    private Context context;
    private SpeedSelectListener listener;
    private RecyclerView recyclerView;
    private SpeedPanelAdapter adapter;
    /**
     * Row models built by setupViews, one for each input label in input order; only a row whose
     * label matches the player's current speed starts selected.
     */
    private List<SpeedBean> speeds = new ArrayList<>();
    private TextView pavedScreenView;
    private TextView oneHundredView;
    private BaseVideoPlayerView playerView;
    private SpeedActionListener actionListener;
    /**
     * Chooses which of the two text views starts green; it stays false in the first constructor,
     * so oneHundred starts green there.
     */
    private boolean pavedScreenSelected;

    /**
     * Leaves actionListener null, so taps on the two text views do nothing; player must be
     * non-null because setupViews asks it for the current speed.
     */
    public SpeedPop(View anchorTarget, BaseVideoPlayerView player, List<String> speedentryTest, SpeedSelectListener listener) {
        context = anchorTarget.getContext();
        this.listener = listener;
        this.playerView = player;
        contentView = LayoutInflater.from(context).inflate(R.layout.video_speed_pop, null);
        // 100 dp wide and as tall as the screen; showAt subtracts the same 100 dp to align the
        // popup to the right edge.
        popupWindow = new PopupWindow(contentView, SizeUtils.dp2px(100), ScreenUtils.getScreenHeight());
        setupViews(contentView, speedentryTest);

        showAt(anchorTarget);
    }


    /**
     * Offers the fixed labels 0.5X, 1.0X, 1.25X, 1.5X and 2.0X, which are exactly the spellings
     * setupViews can mark as selected.
     */
    public SpeedPop(View anchorTarget, BaseVideoPlayerView player, boolean paved, SpeedActionListener actionListener, SpeedSelectListener listener) {
        context = anchorTarget.getContext();
        this.listener = listener;
        this.actionListener = actionListener;
        this.playerView = player;
        // Must be set before setupViews runs, since that method reads it to color the two text
        // views.
        this.pavedScreenSelected = paved;
        List<String> list = new ArrayList<>();
        list.add("0.5X");
        list.add("1.0X");
        list.add("1.25X");
        list.add("1.5X");
        list.add("2.0X");
        contentView = LayoutInflater.from(context).inflate(R.layout.video_speed_pop, null);
        popupWindow = new PopupWindow(contentView, SizeUtils.dp2px(100), ScreenUtils.getScreenHeight());
        setupViews(contentView, list);

        showAt(anchorTarget);
    }


    private void setupViews(View view, List<String> speedentryTest) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        adapter = new SpeedPanelAdapter();
        adapter.setOnItemClickListener(this);
        pavedScreenView = (TextView) view.findViewById(R.id.te_paved_sceen);
        oneHundredView = (TextView) view.findViewById(R.id.te_one_hundred);
        // This sets only the starting colors; later clicks recolor the views directly and never
        // update pavedScreenSelected.
        if (pavedScreenSelected) {
            pavedScreenView.setTextColor(context.getResources().getColor(R.color.appgreen));
            oneHundredView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            oneHundredView.setTextColor(context.getResources().getColor(R.color.appgreen));
            pavedScreenView.setTextColor(context.getResources().getColor(R.color.white));
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.pop_recycler);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListSpaceItemDecoration(true, 15));
        recyclerView.setAdapter(adapter);
        // The exact float comparisons below hold because 0.5, 1, 1.25, 1.5 and 2 are exactly
        // representable. Any other speed marks no row.
        float currentSpeed = playerView.getCurrentSpeed();
        // Mark the entry matching the player's current speed
        for (int i = 0; i < speedentryTest.size(); i++) {
            // For example, with the player at 1.25 and the fixed list, only the bean at index 2
            // gets its flag set to true; the others keep the default false.
            SpeedBean bean=new SpeedBean();
            String value = speedentryTest.get(i);
            bean.setSpeed(value);
            // Labels not spelled exactly like these are never marked.
            if(currentSpeed==0.5F&&value.equals("0.5X")){
                bean.setIsselected(true);
            }else if(currentSpeed==1F&&value.equals("1.0X")){
                bean.setIsselected(true);
            }else if(currentSpeed==1.25F&&value.equals("1.25X")){
                bean.setIsselected(true);
            }else if(currentSpeed==1.5F&&value.equals("1.5X")){
                bean.setIsselected(true);
            }else if(currentSpeed==2F&&value.equals("2.0X")){
                bean.setIsselected(true);
            }
            speeds.add(bean);
        }

        adapter.setNewData(speeds);
        pavedScreenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an action listener the click changes nothing, not even the colors, so
                // the green highlight only moves when an action is reported.
                if (actionListener != null) {
                    actionListener.OnPavedScreenClick();
                    pavedScreenView.setTextColor(context.getResources().getColor(R.color.appgreen));
                    oneHundredView.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        });
        oneHundredView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.OnOneHundredClick();
                    oneHundredView.setTextColor(context.getResources().getColor(R.color.appgreen));
                    pavedScreenView.setTextColor(context.getResources().getColor(R.color.white));
                }
            }
        });
    }


    public void showAt(View anchorTarget) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // On a 1080 px wide screen at density 3, 100 dp is 300 px, so x is 780 and the popup's
        // right edge meets the screen edge.
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(100);
        popupWindow.showAtLocation(anchorTarget, Gravity.NO_GRAVITY, width, 0);
        popupWindow.update();
    }

    /**
     * Closes the popup from code; a speed tap does not call this, so the popup stays open until
     * this call or an outside touch or back press.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The highlight moves first, then the listener gets the row's label string, such as 1.25X,
        // and its position; the popup stays open afterwards.
        this.adapter.selectItem(position);
        listener.onItemClick(this.adapter.getItem(position).getSpeed(), position);
    }

    public interface SpeedSelectListener {
        /**
         * speed is the row's label text as displayed, not a numeric speed value.
         */
        void onItemClick(String speed, int index);
    }

    /**
     * Called from the two text views' click handlers; after each call that view turns green and
     * the other turns white.
     */
    public interface SpeedActionListener {
        void OnPavedScreenClick();

        void OnOneHundredClick();
    }

}
