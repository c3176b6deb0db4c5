/*
 * Hosts a two-tab pager of HomeworkListFragment pages and keeps an unfinished-count badge on the
 * second tab. The start helpers put the tab position and unfinished count into the intent, and
 * onCreate reads them before building the pager. While the activity exists it listens on EventBus
 * for UnFinishedHomeworkChangedEvent, which the list fragments post after each load. The new count
 * then re-runs the badge logic. The badge is drawn in a posted BadgeUpdater, which measures the
 * tab title to place the badge.
 */
package com.lanvonia.lanvonia.wake.liveyoga.homework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.wake.liveyoga.homework.adapter.HomeworkPagerAdapter;
import com.lanvonia.lanvonia.wake.liveyoga.homework.event.UnFinishedHomeworkChangedEvent;

import de.greenrobot.event.EventBus;

public class MiniHomeworksActivity extends BaseActivity {
    /**
     * Both keys are shared by the start helpers and readIntentExtras, so a changed value must
     * change in both.
     */
    public static final String EXTRA_POSITION = "postion";
    public static final String EXTRA_UNFINISHED = "unfinished";

    /**
     * HomeworkPagerAdapter uses this array for its page count and titles. Index 1 is the tab that
     * carries the badge.
     */
    public static String[] TAB_TITLES = {"已完成", "未完成"};

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.live2_homeworks_tab_layout)
    SlidingTabLayout live2HomeworksTabLayout;
    @BindView(R.id.live2_homeworks_pager)
    ViewPager live2HomeworksPager;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * The -1 start value is overwritten in readIntentExtras, where a missing extra becomes 0.
     */
    private int position = -1;
    private int unfinishedCount = 0;
    private HomeworkPagerAdapter pagerAdapter;

    /**
     * No position is passed, so the pager opens on tab 0.
     */
    public static void startUnfinished(Context context, int unfinishedCount) {
        Intent intent = new Intent(context, MiniHomeworksActivity.class);
        intent.putExtra(EXTRA_UNFINISHED, unfinishedCount);
        context.startActivity(intent);
    }

    public static void startAtPosition(Context context, int unfinishedCount, int position) {
        Intent intent = new Intent(context, MiniHomeworksActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_UNFINISHED, unfinishedCount);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live2_activity_mini_homeworks);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // Returning false would end the activity before the pager is built or the activity is
        // registered on EventBus.
        if (!readIntentExtras()) {
            finish();
            return;
        }
        setupPager();
        // Count events are delivered only while the activity is registered; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupPager() {
        title.setText("我的微作业");
        pagerAdapter = new HomeworkPagerAdapter(getSupportFragmentManager());
        live2HomeworksPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps both list fragments alive. Both load on start and
        // neither is destroyed when swiping.
        live2HomeworksPager.setOffscreenPageLimit(TAB_TITLES.length);
        live2HomeworksPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        live2HomeworksTabLayout.setViewPager(live2HomeworksPager);
        // The pager starts on item 0, so only other positions need to be selected.
        if (position != 0) {
            live2HomeworksPager.setCurrentItem(position);
        }
        showUnfinishedBadge();
    }

    private boolean readIntentExtras() {
        Intent intent = getIntent();
        position = intent.getIntExtra(EXTRA_POSITION, 0);
        unfinishedCount = intent.getIntExtra(EXTRA_UNFINISHED, 0);
        return true;
    }

    @OnClick(R.id.left_button)
    public void onButtonClick(View view) {
        if (view.getId() == R.id.left_button) {
            finish();
        }
    }

    private void showUnfinishedBadge() {
        // A zero or negative count hides any badge already shown and returns early.
        if (unfinishedCount <= 0) {
            live2HomeworksTabLayout.hideMsg(1);
            return;
        }
        // Posting to the tab layout queues the work on that view's message queue, so BadgeUpdater
        // reads the layout's width and height later than this call.
        live2HomeworksTabLayout.post(new BadgeUpdater());
    }

    /**
     * With greenrobot EventBus, this method name makes the event arrive on the main thread, so the
     * views can be touched here.
     */
    public void onEventMainThread(UnFinishedHomeworkChangedEvent event) {
        unfinishedCount = event.unfinishedLivesTotal;
        showUnfinishedBadge();
    }

    /**
     * Shows the badge on tab 1, colors it, and moves it with margins worked out from the tab
     * layout's size and the title text size.
     */
    class BadgeUpdater implements Runnable {
        @Override
        public void run() {
            // The count is checked again because it can change between posting and running.
            if (unfinishedCount <= 0) return;
            live2HomeworksTabLayout.showMsg(1, unfinishedCount);
            MsgView msgView = live2HomeworksTabLayout.getMsgView(1);
            if (msgView != null) {
                msgView.setBackgroundColor(ContextCompat.getColor(MiniHomeworksActivity.this, R.color.appgreen));
                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // findViewById returns the first view with this id under the tab layout, and its
                // text size and text are what get measured.
                TextView titleView = (TextView) live2HomeworksTabLayout.findViewById(R.id.tv_tab_title);
                textPaint.setTextSize(titleView.getTextSize());
                float textWidth = textPaint.measureText(titleView.getText().toString());
                float textHeight = textPaint.descent() - textPaint.ascent();
                // Place the badge right after the second tab's title text
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) msgView.getLayoutParams();
                int width = live2HomeworksTabLayout.getWidth();
                int height = live2HomeworksTabLayout.getHeight();
                // For example, a width of 1080, text 60px wide, and 4dp at density 3 give 270 + 30
                // + 12 = 312.
                lp.leftMargin = (int) ((width) / 4 + textWidth / 2 + DisplayUtil.dp2pxFloat(getApplicationContext(), 4));
                // The cast comes before the division. A height of 100 and a text height of 20 give
                // (100 - 40) / 2 = 30.
                lp.topMargin = (int) (height - textHeight - textHeight) / 2;
                msgView.setLayoutParams(lp);
            }
        }
    }
}
