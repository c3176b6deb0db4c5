/*
 * Shows a dismissible tip telling how much energy a full practice of a lesson earns. When the tip
 * is hidden, a spacing view is shown in its place. bindLesson fills the text from a map keyed by
 * the lesson id as a string. It shows the tip unless a per-lesson closed flag is stored in
 * PrefsHelper. Tapping the tip opens EnergyIntroActivity, and the close button hides the tip and
 * stores the flag.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.dialog.EnergyIntroActivity;
import com.lanvonia.lanvonia.storage.PrefsHelper;

import java.util.Map;

public class LessonEnergyView extends FrameLayout {

    private View energyLayout;
    private TextView tipText;
    private ImageView closeImage;
    private View spacingView;
    private int lessonId;

    public LessonEnergyView(Context context) {
        super(context);
        initView();
    }

    public LessonEnergyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LessonEnergyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_lesson_energy, this);
        tipText = (TextView) view.findViewById(R.id.lesson_energy_tv);
        closeImage = (ImageView) view.findViewById(R.id.lesson_energy_close_image);
        energyLayout = view.findViewById(R.id.energy_layout);
        spacingView = view.findViewById(R.id.energy_spacing);
        energyLayout.setOnClickListener(introClickListener);
        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTip();
            }
        });

        // Starts hidden until bindLesson decides.
        setTipVisible(false);
    }

    public void bindLesson(int lessonId, Map<String,String> energyMap) {
        // A null map hides the tip and leaves lessonId unchanged.
        if (null == energyMap) {
            setTipVisible(false);
        } else {
            this.lessonId = lessonId;
            // Looks up the id as a string: lesson 12 reads key "12". A missing key prints as
            // "null".
            String formatTip = String.format("完整习练1次课程，奖励%s个能量值。", energyMap.get(String.valueOf(lessonId)));
            tipText.setText(formatTip);
            setTipVisible(!isTipClosed(lessonId));
        }
    }

    private boolean isTipClosed(int lessonId) {
        return PrefsHelper.getInstance().getBoolean(tipKey(lessonId), false);
    }

    private void closeTip() {
        setTipVisible(false);
        // Uses the lessonId stored by the last bindLesson call with a non-null map.
        PrefsHelper.getInstance().putValue(tipKey(lessonId),true);
    }

    private String tipKey(int lessonId) {
        // Lesson 12 gives lesson_energy_tip_12_closed, so each lesson has its own flag.
        return String.format("lesson_energy_tip_%s_closed",lessonId);
    }

    /**
     * Exactly one of the tip and the spacing view is visible at a time.
     */
    private void setTipVisible(boolean visible) {
        if (visible) {
            energyLayout.setVisibility(VISIBLE);
            spacingView.setVisibility(GONE);
        } else {
            energyLayout.setVisibility(GONE);
            spacingView.setVisibility(VISIBLE);
        }
    }

    private OnClickListener introClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            EnergyIntroActivity.start(getContext());
        }
    };
}
