/*
 * Runs the message-center screen. Each row opens a sub-screen, and three of them show unread-count
 * badges. The counts live in preferences under the UNREAD_COUNT_* keys. Opening a sub-screen from
 * its row writes that key back to 0, and onResume calls updateBadges, which hides any badge whose
 * count is not positive. A MarkerEventTwelve posted on EventBus also triggers updateBadges. The
 * activity registers for such events in onCreate and unregisters in onDestroy. The has_new dot
 * follows preferences.hasUnreadWakePublish on each update.
 */
package com.lanvonia.lanvonia.wake.mine.message;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.view.badge.HeadLayoutHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.events.MarkerEventTwelve;
import com.lanvonia.lanvonia.utils.NumberFormatUtil;
import com.lanvonia.lanvonia.wake.mine.FlollowListActivity;
import com.lanvonia.lanvonia.wake.mine.MineTrendActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

//消息中心
public class MessageActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;   //评论
    @BindView(R.id.dz_layout)
    RelativeLayout dzLayout;
    @BindView(R.id.fans_layout)
    RelativeLayout fansLayout;
    @BindView(R.id.gz_layout)
    RelativeLayout gzLayout;
    @BindView(R.id.dt_layout)
    RelativeLayout dtLayout;
    @BindView(R.id.has_new)
    ImageView has_new;
    @BindView(R.id.wake_layout)
    RelativeLayout wakeLayout;//唤醒消息
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Created once in initBadges; updateBadges later sets their text and visibility.
     */
    private HeadLayoutHolder badgeFans;
    private HeadLayoutHolder badgeComment;
    private HeadLayoutHolder badgeDz;

    /**
     * Opens this screen from any Context.
     */
    public static void start(Context mContext){
        Intent intent=new Intent(mContext,MessageActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // The activity itself is the click listener for every row and for the back button.
        wakeLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        dzLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        gzLayout.setOnClickListener(this);
        dtLayout.setOnClickListener(this);

        // Starts hidden; updateBadges in onResume decides whether it shows.
        has_new.setVisibility(View.GONE);
        initBadges();
        // Paired with the unregister in onDestroy; leaving a destroyed activity registered would
        // keep it reachable from the bus.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.wake_layout:
                WakeMessageActivity.start(this);
                break;
            case R.id.left_button:
                finish();
                break;
            case R.id.fans_layout:
                // Zeroing the count before opening the screen means the fans badge is hidden when
                // onResume runs on return.
                preferences.put("UNREAD_COUNT_ATTENTION", 0);
                MessageFansActivity.start(this);
                break;
            case R.id.comment_layout:
                preferences.put("UNREAD_COUNT_COMMENT", 0);
                MessageCommentsActivity.start(this);
                break;
            case R.id.dz_layout:
                preferences.put("UNREAD_COUNT_FAVOUR", 0);
                MessageLikeActivity.start(this);
                break;
            case R.id.gz_layout:
                // Adding "" turns the numeric user id into the String the start method takes.
                FlollowListActivity.start(this,UserSession.getInstance().getUserId()+"");
                break;
            case R.id.dt_layout:
                MineTrendActivity.start(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each return to this screen, so counts cleared or changed while away are shown.
        updateBadges();
    }

    private void initBadges() {
        View targetCommentView = findViewById(R.id.badge_comment);
        badgeComment = createBadge(targetCommentView);
        View targetDzView = findViewById(R.id.badge_dz);
        badgeDz = createBadge(targetDzView);
        View targetIdentifierView_fans = findViewById(R.id.badge_fans);
        badgeFans = createBadge(targetIdentifierView_fans);
    }

    /**
     * The "5" set here is never shown as a count. updateBadge replaces it before each show and
     * hides the badge when the count is 0.
     */
    private HeadLayoutHolder createBadge(View view) {
        HeadLayoutHolder badge = new HeadLayoutHolder(this, view);
        badge.setBadgePosition(5);
        badge.setBadgeMargin(30);
        badge.setTextSize(12);
        badge.setText("5");
        return badge;
    }

    /**
     * Example: stored counts of comment 3, favour 0 and attention 12 show the comment and fans
     * badges and hide the favour badge.
     */
    private void updateBadges() {
        int commentCount = preferences.getInt("UNREAD_COUNT_COMMENT", 0);
        int dzCount = preferences.getInt("UNREAD_COUNT_FAVOUR", 0);
        int fansCount = preferences.getInt("UNREAD_COUNT_ATTENTION", 0);
        updateBadge(badgeComment,commentCount);
        updateBadge(badgeDz, dzCount);
        updateBadge(badgeFans, fansCount);
        if (preferences.hasUnreadWakePublish()) {
            has_new.setVisibility(View.VISIBLE);
        } else {
            has_new.setVisibility(View.GONE);
        }
    }

    private void updateBadge(HeadLayoutHolder badge, int count) {
        // Zero or a negative stored count hides the badge; a positive one is formatted by
        // NumberFormatUtil before showing.
        if (count > 0) {
            badge.setText(NumberFormatUtil.formatBadgeCount(count));
            badge.show();
        } else {
            badge.hide();
        }
    }

    //收到刷新红点event
    public void onEventMainThread(MarkerEventTwelve event) {
        // EventBus calls this method by its name on the main thread, so updating views here is
        // allowed.
        updateBadges();
    }

    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = this.getPackageName();
        int myPid = Process.myPid();
        // Returns true only when an entry has both this process's pid and the package name as its
        // process name.
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
