/*
 * Builds the header of the practice history screen. It inflates a layout, binds its widgets and
 * fills the punch-card progress from the session's account detail. It then wires a tab indicator
 * and a horizontal list of sheet items. Choosing a tab relabels the date range, shows the total
 * layout instead of the list for index 3, and then forwards the index to the tab listener.
 * setSheet feeds the adapter, which selects the last item and calls back here to show that item's
 * date range and total time and to hand its type and records to the sheet listener. Set the sheet
 * listener before calling setSheet, or it misses that first automatic selection.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.PracticeHistoryBean;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.decoration.HalfSpaceItemDecoration;
import com.lanvonia.lanvonia.views.RoundProgressBar;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;
import com.lanvonia.lanvonia.wake.practice.history.entity.Sheet;
import com.lanvonia.lanvonia.wake.practice.history.entity.SheetItem;

import java.util.List;

public class HistoryHeader {

    private HistoryHeaderAdapter adapter;
    private Context context;
    /**
     * Root of the inflated layout, exposed so the caller can add it to its own view hierarchy.
     */
    public View headerView;
    private OnTabSelectListener tabListener;
    private SheetSelectionListener sheetListener;

    @BindView(R.id.date_range_tv)
    TextView dateRangeTv;
    @BindView(R.id.date_range_label_tv)
    TextView dateRangeLabelTv;
    @BindView(R.id.total_time_tv)
    TextView totalTimeTv;
    @BindView(R.id.magicIndicator)
    MyMagicIndicator magicIndicator;
    @BindView(R.id.header_recyclerview)
    RecyclerView headerRecyclerview;
    @BindView(R.id.punch_card_days_tv)
    TextView punchCardDaysTv;
    @BindView(R.id.sheet_total_layout)
    RelativeLayout sheetTotalLayout;
    @BindView(R.id.progressbar_top)
    RoundProgressBar progressbarTop;

    public HistoryHeader(Context context) {
        this.context = context;
        // Inflated with a null parent, so the root's layout attributes from the XML take effect
        // only once the caller attaches the view.
        headerView = LayoutInflater.from(context).inflate(R.layout.practice_history_header_view, null);
        // Binding must come before initViews, because every setup step reads the bound widgets.
        ButterKnife.bind(this, headerView);
        initViews();
    }

    public HistoryHeader setTabListener(OnTabSelectListener tabListener) {
        this.tabListener = tabListener;
        return this;
    }

    private void initViews() {
        bindPunchCard();
        setupTabIndicator();
        // The adapter has to exist before setupRecyclerView attaches it to the list.
        setupAdapter();
        setupRecyclerView();
    }

    private void bindPunchCard() {
        UserAccountDetail uAD = UserSession.getInstance().getUserAccountDetail();
        // Shows continuous over maximum continuous punch-card days; for example, 3 and 7 give
        // "3/7", and the progress bar then fills 3 of 7.
        punchCardDaysTv.setText(uAD.ud_punchclock_continuous + "/" + uAD.ud_punchclock_max_continuous);
        progressbarTop.setMax(uAD.ud_punchclock_max_continuous);
        progressbarTop.setProgress((int) uAD.ud_punchclock_continuous);
    }

    private void setupAdapter() {
        adapter = new HistoryHeaderAdapter(context);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click only moves the selection; the selection listener below then updates the
                // header and notifies the sheet listener.
                HistoryHeader.this.adapter.selectPosition(position);
            }
        });
        adapter.setSelectionListener(new HistoryHeaderAdapter.PositionSelectionListener() {
            @Override
            public void onPositionSelected(HistoryHeaderAdapter adapter, int selectedPosition) {
                // getItem yields null for a position outside the data, which happens when setData
                // selects 0 on an empty list, so the header is left unchanged then.
                SheetItem item = adapter.getItem(selectedPosition);
                if (item == null) return;
                showSheetItem(item);

                if (sheetListener != null) {
                    sheetListener.onSheetSelected(item.getType(), item.getHistoryList());
                }
            }
        });
    }

    private void showSheetItem(SheetItem item) {
        showDateRange(item.getHeaderTopDateRangeText(), item.getTotalTime());
    }

    /**
     * Public so callers can set the summary directly; the total is formatted with
     * HistoryTableBuilder.formatMinutes, the same formatter the item cells use.
     */
    public void showDateRange(String dateRangeText, double totalTime) {
        dateRangeTv.setText(dateRangeText);
        totalTimeTv.setText(HistoryTableBuilder.formatMinutes(totalTime));
    }

    private void setupRecyclerView() {
        headerRecyclerview.addItemDecoration(new HalfSpaceItemDecoration());
        headerRecyclerview.setAdapter(adapter);
    }

    private void setupTabIndicator() {
        magicIndicator.setOnTabSelectedListener(new MyMagicIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(String tabText, int index) {
                // Labels change before the listener runs, so the listener sees the header already
                // in the state for the new tab.
                updateTabLabels(index);
                if (null != tabListener) {
                    tabListener.onTabSelect(index);
                }
            }
        });
    }

    private void updateTabLabels(int index) {
        // Index 3 shows the total layout instead of the per-period item list; every other index
        // shows the list.
        boolean showingTotal = index == 3;

        if (showingTotal) {
            dateRangeLabelTv.setText("累计习练时长");
            headerRecyclerview.setVisibility(View.GONE);
            sheetTotalLayout.setVisibility(View.VISIBLE);
        } else {
            dateRangeLabelTv.setText("习练总时长");
            headerRecyclerview.setVisibility(View.VISIBLE);
            sheetTotalLayout.setVisibility(View.GONE);
        }
    }

    public void setSheet(Sheet sheet) {
        adapter.setData(sheet.getMaxTotalTime(), sheet.getSheetItemList());
        // Scrolls to the last item, which setData has just selected; with an empty sheet the
        // position passed is -1.
        headerRecyclerview.scrollToPosition(adapter.getItemCount() - 1);
    }

    public int getSelectedIndex() {
        // The indicator holds the selected tab index; the header keeps no copy of it.
        return magicIndicator.getIndex();
    }

    public void refresh() {
        // Rebinds the items without changing the selection or calling any listener.
        adapter.notifyDataSetChanged();
    }

    public HistoryHeader setSheetListener(SheetSelectionListener sheetListener) {
        this.sheetListener = sheetListener;
        return this;
    }

    /**
     * Receives the selected item's type and practice records on every selection change, including
     * the automatic one made by setSheet.
     */
    public interface SheetSelectionListener {
        void onSheetSelected(int type, List<PracticeHistoryBean> historyList);
    }

}
