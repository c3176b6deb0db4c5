/*
 * Shows a paged list of one user's fans or followed users, chosen by a type argument, with
 * pull-to-refresh and load-more. newInstance stores type and userId as arguments. onCreateView
 * reads them, sets the heading and calls setupViews, which attaches the adapter and triggers the
 * first load. pageIndex is shared state: refresh resets it to 1 and load-more increments it. Each
 * request remembers the page it asked for, so a reply for an outdated page is dropped and a failed
 * later page steps pageIndex back.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.FlollowFansListAdapter;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.find.FansVOSBean;
import com.lanvonia.lanvonia.bean.find.FollowAndFansBean;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;

import java.util.List;

public class UserFansAndFollowFragment extends BaseFragment {
    public static final String TAG = "UserFansAndFollowFragment";
    @BindView(R.id.show_list)
    RecyclerView showList;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.rl_follow_empty)
    View rlFollowEmpty;
    @BindView(R.id.rl_fans_empty)
    View rlFansEmpty;
    @BindView(R.id.te_type_name)
    TextView teTypeName;

    /**
     * 1-based page counter; only page 1 replaces the list, while higher pages append to it.
     */
    private int pageIndex = 1;
    private int type;// 0 我的粉丝 1我的关注
    private long userId;

    private FlollowFansListAdapter adapter;

    /**
     * The argument keys "index" and "userId" must match those read in onCreateView.
     */
    public static UserFansAndFollowFragment newInstance(int type,long userId) {
        UserFansAndFollowFragment fragment = new UserFansAndFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        bundle.putLong("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // type 0 loads fans, and any other value loads the follow list.
        type = bundle.getInt("index");
        userId = bundle.getLong("userId");
        if (type == 0) {// 粉丝
            teTypeName.setText("我的粉丝");
        }else {// 关注
            teTypeName.setText("我的关注");
        }
        setupViews();
        return view;
    }


    private void setupViews() {
        adapter = new FlollowFansListAdapter(R.layout.item_fans_follow_list_layout);
        showList.setAdapter(adapter);
        showList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first load runs here, after the adapter is attached, so its reply has a list to
        // fill.
        loadData();
        RefreshLayoutHelper.setup(getContext(), refresh);
        // 刷新数据
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from the first page, which makes the next reply
                // replace the list.
                pageIndex = 1;
                loadData();
            }
        });
        // 分页加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances before loading, so a failed request must step it back (see onError).
                pageIndex++;
                loadData();
            }
        }, showList);
    }

    private void loadData() {
        if (type == 0) {
            loadFansList();
        } else {
            loadFollowList();
        }
    }

    /**
     * 获取粉丝列表
     */
    private void loadFansList() {
        // Captures the page being requested; comparing it with pageIndex in the callbacks detects
        // that a refresh or a further load-more has moved on. Example: page 3 is pending, the user
        // refreshes, pageIndex becomes 1, the page 3 reply arrives, 3 != 1, and it is ignored.
        final int page = pageIndex;
        // Requests 15 items per page.
        DiscoverApi.bFansList(userId,pageIndex, 15, "getBFansList", new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
                if (page != pageIndex) {
                    return;
                }
                FollowAndFansBean bean = GsonHolder.GSON.fromJson(res, FollowAndFansBean.class);
                List<FansVOSBean> dataList = bean.getFansVOS();
                // An empty or missing list on page 1 swaps the list and heading for the empty
                // view; on later pages it leaves the list as it is.
                if (dataList != null && dataList.size() > 0) {
                    rlFansEmpty.setVisibility(View.GONE);
                    teTypeName.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.VISIBLE);
                    if (pageIndex == 1) {
                        adapter.setNewData(dataList);
                    } else {
                        adapter.addData(dataList);
                    }
                } else if (pageIndex == 1){
                    refresh.setVisibility(View.GONE);
                    teTypeName.setVisibility(View.GONE);
                    rlFansEmpty.setVisibility(View.VISIBLE);
                }


                // The server's hasMore flag decides whether the adapter keeps offering load-more,
                // so the last page switches it off.
                adapter.setEnableLoadMore(bean.hasMore());
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Only a failed later page that is still current is undone: if page 2 fails,
                // pageIndex returns to 1 and the next load-more asks for page 2 again. A failed
                // page 1 is left alone, so pageIndex never drops to 0.
                if (page > 1 && page == pageIndex) {
                    pageIndex--;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops both the refresh spinner and the load-more footer, whichever one started
                // this request.
                refresh.setRefreshing(false);
                adapter.loadMoreComplete();
            }
        });
    }
    /**
     * 获取关注列表
     */
    private void loadFollowList() {
        // Same page guard as loadFansList; only the endpoint, tag and empty view differ.
        final int page = pageIndex;
        DiscoverApi.aFansList(userId,pageIndex, 15, "getAFansList", new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
                if (page != pageIndex) {
                    return;
                }
                FollowAndFansBean bean = GsonHolder.GSON.fromJson(res, FollowAndFansBean.class);
                List<FansVOSBean> dataList = bean.getFansVOS();
                if (dataList != null && dataList.size() > 0) {
                    rlFollowEmpty.setVisibility(View.GONE);
                    teTypeName.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.VISIBLE);
                    if (pageIndex == 1) {
                        adapter.setNewData(dataList);
                    } else {
                        adapter.addData(dataList);
                    }
                } else if (pageIndex == 1){
                    refresh.setVisibility(View.GONE);
                    teTypeName.setVisibility(View.GONE);
                    rlFollowEmpty.setVisibility(View.VISIBLE);
                }


                adapter.setEnableLoadMore(bean.hasMore());
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (page > 1 && page == pageIndex) {
                    pageIndex--;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
                adapter.loadMoreComplete();
            }
        });
    }

    /**
     * 关注用户
     */
    private void followUser(final FansVOSBean fansBean,final int position) {
        DiscoverApi.addFans(fansBean.getUserId(),this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
                ToastUtils.show("关注成功");
                fansBean.setFansType(1);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Layout inflated in onCreateView; it must contain every view bound by the fields above.
     */
    private int getLayoutId() {
        return R.layout.fragment_user_fans_follow;
    }


}
