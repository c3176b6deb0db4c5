/*
 * Binds the home page's top section inside rootView and sends taps on four entry layouts to their
 * screens. The fragment's activity is captured once, at construction. It is then used to start
 * every screen and to set up the banner and live-lesson views, so the fragment must already be
 * attached. The daily-lesson view is bound here but not configured.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.wake.practice.asanas.list.AsanasActivity;
import com.lanvonia.lanvonia.wake.practice.live.list.LiveMainActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.AllLessonActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.FreeLessonsActivity;
import com.lanvonia.lanvonia.wake.wclassroom.fragment.WellChooseFragment;
import com.lanvonia.lanvonia.wake.wclassroom.views.AliLiveLessonView;
import com.lanvonia.lanvonia.wake.wclassroom.views.CommonBannerView;
import com.lanvonia.lanvonia.wake.wclassroom.views.DailyLessonView;

//首页顶部ViewHolder
public class HomeTopViewHolder implements View.OnClickListener {
    @BindView(R.id.layout_pose_library)
    LinearLayout layoutPoseLibrary;
    @BindView(R.id.layout_practice_all_lesson)
    LinearLayout layoutPracticeAllLesson;
    @BindView(R.id.layout_practice_new_lesson)
    LinearLayout layoutAllNewLesson;
    @BindView(R.id.layout_practice_new_user_xiaomi)
    LinearLayout layoutPracticeNewUserXiaomi;

    @BindView(R.id.commonBannerView)
    public CommonBannerView commonBannerView;
    @BindView(R.id.dailyLessonView)
    public DailyLessonView dailyLessonView;
    @BindView(R.id.liveLessonView)
    public AliLiveLessonView liveLessonView;

    private Activity activity;

    public HomeTopViewHolder(WellChooseFragment fragment, View rootView) {
        this.activity = fragment.getActivity();

        // Binding must come before the setOnClickListener calls, since the layout fields are null
        // until then.
        ButterKnife.bind(this, rootView);
        layoutPracticeAllLesson.setOnClickListener(this);
        layoutPoseLibrary.setOnClickListener(this);
        layoutAllNewLesson.setOnClickListener(this);
        layoutPracticeNewUserXiaomi.setOnClickListener(this);

        commonBannerView.setActivity(activity);
        liveLessonView.setActivity(activity);
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat tap is dropped before any screen is chosen.
        if(ClickUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            //全部瑜伽课程
            case R.id.layout_practice_all_lesson:
                AllLessonActivity.start(activity);
                break;
            //每日新课
            case R.id.layout_practice_new_lesson:
                // Of the four entries, only this one requires login. A user who is not logged in
                // stays on the page.
                if (!BaseActivity.getCurrentInstance().checkLogin()) {
                    return;
                }
                LiveMainActivity.start(activity);
                break;
            //新用户专享
            case R.id.layout_practice_new_user_xiaomi:
                FreeLessonsActivity.start(activity);
                break;
            //精选瑜伽体式库
            case R.id.layout_pose_library:
                AsanasActivity.start(activity);
                break;
        }
    }
}
