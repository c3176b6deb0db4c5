/*
 * Pops up a bottom sheet for one lesson action, showing its icon, name, effect text and notice
 * text. show inflates the layout into a new Dialog's window and fills the views from the
 * AppLessonAction fields. It then pins the window to the bottom at full width and a fixed height
 * before showing it. A null action returns before anything is created, so no dialog appears.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.b;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAction;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

public class LessonActionDialog {
    public static void show(Context context, AppLessonAction action) {
        if(action == null){
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_lesson_action_dialog, null, false);
        Window window = dialog.getWindow();
        window.setContentView(contentView);

        View close = contentView.findViewById(R.id.dialog_close_image);
        // The dialog reference is final so the close listener can capture it; tapping the close
        // image is the in-layout way to dismiss.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView lesson_asanas_image_tv = (ImageView) contentView.findViewById(R.id.lesson_asanas_image_tv);
        TextView lesson_asanas_name_tv = (TextView) contentView.findViewById(R.id.lesson_asanas_name_tv);
        TextView tv_lesson_gongxiao = (TextView) contentView.findViewById(R.id.tv_lesson_gongxiao);
        TextView tv_lesson_zhuyi = (TextView) contentView.findViewById(R.id.tv_lesson_zhuyi);

        ImageLoader.getInstance().loadUrlCenterCropped(context,action.lessonac_icon_url,lesson_asanas_image_tv);
        lesson_asanas_name_tv.setText(action.lessonac_name);
        tv_lesson_gongxiao.setText(action.lessonac_effect);
        tv_lesson_zhuyi.setText(action.lessonac_notice);

        // The height is set in dp and converted to pixels, so the sheet keeps the same physical
        // size across screen densities.
        int height = DisplayUtil.dp2px2(400);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        dialog.show();
    }
}
