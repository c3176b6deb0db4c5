/*
 * Shows a paged list of offline activities that you can pull to refresh and scroll to load more.
 * It is built on BaseListActivity's list view, refresh layout, currentPage and gson. A refresh
 * loads page 1 and replaces the adapter's contents. Loading more asks for currentPage + 1 and
 * appends the results. Each response updates currentPage and decides whether loading more stays
 * enabled. Tapping an item opens its detail page, and the header's right button opens the apply
 * screen.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.adapter.OfflineActAdapter2;
import com.lanvonia.lanvonia.base.BaseListActivity;
import com.lanvonia.lanvonia.bean.OfflineAct;
import com.lanvonia.lanvonia.bean.OfflineActRespBean;
import com.lanvonia.lanvonia.manager.ApiManager;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.wake.h5.OfflineActDetailActivity;

import java.util.List;

import okhttp3.Call;

public class OfflineActListActivity extends BaseListActivity {
    @BindView(R.id.text_right)
    TextView textRight;

    private OfflineActAdapter2 adapter;

    @Override
    protected void initView() {
        setTitleText("活动列表");
        setupRightButton();

        // Posting to the refresh layout waits until it is attached and laid out, so the spinner
        // shows, and only then starts the first request for page 1.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                onRefresh();
            }
        });

        mListView.setDivider(new ColorDrawable(Color.parseColor("#F8F8F8")));
        // ListView takes this height in pixels, so there is a 30px band between items.
        mListView.setDividerHeight(30);
    }

    private void setupRightButton() {
        textRight.setText("活动申请");
        textRight.setVisibility(View.VISIBLE);
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfflineActApplyActivity.start(OfflineActListActivity.this);
            }
        });
    }

    @Override
    protected ListAdapter createAdapter() {
        // The adapter is created lazily and kept, so every call returns the same instance that
        // loadPage later fills.
        if (adapter == null) {
            adapter = new OfflineActAdapter2(this, R.layout.item_offline_act_list);
        }
        return adapter;
    }

    @Override
    protected void onLoadMore() {
        loadPage(currentPage + 1);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OfflineAct item = adapter.getItem(position);
        // The item id is formatted into the detail URL template, and the item's share data goes
        // along so the detail screen can offer sharing.
        OfflineActDetailActivity.start(this, String.format(ApiUrls.OFFLINE_ACT_DETAIL_URL, item.id), item.getShareBean());
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    /**
     * The same callback serves both refresh and load-more, and the page number the server returns
     * decides which one happened. Whatever the outcome, both the refresh spinner and the load-more
     * indicator are stopped.
     */
    private void loadPage(int page) {
        ApiManager.loadOfflineActs(this, page, new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showRequestError();
                setRefreshing(false);
                finishLoadMore();
            }

            @Override
            public void onSuccess(String responseStr) {
                String result = ResponseUtils.extractData(responseStr);
                LogUtils.log(responseStr);
                // The code treats "-" from extractData as "no usable data". In that case the list,
                // currentPage and load-more state are all left unchanged.
                if (!result.equals("-")) {
                    OfflineActRespBean actRespBean = gson.fromJson(result, OfflineActRespBean.class);
                    List<OfflineAct> acts = actRespBean.list;
                    // An empty or missing list changes nothing, so the items already shown and the
                    // current load-more setting both stay.
                    if (acts != null && acts.size() > 0) {
                        if (actRespBean.current == 1) {
                            adapter.replaceAll(acts);
                            currentPage = actRespBean.current;
                        } else {
                            // A later page is appended only if it is within the reported page
                            // count. For example, current=2 and pages=3 appends and sets
                            // currentPage to 2, while current=4 and pages=3 is dropped.
                            if (actRespBean.current <= actRespBean.pages) {
                                adapter.addAll(acts);
                                currentPage = actRespBean.current;
                            }
                        }
                        // Loading more stays on only while pages remain. Page 2 of 3 leaves it on,
                        // and page 3 of 3 turns it off.
                        setLoadMoreEnabled(actRespBean.current < actRespBean.pages);
                    }
                }
                setRefreshing(false);
                finishLoadMore();
            }
        });
    }
}
