/*
 * Runs a search screen that switches among three layouts: a before-search list of recently
 * practised lessons (with a header title and a footer holding saved search history), a grouped
 * results list, and a no-result panel. Every text change rewrites the shared keyword field.
 * Non-empty text schedules a search 300 ms later, while empty text drops pending requests and
 * returns to the recent-practice view. Pressing Enter or tapping a history row searches at once,
 * and Enter also stores the keyword in history. Tapping a recent lesson or a group's "more" button
 * opens another screen chosen from the tapped item's data.
 */
package com.lanvonia.lanvonia.wake.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.a.BasicAListActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.b.ComprehensiveBLessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.search.data.SearchApi;
import com.lanvonia.lanvonia.wake.search.data.SearchHistoryManager;
import com.lanvonia.lanvonia.wake.search.adapter.RecentPracticeAdapter;
import com.lanvonia.lanvonia.wake.search.adapter.SearchAdapter;
import com.lanvonia.lanvonia.wake.search.adapter.SearchHistoryAdapter;
import com.lanvonia.lanvonia.wake.search.bean.RecentPracticeLessonBean;
import com.lanvonia.lanvonia.wake.search.bean.RecentPracticeResp;
import com.lanvonia.lanvonia.wake.search.bean.SearchBean;
import com.lanvonia.lanvonia.wake.search.bean.SearchHistoryBean;
import com.lanvonia.lanvonia.wake.search.bean.SearchResp;
import com.lanvonia.lanvonia.wake.search.bean.SearchResult;
import com.lanvonia.lanvonia.wake.search.view.SearchBottomViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

/**
 * Implements all the listener interfaces itself, so one instance handles text changes, key
 * presses, clicks, list taps and the delayed keyboard opening through run().
 */
public class SearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnKeyListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, Runnable {

    /**
     * Inflated in initHeader and initFooter, which onCreate calls before initBeforeList attaches
     * both views to the recent-practice adapter.
     */
    View headerView;
    View footerView;

    @BindView(R.id.search_before)
    LinearLayout searchBeforeLayout;
    @BindView(R.id.toplayout)
    RelativeLayout toplayout;
    @BindView(R.id.search_after)
    LinearLayout searchAfterLayout;
    @BindView(R.id.noresult_layout)
    RelativeLayout noResultLayout;
    @BindView(R.id.recycler_search_before)
    RecyclerView recyclerViewBefore;
    @BindView(R.id.recycler_search_after)
    RecyclerView recyclerViewAfter;
    @BindView(R.id.cancle_search)
    TextView cancleBtn;
    @BindView(R.id.search_edittext)
    EditText searchEd;
    @BindView(R.id.del_img)
    ImageView delImg;

    /**
     * The same list object is passed to SearchAdapter once; showResults clears and refills it with
     * one entry per non-empty result group.
     */
    private List<SearchResult> searchResults = new ArrayList<>();

    private RecentPracticeAdapter recentPracticeAdapter;
    /**
     * Current search text, written by onTextChanged and by history taps, and read by doSearch,
     * onKey and the "more" handler; onTextChanged cuts it to 100 characters.
     */
    private String keyword;
    private SearchAdapter searchAdapter;

    private SearchHistoryAdapter historyAdapter;

    private RecyclerView historyRecycler;
    /**
     * Last list read from the "search_history" store; refreshHistory replaces it on each call.
     */
    private List<SearchHistoryBean> historyList;

    private SearchBottomViewHolder bottomViewHolder;
    /**
     * The pending delayed search and its timer. Each schedule cancels the old Timer and builds a
     * new one, so only the most recent keystroke's task is left to run.
     */
    private TimerTask searchTimerTask;
    private Timer searchTimer;
    /**
     * 最近练习
     */
    private TextView headTitle;
    /**
     * 历史记录
     */
    private TextView historyTitleTv;
    private View historyLine;

