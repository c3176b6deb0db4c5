/*
 * Supplies list rows for lessons of three categories, each with its own layout and holder. getView
 * gets a lesson's lesson_category through getItemViewType and passes the row to the bind method
 * for that category. Each bind method reuses the recycled row only when its tag holds the matching
 * holder; otherwise it inflates the layout and tags the new row. ButterKnife fills the holder
 * fields at construction through the matching binding classes. Images load through Picasso, and
 * practice rows also read a preference helper and the file downloader to pick their status text.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.PreferenceHelper;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ImpactTextView;

import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;

//    item_lesson_meditation_category  静心
//    item_lesson_comprehensive_category  名师
// item_practice_course_recycle_layout   练习

public class LessonCategoryActivity_OtherAdapter extends BaseAdapter{

    /**
     * Held by reference as given. Every count, lookup and bind reads it directly, so it must be
     * non-null, and its order defines the row positions.
     */
    private List<AppLesson> lessons = null;
    /**
     * Used for inflating rows, for Picasso and for resources.
     */
    private Context context = null;

    public LessonCategoryActivity_OtherAdapter(List<AppLesson> lessons, Context context) {
        this.lessons = lessons;
        this.context = context;
        // prefs is declared further down, but its null initializer runs before this constructor
        // body, so this assignment is the value that stays.
        prefs = new PreferenceHelper(context);
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public Object getItem(int position) {
        return lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever the list order changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only categories 0, 2 and 3 have a layout in getView.
        return lessons.get(position).lesson_category;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        int viewType = getItemViewType(position);
        View currentView = convertView;
        // 0 练习, 2 静心, 3 名师
        switch (viewType) {
            case 0 :
                currentView = bindPracticeView(position, convertView);
                break;
            case 2 :
                currentView = bindMeditationView(position, convertView);
                break;
            case 3 :
                currentView = bindTeacherView(position, convertView);
                break;
        }

        // Any other category skips every case and returns convertView itself, which is null when
        // no row is being recycled.
        return currentView;
    }

    /**
     * 静心课程
     */
    private View bindMeditationView(int position, View convertView) {
        ViewHolder_meditation viewHolderMeditation;
        AppLesson appLesson = lessons.get(position);

        // A recycled row may come from another category's layout, so it is reused only when its
        // tag is this holder type.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder_meditation)) {
            // Inflated without a parent, so the root's layout params from the XML are not applied
            // against the list.
            View currentView = LayoutInflater.from(context).inflate(R.layout.item_lesson_meditation_category, null);
            viewHolderMeditation = new ViewHolder_meditation(currentView);
            currentView.setTag(viewHolderMeditation);
            convertView = currentView;
        } else {
            viewHolderMeditation = (ViewHolder_meditation) convertView.getTag();
        }

        // For 12 classes and 340 participants this gives "12个冥想/340人参加".
        String sInfo = String.format("%s个冥想/%s人参加", appLesson.lesson_cls_amount, appLesson.lesson_participate_amount);

        viewHolderMeditation.textLessonTitle.setText(appLesson.lesson_name);
        if (appLesson.isUserHas()) {
            viewHolderMeditation.textLessonUserHas.setVisibility(View.VISIBLE);
        } else {
            viewHolderMeditation.textLessonUserHas.setVisibility(View.GONE);
        }

        viewHolderMeditation.textLessonInfo.setText(sInfo);
        // With an empty URL no request is made, any pending load is cancelled and the background view is cleared.
        if (!TextUtils.isEmpty(appLesson.lesson_medium_url)) {
            // fit() waits until the view has a size and scales the image to it. Loading into the
            // holder's view also replaces any earlier request aimed at that recycled view.
            Picasso.with(context)
                    .load(appLesson.lesson_medium_url)
                    .fit()
                    .into(viewHolderMeditation.imageLessonBg);
        } else {
            Picasso.with(context).cancelRequest(viewHolderMeditation.imageLessonBg);
            viewHolderMeditation.imageLessonBg.setImageDrawable(null);
        }
        viewHolderMeditation.textLessonUserHas.setVisibility(appLesson.isUserHas() ? View.VISIBLE : View.GONE);
        return convertView;
    }



    /**
     * 名师课程
     */
    private View bindTeacherView(int position, View convertView) {
        ViewHolder_teacher viewHolderTeacher = null;
        View currentView;
        AppLesson appLesson = lessons.get(position);
        // Same reuse rule as the meditation row, keyed on the teacher holder.
        if ( convertView == null || !(convertView.getTag() instanceof ViewHolder_teacher)) {
            currentView = LayoutInflater.from(context).inflate(R.layout.item_lesson_comprehensive_category, null);
            viewHolderTeacher = new ViewHolder_teacher(currentView);
            currentView.setTag(viewHolderTeacher);
            convertView = currentView;
        } else {
            viewHolderTeacher = (ViewHolder_teacher) convertView.getTag();
        }

        viewHolderTeacher.textLessonTitle.setText(appLesson.lesson_name);
        viewHolderTeacher.textLessonCoachFullname.setText(appLesson.coach_fullname);
        viewHolderTeacher.textLessonCoachSpecialty.setText(appLesson.coach_specialty);

        if (!TextUtils.isEmpty(appLesson.coach_icon_url)) {
            Picasso.with(context)
                    .load(appLesson.coach_icon_url)
                    .fit()
                    .into(viewHolderTeacher.imageCoachIconUrl);
        } else {
            // Cancelling first stops a still-running load from a previous lesson from landing on
            // this recycled avatar after the default head image is set.
            Picasso.with(context).cancelRequest(viewHolderTeacher.imageCoachIconUrl);
            viewHolderTeacher.imageCoachIconUrl.setImageResource(R.mipmap.user_head);
        }
        if (!TextUtils.isEmpty(appLesson.lesson_medium_url)) {
            Picasso.with(context)
                    .load(appLesson.lesson_medium_url)
                    .fit()
                    .into(viewHolderTeacher.imageLessonBg);
        } else {
            Picasso.with(context).cancelRequest(viewHolderTeacher.imageLessonBg);
            viewHolderTeacher.imageLessonBg.setImageDrawable(null);
        }

        // Both visibilities are set on every bind, so a recycled row never keeps the previous
        // lesson's "new" badge or ownership label.
        viewHolderTeacher.imageNew.setVisibility(appLesson.isCreateAtIn7Day() ? View.VISIBLE : View.GONE);
        viewHolderTeacher.textLessonUserHas.setVisibility(appLesson.isUserHas() ? View.VISIBLE : View.GONE);
        // VIP lessons get ic_for_vip_1, and all others get ic_for_vip_2.
        viewHolderTeacher.imageViewVip.setImageResource(appLesson.isForVip()
                ? R.drawable.ic_for_vip_1 : R.drawable.ic_for_vip_2);
        return convertView;
    }



    /**
     * Created in the constructor, and read in bindPracticeView for each lesson's saved download
     * path.
     */
    private PreferenceHelper prefs = null;

    /**
     * 练习课程
     */
    private View bindPracticeView(int position, View convertView) {
        View currentView = null;
        ViewHolder viewHolderPractice = null;
        // Reuses the row only when it already carries a practice holder. This method returns
        // currentView, which is the reused or newly inflated row.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolderPractice = (ViewHolder) convertView.getTag();
            currentView = convertView;
        } else {
            currentView = LayoutInflater.from(context).inflate(R.layout.item_practice_course_recycle_layout, null);
            viewHolderPractice = new ViewHolder(currentView);
            currentView.setTag(viewHolderPractice);
        }

        AppLesson appLesson = lessons.get(position);
        viewHolderPractice.practiceTvItemTitle.setText(appLesson.lesson_name);
        // Levels 0, 1 and 2 pick one of three badges. Any other level sets nothing, so a recycled
        // row keeps its earlier badge.
        switch (appLesson.lesson_level) {
            case 0:
                viewHolderPractice.practiceLever.setImageDrawable(context.getResources().getDrawable(R.mipmap.practice_chuji));
                break;
            case 1:
                viewHolderPractice.practiceLever.setImageDrawable(context.getResources().getDrawable(R.mipmap.practice_zhongji));
                break;
            case 2:
                viewHolderPractice.practiceLever.setImageDrawable(context.getResources().getDrawable(R.mipmap.practice_gaoji));
                break;
        }
        // Divides by 60 and truncates toward zero: 150 gives 2.5, shown as "2", and 59 gives "0".
        viewHolderPractice.itemPracticeTimeLong.setText((int) (appLesson.lesson_time_amount / 60.0) + "");
        viewHolderPractice.itemPracticeMember.setText(appLesson.lesson_participate_amount + "");
        // Shows practised actions over total actions; for example, 3 of 10 shows as "3/10".
        viewHolderPractice.itemFinishAction.setText(appLesson.u_lesson_ac_practised_amount + "/" + appLesson.lesson_action_amount);

        if (!TextUtils.isEmpty(appLesson.lesson_medium_url)) {
            // Uses the application's shared Picasso instance rather than Picasso.with. The
            // empty-URL handling is the same as in the other rows.
            BaseApplication.picasso.load(appLesson.lesson_medium_url)
                    .fit()
                    .into(viewHolderPractice.showLissionImg);
        } else {
            BaseApplication.picasso.cancelRequest(viewHolderPractice.showLissionImg);
            viewHolderPractice.showLissionImg.setImageDrawable(null);
        }



        //有下载记录时显示习练次数,否则显示下载状态
        String path = prefs.getString("did"+appLesson.id, "");
        // The key is "did" followed by the lesson id, e.g. "did42". A missing entry yields the
        // empty default and sends the row to the downloader check.
        if (TextUtils.isEmpty(path)){
            // The task is looked up by the lesson's zip URL. A progress text appears only when a
            // task exists and its status is none of 0, 7 and 8; otherwise the row reads "未下载".
            DownloadFileInfo downloadTask = org.wlf.filedownloader.FileDownloader.getDownloadFile(appLesson.lesson_zip_url);
            //如果正在下载就是显示下载进度
            if (downloadTask != null && (downloadTask.getStatus() != 7&&downloadTask.getStatus() != 0&&downloadTask.getStatus() != 8)){
                long completedLength = downloadTask.getDownloadedSize();
                long downloadLength = downloadTask.getFileSize();
                // Floating-point division avoids integer truncation: 512000 of 2048000 bytes gives
                // 25.0 before it is formatted into the "已下载…%" text.
                double bili = completedLength / (double)downloadLength * 100;
                double totalBF = file_downloader.util.MathUtils.format(bili);
                viewHolderPractice.itemDownloadState.setText("已下载"+totalBF+"%");
            }else {
                viewHolderPractice.itemDownloadState.setText("未下载");
            }
        }else {
            // With a saved path, the text counts completed sessions, e.g. 5 gives "习练5次". Zero or
            // less shows "未习练".
            if (appLesson.u_lesson_completed_amount > 0) {
                viewHolderPractice.itemDownloadState.setText(String.format("习练%s次", appLesson.u_lesson_completed_amount));
            }else {
                viewHolderPractice.itemDownloadState.setText("未习练");
            }
        }


        return currentView;
    }

    /**
     * Inner class, so each instance holds the adapter. Its ids must exist in
     * item_lesson_comprehensive_category.
     */
    class ViewHolder_teacher extends ViewHolderBase {
        @BindView(R.id.image_lesson_bg)
        ImageView imageLessonBg;
        @BindView(R.id.text_lesson_name)
        TextView textLessonTitle;
        @BindView(R.id.image_coach_icon_url)
        CircleImageView imageCoachIconUrl;
        @BindView(R.id.text_lesson_coach_fullname)
        TextView textLessonCoachFullname;
        @BindView(R.id.text_lesson_coach_specialty)
        TextView textLessonCoachSpecialty;
        @BindView(R.id.tv_flag_practiced)
        TextView textviewFlagPracticed;
        @BindView(R.id.image_for_vip)
        ImageView imageViewVip;
        @BindView(R.id.image_new)
        ImageView imageNew;
        @BindView(R.id.text_lesson_user_has)
        TextView textLessonUserHas;

        ViewHolder_teacher(View view) {
            super(view);
            // ButterKnife.bind finds the binding class for this holder's class and fills the
            // annotated fields from the view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for item_lesson_meditation_category rows. Its ids must exist in that layout.
     */
    class ViewHolder_meditation extends ViewHolderBase {
        @BindView(R.id.image_lesson_bg)
        ImageView imageLessonBg;
        @BindView(R.id.text_lesson_name)
        TextView textLessonTitle;
        @BindView(R.id.text_lesson_info)
        TextView textLessonInfo;
        @BindView(R.id.text_lesson_user_has)
        TextView textLessonUserHas;
        @BindView(R.id.tv_flag_practiced)
        TextView tvFlagPracticed;
        ViewHolder_meditation(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Static, unlike the other two holders, so it holds no reference to the adapter.
     */
    static class ViewHolder extends ViewHolderBase {
        @BindView(R.id.show_lission_img)
        ImageView showLissionImg;
        @BindView(R.id.practice_tv_item_title)
        TextView practiceTvItemTitle;
        @BindView(R.id.item_download_state)
        TextView itemDownloadState;
        @BindView(R.id.item_download_progress)
        ImpactTextView itemDownloadProgress;
        @BindView(R.id.item_practice_time_long)
        ImpactTextView itemPracticeTimeLong;
        @BindView(R.id.item_practice_time_hint)
        TextView itemPracticeTimeHint;
        @BindView(R.id.item_practice_member)
        ImpactTextView itemPracticeMember;
        @BindView(R.id.practice_lever)
        ImageView practiceLever;
        @BindView(R.id.item_finish_action)
        ImpactTextView itemFinishAction;
        @BindView(R.id.action_hint_2)
        TextView actionHint2;
        @BindView(R.id.action_hint_1)
        TextView actionHint1;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Common supertype of the three holders. Its constructor ignores the view, and each subclass
     * binds its own fields.
     */
    public static class ViewHolderBase {
        public ViewHolderBase(View view){

        }
    }
}
