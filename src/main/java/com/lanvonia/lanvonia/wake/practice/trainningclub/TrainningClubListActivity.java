/*
 * Shows one list of training camps fetched with a single parameterless request. Entries from
 * myCampVOS are tagged type 0 and added first, then entries from newCampVOS are tagged type 1, and
 * the merged list goes to the adapter. onCreate binds the views, wires pull-to-refresh and row
 * clicks, then loads once. Every pull repeats the same request and rebuilds the list from scratch,
 * with no paging. Tapping a row opens TrainningClubActivity with that item's id. When the merged
 * list is empty or the request fails, the refresh layout is hidden and the no-data text is shown.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.api.CampApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.practice.trainningclub.adapter.TrainningClubListAdapter;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubListItem;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.TrainningClubListResp;

import java.util.ArrayList;
import java.util.List;

public class TrainningClubListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Tags the CampApi request made in loadData.
     */
    private static final String TAG = "TrainningClubListActivity";
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.trainning_club_recycler)
    RecyclerView trainningClubRecycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.no_data_tx)
    TextView noDataTx;

    private TrainningClubListAdapter adapter;
    /**
     * The same list object is reused across loads. It is cleared at the start of every successful
     * response and then passed to the adapter through setNewData.
     */
    private List<TrainningClubListItem> items = new ArrayList<>();

    private TrainningClubListResp listResp;

    /**
     * No extras are needed, because the camp list request takes no parameters.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TrainningClubListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainningclub_list);
        // Binding must come before initView and initListener, since both dereference the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initListener();
        loadData();
    }

    private void initView() {
        RefreshLayoutHelper.setup(this, refresh);
        // A pull reloads the whole list through loadData; there is no separate first-page or
        // append path.
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        trainningClubRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TrainningClubListAdapter(R.layout.item_trainningclub_list);
        trainningClubRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void initListener() {
        backImage.setOnClickListener(this);
    }


    private void loadData() {
        CampApi.postNoParams(TAG, new ApiNewCallback() {

            @Override
            protected void onSuccess(String res) {
                listResp = GsonHolder.GSON.fromJson(res, TrainningClubListResp.class);

                // Clearing before appending keeps a refresh from duplicating the rows of the
                // previous load.
                items.clear();

                // The order of the two blocks fixes the display order. For example, 2 own camps
                // and 3 new camps give positions 0 to 1 with type 0 and positions 2 to 4 with type
                // 1. A null or empty group is simply skipped.
                if (listResp.myCampVOS != null && !listResp.myCampVOS.isEmpty()) {
                    for (TrainningClubListItem item : listResp.myCampVOS) {
                        item.type = 0;
                        items.add(item);
                    }
                }

                if (listResp.newCampVOS != null && !listResp.newCampVOS.isEmpty()) {
                    for (TrainningClubListItem item : listResp.newCampVOS) {
                        item.type = 1;
                        items.add(item);
                    }
                }

                // items is never null here, so this only tests emptiness. In the empty branch the
                // adapter is not updated and keeps its old rows, but they sit inside the hidden
                // refresh layout.
                if (items != null && items.size() > 0) {
                    noDataTx.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                    adapter.setNewData(items);
                } else {
                    noDataTx.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure the list is hidden even if an earlier load had filled it, and the
                // spinner is stopped here as well as in onAfter.
                super.onError(e);
                refresh.setRefreshing(false);
                noDataTx.setVisibility(View.VISIBLE);
                refresh.setVisibility(View.GONE);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // This is the only place the spinner stops after a successful response, because
                // onSuccess never calls setRefreshing.
                refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the field adapter, not from the parameter. A null item ends the
        // click without navigating.
        TrainningClubListItem item = this.adapter.getItem(position);
        if (item == null)
            return;
        TrainningClubActivity.start(this, item.id);
    }
}
