/*
 * Base for list screens built from a ListView inside a RecyclerRefreshLayout. onCreate inflates a
 * shared layout, binds its views, wires the refresh and list listeners, then calls the subclass's
 * loadData. When scrolling stops at the bottom, loadMore is called once and a loading flag blocks
 * further calls until finishLoadMore clears it; setLoadMoreEnabled switches the feature off.
 * Subclasses provide the adapter, the data loading and onRefresh.
 */
package com.lanvonia.lanvonia.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.message.MnoticeBean;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有上拉刷新和加载更多的ListView Activity
 */
public abstract class BaseListActivity extends BaseActivity implements
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.left_button)
    ImageButton mLeftButton;//返回键
    @BindView(R.id.title)
    TextView mTitle;//标题
    @BindView(R.id.list_base)
    protected ListView mListView;//列表
    @BindView(R.id.swipe_layout)
    protected RecyclerRefreshLayout swipeRefreshLayout;//刷新控件
    @BindView(R.id.img_quexing)
    ImageView imgQuexing;//空状态图标
    @BindView(R.id.te_msg)
    TextView teMsg;//空状态提示
    @BindView(R.id.rl_empty)
    protected View rLempty;//为空状态框
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    protected int page = 1;//分页页码

    /**
     * Set when loadMore is triggered. Only finishLoadMore resets it, so subclasses must call it
     * after each page or no further page will load.
     */
    private boolean loading = false;

    private boolean loadMoreEnabled = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        // Binding must follow setContentView, and every setup step below relies on the bound
        // views.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        initRefreshLayout();
        initListView();

        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Called last, so the adapter and refresh layout are ready before any data arrives.
        loadData();

    }

    protected void initListView() {
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(createAdapter());

    }

    /**
     * 创建当前ListView使用的适配器，
     * 可以在子类中，根据不同的数据创建适配器
     *
     * @return null表示不设置任何适配器
     */
    protected abstract ListAdapter createAdapter();

    protected final void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    protected final void initRefreshLayout() {
        swipeRefreshLayout.setOnRefreshListener(this);
        RefreshLayoutHelper.setup(this, swipeRefreshLayout);

    }

    protected final void setRefreshEnabled(boolean enabled) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: with 20 rows, scrolling that stops with row 19 visible triggers loadMore, while
        // a scroll that stops mid-list does not.
        if (scrollState == SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1
                && !loading && getLoadMoreEnabled()) {
            loading = true;
            loadMore();
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    /***
     * 根据子类的情况初始化数据
     */
    protected abstract void loadData();

    /**
     * 加载更多数据的方法，滚动到列表底部时调用
     */
    protected abstract void loadMore();

    public boolean getLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void finishLoadMore() {
        loading = false;
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
    }

    public void showEmptyView(String msg, int vexing) {
        // Fills in only the text and the icon; showing rLempty is left to the caller.
        teMsg.setText(msg);
        imgQuexing.setBackgroundResource(vexing);
    }

    /**
     * 解析list后处理数据
     *
     * @param jsonData 截取前的json数据
     * @return 返回对应的结果对象
     */
    public List<MnoticeBean> parseNotices(String jsonData) {
        List<MnoticeBean> lists = new ArrayList<>();

        // Expects a JSON array of strings, each holding one notice as JSON. Null or empty input
        // gives an empty list.
        List<String> mList = GsonHolder.GSON.fromJson(jsonData, new TypeToken<List<String>>() {
        }.getType());
        if (mList != null && mList.size() > 0) {
            for (String s : mList) {
                MnoticeBean notCpBean = GsonHolder.GSON.fromJson(s, MnoticeBean.class);
                lists.add(notCpBean);
            }
        }
        return lists;
    }


    protected final boolean isListPage() {
        return true;
    }
}
