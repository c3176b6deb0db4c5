package com.lanvonia.lanvonia.wake.practice;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.PracticeHome;
import com.lanvonia.lanvonia.events.MarkerEventTwelve;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.practice.live.LiveRouterActivity;
import com.lanvonia.lanvonia.wake.practice.views.PracticeHeaderView;
import com.lanvonia.lanvonia.wake.practice.views.PracticeLessonView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Holds the practice header views and shows the first currently running live, if there is one,
 * with a looping sweep animation behind it.
 */
public class PracticeHeaderViewHolder {
    @BindView(R.id.live_layout)
    LinearLayout liveLayout;
    @BindView(R.id.live_lesson_price)
    TextView liveLessonPrice;
    @BindView(R.id.anim_view1)
    View animView1;
    @BindView(R.id.anim_view2)
    View animView2;
    @BindView(R.id.animlayout)
    RelativeLayout animlayout;
    @BindView(R.id.live_lesson_title)
    TextView liveLessonTitle;
    @BindView(R.id.live_lesson_intro)
    TextView liveLessonIntro;

    @BindView(R.id.practiceHeader)
    public PracticeHeaderView practiceHeader;
    @BindView(R.id.practiceLesson)
    public PracticeLessonView practiceLesson;

    private AppLive appLive;
    private Activity activity;

    /**
     * The fragment must already be attached, because the activity is taken from it here and later
     * used for the screen width and to start the live screen.
     */
    PracticeHeaderViewHolder(View main, PracticeFragment fragment) {
        this.activity = fragment.getActivity();
        // Binding has to come first, since the two setFragment calls below use bound fields.
        ButterKnife.bind(this, main);

        practiceHeader.setFragment(fragment);
        practiceLesson.setFragment(fragment);
    }

    @OnClick(R.id.live_layout)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_layout:
                // A tap before any live has been shown does nothing.
                if (appLive == null) return;
                LiveRouterActivity.start(activity, appLive.isPLive(), appLive.id);
                break;
        }
    }

    public View getTeAddClass() {
        if (practiceLesson == null) return null;
        return practiceLesson.teAddClass;
    }

    /**
     * A null home or an empty live list hides the live row. appLive keeps its previous value, but
     * the hidden row cannot be tapped.
     */
    public void showHome(PracticeHome practiceHome) {
        if (practiceHome == null) {
            liveLayout.setVisibility(View.GONE);
            return;
        }
        if (practiceHome.livingLive == null || practiceHome.livingLive.size() == 0) {
            liveLayout.setVisibility(View.GONE);
        } else {
            showLives(practiceHome.livingLive);
        }
    }

    private void showLives(List<AppLive> livingLive) {
        startAnimations();
        // Only the first live is shown. The list is non-empty here because showHome checked it.
        appLive = livingLive.get(0);

        liveLessonTitle.setText(appLive.live2_anchor_name + "老师：" + appLive.live2_title);
        liveLessonIntro.setText(appLive.live2_anchor_intro);

        if (appLive.isFree()) {
            liveLessonPrice.setText("免费");
        } else {
            liveLessonPrice.setText("¥" + appLive.live2_sale_price);
        }

        liveLayout.setVisibility(View.VISIBLE);
    }

    private void startAnimations() {
        // Sweep distance is the screen width minus 30dp. For example, 1080px at density 3 gives
        // 1080 - 90 = 990, so the views move from -990 to 990 px.
        int width = DisplayUtil.getScreenWidth(activity) - (int) DisplayUtil.dp2pxFloat(activity, 30);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(animView1, "translationX", -width, width);
        animator1.setDuration(3000);
        animator1.setInterpolator(new LinearInterpolator());
        // Integer.MAX_VALUE repeats at 3 s per cycle keep the sweep going for far longer than any
        // session.
        animator1.setRepeatCount(Integer.MAX_VALUE);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(animView2, "translationX", -width, width);
        animator2.setDuration(3000);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.setRepeatCount(Integer.MAX_VALUE);

        AnimatorSet set = new AnimatorSet();
        set.play(animator1);
        // the second sweep starts roughly half a cycle after the first
        set.play(animator2).after(1510);
        set.start();
    }

    /**
     * homeBean must not be null. The publish id is stored first, so the unread count read next
     * already reflects it.
     */
    public void updateUnreadBadge(PracticeHome homeBean) {
        PrefsHelper.getInstance().putValue("UNREAD_MAX_WAKE_PUBLISH_ID", homeBean.max_wake_publish_id);
        if (PrefsHelper.getInstance().getUnreadCount() > 0) {
            EventBus.getDefault().post(new MarkerEventTwelve());
        }
    }

}
