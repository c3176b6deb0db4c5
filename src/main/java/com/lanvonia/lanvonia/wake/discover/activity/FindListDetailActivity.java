/*
 * Shows the detail of one published item in a FindListLayout. It loads through
 * DiscoverApi.newPublishList, using the publish id from the intent and a page number.
 * Pull-to-refresh resets page to 1 and load-more increments it. Each response replaces or appends
 * to the list depending on whether the server marks it as the first page. onAfter ends the refresh
 * spinner, the load-more footer and the loading dialog whatever the outcome, and onError rolls
 * page back so a failed later page is requested again.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.FollowNewsRespBean;
import com.lanvonia.lanvonia.bean.find.UserPublishVOSBean;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.widget.FindListLayout;

import java.util.List;

/**
 * 动态详情
 */
public class FindListDetailActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.find_list)
    FindListLayout findList;

    //传进来的参数
    private int publishId;

    //分页
    private int page = 1;

    //跳转至本页面
    public static void start(Context context, int publishId) {
        Intent intent = new Intent(context, FindListDetailActivity.class);
        // onCreate reads this key back into publishId.
        intent.putExtra("userPublishId", publishId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_list_detail);
        ButterKnife.bind(this);

        setupStatusBar();
        setStatusBarMargin(topLayout);

        publishId = getIntent().getIntExtra("userPublishId", 0);
        initViews();
        // Shown before the first load; onAfter dismisses it when that load finishes.
        LoadingDialog2.show(this);
        loadData();
    }

    private void initViews() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("动态详情");

        //设置下拉刷新
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData();
            }
        });

        //设置上拉加载更多
        findList.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadData();
            }
        }, findList.recyFindList);
    }


    protected void loadData() {
        // Only publishId and page vary between calls; the other arguments are fixed.
        DiscoverApi.newPublishList(0, 8, 0, publishId, page, 5, FindListDetailActivity.this,
                new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String response) {
                        FollowNewsRespBean respBean = GsonHolder.GSON.fromJson(response, FollowNewsRespBean.class);
                        List<UserPublishVOSBean> respUserPublishVOS = respBean.getUserPublishVOS();
                        if (respUserPublishVOS != null && !respUserPublishVOS.isEmpty()) {
                            // Whether to replace or append follows the response's isFirstPage
                            // flag, not the local page counter.
                            if (respBean.isFirstPage()) {
                                findList.setNewData(respUserPublishVOS);
                            } else {
                                findList.appendData(respUserPublishVOS);
                            }
                        } else {
                            // FindListLayout.setNewData ignores an empty list, so an empty first
                            // page clears the adapter itself.
                            if (page == 1) {
                                findList.adapter.setNewData(null);
                            }
                            if (page > 0) {
                                findList.adapter.setEnableLoadMore(respBean.hasMore());
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        refresh.setRefreshing(false);
                        findList.adapter.loadMoreComplete();
                        // Called after every request, including refresh and load-more ones.
                        LoadingDialog2.dismiss(FindListDetailActivity.this);
                    }

                    @Override
                    public void onError(Exception response) {
                        super.onError(response);
                        // Rolls back a failed page. If page 3 fails, page returns to 2 and the
                        // next load-more asks for 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    protected void onNoNetError() {
                        super.onNoNetError();
                    }
                });
    }


}