    /**
     * Opens the screen with a slide-up enter animation; finish() plays the matching slide-down
     * exit.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_up, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the header and footer views must exist before initBeforeList adds them,
        // and the adapters must exist before bindListeners, because a text change calls into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(toplayout);
        initFooter();
        initHeader();
        initBeforeList();
        initSearchAdapter();
        bindListeners();

        loadRecentPractice();
        // Posts this activity as a Runnable, so run() shows the keyboard 200 ms after creation.
        searchEd.postDelayed(this, 200);
    }

    @Override
    public void run() {
        KeyboardUtils.showKeyboard(searchEd);
    }

    /**
     * The header carries the recent-practice title and the footer carries search history, so both
     * scroll together with the lesson rows.
     */
    private void initBeforeList() {
        recentPracticeAdapter = new RecentPracticeAdapter(R.layout.item_recent_practice_adapter);

        recentPracticeAdapter.addFooterView(footerView);
        recentPracticeAdapter.addHeaderView(headerView);

        recyclerViewBefore.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewBefore.setAdapter(recentPracticeAdapter);

        recentPracticeAdapter.setOnItemClickListener(this);
    }

    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_search_page_header, null);
        headTitle = (TextView) headerView.findViewById(R.id.head_title);
    }

    /**
     * History list, title and divider all live in this footer; refreshHistory toggles the three
     * together.
     */
    private void initFooter() {
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_search_page_footer, null);

        historyRecycler = (RecyclerView) footerView.findViewById(R.id.recycler_history);
        historyTitleTv = (TextView) footerView.findViewById(R.id.searchHistoryTv);
        historyLine = footerView.findViewById(R.id.history_line);
        historyAdapter = new SearchHistoryAdapter(R.layout.item_search_history);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyRecycler.setAdapter(historyAdapter);

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHistoryBean searchHistoryBean = (SearchHistoryBean) adapter.getItem(position);
                // keyword is set before setText. setText also fires onTextChanged, which schedules
                // the timed search, while doSearch below starts one at once.
                keyword = searchHistoryBean.searchHistory;
                searchEd.setText(searchHistoryBean.searchHistory);
                // Moves the cursor to the end of the inserted text.
                searchEd.setSelection(searchHistoryBean.searchHistory.length());
                doSearch();
            }
        });

        // A click on any child view of a history row removes that entry from the "search_history"
        // store and then redraws the footer from the store.
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHistoryBean searchHistoryBean = (SearchHistoryBean) adapter.getItem(position);
                SearchHistoryManager.getInstance().removeHistory(searchHistoryBean, "search_history");
                refreshHistory();
            }
        });
    }

    private void initSearchAdapter() {
        // The search_bottom_view layout is wrapped by SearchBottomViewHolder and added as this
        // adapter's footer, so the suggestions appear below every result group.
        View header = LayoutInflater.from(this).inflate(R.layout.search_bottom_view, null);
        bottomViewHolder = new SearchBottomViewHolder(header);

        searchAdapter = new SearchAdapter(R.layout.item_search_main, searchResults);
        searchAdapter.addFooterView(header);

        searchAdapter.setOnItemChildClickListener(this);

        recyclerViewAfter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewAfter.setAdapter(searchAdapter);
    }


    private void bindListeners() {
        searchEd.addTextChangedListener(this);
        cancleBtn.setOnClickListener(this);
        delImg.setOnClickListener(this);
        searchEd.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) { //修改回车键功能
            // 先隐藏键盘
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // TextUtils.isEmpty rejects null first, because isBlank passes its argument straight
            // to Pattern.matcher, which needs a non-null string.
            if (!TextUtils.isEmpty(keyword) && !isBlank(keyword)) {
                SearchHistoryManager.getInstance().saveHistory(new SearchHistoryBean().setContent(keyword), "search_history");
                doSearch();
            }
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshHistory();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        keyword = searchEd.getText().toString();

        if (!TextUtils.isEmpty(keyword)) {
            if (keyword.length() > 100) {
                keyword = keyword.substring(0, 100);
                searchEd.setText(keyword);
                searchEd.setSelection(keyword.length());
                ToastUtils.show("搜索内容不能超过100字，已自动截取");
            }
            delImg.setVisibility(View.VISIBLE);
            scheduleSearch();
        } else {
            // Empty text: drops requests tagged with this activity (the tag passed to SearchApi),
            // hides the clear icon and reloads the before-search view and history.
            HttpClient.getInstance().cancelByTag(this);
            delImg.setVisibility(View.GONE);
            loadRecentPractice();
            refreshHistory();
        }
    }


    /**
     * Shows the history title, list and divider only when the store returns at least one entry. On
     * null or empty, all three are hidden and the adapter keeps its previous data.
     */
    private void refreshHistory() {
        historyList = SearchHistoryManager.getInstance().loadHistory("search_history");

        if (historyList != null && historyList.size() > 0) {
            historyTitleTv.setVisibility(View.VISIBLE);
            historyRecycler.setVisibility(View.VISIBLE);
            historyLine.setVisibility(View.VISIBLE);
            historyAdapter.setNewData(historyList);
        } else {
            historyTitleTv.setVisibility(View.GONE);
            historyRecycler.setVisibility(View.GONE);
            historyLine.setVisibility(View.GONE);
        }

    }


    /**
     * True when the string is only whitespace, including "". Example: "  " gives true and "a b"
     * gives false. The pattern is compiled on each call.
     */
    private boolean isBlank(String str) {
        String regex = "\\s*";
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(str).matches();
    }

    private void loadRecentPractice() {
        // Switches to the before-search layout first, so a logged-out user still leaves the result
        // or no-result view.
        searchBeforeLayout.setVisibility(View.VISIBLE);
        searchAfterLayout.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);

        // Logged-out users get no request.
        if (!UserSession.isLoggedIn()) {
            return;
        }

        // On success with at least one lesson, shows the header title and replaces the adapter
        // data. Otherwise it only hides the title and leaves the earlier lessons in place.
        SearchApi.searchHot(this, new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                super.onSuccess(data);
                RecentPracticeResp recentPracticeResp = GsonHolder.GSON.fromJson(data, RecentPracticeResp.class);
                if (null != recentPracticeResp && recentPracticeResp.lessons.size() > 0) {
                    headTitle.setVisibility(View.VISIBLE);
                    recentPracticeAdapter.setNewData(recentPracticeResp.lessons);
                } else
                    headTitle.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    private void scheduleSearch() {
        // Delayed search: each call cancels the previous Timer, discarding its pending task, and
        // runs doSearch 300 ms later on the new Timer's background thread. Typing "yoga" quickly
        // therefore sends one request, for "yoga".
        searchTimerTask = new TimerTask() {
            @Override
            public void run() {
                doSearch();
            }
        };
        if (null != searchTimer) {
            searchTimer.cancel();
        }
        searchTimer = new Timer();
        searchTimer.schedule(searchTimerTask, 300);
    }

    private void doSearch() {
        // Whitespace-only keywords send no request.
        if (isBlank(keyword)) {
            return;
        }
        // Drops requests still tagged with this activity before sending the new keyword under the
        // same tag.
        HttpClient.getInstance().cancelByTag(this);
        SearchApi.searchByKeyword(keyword, this, new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                super.onSuccess(data);
                SearchResp searchResp = GsonHolder.GSON.fromJson(data, SearchResp.class);
                // A null parse, or a response whose ten groups are all null, shows the no-result
                // panel; anything else goes to showResults.
                if (null == searchResp || hasNoData(searchResp))
                    showNoResultLayout();
                else {
                    showResults(searchResp);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * True only when every one of the ten group lists is null. A group that is present but empty
     * counts as data, so a response with all groups empty goes to showResults and adds no groups.
     */
    private boolean hasNoData(SearchResp searchResp) {
        return searchResp.DATA_TYPE_1 == null && searchResp.DATA_TYPE_2 == null
                && searchResp.DATA_TYPE_3 == null && searchResp.DATA_TYPE_4 == null
                && searchResp.DATA_TYPE_5 == null && searchResp.DATA_TYPE_6 == null
                && searchResp.DATA_TYPE_7 == null && searchResp.DATA_TYPE_8 == null
                && searchResp.DATA_TYPE_9 == null && searchResp.DATA_TYPE_10 == null;
    }

    private void showResults(SearchResp searchResp) {
        if (null == searchResp)
            return;
        // Groups 7 and 10 never become list rows; they go to the footer suggestions instead.
        if (null != searchResults)
            searchResults.clear();
        // groups are added in display order, not in type order
        if (null != searchResp.DATA_TYPE_1 && searchResp.DATA_TYPE_1.size() > 0) {
            // Each non-empty group is wrapped with its type number. The adapter and
            // SearchMoreListActivity both read that number later.
            SearchResult searchResult = new SearchResult();
            searchResult.dataType = 1;
            searchResult.searchBeans = searchResp.DATA_TYPE_1;
            searchResults.add(searchResult);
        }
        if (null != searchResp.DATA_TYPE_2 && searchResp.DATA_TYPE_2.size() > 0) {
            SearchResult searchResult = new SearchResult();
            searchResult.dataType = 2;
            searchResult.searchBeans = searchResp.DATA_TYPE_2;
            searchResults.add(searchResult);
        }
        if (null != searchResp.DATA_TYPE_4 && searchResp.DATA_TYPE_4.size() > 0) {
            SearchResult searchResult = new SearchResult();
            searchResult.dataType = 4;
            searchResult.searchBeans = searchResp.DATA_TYPE_4;
            searchResults.add(searchResult);
        }
        if (null != searchResp.DATA_TYPE_3 && searchResp.DATA_TYPE_3.size() > 0) {
            SearchResult searchResult = new SearchResult();
            searchResult.dataType = 3;
            searchResult.searchBeans = searchResp.DATA_TYPE_3;
            searchResults.add(searchResult);
        }
        if (null != searchResp.DATA_TYPE_8 && searchResp.DATA_TYPE_8.size() > 0) {
            SearchResult searchResult = new SearchResult();
            searchResult.dataType = 8;
            searchResult.searchBeans = searchResp.DATA_TYPE_8;
            searchResults.add(searchResult);
        }
        if (null != searchResp.DATA_TYPE_9 && searchResp.DATA_TYPE_9.size() > 0) {
            SearchResult searchResult = new SearchResult();
            searchResult.dataType = 9;
            searchResult.searchBeans = searchResp.DATA_TYPE_9;
            searchResults.add(searchResult);
        }
        if (null != searchResp.DATA_TYPE_5 && searchResp.DATA_TYPE_5.size() > 0) {
            SearchResult searchResult = new SearchResult();
            searchResult.dataType = 5;
            searchResult.searchBeans = searchResp.DATA_TYPE_5;
            searchResults.add(searchResult);
        }
        if (null != searchResp.DATA_TYPE_6 && searchResp.DATA_TYPE_6.size() > 0) {
            SearchResult searchResult = new SearchResult();
            searchResult.dataType = 6;
            searchResult.searchBeans = searchResp.DATA_TYPE_6;
            searchResults.add(searchResult);
        }

        // The list is set first, then the footer is filled with group 10 as coaches and group 7 as
        // users, along with the current keyword.
        showResultList();
        showSuggestions(searchResp.DATA_TYPE_10, searchResp.DATA_TYPE_7);
    }

    /**
     * Hands the refilled searchResults list back to the adapter so the rows redraw.
     */
    private void showResultList() {
        showSearchLayout();
        searchAdapter.setNewData(searchResults);
    }

    //显示搜索结果页面，以及其他建议内容
    private void showSuggestions(List<SearchBean> coaches, List<SearchBean> users) {
        // Also switches to the results layout, so the footer suggestions appear even when every
        // list group was empty.
        showSearchLayout();
        bottomViewHolder.setCoaches(coaches);
        bottomViewHolder.setSearchUser(users, keyword);
    }

    //显示搜索结果页面
    private void showSearchLayout() {
        searchBeforeLayout.setVisibility(View.GONE);
        searchAfterLayout.setVisibility(View.VISIBLE);
        noResultLayout.setVisibility(View.GONE);
    }

    //显示无结果页面
    private void showNoResultLayout() {
        searchBeforeLayout.setVisibility(View.GONE);
        searchAfterLayout.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Cancel hides the keyboard and closes the screen. The clear icon empties the field, and
        // through onTextChanged that returns to the before-search view.
        switch (v.getId()) {
            case R.id.cancle_search:
                hideSoftInput();
                this.finish();
                break;
            case R.id.del_img:
                searchEd.setText("");
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecentPracticeLessonBean recentPracticeLessonBean = (RecentPracticeLessonBean) adapter.getData().get(position);
        long id;
        boolean isParent;
        if (recentPracticeLessonBean.parent_id == 0) {
            isParent = true;
            id = recentPracticeLessonBean.id;
        } else {
            isParent = false;
            id = recentPracticeLessonBean.parent_id;
        }
        switch (recentPracticeLessonBean.lesson_category) {
            case 2://冥想
                MeditationDetailActivity.start(this, id);
                break;
            case 3://综合
                if (isParent) {
                    ComprehensiveALessonDetailAct.start(this, id);
                } else {
                    ComprehensiveBLessonDetailActivity.start(this, id);
                }
                break;
            case 4://计划
                PlanDetailRouterActivity.launch(this, id);
                break;
            case 0://基础
                if (isParent) {
                    BasicAListActivity.start(this);
                } else {
                    BasicBDetailActivity.start(this, String.valueOf(id));
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SearchResult searchResult = (SearchResult) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.check_more: //查看更多
                SearchMoreListActivity.start(this, searchResult.dataType, keyword);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != searchTimer) {
            searchTimer.cancel();
            searchTimer = null;
        }
        if (null != searchTimerTask) {
            searchTimerTask = null;
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
