/*
 * Shows the list of group bookings the user has joined, with pull-to-refresh, an empty-state view
 * and a back button. onCreate binds the views, sets up the status bar and builds an adapter over
 * the still-empty list, then requests data; each refresh repeats the same request. A successful
 * response is parsed from resp.message into a GroupBookingResp, and showBookings swaps in its list
 * and a new adapter in joiner mode. Tapping a row opens GroupBookingParticipateActivity for that
 * booking. Adapter timers are cancelled whenever an adapter is replaced and when the activity is
 * destroyed.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ActionGroupApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.practice.groupbooking.adapter.GroupBookingLessonAdapter;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingResp;

import java.util.ArrayList;
import java.util.List;

public class MyGroupBookingListActivity extends BaseActivity implements View.OnClickListener, RecyclerRefreshLayout.OnRefreshListener, GroupBookingLessonAdapter.OnItemClickListener2 {

    @BindView(R.id.myrecycler)
    RecyclerView recycler;

    private GroupBookingLessonAdapter adapter;
    /**
     * List behind the current adapter. showBookings replaces this reference with the response's
     * list, so item clicks index the list last shown.
     */
    private List<GroupBookingLessonBean> lessons = new ArrayList<>();

    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.rl_empty)
    View rlEmpty;

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Opens this screen with no extras; the list is fetched after creation.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyGroupBookingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_groupbooking_list);
        // Views must be bound before the status bar margin and setupViews use topLayout, recycler
        // and swipeLayout; until then those fields are null.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        setupViews();

        loadBookings();
    }

    private void setupViews() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        RefreshLayoutHelper.setup(this, swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        // Starts with the empty lessons list so the RecyclerView has an adapter before the first
        // response arrives.
        adapter = new GroupBookingLessonAdapter(this, lessons, 2);
        recycler.setAdapter(adapter);
        backBtn.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    private void loadBookings(){
        // One request serves both the first load and every pull-to-refresh. The response body is
        // read from resp.message as JSON.
        ActionGroupApi.postCourseDetail(this, new ApiCallback() {
            @Override
            public void onSuccess(String json, ApiResp resp) {
                super.onSuccess(json, resp);
                GroupBookingResp bookingResp = GsonHolder.GSON.fromJson(resp.message, GroupBookingResp.class);
                showBookings(bookingResp);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the refresh indicator in the callback's onAfter hook, which also ends a
                // pull-to-refresh gesture.
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    private void showBookings(GroupBookingResp bookingResp) {
        // The old list is emptied in place before the reference is replaced; the previous adapter
        // was built on that same list.
        if (lessons != null && lessons.size() > 0) {
            lessons.clear();
        }
        lessons = bookingResp.groupBookings;
        // A null or empty groupBookings shows the empty view and hides the list. A list with at
        // least one entry does the reverse.
        if (lessons != null && lessons.size() > 0) {
            rlEmpty.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }
        // The outgoing adapter's timers are stopped before it is dropped, so they do not keep
        // running for a list that is no longer on screen.
        if (adapter != null) {
            adapter.cancelTimers();
        }
        // A new adapter is created rather than updating the old one, so the item click listener
        // has to be registered on it again.
        adapter = new GroupBookingLessonAdapter(this, lessons, GroupBookingLessonAdapter.MODE_JOINER);
        adapter.setOnItemClickListener(this);
        recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        loadBookings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timers of the adapter in use when the screen closes.
        if (adapter != null) {
            adapter.cancelTimers();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        //我参与的
        GroupBookingParticipateActivity.start(this,
                lessons.get(position).activity_sub_group_booking_id);
    }
}
