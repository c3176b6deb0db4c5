/*
 * Holds the views of a basic lesson header, binding them from the given view and filling its
 * TabLayout with three tabs.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;

class BasicLessonHeaderViewHolder {

    @BindView(R.id.add_a_download_a_stop)
    TextView addADownloadAStop;
    @BindView(R.id.download_img)
    ImageView gifimg;
    @BindView(R.id.show_lesson_img)
    ImageView showLessonImg;
    @BindView(R.id.lesson_lever)
    ImageView lessonLever;

    @BindView(R.id.action_sum)
    TextView actionSum;
    @BindView(R.id.lesson_times)
    TextView lessonTimes;
    @BindView(R.id.lesson_member)
    TextView lessonMember;

    @BindView(R.id.lesson_down_progress)
    ProgressBar lessonDownProgress;
    @BindView(R.id.down_load_layout)
    RelativeLayout downlayout;
    @BindView(R.id.tab)
    TabLayout tabLayout;

    /**
     * Tabs are added in this array's order, so tab indexes 0, 1 and 2 match the first, second and
     * third title.
     */
    private static final String[] TAB_TITLES = {"分解动作", "课程说明", "课程评论"};

    public BasicLessonHeaderViewHolder(View view) {
        // Binding must come first because the loop below uses tabLayout.
        ButterKnife.bind(this, view);
        for (String title : TAB_TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }
}
