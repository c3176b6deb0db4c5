/*
 * Shows recommended users and, on demand, nickname search results in one ListView by swapping
 * between two adapters. onCreate loads the recommendations. The search icon either starts a page-1
 * search or, once results are showing, closes them and restores the recommendation adapter;
 * searchMode records which of the two a tap means. Further search pages load in
 * onScrollStateChanged, which calls searchUsers with the next page when the list stops at its last
 * row, guarded by searchLoaded and loadingMore. Other rows open PhoneNumberFriendActivity or
 * SinaFriendListActivity or share an invite through the Umeng share library, and UserFollowEvent
 * posts from the EventBus become follow or unfollow requests.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.AddFriendAdapter;
import com.lanvonia.lanvonia.adapter.SearchFriendListAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.AddFriendBean;
import com.lanvonia.lanvonia.bean.user.SearchUserResultBean;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.events.UserFollowEvent;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.utils.ActivityNavigator;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.ScreenUtils;
import com.lanvonia.lanvonia.views.SimpleTextWatcher;
import com.lanvonia.lanvonia.views.scrollableLayout.ScrollableLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加好友界面
 */
public class AddFriendActivity extends BaseActivity implements AbsListView.OnScrollListener{
    @BindView(R.id.scroll_view)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.left_button)
    ImageButton leftButton;

    //输入名称，搜索
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    //通讯录好友
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    //微博好友
    @BindView(R.id.wb_layout)
    RelativeLayout wbLayout;

    //微信
    @BindView(R.id.wx_layout)
    RelativeLayout wxLayout;

    //qq
    @BindView(R.id.qq_layout)
    RelativeLayout qqLayout;
    @BindView(R.id.show_tj_list)
    ListView listview;

    @BindView(R.id.wx_line)
    TextView tvwx_line;
    @BindView(R.id.qq_line)
    TextView  tvqq_line;
    @BindView(R.id.top_hint)
    TextView topHint;

    @BindView(R.id.input_name)
    EditText inputName;

    @BindView(R.id.em_view)
    TextView emView;

    /**
     * Last parsed recommendation response; friendList holds its entries for friendAdapter.
     */
    AddFriendBean friendBean;
    List<AddFriendBean.ListEntity> friendList = new ArrayList<>();
    AddFriendAdapter friendAdapter = null;
    SearchFriendListAdapter searchAdapter;
    /**
     * Search results shown through searchAdapter; a page-1 response replaces them and later pages
     * are appended.
     */
    List<SearchUserResultBean.ListEntity> searchResults = new ArrayList<>();
    /**
     * Page number of the last search response applied to searchResults; the next scroll load asks
     * for page + 1.
     */
    private int page = 1;

    //搜索或者推荐好友切换
    private int searchMode = 1;
    /**
     * Set to 1 once any search response arrives and to 0 by the close tap; onScrollStateChanged
     * pages only while it is 1, so the recommendation list never triggers search paging.
     */
    private int searchLoaded = 0;
    private boolean hasMore = true;
    /**
     * True from a scroll-triggered request until its onAfter runs, or until searchUsers rejects an
     * empty name, so repeated stops at the bottom do not send overlapping page requests.
     */
    private boolean loadingMore = false;
    /**
     * The name whose first page is showing. Later pages are fetched for this name.
     */
    private String searchName = "";
    /**
     * Title, text and link are set in onCreate and reused by both share actions; the text embeds
     * the signed-in user's nickname.
     */
    private String shareTitle;
    private String shareText;
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        // Views must be bound before the visibility and listener calls below, which use the bound
        // fields.
        ButterKnife.bind(this);
        //未安装不显示分享按钮


        if (!PhoneUtils.isQQInstalled(this)) {
            // Hides both the QQ row and its separator line when PhoneUtils reports the app
            // missing; the WeChat block below follows the same rule.
            qqLayout.setVisibility(View.GONE);
            tvqq_line.setVisibility(View.GONE);
        }

        if (!PhoneUtils.isWeChatInstalled(this)) {
            wxLayout.setVisibility(View.GONE);
            tvwx_line.setVisibility(View.GONE);
        }
        shareTitle = "我的瑜伽生活，你一定要看看!";
        // getUser() is dereferenced directly here, so a user object must be present when this
        // screen opens.
        shareText = "在App里搜\"" + UserManager.getInstance().getUser().nickname + "\"加我！";
        shareUrl = "http://www.share.example";


        wxLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        listview.setOnScrollListener(this);
        // The ListView shows emView whenever the current adapter has no rows, for both
        // recommendations and search results.
        listview.setEmptyView(emView);
        //点击返回键
        leftButton.setOnClickListener(this);

        phoneLayout.setOnClickListener(this);
        searchIcon.setOnClickListener(this);

        wbLayout.setOnClickListener(this);

        // Registered here and unregistered in onDestroy; between the two, UserFollowEvent posts
        // reach onEventMainThread.
        EventBus.getDefault().register(this);
        //加载原始页内容
        friendAdapter = new AddFriendAdapter(this, friendList);
        //搜索结果的内容
        searchAdapter = new SearchFriendListAdapter(this, searchResults);
        // Starts on the recommendation adapter; searchUsers swaps in searchAdapter on a page-1
        // result, and the close tap swaps back.
        listview.setAdapter(friendAdapter);

        inputName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit turns the icon back into a search trigger, so a new name can be
                // searched while old results are still listed; the list and searchLoaded are left
                // as they are.
                searchMode = 1;
                searchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.friend_search_icon));
            }
        });

        scrollableLayout.getHelper().setScrollableView(listview);
        loadRecommendFriends();
    }

    private void loadRecommendFriends() {
        Map<String, String> params = buildParams();
        HttpClient.request().url(ApiUrls.RECOMMEND_FRIENDS).params(ApiParams.prepare(params)).build().execute(new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                // Recommendations use a 10dp divider and search results use 2dp, so each load sets
                // its own divider height.
                listview.setDividerHeight((int) ScreenUtils.dpToPx(AddFriendActivity.this, 10));
                friendBean = gson.fromJson(s, AddFriendBean.class);
                // Replaces rather than appends; this request sends no page parameter.
                friendList.clear();
                friendList.addAll(friendBean.getList());
                friendAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            //点击返回键
            case R.id.left_button:
                finish();
                break;
            case R.id.search_icon:
                //搜索
                switch (searchMode) {
                    case 1:
                        // Page 1 always starts from the text currently in inputName.
                        searchUsers(1);
                        break;
                    case 2:
                        //点击关闭
                        listview.setAdapter(friendAdapter);
                        searchLoaded = 0;
                        searchMode = 1;
                        // Clearing the text also fires the text watcher, which sets searchMode and
                        // the icon the same way again.
                        inputName.setText("");
                        searchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.friend_search_icon));
                        topHint.setText("推荐关注");
                        break;
                }

                break;

            case R.id.phone_layout:
                //点击通讯录好友,跳转至通讯录好友

                ActivityNavigator.start(this, PhoneNumberFriendActivity.class);
                trackEvent("frendslisttoaddresslist");


                break;
            case R.id.wb_layout:
                //点击微博好友
                ActivityNavigator.start(this, SinaFriendListActivity.class);
                trackEvent("frendslisttoweibo");

                break;
            case R.id.wx_layout:
                //点击微信，和分享有关

                trackEvent("frendslisttowechat");
                UMImage shareImg = new UMImage(this, R.mipmap.logo_192);
                // Shares through the Umeng ShareAction for SHARE_MEDIA.WEIXIN; success and cancel
                // show a toast, and an error shows nothing.
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        showToast("分享取消");
                    }
                }).withTitle(shareTitle).withText(shareText).withMedia(shareImg).withTargetUrl(shareUrl).share();
                break;
            case R.id.qq_layout:
                //点击qq
                trackEvent("frendslisttoQQ");
                UMImage shareImg1 = new UMImage(this, R.mipmap.logo_192);
                // Same share as the WEIXIN case, sent to SHARE_MEDIA.QQ.
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        showToast("分享取消");
                    }
                }).withTitle(shareTitle).withText(shareText).withMedia(shareImg1).withTargetUrl(shareUrl).share();
                break;

        }
    }

    private void searchUsers(int pg) {
        //搜索,联网获取搜索结果
        final String name = pg == 1 ? inputName.getText().toString().trim() : searchName;
        // No request is made for an empty name, so no onAfter will follow; loadingMore is reset
        // here in case a scroll load set it.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入昵称");
            loadingMore = false;
        } else {
            topHint.setText("搜索结果");
            Map<String, String> params = buildParams();
            params.put("pg", String.valueOf(pg));
            params.put("srniknm", name);
            HttpClient.request().url(ApiUrls.SEARCH_USERS).params(ApiParams.prepare(params)).build().execute(new ApiCallback() {
                @Override
                public void onSuccess(String s) {
                    // Marks search results as loaded so onScrollStateChanged may page; this runs
                    // on every response, later pages included.
                    searchLoaded = 1;

                    listview.setDividerHeight((int) ScreenUtils.dpToPx(AddFriendActivity.this, 2));
                    // From here a tap on the icon closes the results instead of searching again.
                    searchMode = 2;
                    searchIcon.setImageDrawable(getResources().getDrawable(R.mipmap.close_share_dilog));
                    SearchUserResultBean resultBean = gson.fromJson(s, SearchUserResultBean.class);
                    // The server's current page, not the requested pg, decides between replace and
                    // append. For example, current 1 replaces the list and fixes searchName, while
                    // current 3 of total 5 with 20 entries appends them and sets page to 3.
                    if (resultBean.getCurrent() == 1) {
                        searchName = name;
                        searchResults.clear();
                        searchResults.addAll(resultBean.getList());
                        // Setting the adapter redraws the list, so this branch needs no
                        // notifyDataSetChanged.
                        listview.setAdapter(searchAdapter);
                        page = resultBean.getCurrent();
                    } else {
                        // A page beyond getTotal() or an empty page leaves searchResults and page
                        // unchanged, so the next bottom stop asks for the same page number again.
                        if (resultBean.getCurrent() <= resultBean.getTotal()) {
                            if (resultBean.getList().size() > 0) {

                                searchResults.addAll(resultBean.getList());
                                searchAdapter.notifyDataSetChanged();
                                page = resultBean.getCurrent();

                            }
                        }

                    }
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    // Clears the in-flight flag when the request ends, so a later stop at the
                    // bottom can ask for another page.
                    loadingMore = false;
                }
            });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers UserFollowEvent here on the main thread; the new state is only sent to the
     * server, and neither adapter's list changes.
     */
    public void onEventMainThread(UserFollowEvent event) {
        setFollowState(event.getUserId(), event.isFollow());
    }

    private void setFollowState(String ubid, boolean follow) {
        // The event's flag picks the endpoint, FOLLOW for true and UNFOLLOW for false, with the
        // user id sent as ubid; DefaultApiCallback handles the response.
        String url = follow ? ApiUrls.FOLLOW : ApiUrls.UNFOLLOW;
        Map<String, String> params = buildParams();

        params.put("ubid", ubid);
        HttpClient.request().url(url).params(ApiParams.prepare(params)).build().execute(ApiCallback.DefaultApiCallback);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Pages only when the stop leaves the last row visible and a search has loaded;
                // for example, with 20 results the last row is position 19, which equals
                // getCount() - 1.
                if (view.getLastVisiblePosition() == view.getCount() - 1 && searchLoaded == 1) {
                    if (hasMore && !loadingMore) {
                        // Set before the call so that further idle stops are ignored until onAfter
                        // or the empty-name branch clears it.
                        loadingMore = true;
                        searchUsers(page + 1);
                    }
                }

                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
