/*
 * Shows one group-booking offer: a header with the lesson picture, title, rules and up to five
 * open sub-bookings, a list of the lesson's sessions, and a bottom button that either starts a new
 * booking or opens the user's own. loadDetail fetches the detail on every onResume and on every
 * pull-to-refresh. handleDetail parses it into detailResp and subGroupBookings, then bindHeader
 * and showLessons fill the header through ViewHolder and fill the RecyclerView adapter. One test,
 * hasParticipatedHead or hasRefundingOrders equal to 1, picks the button label, disables joining
 * in SubGroupBookingAdapter and routes the button click. Both join paths parse the reply and open
 * GroupBookingParticipateActivity.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ActionGroupApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.events.GroupbookingOwnerEvent;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.liveyoga.player.LivePreviewPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.groupbooking.adapter.PickingGroupBookingAdapter;
import com.lanvonia.lanvonia.wake.practice.groupbooking.adapter.SubGroupBookingAdapter;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingDetailResp;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingParticipateResp;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.SubGroupBookingBean;
import com.lanvonia.lanvonia.wake.practice.recommend.view.MyListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团详情页面
 * 根据两个数据结果判断按钮是文字：一个参团，一个查看自己拼团
 */

public class PickingGroupBookingActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, SubGroupBookingAdapter.OnJoinClickListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @BindView(R.id.rootLayout)
    FrameLayout rootLayout;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    MaterialHeader materialHeader;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Stays 0 when the intent lacks the "groupbookid" extra, and loadDetail sends it as is.
     */
    private long groupBookId = 0;
    @BindView(R.id.startGroupBooking)
    Button startGroupBooking;

    @BindView(R.id.see_other_groupbooking_act)
    Button seeOthersBtn;

    @BindView(R.id.act_end_layout)
    LinearLayout actEndLayout;

    LinearLayoutManager layoutManager;
    PickingGroupBookingAdapter adapter;

    /**
     * Holds the last parsed detail and is null until the first successful load, so the handlers in
     * onClick check it before reading it.
     */
    private GroupBookingDetailResp detailResp;
    private GroupBookingParticipateResp participateResp;//参团数据

    /**
     * Points at detailResp.subGroupBookings after each load, or at a copy of its first five
     * entries. It is the list handed to subAdapter, and it may be null when the response has none.
     */
    private List<SubGroupBookingBean> subGroupBookings = new ArrayList<>();
    private ViewHolder holder;
    private View headerView;
    SubGroupBookingAdapter subAdapter;
    /**
     * Working list for the session rows; showLessons refills it and may replace it with a trimmed
     * list plus a marker item.
     */
    private List<AppLesson> lessons = new ArrayList<>();


    /**
     * Receives child-view clicks from rows of adapter. A checkAllLayout click swaps the trimmed
     * list from showLessons for the full detailResp.lesson.blessons.
     */
    private OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.checkAllLayout://点击查看全部
                    adapter.setNewData(detailResp.lesson.blessons);
                    break;
            }
        }
    };

    /**
     * Puts the id under the same "groupbookid" key that readGroupBookId reads back.
     */
    public static void start(Context context, long activity_group_booking_id) {
        Intent intent = new Intent(context, PickingGroupBookingActivity.class);
        intent.putExtra("groupbookid", activity_group_booking_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picking_groupbooking);
        // Order matters here. Views must be bound before anything touches them. setupRecycler
        // creates adapter before initUploadManager gives it the header view. initUploadManager
        // creates holder before bindClicks reads holder.playBtn.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);
        readGroupBookId();
        setupRecycler();
        initUploadManager();
        bindClicks();
    }

    private void readGroupBookId() {
        if (getIntent() == null) return;
        groupBookId = getIntent().getLongExtra("groupbookid", 0);
    }

    private void bindClicks() {
        leftButton.setOnClickListener(this);
        holder.playBtn.setOnClickListener(this);
        startGroupBooking.setOnClickListener(this);
        seeOthersBtn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so coming back from the participate screen
        // shows the current button state and sub-bookings.
        loadDetail();
    }

    private void setupRecycler() {
        // Starts with no data; showLessons supplies the rows after the first load.
        adapter = new PickingGroupBookingAdapter(null);
        layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        // OnItemChildClickListener is an item-touch listener, so it is added to the RecyclerView
        // rather than set on adapter.
        recycle.addOnItemTouchListener(childClickListener);
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrolledToTop() {
                topLayout.getBackground().setAlpha(255);
            }

            @Override
            public void onScrolled(int dy) {
                // mutate gives this drawable its own state, so changing its alpha does not alter
                // other views that share the same background resource.
                Drawable background = topLayout.getBackground().mutate();
                // Positive dy makes the bar fully transparent. Otherwise alpha grows linearly with
                // |dy| up to twice the bar's bottom edge, then stays opaque. Example: bottom 100
                // and dy -50 give 50/200*255 = 63.75, truncated to 63, while dy -250 exceeds 200
                // and gives 255.
                if (dy > 0) {
                    background.setAlpha(0);
                } else {
                    int abs = Math.abs(dy);
                    int bottom = topLayout.getBottom();
                    int doubleBottom = bottom * 2;
                    if (abs <= doubleBottom) {
                        background.setAlpha((int) (((float) abs / (float) (doubleBottom)) * 255f));
                    } else {
                        background.setAlpha(255);
                    }
                }
            }
        });
    }

    private void initUploadManager() {
        // Inflated without a parent. holder binds its views right away, and adapter takes it as
        // its header at the end of this method.
        headerView = LayoutInflater.from(this).inflate(R.layout.picking_groupbooking_headerview, null);
        holder = new ViewHolder(headerView);
        materialHeader = (MaterialHeader) refresh.getRefreshHeader();
        if (materialHeader != null) {
            materialHeader.setColorSchemeColors(new int[]{ContextCompat.getColor(this, R.color.appgreen)});
        }
        // While the refresh header is pulled or released, the header picture's height follows the
        // drag offset, so the image stretches and shrinks back as the offset returns to 0.
        refresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader kernel, float percent, int offset, int headerHeight, int extendHeight) {
                holder.setImageOffset(offset);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader kernel, float percent, int offset, int headerHeight, int extendHeight) {
                holder.setImageOffset(offset);
            }
        });
        // Only pull-to-refresh is used, and it runs the same single loadDetail request, so
        // load-more is off.
        refresh.setDragRate(0.8f);
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadDetail();
            }
        });
        // This needs adapter, which setupRecycler created earlier. The header stays above the
        // session rows whatever setNewData later puts in.
        adapter.setHeaderView(headerView);
    }

    private void loadDetail() {
        // Each call rebuilds the page from scratch through handleDetail.
        ActionGroupApi.postActionGroup(groupBookId, this, new ApiCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after both success and failure and ends a pull-to-refresh that started this
                // load. Loads from onResume find refresh idle and skip this step.
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
            }

            @Override
            protected void onSuccess(String message) {
                super.onSuccess(message);
                handleDetail(message);
            }

            @Override
            protected void onApiError(ApiException e) {
                // Shows actEndLayout and hides the button in place of the default error handling.
                // handleDetail reverses both on the next successful load.
                if (e.code == 4027) {//拼团活动已结束
                    actEndLayout.setVisibility(View.VISIBLE);
                    startGroupBooking.setVisibility(View.GONE);
                } else {//其他错误
                    super.onApiError(e);
                }
            }
        });
    }

    private void handleDetail(String message) {
        // Reset first, so a page that showed the ended state recovers once a later load succeeds.
        actEndLayout.setVisibility(View.GONE);
        startGroupBooking.setVisibility(View.VISIBLE);
        detailResp = GsonHolder.GSON.fromJson(message, GroupBookingDetailResp.class);
        // Clears the old list, which the current subAdapter may still hold, before the reference
        // moves to the new response's list.
        if (subGroupBookings != null) {
            subGroupBookings.clear();
        }
        subGroupBookings = detailResp.subGroupBookings;
        // bindHeader must follow the assignment above because it reads subGroupBookings and may
        // trim it.
        bindHeader(detailResp.groupBooking, detailResp.lesson);
        showLessons();
    }

    private void showLessons() {
        // Without session data, the adapter keeps its previous rows.
        if (detailResp == null || detailResp.lesson == null || detailResp.lesson.blessons == null) {
            return;
        }
        lessons.clear();
        lessons.addAll(detailResp.lesson.blessons);
        // With more than three sessions, the first three are kept and a marker AppLesson with
        // lesson_category -1 is appended; a checkAllLayout click later shows the full list.
        // Example: 5 sessions show as 3 plus the marker, while 3 or fewer are shown straight from
        // the response list.
        if (lessons.size() > 3) {
            lessons = lessons.subList(0, 3);
            AppLesson lesson = new AppLesson();
            lesson.lesson_category = -1;
            lessons.add(lesson);
            adapter.setNewData(lessons);
        } else {
            adapter.setNewData(detailResp.lesson.blessons);
        }
    }

    private void bindHeader(GroupBookingLessonBean groupBooking, AppLesson lesson) {
        // Without groupBooking, the header, the button label and the sub-booking list all keep
        // their previous state.
        if (groupBooking == null) return;
        holder.loadImage(this, groupBooking.lesson_big_url);
        holder.lessonTitle.setText(groupBooking.activity_group_booking_title);
        holder.groupBookingPrinciple.setText(groupBooking.activity_group_booking_rule);

        holder.paticipateCount.setText(groupBooking.activity_group_booking_show_participation_amount + "人在拼单");
        // Source type 1 shows the planned class count. Any other type shows days and the per-day
        // duration divided by 60 with integer division, so 1800 gives 30 and 1799 gives 29.
        if (groupBooking.activity_group_booking_source_type == 1) {
            holder.lessonCountMint.setText(lesson.lesson_cls_amount_planon + "个课程");
        } else {
            holder.lessonCountMint.setText(lesson.lesson_cls_amount + "天 · 日均" + String.valueOf(lesson.getPlanDurationPerDay() / 60) + "分钟");
        }

        boolean hasParticipatedHead = groupBooking.hasParticipatedHead == 1;//是否已经发起拼团
        boolean hasRefundingOrders = groupBooking.hasRefundingOrders == 1;//是否有正在退单的订单
        // This is the same test used in bindSubGroupBookings and in the startGroupBooking click. A
        // user who already leads a booking or has a refund pending gets the view-mine label
        // instead of the price-and-start label.
        if (hasParticipatedHead || hasRefundingOrders) {
            startGroupBooking.setText("查看我的拼团");
        } else {
            startGroupBooking.setText("¥" + groupBooking.activity_group_booking_price + "\n我来发起拼团（拼团成功、免单）");
        }

        if (subGroupBookings == null || subGroupBookings.size() <= 0) {
            holder.groupbooking_layout.setVisibility(View.GONE);
        } else {
            holder.groupbooking_layout.setVisibility(View.VISIBLE);
            // At most five sub-bookings are shown, and extra ones are cut by copying the first
            // five into a new list. Example: 8 entries give the fixed five label and a five-item
            // list, while 3 entries give a label with 3.
            if (subGroupBookings.size() <= 5) {
                holder.showNum.setText("显示前" + subGroupBookings.size() + "个发起拼单");
            } else {
                holder.showNum.setText("显示前5个发起拼单");
                subGroupBookings = new ArrayList<>(subGroupBookings.subList(0, 5));
            }
            bindSubGroupBookings(groupBooking);
        }
    }

    private void bindSubGroupBookings(GroupBookingLessonBean groupBooking) {
        // On each reload this makes the same cancelTimers call as onDestroy, on the adapter that
        // is about to be replaced.
        if (subAdapter != null) {
            subAdapter.cancelTimers();
        }
        subAdapter = new SubGroupBookingAdapter(this, subGroupBookings, this);
        boolean hasParticipatedHead = groupBooking.hasParticipatedHead == 1;//是否已经发起拼团
        boolean hasRefundingOrders = groupBooking.hasRefundingOrders == 1;//是否有正在退单的订单
        // Joining another user's booking is disabled under the same condition that relabels the
        // main button.
        if (hasParticipatedHead || hasRefundingOrders) {
            subAdapter.setEnabled(false);
        } else {
            subAdapter.setEnabled(true);
        }
        // A fresh adapter is set on every load rather than updating the old one.
        holder.groupBookingListView.setAdapter(subAdapter);
        subAdapter.notifyDataSetChanged();
    }

    /**
     * SubGroupBookingAdapter calls this with a sub-booking id, and it uses the same request as
     * opening one's own booking.
     */
    @Override
    public void onJoinClick(long id) {
        //参团方法
        openParticipants(id);
    }

    /**
     * Holds the header views. imageWidth and imageHeight are the picture's base size, used both to
     * load the image and as the resting height in setImageOffset.
     */
    static class ViewHolder {
        @BindView(R.id.pick_groupbooking_pic)
        ImageView imgDetailTopPic;
        @BindView(R.id.lessonTitle)
        TextView lessonTitle;
        @BindView(R.id.lessonCountMint)
        TextView lessonCountMint;
        @BindView(R.id.play_)
        ImageView playBtn;

        @BindView(R.id.group_booking_principle)
        TextView groupBookingPrinciple;
        @BindView(R.id.paticipateCount)
        TextView paticipateCount;

        @BindView(R.id.showNum)
        TextView showNum;
        @BindView(R.id.groupBookingListView)
        MyListView groupBookingListView;

        @BindView(R.id.groupbooking_layout)
        RelativeLayout groupbooking_layout;

        private int imageWidth;
        private int imageHeight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The measured size is known only after layout, so it is read in a posted runnable,
            // and both values stay 0 until then.
            imgDetailTopPic.post(new Runnable() {
                @Override
                public void run() {
                    imageHeight = imgDetailTopPic.getMeasuredHeight();
                    imageWidth = imgDetailTopPic.getMeasuredWidth();
                }
            });
        }

        public void loadImage(Context context, String pic) {
            // Falls back to the screen width and 210dp when the posted measurement has not run yet
            // or measured 0.
            if (imageWidth <= 0) {
                imageWidth = DisplayUtil.getScreenWidth(context);
            }
            if (imageHeight <= 0) {
                imageHeight = (int) DisplayUtil.dp2pxFloat(context, 210);
            }
            ImageLoader.getInstance().loadUrlOverrideSize(context, pic, imgDetailTopPic, R.drawable.ic_liveyoga_detail_place_hold, imageWidth, imageHeight);
        }

        public void setImageOffset(int offset) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imgDetailTopPic.getLayoutParams();
            // Height is the base plus the drag offset. Example: imageHeight 630 and offset 120
            // give 750, and offset 0 restores 630.
            params.height = imageHeight + offset;
            imgDetailTopPic.setLayoutParams(params);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Makes the same cancelTimers call bindSubGroupBookings makes before each replacement,
        // here on the last adapter when the screen is destroyed.
        if (subAdapter != null) {
            subAdapter.cancelTimers();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.play_:
                // Does nothing until the detail, including its lesson, has loaded.
                if (detailResp == null || detailResp.groupBooking == null || detailResp.lesson == null)
                    break;
                AppLesson lesson = detailResp.lesson;
                //试看播放直播预览
                if (NetworkUtils2.isNetworkAvailable(this)) {
                    LivePreviewPlayerActivity.start(this, lesson.lesson_name, lesson.lesson_share_vedio_url, true);
                } else {
                    showToast("当前网络不可用，请检查网络设置");
                }
                break;
            case R.id.see_other_groupbooking_act:
                finish();
                break;
            case R.id.startGroupBooking://开始拼团 or 发起拼团
                // Ignored until the detail has loaded; joinGroupBooking relies on
                // detailResp.groupBooking being non-null.
                if (detailResp == null || detailResp.groupBooking == null) break;
                boolean hasParticipatedHead = detailResp.groupBooking.hasParticipatedHead == 1;//是否已经发起拼团
                boolean hasRefundingOrders = detailResp.groupBooking.hasRefundingOrders == 1;//是否有正在退单的订单

                if (hasParticipatedHead || hasRefundingOrders) {//查看我的拼团，直接进入拼单详情
                    // The user's own sub-booking id comes from the detail response.
                    openParticipants(detailResp.groupBooking.activity_sub_group_booking_id);
                } else {
                    //发起拼团
                    joinGroupBooking();
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 参团方法
     */
    private void openParticipants(long id) {
        // On success, the group booking, participants and coupon are parsed from api.message, not
        // from the message argument, and passed to GroupBookingParticipateActivity.
        ActionGroupApi.postActionSubGroup(id, PickingGroupBookingActivity.this, new ApiCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String message, ApiResp api) {
                super.onSuccess(message, api);
                participateResp = GsonHolder.GSON.fromJson(api.message, GroupBookingParticipateResp.class);
                GroupBookingParticipateActivity.start(PickingGroupBookingActivity.this, participateResp.groupBooking,
                        participateResp.participants, participateResp.coupon);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * 发起拼团方法
     */
    private void joinGroupBooking() {
        // Starts a booking for detailResp.groupBooking.id and on success opens the same
        // participate screen as openParticipants.
        ActionGroupApi.postActionGroupDetail(detailResp.groupBooking.id, this, new ApiCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String message, ApiResp api) {
                super.onSuccess(message, api);
                participateResp = GsonHolder.GSON.fromJson(api.message, GroupBookingParticipateResp.class);
                GroupBookingParticipateActivity.start(PickingGroupBookingActivity.this, participateResp.groupBooking,
                        participateResp.participants, participateResp.coupon);
                // Posted after the next screen is started, pairing the lesson id with the new
                // booking for any EventBus subscriber.
                EventBus.getDefault().post(new GroupbookingOwnerEvent(detailResp.lesson.id, participateResp.groupBooking));
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }
}
