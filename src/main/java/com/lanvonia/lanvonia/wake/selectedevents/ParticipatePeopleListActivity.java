/*
 * Lists the people taking part in an activity whose id arrives as the "actId" extra, with
 * pull-to-refresh and load-more paging. onCreate binds the views, sets up the list and fires the
 * first request for page 1. Both paging paths change pageNum before calling loadParticipants. That
 * method captures the page it asked for, so a late response for another page is dropped. The
 * success callback replaces the rows on page 1, appends them on later pages, and turns load-more
 * on or off from the response's hasMore flag.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.selectedevents.bean.BoutiqueUserVOSBean;
import com.lanvonia.lanvonia.wake.selectedevents.bean.ParticipatePeopleBean;

import java.util.List;

public class ParticipatePeopleListActivity extends BaseActivity implements RecyclerRefreshLayout.OnRefreshListener {
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.recycler_people_list)
    RecyclerView recyclerPeopleList;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;
    private int actId;
    /**
     * Holds the page that the latest request asked for. Refresh sets it to 1, load-more increments
     * it, and a failed later page steps it back.
     */
    private int pageNum=1;
    private SelectedPeopleListAdapter adapter;

    public static void start(Context context, int actId) {
        Intent intent = new Intent(context, ParticipatePeopleListActivity.class);
        intent.putExtra("actId", actId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participate_people_list);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(topLayout);

        // Defaults to 0 when the extra is missing; the value is sent to the API unchecked.
        actId = getIntent().getIntExtra("actId", 0);

        initViews();
        setListeners();
        loadParticipants();
    }

    /**
     * Refresh and load-more share this callback, and the page the request asked for decides whether
     * the data is replaced or appended; a response that a later request has superseded is dropped.
     */
    private void loadParticipants() {
        // Example: load-more raises pageNum to 3, then a refresh sets it to 1. When the page-3
        // response arrives, requestPage is 3 and pageNum is 1, so the response is ignored.
        final int requestPage = pageNum;
        SelectedEventsApi.loadParticipants(actId, requestPage, this,new ApiNewCallback(){
            @Override
            protected void onSuccess(String response) {
                if (requestPage != pageNum) {
                    return;
                }
                ParticipatePeopleBean bean = GsonHolder.GSON.fromJson(response, ParticipatePeopleBean.class);
                List<BoutiqueUserVOSBean> boutiqueUserVOSList = bean.getBoutiqueUserVOS();
                // On page 1 with a null or empty list, the adapter's existing rows are left as
                // they were and only a toast is shown.
                if (requestPage == 1) {
                    if (boutiqueUserVOSList != null && boutiqueUserVOSList.size() > 0) {
                        adapter.setNewData(boutiqueUserVOSList);
                    } else {
                        ToastUtils.show("暂无更多活动信息，敬请期待");
                    }
                } else {
                    if (boutiqueUserVOSList != null && boutiqueUserVOSList.size() > 0) {
                        adapter.addData(boutiqueUserVOSList);
                    } else {
                        ToastUtils.show("没有更多了");
                    }
                }
                // Both loading indicators are reset after any accepted response, whether or not it
                // had rows.
                swipeLayout.setRefreshing(false);
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(bean.hasMore());
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Rolls back the increment so the next load-more asks for the same page again. For
                // example, a failed page 3 leaves pageNum at 2, and the next scroll requests 3. A
                // stale failure or a failed page 1 leaves pageNum untouched.
                if (requestPage == pageNum && pageNum > 1) {
                    pageNum--;
                }
                swipeLayout.setRefreshing(false);
                adapter.loadMoreComplete();
            }

        });

    }

    private void setListeners() {
        // The activity itself is the listener, and onClick acts only on left_button.
        leftButton.setOnClickListener(this);
    }

    private void initViews() {

        RefreshLayoutHelper.setup(this, swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        adapter = new SelectedPeopleListAdapter(R.layout.layout_partcipate_people_list_item);
        recyclerPeopleList.setLayoutManager(new LinearLayoutManager(this));
        recyclerPeopleList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment happens before the request; onError undoes it if this page fails.
                pageNum++;
                loadParticipants();
            }
        }, recyclerPeopleList);
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 also makes any response still pending for a later page stale.
        pageNum = 1;
        loadParticipants();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_button) {
            finish();
        }
    }
}
