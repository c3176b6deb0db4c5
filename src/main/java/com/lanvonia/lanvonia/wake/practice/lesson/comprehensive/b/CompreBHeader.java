/*
 * Builds and fills the header view of a lesson detail screen. The constructor inflates the layout,
 * binds the annotated fields through ButterKnife and sets up a horizontal list of tidbit pictures
 * whose clicks come back to this class. bind then copies one AppLesson into the views, loads the
 * cover, and shows or hides the tidbit section and the back link. onTidbitClick uses the lesson
 * stored by bind, so tidbit taps before bind do nothing.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.b;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.BaseItemAdapter;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.tidbit.TidbitActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.tidbit.TidbitImageAdapter;

import java.util.ArrayList;

class CompreBHeader implements BaseItemAdapter.ItemClickListener {
    /**
     * Bound to R.id.lesson_member; bind writes the lesson name into it.
     */
    @BindView(R.id.lesson_member)
    TextView tvLessonName;
    @BindView(R.id.tv_lesson_abs)
    TextView tvLessonAbs;
    @BindView(R.id.tv_lesson_zhouqi)
    TextView tvLessonZhouqi;
    @BindView(R.id.tv_lesson_member)
    TextView tvLessonMember;
    @BindView(R.id.tv_lesson_watch)
    TextView tvLessonWatch;
    @BindView(R.id.recycler_tidbit)
    RecyclerView recyclerTidbit;
    @BindView(R.id.tv_recycler_tidbit)
    TextView tvTidbit;
    @BindView(R.id.img_live_detail_top_pic)
    ImageView showLessonImg;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_joined)
    TextView tvJoined;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_back_to_a)
    TextView backToA;
    public View rootView;
    private TidbitImageAdapter tidbitAdapter;
    private AppLesson lesson;
    private Activity activity;
    /**
     * True when the screen was reached from an A lesson, which keeps the back link hidden.
     */
    private boolean fromLessonA;

    public CompreBHeader(Activity activity, boolean fromLessonA) {
        // Inflated with no parent, so the caller has to add rootView to its own container.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_lesson_comprehensive_detail_header, null);
        // Binding has to come before initTidbitList, which uses recyclerTidbit.
        ButterKnife.bind(this, rootView);
        this.activity = activity;
        this.fromLessonA = fromLessonA;
        initTidbitList();
    }

    private void initTidbitList() {
        tidbitAdapter = new TidbitImageAdapter(activity, R.layout.item_tidbit);
        // This header receives the item clicks, which are handled in onTidbitClick.
        tidbitAdapter.setItemClickListener(this);
        recyclerTidbit.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        recyclerTidbit.setAdapter(tidbitAdapter);
    }

    public void bind(final AppLesson lesson) {
        this.lesson = lesson;
        tvLessonName.setText(lesson.lesson_name);
        tvLessonAbs.setText(lesson.lesson_description);
        tvLessonWatch.setText(lesson.lesson_notice);
        tvLessonZhouqi.setText(lesson.lesson_practice_cycle);
        tvLessonMember.setText(lesson.lesson_target_user);
        loadCover(activity, lesson.lesson_big_url);

        // The tidbit list and its label are shown or hidden together, depending on whether there
        // are any small pictures.
        ArrayList<String> tidbitPics = lesson.getTidbitPicsSmall();
        if (tidbitPics.size() > 0) {
            recyclerTidbit.setVisibility(View.VISIBLE);
            tidbitAdapter.setData(tidbitPics);
            tvTidbit.setVisibility(View.VISIBLE);
        } else {
            recyclerTidbit.setVisibility(View.GONE);
            tvTidbit.setVisibility(View.GONE);
        }

        tvJoined.setText(String.valueOf(lesson.lesson_participate_amount));
        // Divides the time amount by 60 and truncates, so 150 becomes 2.5 and shows as 2.
        tvLength.setText(String.valueOf((int) (lesson.lesson_time_amount / 60.0)));


        // The back link appears only when the screen was not opened from an A lesson and a parent
        // id exists. Tapping it opens the A detail screen for that parent id.
        if (!fromLessonA && lesson.parent_id != 0){ //没有parent_id 不显示
            backToA.setVisibility(View.VISIBLE);
            backToA.setOnClickListener(v -> openParentLesson(lesson,v));
        } else {
            backToA.setVisibility(View.GONE);
        }
    }

    private void openParentLesson(AppLesson lesson, View v) {
        ComprehensiveALessonDetailAct.start(activity,lesson.parent_id);
    }

    @Override
    public void onTidbitClick(RecyclerView.ViewHolder holder, View v, int position) {
        if (lesson == null) {
            return;
        }
        // Opens the full tidbit pictures at the tapped position. The row shows small pictures
        // while this passes getTidbitPics, so the two lists must line up by index.
        TidbitActivity.start(v.getContext(), lesson.getTidbitPics(), position,
            lesson.getShareBean(), lesson.lesson_name);
    }

    public void loadCover(Activity activity, String url) {
        // Skips loading once the activity is destroyed.
        if (ViewUtils.isActivityDestroyed(activity)) {
            return;
        }
        ImageLoader.getInstance()
            .loadUrlWithPlaceholderAndError(activity, url, showLessonImg, R.drawable.ic_liveyoga_detail_place_hold);
    }
}
