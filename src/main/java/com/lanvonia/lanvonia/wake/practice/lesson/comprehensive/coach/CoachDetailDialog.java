/*
 * Shows a bottom sheet with a coach's picture, name, specialty and description, all taken from an
 * AppLesson. show inflates the layout and binds it through ViewHolder. It wires the close icon to
 * dismiss and the detail link to open CoachDetailActivity, fills the views, then pins the window
 * to the bottom at full width. Each call builds a new dialog, and nothing is kept between calls.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.coach;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.h5.CoachDetailActivity;

public class CoachDetailDialog {
    public static void show(final Context context, final AppLesson appLesson) {
        // A null lesson shows nothing, which also lets ViewHolder.bind read its fields without
        // checks.
        if (appLesson == null) return;
        final Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_coach_detail, null, false);
        ViewHolder holder = new ViewHolder(root);
        Window window = dialog.getWindow();
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The window is full width and as tall as DisplayUtil.dp2px2 gives for 400; setLayout
        // further down applies both.
        int height = DisplayUtil.dp2px2(400);
        window.setContentView(root);
        holder.dialogCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        holder.goDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL template is filled with the lesson's coach_id first and the current user
                // id second, and the dialog closes once the page is started.
                CoachDetailActivity.start(context, String.format(UrlConstants.coachDetailUrl,appLesson.coach_id, UserSession.getInstance().getUserId()),appLesson.getCoachBean());
                dialog.dismiss();
            }
        });

        holder.bind(appLesson);
        // Gravity and size are set after the content view and before show.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(width, height);
        dialog.show();
    }

    /**
     * ButterKnife.bind fills the annotated fields in the constructor, and context is kept from the
     * inflated view for image loading.
     */
    static class ViewHolder {
        @BindView(R.id.dialog_close_image)
        ImageView dialogCloseImage;
        @BindView(R.id.coach_image_tv)
        ImageView coachImageTv;
        @BindView(R.id.coach_name_tv)
        TextView  coachNameTv;
        @BindView(R.id.coach_specialty_tv)
        TextView  coachSpecialtyTv;
        @BindView(R.id.coach_desc_tv)
        TextView  coachDescTv;
        @BindView(R.id.coach_go_detail_tv)
        TextView  goDetail;

        private Context context;

        ViewHolder(View view) {
            context = view.getContext();
            ButterKnife.bind(this, view);
        }

        public void bind(AppLesson lesson) {
            ImageLoader.getInstance().loadUrlCenterCropped(context, lesson.coach_bighead_rectangle_pic_url, coachImageTv);
            coachNameTv.setText(lesson.coach_fullname);
            coachSpecialtyTv.setText(lesson.coach_specialty);
            coachDescTv.setText(lesson.lesson_famous_teacher_desc);
        }
    }
}
