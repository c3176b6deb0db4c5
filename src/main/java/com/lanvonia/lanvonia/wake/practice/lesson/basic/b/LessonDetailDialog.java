/*
 * Shows a full-screen dialog with a lesson's description, notice, target users and, optionally,
 * its practice cycle. Each call builds a fresh dialog, fills it from AppLesson fields and wires
 * the close image to dismiss it.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.b;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;

/** 课程介绍 */
public class LessonDetailDialog {
    /**
     * Same as showWithCycle with the cycle row shown.
     */
    public static void show(Context context, AppLesson appLesson){
        showWithCycle(context,appLesson,true);
    }
    public static void showWithCycle(Context context, AppLesson appLesson, boolean showCycle) {
        // A null lesson returns before any dialog is built, so nothing appears.
        if(appLesson == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_lesson_detail_description, null, false);
        dialog.getWindow().setContentView(contentView);
        View close = contentView.findViewById(R.id.dialog_close_image);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_lesson_abs = (TextView) contentView.findViewById(R.id.tv_lesson_abs);
        TextView tv_lesson_zhouqi = (TextView) contentView.findViewById(R.id.tv_lesson_zhouqi);
        TextView lesson_zhouqi_label = (TextView) contentView.findViewById(R.id.lesson_zhouqi_label);

        TextView tv_lesson_member = (TextView) contentView.findViewById(R.id.tv_lesson_member);
        TextView tv_lesson_watch = (TextView) contentView.findViewById(R.id.tv_lesson_watch);

        // The cycle label and its value are toggled together. GONE removes both from the layout so
        // no blank gap is left, and the cycle text is only set when it is shown.
        if(showCycle){
            lesson_zhouqi_label.setVisibility(View.VISIBLE);
            tv_lesson_zhouqi.setVisibility(View.VISIBLE);
            tv_lesson_zhouqi.setText(appLesson.lesson_practice_cycle);
        }else{
            lesson_zhouqi_label.setVisibility(View.GONE);
            tv_lesson_zhouqi.setVisibility(View.GONE);
        }

        tv_lesson_abs.setText(appLesson.lesson_description);
        tv_lesson_watch.setText(appLesson.lesson_notice);
        tv_lesson_member.setText(appLesson.lesson_target_user);

        Window window = dialog.getWindow();
        // MATCH_PARENT on both axes is applied to the window before show, so the dialog opens at
        // full width and height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }
}
