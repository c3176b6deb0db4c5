/*
 * Lets the user pick one friend from a paged list and then opens the VIP purchase page for that
 * friend. Two sources share one backing list and adapter: a friend list fetched for the ubid
 * passed to start, and a nickname search. searchMode records which source is active, and each
 * fetch cancels the other's pending request by tag, so only one response updates the list.
 * Pull-to-refresh and onResume reload page one, and scrolling near the end requests the next page.
 * The chosen account is kept in selectedAccount and re-marked on each fresh page so the choice
 * survives reloads.
 */
package com.lanvonia.lanvonia.wake.mine.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.adapter.ChoiceFriendAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.UserAccount;
import com.lanvonia.lanvonia.bean.resp.FollowListRespBean;
import com.lanvonia.lanvonia.manager.RequestParams;
import com.lanvonia.lanvonia.manager.callback.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.utils.ActivityUtils;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.wake.discover.AddFriendActivity;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择好友
 */
public class VipBuyForFriendActivity extends BaseActivity {

    /**
     * These are request tags. Cancelling by tag drops one source's pending call before the other
     * starts, and drops both when the screen is destroyed.
     */
    private static final String RECOMMEND = "RECOMMEND";
    private static final String USER_ATTENTIONS_SEARCH = "USER_ATTENTIONS_SEARCH";

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_add_friends)
    TextView tvAddFriends;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.input_name)
    EditText inputName;
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    @BindView(R.id.layout_frame_add_friend)
    FrameLayout frameLayoutAddFriend;

    private ChoiceFriendAdapter adapter;
    /**
     * The last page loaded is kept per source, so paging one source does not shift the other; a
     * next-page request asks for this value plus one.
     */
    private int currentPage = 1;
    private int currentSearchPage = 1;
    private List<UserAccount> friendList = new ArrayList<>();
    /**
     * The loading flags stop the scroll listener from sending a second next-page request while one
     * is pending, and the hasMore flags stop it after the last page.
     */
    private boolean loadingRecommend = false;
    private boolean hasMoreRecommend = true;
    private boolean loadingSearch = false;
    private boolean hasMoreSearch = true;
    private int searchMode = 0;//0-默认 1-搜索
    /**
     * This is the only account that enables Next. The adapter's choice callback sets and clears
     * it, and fresh pages are matched against it by id.
     */
    private UserAccount selectedAccount;
    private View emptyView;

    /**
     * loadRecommend reads the ubid extra back and sends it as the owner whose friend list is
     * fetched.
     */
    public static void start(Context context, String ubid) {
        Intent intent = new Intent(context, VipBuyForFriendActivity.class);
        intent.putExtra("ubid", ubid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_buy_for_friend);
        ButterKnife.bind(this);
        initRecycler();
        bindListeners();
        initEmptyView();

        // Pull-to-refresh reloads page one of whichever source is active, so a refresh during a
        // search repeats the search with the current box text.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (searchMode == 0) {
                    loadRecommend(1);
                } else {
                    searchFriends(1);
                }
            }
        });

    }

    private void initEmptyView() {
        emptyView = View.inflate(this, R.layout.view_empty_friend_select, null);

    }

    /**
     * The one inflated empty view is removed before it is added again. Android throws when a view
     * that already has a parent is added, and removeAllViews detaches it if an earlier call added
     * it.
     */
    private void showEmptyView() {
        frameLayoutAddFriend.setVisibility(View.VISIBLE);
        frameLayoutAddFriend.removeAllViews();
        frameLayoutAddFriend.addView(emptyView);
        tvTitle.setText("添加好友");
    }

    @Override
    protected void onResume() {
        // Each return to the screen reloads the friend list from page one, for example after
        // adding a friend; an active search is left as it is.
        if (searchMode == 0){
            loadRecommend( 1);
        }
        super.onResume();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.search_icon:
                // An empty search box switches back to the friend list only when a search is
                // showing. With text present, the search restarts at page one.
                if (TextUtils.isEmpty(inputName.getText().toString().trim())) {
                    if (searchMode == 1) {
                        searchMode = 0;
                        loadRecommend(1);
                    }
                } else {
                    searchMode = 1;
                    searchFriends(1);
                }
                break;
            case R.id.tv_add_friends:
                ActivityUtils.start(this, AddFriendActivity.class);
                break;
            case R.id.btnNext:

                // Nothing happens until an account is chosen. The friend's id fills the
                // placeholder in the purchase URL and is also passed as ubid to the purchase
                // screen.
                if (selectedAccount != null) {
                    String url = String.format(ApiUrls.BUY_VIP_FOR_FRIEND_URL, selectedAccount.id);
                    Bundle bundle = new Bundle();
                    bundle.putString("ubid", String.valueOf(selectedAccount.id));
                    BuyVipActivity.start(this, url, "", bundle);
                }
                break;
        }
    }

    private void bindListeners() {
        searchIcon.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        tvAddFriends.setOnClickListener(this);
        refresh.setColorSchemeResources(R.color.appgreen);
        // The spinner shows at once, and the first list response or error turns it off.
        refresh.setRefreshing(true);
    }

    private void initRecycler() {
        adapter = new ChoiceFriendAdapter(this, friendList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        // The adapter reports each toggle. A checked account becomes the selection and enables
        // Next; an unchecked one clears the selection and disables Next.
        adapter.setOnChoiceListener(new ChoiceFriendAdapter.OnChoiceListener() {
            @Override
            public void onChoiceChanged(UserAccount account) {
                if (account.isChoice) {
                    selectedAccount = account;
                    btnNext.setBackgroundResource(R.drawable.green_button_selector);
                    btnNext.setClickable(true);
                } else {
                    selectedAccount = null;
                    btnNext.setBackgroundResource(R.drawable.graybutton_disable);
                    btnNext.setClickable(false);
                }
            }
        });

        // On creation selectedAccount is still null, so Next starts grey and unclickable.
        if (selectedAccount == null) {
            btnNext.setBackgroundResource(R.drawable.graybutton_disable);
            btnNext.setClickable(false);
        }

        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //动态设置上拉加载
                if (dy > 0 && hasMoreRecommend && !loadingRecommend && searchMode == 0) {
                    // Only downward scrolls count. A load starts when the last visible row is
                    // within two of the end: with 20 rows, a last visible index of 18 gives 18 + 2
                    // >= 20, so the next page is requested.
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisiblePosition + 2 >= layoutManager.getItemCount()) {
                        loadingRecommend = true;
                        loadNextPage();
                    }
                } else if (dy > 0 && hasMoreSearch && !loadingSearch && searchMode == 1) {
                    // The search branch uses the same threshold but its own flags and page
                    // counter.
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisiblePosition + 2 >= layoutManager.getItemCount()) {
                        loadingSearch = true;
                        searchFriends(currentSearchPage + 1);
                    }
                }
            }
        });
        recycle.setAdapter(adapter);
    }

    private void loadNextPage() {
        loadRecommend(currentPage + 1);
    }

    /**
     * Fetches one page of the friend list. Page one replaces the list, or shows the add-friend
     * empty view when the server returns no entries; later pages are appended.
     */
    public void loadRecommend(final int page) {
        // Both tags are cancelled so that a pending search or an earlier list request cannot
        // overwrite the list after this one.
        HttpClient.getInstance().cancelTag(RECOMMEND);
        HttpClient.getInstance().cancelTag(USER_ATTENTIONS_SEARCH);
        // The mode is set here as well as by callers, so every path into this method switches the
        // screen to list mode.
        searchMode = 0;
        Map<String, String> map = getBaseParams();
        map.put("ubid", getIntent().getStringExtra("ubid"));
        map.put("pg", page + "");
        HttpClient.newRequest()
                .url(ApiUrls.FRIEND_LIST_URL)
                .params(RequestParams.build(map))
                .tag(RECOMMEND)
                .build().execute(new ApiCallback() {
            @Override
            protected void onSuccess(String result) {
                FollowListRespBean followListRespBean = jsonParser.fromJson(result, FollowListRespBean.class);
                if (page == 1) {
                    if (followListRespBean.list != null && followListRespBean.list.size() > 0) {
                        // Parsed accounts are new objects, so the choice flag is restored by
                        // matching ids against the kept selection.
                        if (selectedAccount != null) {
                            for (UserAccount account : followListRespBean.list) {
                                if (account.id == selectedAccount.id) {
                                    account.isChoice = true;
                                }
                            }
                        }
                        friendList.clear();
                        friendList.addAll(followListRespBean.list);
                        adapter.notifyDataSetChanged();
                        frameLayoutAddFriend.setVisibility(View.GONE);
                        tvTitle.setText("选择好友");
                    } else {
                        showEmptyView();
                    }
                    currentPage = 1;
                } else {
                    // A later page is appended only when the list already holds entries, and the
                    // flag loop here walks the rows already shown.
                    if (friendList != null && friendList.size() > 0) {
                        if (selectedAccount != null) {
                            for (UserAccount account : friendList) {
                                if (account.id == selectedAccount.id) {
                                    account.isChoice = true;
                                }
                            }
                        }
                        friendList.addAll(followListRespBean.list);
                        adapter.notifyDataSetChanged();
                        // The page counter follows the server's current value, not the page that
                        // was requested.
                        currentPage = followListRespBean.current;
                        tvTitle.setText("选择好友");
                    }
                }
                // More pages remain while current is below pages. For example, page 2 of 3 keeps
                // scroll loading on, and page 3 of 3 stops it.
                hasMoreRecommend = followListRespBean.current < followListRespBean.pages;
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                loadingRecommend = false;
            }

            @Override
            public void onError(Call call, Exception e) {
                // Cancelled calls come from this screen's own cancelTag calls, so they show no
                // network error.
                if (!call.isCanceled()) {
                    showNetworkError();
                    loadingRecommend = false;
                    if (refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                }
            }
        });
    }


    /**
     * 好友搜索
     */
    private void searchFriends(final int page) {
        // Like loadRecommend, this cancels both tags, so only this search's response updates the
        // shared list.
        HttpClient.getInstance().cancelTag(USER_ATTENTIONS_SEARCH);
        HttpClient.getInstance().cancelTag(RECOMMEND);

        searchMode = 1;
        // Each call reads the box again, so refreshes and next pages use whatever text it holds at
        // that moment; the text is sent as srniknm along with the page number.
        String keyword = inputName.getText().toString().trim();
        Map<String, String> map = getBaseParams();
        map.put("pg", String.valueOf(page));
        map.put("srniknm", keyword);

        HttpClient.newRequest()
                .url(ApiUrls.SEARCH_ATTENTIONS_URL)
                .params(RequestParams.build(map))
                .tag(USER_ATTENTIONS_SEARCH)
                .build()
                .execute(new ApiCallback() {
                    @Override
                    protected void onSuccess(String result) {
                        // The add-friend empty view is hidden on any search result, so search rows
                        // can show even when the friend list was empty.
                        frameLayoutAddFriend.setVisibility(View.GONE);
                        FollowListRespBean followListRespBean = jsonParser.fromJson(result, FollowListRespBean.class);
                        if (page == 1) {
                            currentSearchPage = 1;
                            if (followListRespBean.list != null && followListRespBean.list.size() > 0) {
                                if (selectedAccount != null) {
                                    for (UserAccount account : followListRespBean.list) {
                                        if (account.id == selectedAccount.id) {
                                            account.isChoice = true;
                                        }
                                    }
                                }
                                friendList.clear();
                                friendList.addAll(followListRespBean.list);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An empty first page clears the list instead of showing the empty
                                // view, so a search with no hits leaves a blank list.
                                friendList.clear();
                                adapter.notifyDataSetChanged();
                                hasMoreSearch = false;
                            }

                        } else {
                            if (friendList != null && friendList.size() > 0) {
                                if (selectedAccount != null) {
                                    for (UserAccount account : friendList) {
                                        if (account.id == selectedAccount.id) {
                                            account.isChoice = true;
                                        }
                                    }
                                }
                                friendList.addAll(followListRespBean.list);
                                adapter.notifyDataSetChanged();
                                // The search page counter also follows the server's current value.
                                currentSearchPage = followListRespBean.current;
                            }
                        }
                        LogUtils.log(followListRespBean.current + "==" + followListRespBean.pages + "==" + followListRespBean.size);
                        if (refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                        // This is recomputed after every successful search with the same
                        // current-below-pages rule as the friend list.
                        hasMoreSearch = followListRespBean.current < followListRespBean.pages;
                        loadingSearch = false;
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            showNetworkError();
                            loadingSearch = false;
                            if (refresh.isRefreshing()) {
                                refresh.setRefreshing(false);
                            }
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the screen cancels any pending list or search request.
        HttpClient.getInstance().cancelTag(USER_ATTENTIONS_SEARCH);
        HttpClient.getInstance().cancelTag(VipBuyForFriendActivity.RECOMMEND);
    }
}
