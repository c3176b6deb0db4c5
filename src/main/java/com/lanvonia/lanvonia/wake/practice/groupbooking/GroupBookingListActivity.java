/*
 * Shows a pull-to-refresh list of group-booking lessons fetched with
 * ActionGroupApi.postCourseList. onCreate binds the views, wires the listeners and starts the
 * first load, and each swipe-to-refresh repeats the same request. A successful response is parsed
 * from its message JSON and copied into lessonBeans, which is refilled in place before the adapter
 * is notified. Tapping a row opens the picking screen for that lesson's id, the text button opens
 * the user's own bookings, and onDestroy cancels the adapter's timers.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking;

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

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.api.ActionGroupApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.practice.groupbooking.adapter.GroupBookingLessonAdapter;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingResp;

import java.util.ArrayList;
import java.util.List;

public class GroupBookingListActivity extends BaseActivity implements View.OnClickListener, RecyclerRefreshLayout.OnRefreshListener, GroupBookingLessonAdapter.OnItemClickListener2 {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;

    private GroupBookingLessonAdapter adapter;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.mine_group_booking)
    TextView mineGroupBooking;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Same list object given to the adapter's constructor; it is cleared and refilled rather than
     * reassigned, and onItemClick reads it by row position.
     */
    private List<GroupBookingLessonBean> lessonBeans = new ArrayList<>();


    public static void start(Context context) {
        Intent intent = new Intent(context, GroupBookingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupbooking_list);
        // Must follow setContentView so the @BindView fields can be found in the inflated layout;
        // initViews and the later calls dereference them.
        ButterKnife.bind(this);
        initStatusBar();
        // Offsets the top bar below the status bar set up on the line before.
        setStatusBarMargin(topLayout);
        initViews();
        loadGroupBookings();
    }

    private void initViews() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        RefreshLayoutHelper.setup(this, swipeLayout);
        // A pull-to-refresh gesture calls onRefresh, which reruns loadGroupBookings.
        swipeLayout.setOnRefreshListener(this);

        adapter = new GroupBookingLessonAdapter(this, lessonBeans, GroupBookingLessonAdapter.MODE_CREATOR);

        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        backBtn.setOnClickListener(this);
        mineGroupBooking.setOnClickListener(this);
    }


    private void loadGroupBookings() {
        ActionGroupApi.postCourseList(this, new ApiCallback() {
            @Override
            public void onSuccess(String status, ApiResp resp) {
                super.onSuccess(status, resp);
                // The payload arrives as JSON text in resp.message and is parsed with the shared
                // Gson instance into a GroupBookingResp.
                GroupBookingResp groupBookingResp = GsonHolder.GSON.fromJson(resp.message,GroupBookingResp.class);
                showGroupBookings(groupBookingResp);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Hides the refresh spinner once the request has finished.
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }


    private void showGroupBookings(GroupBookingResp resp) {
        // A null response or null list leaves the rows on screen unchanged, while an empty list
        // clears them all.
        if (resp != null && resp.groupBookings != null) {
            lessonBeans.clear();
            lessonBeans.addAll(resp.groupBookings);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        loadGroupBookings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Guarded because adapter is only assigned in initViews.
            adapter.cancelTimers();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and do nothing.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.mine_group_booking:
                MyGroupBookingListActivity.start(this);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Assumes adapter positions map one-to-one onto lessonBeans, so position 0 opens the first
        // lesson's id.
        PickingGroupBookingActivity.start(this, lessonBeans.get(position).id);
    }
}
