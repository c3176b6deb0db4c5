/*
 * Shows a meal plan for one subject id as a list split into breakfast, lunch and dinner tabs.
 * onCreate binds the views, reads the id from the intent, builds a list header that holds a second
 * copy of the tab row, wires the clicks, then requests the data; pull-to-refresh repeats that
 * request. A successful response refills three cached lists, hides meals with no entries, selects
 * the first non-empty meal and hands its list to the adapter. selectTab restyles the pinned tab
 * row under the title and the header's tab row together, and scrolling decides whether the pinned
 * row is shown.
 */
package com.lanvonia.lanvonia.wake.practice.food;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.practice.food.adapter.FoodMainAdapter;
import com.lanvonia.lanvonia.wake.practice.food.bean.FoodDataBean;
import com.lanvonia.lanvonia.wake.practice.food.bean.FoodListBean;

import java.util.ArrayList;
import java.util.List;

public class DeliciousFoodActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "DeliciousFoodActivity";
    /**
     * Subject id sent with the data request. It is 0 when the launching intent carried none.
     */
    private long csid;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.breakfast_tx)
    TextView breakfastTx;
    @BindView(R.id.breakfast_bottom_line)
    View breakfastBottomLine;
    @BindView(R.id.breakfast_btn_layout)
    RelativeLayout breakfastBtnLayout;
    @BindView(R.id.lunch_tx)
    TextView lunchTx;
    @BindView(R.id.lunch_bottom_line)
    View lunchBottomLine;
    @BindView(R.id.lunch_btn_layout)
    RelativeLayout lunchBtnLayout;
    @BindView(R.id.dinner_tx)
    TextView dinnerTx;
    @BindView(R.id.dinner_bottom_line)
    View dinnerBottomLine;
    @BindView(R.id.dinner_btn_layout)
    RelativeLayout dinnerBtnLayout;
    @BindView(R.id.category_layout)
    LinearLayout categoryLayout;
    @BindView(R.id.subject_name)
    TextView subjectName;
    @BindView(R.id.share_image)
    ImageView shareImage;

    private FoodMainAdapter adapter = null;
    private LinearLayoutManager layoutManager;

    /**
     * Holder for the views inside headerView. It is created in initHeader and must exist before
     * initViews and initUploadManager, because both dereference it.
     */
    private ViewHolder holder;
    private View headerView;

    /**
     * These three lists are created once and refilled in place on each load, so the adapter is
     * always given one of these same three objects.
     */
    private List<FoodDataBean> breakfastList = new ArrayList<>();
    private List<FoodDataBean> lunchList = new ArrayList<>();
    private List<FoodDataBean> dinnerList = new ArrayList<>();
    /**
     * Parsed response. It stays null until the first successful load, and showFoodList reads its
     * subject name.
     */
    private FoodListBean foodList = null;
    /**
     * Index of the highlighted meal: 0 breakfast, 1 lunch, 2 dinner. It is kept across reloads, so
     * a reload that returns no meals at all shows the previous index again.
     */
    private int selectedTab = 0;//当前显示的tab

    /**
     * Stores the subject id under the key "csid", which readSubjectId reads back.
     */
    public static void start(Context context, long csid) {
        Intent intent = new Intent(context, DeliciousFoodActivity.class);
        intent.putExtra("csid", csid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delicious_food);
        // Binding must follow setContentView and precede the init calls, since they all use bound
        // fields. initHeader must run before initViews, which adds headerView to the adapter and
        // styles holder views through selectTab, and before initUploadManager.
        ButterKnife.bind(this);
        readSubjectId();
        initHeader();
        initViews();
        initUploadManager();
        loadFoodData();
    }

    private void readSubjectId() {
        csid = getIntent().getLongExtra("csid", 0);
    }

    private void initHeader() {
        // Inflated with no parent, so it is attached only when the adapter adds it as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_delicious_food_header_view, null);
        holder = new ViewHolder(headerView);
    }

    private void initViews() {
        RefreshLayoutHelper.setup(this, swipeLayout);
        swipeLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the same request, and that request's onAfter turns the
                // indicator off.
                loadFoodData();
            }
        });
        adapter = new FoodMainAdapter(R.layout.item_today_delicious_food);
        adapter.setOnItemClickListener(this);
        adapter.addHeaderView(headerView);
        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        initScrollListener();
        // Highlights breakfast before any data arrives; loadFoodData may move the selection later.
        selectTab(0);
    }

    private void initUploadManager() {
        leftButton.setOnClickListener(this);
        // Each meal tab is clickable in both the pinned row and the header row. onClick maps both
        // ids of a meal to the same case.
        breakfastTx.setOnClickListener(this);
        lunchTx.setOnClickListener(this);
        dinnerTx.setOnClickListener(this);
        holder.breakfastHeaderTx.setOnClickListener(this);
        holder.lunchHeaderTx.setOnClickListener(this);
        holder.dinnerHeaderTx.setOnClickListener(this);
    }

    /**
     * 滚动监听器
     */
    private void initScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrolledToTop() {
                titleLayout.setAlpha(1);
            }

            @Override
            public void onScrollOffset(int offset) {

                // A positive offset fades the title to alpha 0 and hides the pinned tab row. Only
                // alpha changes here; the title's visibility is left as it was.
                if (offset > 0) {
                    //向上滑动
                    titleLayout.setAlpha(0);
                    categoryLayout.setVisibility(View.GONE);
                } else {
                    //向下滑动
                    int absOffset = Math.abs(offset);
                    int maxOffset = DisplayUtil.dp2px2(91);
                    if (absOffset <= maxOffset) {
                        float alpha = absOffset * 1.0f / maxOffset;
                        titleLayout.setAlpha(alpha);
                        if (alpha == 0) {
                            titleLayout.setVisibility(View.INVISIBLE);
                        } else {
                            titleLayout.setVisibility(View.VISIBLE);
                        }
                        categoryLayout.setVisibility(View.GONE);
                    } else {
                        // Beyond maxOffset the title stays fully opaque and the pinned row
                        // appears. The row is hidden again once the offset is back within range or
                        // turns positive.
                        titleLayout.setAlpha(1);
                        categoryLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Styles both tab rows the same way. The chosen tab gets appgreen text at 16sp and a visible
     * underline; the other two get app_text_313538 at 14sp with their underlines GONE. A position
     * other than 0, 1 or 2 changes no styling but is still stored in selectedTab. This method
     * never changes the adapter's data; its callers do that.
     */
    private void selectTab(int position) {
        if (position == 0) {
            breakfastTx.setTextColor(getResources().getColor(R.color.appgreen));
            breakfastTx.setTextSize(16f);
            breakfastBottomLine.setVisibility(View.VISIBLE);
            lunchTx.setTextColor(getResources().getColor(R.color.app_text_313538));
            lunchTx.setTextSize(14f);
            lunchBottomLine.setVisibility(View.GONE);
            dinnerTx.setTextColor(getResources().getColor(R.color.app_text_313538));
            dinnerTx.setTextSize(14f);
            dinnerBottomLine.setVisibility(View.GONE);

            holder.breakfastHeaderTx.setTextColor(getResources().getColor(R.color.appgreen));
            holder.breakfastHeaderTx.setTextSize(16f);
            holder.breakfastHeaderBottomLine.setVisibility(View.VISIBLE);
            holder.lunchHeaderTx.setTextColor(getResources().getColor(R.color.app_text_313538));
            holder.lunchHeaderTx.setTextSize(14f);
            holder.lunchHeaderBottomLine.setVisibility(View.GONE);
            holder.dinnerHeaderTx.setTextColor(getResources().getColor(R.color.app_text_313538));
            holder.dinnerHeaderTx.setTextSize(14f);
            holder.dinnerHeaderBottomLine.setVisibility(View.GONE);

        } else if (position == 1) {
            breakfastTx.setTextColor(getResources().getColor(R.color.app_text_313538));
            breakfastTx.setTextSize(14f);
            breakfastBottomLine.setVisibility(View.GONE);
            lunchTx.setTextColor(getResources().getColor(R.color.appgreen));
            lunchTx.setTextSize(16f);
            lunchBottomLine.setVisibility(View.VISIBLE);
            dinnerTx.setTextColor(getResources().getColor(R.color.app_text_313538));
            dinnerTx.setTextSize(14f);
            dinnerBottomLine.setVisibility(View.GONE);

            holder.breakfastHeaderTx.setTextColor(getResources().getColor(R.color.app_text_313538));
            holder.breakfastHeaderTx.setTextSize(14f);
            holder.breakfastHeaderBottomLine.setVisibility(View.GONE);
            holder.lunchHeaderTx.setTextColor(getResources().getColor(R.color.appgreen));
            holder.lunchHeaderTx.setTextSize(16f);
            holder.lunchHeaderBottomLine.setVisibility(View.VISIBLE);
            holder.dinnerHeaderTx.setTextColor(getResources().getColor(R.color.app_text_313538));
            holder.dinnerHeaderTx.setTextSize(14f);
            holder.dinnerHeaderBottomLine.setVisibility(View.GONE);
        } else if (position == 2) {
            breakfastTx.setTextColor(getResources().getColor(R.color.app_text_313538));
            breakfastTx.setTextSize(14f);
            breakfastBottomLine.setVisibility(View.GONE);
            lunchTx.setTextColor(getResources().getColor(R.color.app_text_313538));
            lunchTx.setTextSize(14f);
            lunchBottomLine.setVisibility(View.GONE);
            dinnerTx.setTextColor(getResources().getColor(R.color.appgreen));
            dinnerTx.setTextSize(16f);
            dinnerBottomLine.setVisibility(View.VISIBLE);

            holder.breakfastHeaderTx.setTextColor(getResources().getColor(R.color.app_text_313538));
            holder.breakfastHeaderTx.setTextSize(14f);
            holder.breakfastHeaderBottomLine.setVisibility(View.GONE);
            holder.lunchHeaderTx.setTextColor(getResources().getColor(R.color.app_text_313538));
            holder.lunchHeaderTx.setTextSize(14f);
            holder.lunchHeaderBottomLine.setVisibility(View.GONE);
            holder.dinnerHeaderTx.setTextColor(getResources().getColor(R.color.appgreen));
            holder.dinnerHeaderTx.setTextSize(16f);
            holder.dinnerHeaderBottomLine.setVisibility(View.VISIBLE);
        }
        selectedTab = position;
    }

    /**
     * 加载饮食的数据
     */
    private void loadFoodData() {
        // The request is tagged with TAG and keyed by csid, and all of the handling happens in the
        // callback.
        CourseApi.postBySubCategory(TAG, csid, new ApiCallback() {
            @Override
            protected void onSuccess(String responseString) {
                // The three lists are cleared before they are filled, so a reload replaces the
                // earlier entries instead of appending to them.
                foodList = GsonHolder.GSON.fromJson(responseString, FoodListBean.class);
                breakfastList.clear();
                lunchList.clear();
                dinnerList.clear();
                // A meal whose list is null or empty has its header section and pinned button
                // hidden. Otherwise its entries are copied and both are shown.
                if (foodList.breakfastList != null && foodList.breakfastList.size() > 0) {
                    breakfastList.addAll(foodList.breakfastList);
                    holder.breakfastLayout.setVisibility(View.VISIBLE);
                    breakfastBtnLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.breakfastLayout.setVisibility(View.GONE);
                    breakfastBtnLayout.setVisibility(View.GONE);
                }
                if (foodList.lunchList != null && foodList.lunchList.size() > 0) {
                    lunchList.addAll(foodList.lunchList);
                    holder.lunchLayout.setVisibility(View.VISIBLE);
                    lunchBtnLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.lunchLayout.setVisibility(View.GONE);
                    lunchBtnLayout.setVisibility(View.GONE);
                }
                if (foodList.dinnerList != null && foodList.dinnerList.size() > 0) {
                    dinnerList.addAll(foodList.dinnerList);
                    holder.dinnerLayout.setVisibility(View.VISIBLE);
                    dinnerBtnLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.dinnerLayout.setVisibility(View.GONE);
                    dinnerBtnLayout.setVisibility(View.GONE);
                }
                // The selection falls to the first meal that has entries; for example, an empty
                // breakfast with lunch present selects 1. If all three are empty, selectedTab
                // keeps its previous value and that list, now empty, is shown.
                if (breakfastList != null && breakfastList.size() > 0) {
                    selectTab(0);
                } else if (lunchList != null && lunchList.size() > 0) {
                    selectTab(1);
                } else if (dinnerList != null && dinnerList.size() > 0) {
                    selectTab(2);
                }
                showFoodList(selectedTab);
            }


            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh indicator once the request is handled.
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * 显示食谱列表
     *
     * @param type 类型：0：早餐，1：午餐，2：晚餐
     */
    private void showFoodList(int type) {
        // Types other than 0–2 leave the adapter's data unchanged but still update the subject
        // labels. foodList must be non-null here, and that holds because only onSuccess calls this
        // method, after assigning it.
        if (type == 0) {
            adapter.setNewData(breakfastList);
        } else if (type == 1) {
            adapter.setNewData(lunchList);
        } else if (type == 2) {
            adapter.setNewData(dinnerList);
        }
        // The same subject label is written both to the area under the title and to the list
        // header.
        subjectName.setText("主题：" + foodList.subjectName);
        holder.subHeaderName.setText("主题：" + foodList.subjectName);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {
        // Unlike showFoodList, a tab click swaps the adapter data without touching the subject
        // labels. Ids not listed below are ignored.
        switch (v.getId()) {
            case R.id.breakfast_tx:
            case R.id.breakfast_tx_header:
                selectTab(0);
                adapter.setNewData(breakfastList);
                break;
            case R.id.lunch_tx:
            case R.id.lunch_tx_header:
                selectTab(1);
                adapter.setNewData(lunchList);
                break;
            case R.id.dinner_tx:
            case R.id.dinner_tx_header:
                selectTab(2);
                adapter.setNewData(dinnerList);
                break;
            case R.id.left_button:
                finish();
                break;
        }
    }

    /**
     * Holds the list header's views: its tab row, one section layout per meal, and a subject
     * label. The constructor binds them from headerView.
     */
    static class ViewHolder {
        @BindView(R.id.breakfast_tx_header)
        TextView breakfastHeaderTx;
        @BindView(R.id.breakfast_bottom_line_header)
        View breakfastHeaderBottomLine;
        @BindView(R.id.lunch_tx_header)
        TextView lunchHeaderTx;
        @BindView(R.id.lunch_bottom_line_header)
        View lunchHeaderBottomLine;
        @BindView(R.id.dinner_tx_header)
        TextView dinnerHeaderTx;
        @BindView(R.id.dinner_bottom_line_header)
        View dinnerHeaderBottomLine;
        @BindView(R.id.breakfast_layout)
        RelativeLayout breakfastLayout;
        @BindView(R.id.lunch_layout)
        RelativeLayout lunchLayout;
        @BindView(R.id.dinner_layout)
        RelativeLayout dinnerLayout;
        @BindView(R.id.subject_header_name)
        TextView subHeaderName;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
