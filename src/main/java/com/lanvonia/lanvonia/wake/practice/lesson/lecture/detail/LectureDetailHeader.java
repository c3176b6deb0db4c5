/*
 * Builds the header view for a lesson detail screen and fills it from one AppLesson. The
 * constructor inflates the layout and binds the child view fields, so every other method depends
 * on the constructor having run first. bind() copies the lesson's text fields into the labels and
 * loads the large cover image. The remaining setters let the owning screen supply energy data,
 * attach click handlers and show or hide the download control without touching the views directly.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.lecture.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonEnergyView;

import java.util.Map;

class LectureDetailHeader {

    @BindView(R.id.lesson_title_tv)
    TextView lessonTitleTv;

    @BindView(R.id.action_sum)
    TextView actionSum;

    @BindView(R.id.lesson_times)
    TextView lessonTimes;

    @BindView(R.id.lesson_member)
    TextView lessonMember;

    @BindView(R.id.show_lesson_img)
    ImageView showLessonImg;

    @BindView(R.id.lesson_energy_view)
    LessonEnergyView lessonEnergyView;

    @BindView(R.id.lesson_desc_tv)
    TextView lessonDescTv;

    @BindView(R.id.lesson_desc_layout)
    View lessonDescLayout;

    @BindView(R.id.download_tv)
    View downloadTv;

    public View rootView;
    private Activity activity;

    public LectureDetailHeader(Activity activity) {
        this.activity = activity;
        // The null parent means the layout gets no parent layout params here; the caller takes
        // rootView and attaches it wherever the header belongs.
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_lesson_lecture_header, null);
        // This fills every @BindView field from rootView, so calling any other method before the
        // constructor finishes would hit null views.
        ButterKnife.bind(this, rootView);
    }

    public void bind(AppLesson lesson){
        lessonTitleTv.setText(lesson.lesson_name);
        // Formatting with "%s" always yields a String, so setText takes it as text; passing a
        // numeric amount straight in would select the setText(int) resource-id overload.
        actionSum.setText(String.format("%s", lesson.lesson_cls_amount));
        lessonTimes.setText(HistoryTableBuilder.levelLabel(lesson.lesson_level));
        lessonMember.setText(String.format("%s", lesson.lesson_participate_amount));
        lessonDescTv.setText(lesson.lesson_description);
        // The text above is set in every case; only the image load is skipped once the activity is
        // destroyed.
        if(ViewUtils.isActivityDestroyed(activity)) return;
        ImageLoader.getInstance().loadUrlCenterCropped(rootView.getContext(), lesson.lesson_big_url, showLessonImg);
    }

    public void setEnergyData(Map<String, String> energyData){
        lessonEnergyView.bindLesson(2, energyData);
    }

    public void setDescClickListener(View.OnClickListener listener){
        lessonDescLayout.setOnClickListener(listener);
    }

    public void setDownloadClickListener(View.OnClickListener listener){
        downloadTv.setOnClickListener(listener);
    }

    public void setDownloadVisible(boolean visible){
        // GONE rather than INVISIBLE, so a hidden download control takes up no space in the header
        // layout.
        downloadTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
