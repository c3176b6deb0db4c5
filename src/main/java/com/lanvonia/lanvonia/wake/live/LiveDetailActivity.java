/*
 * Shows the detail screen for one live broadcast or replay and lets the user play it, book it or
 * cancel a booking, and share it. The static launchers put a bean, an id and a type code (0 live,
 * 1 replay, 2 id only) into the intent; onCreate reads them and either renders the bean or fetches
 * detail by id first. The play button's meaning comes from btnState, which refreshViews and
 * setButtonState keep in step with the button's look. Bookings live in the "booked_live"
 * preference as a string of ",id|title" entries, and changes are announced with
 * BookedChangedEvent. While open, LiveBookedEvent updates the start time or status, and on back a
 * freshly fetched live bean is returned as the result.
 */
package com.lanvonia.lanvonia.wake.live;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.huajiao.sdk.shell.exception.HjSdkException;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareContent;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.LiveShowBean;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.events.BookedChangedEvent;
import com.lanvonia.lanvonia.events.LiveBookedEvent;
import com.lanvonia.lanvonia.live.LivePlayer;
import com.lanvonia.lanvonia.manager.LiveManager;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.okhttp.callback.LiveDetailCallback;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ShareDialog;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class LiveDetailActivity extends BaseActivity {
    //直播类型：0=真实直播  1=精彩回放  2=只有 id，需先请求详情
    private int liveType;
    /**
     * Comes from the intent extra, or is replaced by the parsed server detail; most methods return
     * early while it is null.
     */
    private LiveShowBean liveBean;
    /**
     * 1 enter live, 2 booked, 3 not booked, 4 play replay; setButtonState sets 1 to 3 and
     * refreshViews sets 4 directly.
     */
    private int btnState;//直播按钮状态
    /**
     * Stays -1 unless the intent carries "live_id"; only fetchDetail reads it, for id-only
     * launches.
     */
    private long liveId = -1;
    /**
     * Worked out from the start time by updateLiveStatus, or forced to 1 by a LiveBookedEvent of
     * type 2.
     */
    private int liveStatus;//直播状态：1=正在直播，0=预定状态
    /**
     * Set only after fetchDetailThenPlay parses a response; returnResult hands the bean back only
     * when this is true.
     */
    private boolean hasFetchedDetail = false;
    /**
     * Read once in onCreate; playLive does nothing while it is null.
     */
    private LoginBean loginBean;
    private String bookedLives;

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_button)
    ImageButton rightButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.image_live_detail_pic)
    ImageView imageLiveDetailPic;
    @BindView(R.id.text_live_title)
    TextView textLiveTitle;
    @BindView(R.id.image_live_anchor_icon)
    CircleImageView imageLiveAnchorIcon;
    @BindView(R.id.text_live_anchor_name)
    TextView textLiveAnchorName;
    @BindView(R.id.text_live_start_at)
    TextView textLiveStartAt;
    @BindView(R.id.text_live_play_duration)
    TextView textLivePlayDuration;
    @BindView(R.id.btn_play)
    Button btnPlay;
    @BindView(R.id.text_live_detail_content)
    TextView textLiveDetailContent;

    /**
     * Id-only launch: no bean is passed, so onCreate fetches the detail before anything is shown.
     */
    public static void launchById(Activity activity, long id) {
        launchInternal(activity, null, id, 2);
    }

    /**
     * Starts from the fragment so that result code 100 comes back to the fragment rather than its
     * activity.
     */
    public static void launchFromFragment(Fragment fragment, LiveShowBean bean) {
        launchFragmentInternal(fragment, bean, -1, 0);
    }

    public static void launch(Activity activity, LiveShowBean bean) {
        launchInternal(activity, bean, -1, 1);
    }

    /**
     * Request code 100 is what callers match on; the bean extra is null for id-only launches.
     */
    private static void launchInternal(Activity activity, LiveShowBean bean, long id, int type) {
        Intent intent = new Intent(activity, LiveDetailActivity.class);
        intent.putExtra("live_bean", bean);
        intent.putExtra("live_id", id);
        intent.putExtra("live_type", type);
        activity.startActivityForResult(intent, 100);
    }

    private static void launchFragmentInternal(Fragment fragment, LiveShowBean bean, long id, int type) {
        Intent intent = new Intent(fragment.getActivity(), LiveDetailActivity.class);
        intent.putExtra("live_bean", bean);
        intent.putExtra("live_id", id);
        intent.putExtra("live_type", type);
        fragment.startActivityForResult(intent, 100);
    }

    /**
     * The timestamp is in seconds and is scaled to milliseconds, e.g. 1 becomes 1000, then shown
     * as month and day only.
     */
    private static String formatDate(long ts) {
        return DateUtils.format(ts * 1000, "MM / dd");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);
        ButterKnife.bind(this);

        readIntentExtras();

        // readIntentExtras leaves liveType at 0 when the extra is absent, so only an explicit -1
        // ends the activity here.
        if (liveType == -1) {
            finish();
            return;
        }
        // Registration lets onEventMainThread receive LiveBookedEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        loginBean = getLoginBean();

        bindClickListeners();

        if (liveType == 0 || liveType == 1) {//直播或回放
            // Live and replay launches need a bean; without one the activity closes with nothing
            // shown.
            if (liveBean == null) {
                finish();
            } else {
                refreshViews();
            }
        } else if (liveType == 2) {//只有 id
            // Views stay empty until the response arrives and fetchDetail calls refreshViews.
            fetchDetail();
        }
    }

    /**
     * The activity itself is the listener for all three views, and onClickEvent switches on their
     * ids.
     */
    private void bindClickListeners() {
        btnPlay.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                onBackPressed();
                break;
            case R.id.right_button:
                share();
                break;
            case R.id.btn_play:
                // States 1 and 4 play, 2 asks before cancelling a booking, and 3 books at once and
                // then confirms.
                switch (btnState) {
                    case 1:
                    case 4://进入直播或播放回放
                        onPlayClicked();
                        break;
                    case 2://已经预定
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                        builder1.b("这么棒的直播确定要取消预定吗？");
                        builder1.a("不预定了", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // 取消预定
                                bookedLives = preferenceUtils.getString("booked_live", "");
                                // Removes the exact ",id|title" entry, e.g. ",12|Foo,34|Bar" with
                                // id 34 and title Bar becomes ",12|Foo"; a title that differs from
                                // the one stored leaves the entry in place.
                                bookedLives = bookedLives.replace("," + liveBean.id + "|" + liveBean.live_title, "");
                                preferenceUtils.put("booked_live", (Object) bookedLives.trim());
                                setButtonState(3);
                                // Lets other screens that show booking state refresh.
                                EventBus.getDefault().post(new BookedChangedEvent());

                                // Drops any local notification scheduled under this live id.
                                JPushInterface.removeLocalNotification(LiveDetailActivity.this, liveBean.id);
                            }
                        });
                        builder1.b("容我想想", null);
                        builder1.c();
                        break;
                    case 3://未预定
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        bookedLives = preferenceUtils.getString("booked_live", "");
                        // Each booking appends ",id|title", so "" becomes ",12|Foo"; the leading
                        // comma is why updateStartText skips an empty first item.
                        StringBuilder stringBuilder = new StringBuilder(bookedLives).append(",").append(liveBean.id).append("|").append(liveBean.live_title);
                        preferenceUtils.put("booked_live", (Object) stringBuilder.toString());
                        // The button switches to booked before the confirmation dialog appears, so
                        // the state does not depend on the dialog.
                        setButtonState(2);
                        EventBus.getDefault().post(new BookedChangedEvent());
                        builder.b("您已成功预订此直播，开播后我们会发消息通知您。");
                        builder.a("确定", null);
                        builder.c();
                        break;
                }
                break;
        }
    }

    /**
     * A live broadcast is refetched first so its status and play data are current; a replay plays
     * the bean as it is.
     */
    private void onPlayClicked() {
        if (liveType == 0) {//直播
            fetchDetailThenPlay();
            trackEvent("intoilive");
        } else if (liveType == 1) {//回放
            trackEvent("intobacklive");
            playLive();
        }
    }

    /**
     * Returns without feedback when login or bean is missing. A replay plays with no status check.
     * A live broadcast needs liveStatus 1 and checkHjBundle true, and either failure shows the
     * same "not started" toast. The bean is stored on the application before LivePlayer.play is
     * called.
     */
    private void playLive() {
        if (loginBean == null || liveBean == null) {
            return;
        }
        if (liveType == 1) {
            try {
                BaseApplication.instance.currentLive = liveBean;
                LivePlayer.play(this, loginBean.uuuid, loginBean.u_security_key, liveBean.getHjBundle());
            } catch (HjSdkException e) {
                showErrorToast("播放失败");
                e.printStackTrace();
            }
        } else {
            if (liveStatus != 1) {
                showToast("直播未开始，请稍后重试。");
                return;
            }
            if (liveBean.checkHjBundle()) {
                try {
                    BaseApplication.instance.currentLive = liveBean;
                    LivePlayer.play(this, loginBean.uuuid, loginBean.u_security_key, liveBean.getHjBundle());
                } catch (HjSdkException e) {
                    showErrorToast("播放失败");
                    e.printStackTrace();
                }
            } else {
                showToast("直播未开始，请稍后重试。");
            }
        }
    }

    private void fetchDetailThenPlay() {

        // Uses the id of the bean already held, so this path needs a non-null liveBean.
        requestLiveDetail(liveBean.id, new LiveDetailCallback() {

            @Override
            public void onError(Call call, Exception e) {
                hideLoading();
                showNetworkError();
            }

            @Override
            public void onResponse(String response) {
                String data = ResponseUtils.getData(response);
                // "-" from ResponseUtils.getData means no usable data; the bean, views and
                // playback are left untouched.
                if (!"-".equals(data)) {
                    hasFetchedDetail = true;
                    liveBean = gson.fromJson(data, LiveShowBean.class);
                    // Refreshing first recomputes liveStatus from the new start time, which
                    // playLive then checks.
                    refreshViews();
                    playLive();
                }
                // Runs on both branches so the indicator shown by requestLiveDetail is always
                // hidden.
                hideLoading();
            }
        });
    }

    private void fetchDetail() {
        requestLiveDetail(liveId, new LiveDetailCallback() {
            @Override
            public void onError(Call call, Exception e) {
                hideLoading();
                showNetworkError();
            }

            @Override
            public void onResponse(String response) {
                String data = ResponseUtils.getData(response);
                if (!"-".equals(data)) {
                    liveBean = gson.fromJson(data, LiveShowBean.class);
                    // Any live_type other than 0 is shown as a replay, e.g. 3 becomes 1.
                    // hasFetchedDetail stays false on this path.
                    liveType = liveBean.live_type == 0 ? 0 : 1;
                    refreshViews();
                }
                hideLoading();
            }
        });
    }

    /**
     * 请求直播详情
     */
    private void requestLiveDetail(long id, HttpCallback callback) {
        // Every callback path of both callers hides this indicator again.
        showLoading();
        LiveManager.getLiveDetail(this, id, callback);
    }

    /**
     * The type picks the title, button text and which time line is visible. Only a live broadcast
     * computes its button state from time and bookings; a replay gets state 4.
     */
    private void refreshViews() {
        if (liveBean == null) {
            return;
        }
        if (liveType == 0) {//真实直播
            title.setText("直播详情");
            btnPlay.setText("进入直播");
            textLiveStartAt.setVisibility(View.VISIBLE);
            textLivePlayDuration.setVisibility(View.GONE);
        } else if (liveType == 1) {//精彩回放
            title.setText("精彩回放");
            btnPlay.setText("播放");
            textLiveStartAt.setVisibility(View.GONE);
            textLivePlayDuration.setVisibility(View.VISIBLE);
            btnState = 4;
        }
        // An empty URL shows the placeholder directly instead of loading.
        if (TextUtils.isEmpty(liveBean.live_detail_pic_url)) {
            imageLiveDetailPic.setImageResource(R.mipmap.placeholder_live_detail);
        } else {
            BaseApplication.imageLoader.a(liveBean.live_detail_pic_url)
                    .a(R.mipmap.placeholder_live_detail)
                    .b().e()
                    .a(imageLiveDetailPic);
        }
        if (TextUtils.isEmpty(liveBean.live_anchor_icon_url)) {
            imageLiveAnchorIcon.setImageResource(R.mipmap.user_head);
        } else {
            BaseApplication.imageLoader.a(liveBean.live_anchor_icon_url)
                    .a(R.mipmap.user_head)
                    .b(R.mipmap.user_head)
                    .b().e()
                    .a(imageLiveAnchorIcon);
        }
        textLiveTitle.setText(liveBean.live_title);
        textLiveAnchorName.setText(liveBean.live_anchor_name);
        textLiveDetailContent.setText(liveBean.live_detail_content);
        // Status must be computed before updateStartText, which branches on it.
        if (liveType == 0) {//真实
            updateLiveStatus();
            updateStartText();
        } else {
            textLivePlayDuration.setText(String.format("时长：%s", ReplayListAdapter.formatDuration(liveBean.live_play_duration)));
        }
    }

    private void updateLiveStatus() {
        // Start time is in seconds, e.g. 100 becomes 100000 ms; the status turns 1 only once the
        // clock is strictly past that, so exactly 100000 still counts as not started.
        if (DateUtils.currentTimeMillis() > liveBean.live_start_at * 1000) {
            liveStatus = 1;
        } else {
            liveStatus = 0;
        }
    }

    // 按直播状态更新开播文字和按钮
    private void updateStartText() {
        if (liveStatus == 1) {//直播中
            textLiveStartAt.setText("正在直播");
            setButtonState(1);
        } else if (liveStatus == 0) {//预定状态
            textLiveStartAt.setText(String.format("直播时间：%s", formatDate(liveBean.live_start_at)));
            String bookedLives = preferenceUtils.getString("booked_live", "");
            String[] split = bookedLives.split(",");
            setButtonState(3);
            for (String live : split) {
                if (live.equals("")) { // 第一项是空的
                    continue;
                }
                String[] item = live.split("\\|");
                if (("" + liveBean.id).equals(item[0])) {
                    btnPlay.setText("预定");
                    setButtonState(2);
                    break;
                }
            }
        }
    }

    /**
     * Saves the state and styles the button to match; values other than 1 to 3 change nothing,
     * which is why state 4 is assigned directly.
     */
    private void setButtonState(int btnState) {
        switch (btnState) {
            case 1:
                this.btnState = 1;
                btnPlay.setText("进入直播");
                btnPlay.setTextColor(getResources().getColor(R.color.white));
                btnPlay.setBackground(getResources().getDrawable(R.drawable.graybutton_selector));
                break;
            case 2:
                this.btnState = 2;
                btnPlay.setText("已预订");
                btnPlay.setTextColor(getResources().getColor(R.color.white));
                btnPlay.setBackground(getResources().getDrawable(R.drawable.graybutton_selector));
                break;
            case 3:
                this.btnState = 3;
                btnPlay.setTextColor(getResources().getColor(R.color.appgreen));
                btnPlay.setText("预定此直播");
                btnPlay.setBackground(getResources().getDrawable(R.drawable.greenbutton_solid_selector));
                break;
        }
    }

    /**
     * Missing extras leave the field defaults: liveId -1, liveType 0 and liveBean null.
     */
    private void readIntentExtras() {
        if (getIntent().hasExtra("live_id")) {
            liveId = getIntent().getLongExtra("live_id", -1);
        }
        if (getIntent().hasExtra("live_type")) {
            liveType = getIntent().getIntExtra("live_type", -1);
        }
        if (getIntent().hasExtra("live_bean")) {
            liveBean = getIntent().getParcelableExtra("live_bean");
        }
    }

    /**
     * Runs on the main thread because of the EventBus method name. Events for another id, or any
     * event while showing a replay, are ignored. A type 1 event with start 0 turns the screen into
     * a replay; other type 1 events take the new start time and recompute status. Type 2 marks the
     * broadcast as live without checking the clock.
     */
    public void onEventMainThread(LiveBookedEvent event) {
        LogUtils.log("event:" + event.getType());
        if (liveBean == null) {
            return;
        }
        if (event.getLiveId() != liveBean.id) {
            return;
        }
        if (liveType == 1) {// 回放，不用处理
            return;
        }
        if (event.getType() == 1) {// 预定直播改变
            if (event.getStartAt() == 0) {// 开始时间为 0，按回放处理
                liveType = 1;
                refreshViews();
            } else {// 更新开播时间
                liveBean.live_start_at = event.getStartAt();
                updateLiveStatus();
                updateStartText();
            }
        } else if (event.getType() == 2) {// 立即开始直播
            liveStatus = 1;
            updateStartText();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a live broadcast whose detail was fetched here returns RESULT_OK with the updated bean;
     * every other case cancels.
     */
    private void returnResult() {
        if (liveType == 0 && hasFetchedDetail) {
            Intent intent = new Intent();
            intent.putExtra("live_bean", liveBean);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity.
        returnResult();
        super.onBackPressed();
    }

    /**
     * Does nothing until a bean is loaded, since the share content is built from it.
     */
    private void share() {
        if (liveBean == null) {
            return;
        }
        new ShareDialog(this, new ShareContent(this, liveBean.getShareBean(), createShareListener()));
    }

    private UMShareListener createShareListener() {
        return new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                showToast("分享成功");
                // Tracks under a separate event name for live and replay; an id-only screen still
                // being fetched matches neither.
                if (liveType == 0) {//直播分享
                    trackEvent("sharelive");
                } else if (liveType == 1) {//回放分享
                    trackEvent("sharebacklive");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Only a message containing "2008" leads to a toast naming the app to install,
                // chosen from the share platform; any other error shows a generic failure.
                if (throwable != null && throwable.getMessage().contains("2008")) {
                    String app;
                    switch (share_media) {
                        case WEIXIN:
                        case WEIXIN_CIRCLE:
                            app = "微信";
                            break;
                        case QQ:
                        case QZONE:
                            app = "QQ";
                            break;
                        case SINA:
                            app = "微博";
                            break;
                        default:
                            app = "相关应用";
                            break;
                    }
                    ToastUtils.show("请先安装" + app);
                } else {
                    ToastUtils.show("分享失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                showToast("取消分享");
            }
        };
    }
}
