/*
 * Supplies an AdapterView with lesson rows from one of three lists, chosen by the category field:
 * 0 uses courseLessons (LessonsEntity), 2 uses meditationLessons and 3 uses teacherLessons (both
 * AppLesson). getCount and getView both switch on category, so setCategory is the way to change
 * which list is counted and which bind method builds the rows; it also calls notifyDataSetChanged
 * to redraw. Each bind method reuses a convertView only when its tag holds that category's holder.
 * Otherwise it inflates a new row and tags it with a freshly ButterKnife-bound holder. Rows then
 * get text from the lesson, and images are loaded through Picasso.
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
import com.lanvonia.lanvonia.bean.LessonsEntity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.PreferenceHelper;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ImpactTextView;

import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;

public class PracticeAdapter extends BaseAdapter {
    /**
     * Any of the three lists may be null: getCount then reports 0 for that category, so the bind
     * methods are not asked for a position.
     */
    private List<LessonsEntity> courseLessons = null;
    private List<AppLesson> meditationLessons = null;
    private List<AppLesson> teacherLessons = null;
    private Context context = null;
    // 0: course lessons, 2: meditation lessons, 3: teacher lessons
    private int category = 0;
    /**
     * Read only by bindCourseView, which looks up the key "did" plus the course id to choose
     * between practice count and download state.
     */
    private PreferenceHelper preferenceHelper;

    /**
     * The lists are stored by reference, so later changes made by the caller appear after the next
     * notifyDataSetChanged. category starts at 0, so course rows show first.
     */
    public PracticeAdapter(List<LessonsEntity> courseLessons, List<AppLesson> meditationLessons, List<AppLesson> teacherLessons, Context context) {
        this.courseLessons = courseLessons;
        this.context = context;
        this.meditationLessons = meditationLessons;
        this.teacherLessons = teacherLessons;
        preferenceHelper = new PreferenceHelper(context);
    }

    @Override
    public int getCount() {
        // A category other than 0, 2 or 3 leaves count at 0 and the view shows no rows.
        int count = 0;

        switch (category) {
            case 0:
                count = courseLessons == null ? 0 : courseLessons.size();
                break;
            case 2:
                count = meditationLessons == null ? 0 : meditationLessons.size();
                break;
            case 3:
                count = teacherLessons == null ? 0 : teacherLessons.size();
                break;
        }

        return count;
    }

    public void setCategory(int category) {
        this.category = category;
        // Redraws even if the value is unchanged. An unknown value produces an empty list, because
        // getCount returns 0.
        notifyDataSetChanged();
    }

    public int getCategory() {
        return category;
    }

    @Override
    public Object getItem(int position) {
        return courseLessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so they shift whenever the current list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of the current category reports the same type, the category number itself.
        return category;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Starts as convertView, so an unmatched category hands the recycled view (possibly null)
        // back unchanged.
        View ret = convertView;

        switch (category) {
            case 0:
                ret = bindCourseView(position, convertView);
                break;
            case 2:
                ret = bindMeditationView(position, convertView);
                break;
            case 3:
                ret = bindTeacherView(position, convertView);
                break;
        }

        return ret;
    }

    private View bindCourseView(int position, View convertView) {
        View ret;

        ViewHolder viewHolder = null;

        // The instanceof check rejects rows recycled from another category, whose tag holds a
        // different holder type. A null tag also fails the check, and a new row is inflated.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            ret = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            ret = LayoutInflater.from(context).inflate(R.layout.item_practice_course_recycle_layout, null);
            viewHolder = new ViewHolder(ret);
            // Keeping the holder in the tag lets later reuse skip the ButterKnife lookups.
            ret.setTag(viewHolder);
        }

        LessonsEntity item = courseLessons.get(position);
        viewHolder.practiceTvItemTitle.setText(item.lesson_name);
        // lesson_level 0, 1 and 2 each pick a drawable; any other value sets nothing, so a
        // recycled row keeps whatever level image it showed before.
        switch (item.lesson_level) {
            case 0:
                viewHolder.practiceLever.setImageDrawable(context.getResources().getDrawable(R.mipmap.practice_chuji));
                break;

            case 1:
                viewHolder.practiceLever.setImageDrawable(context.getResources().getDrawable(R.mipmap.practice_zhongji));
                break;
            case 2:
                viewHolder.practiceLever.setImageDrawable(context.getResources().getDrawable(R.mipmap.practice_gaoji));
                break;
        }

        // Divides by 60.0 and truncates toward zero through the int cast: 150 gives 2.5 and shows
        // "2", and 59 shows "0".
        viewHolder.itemPracticeTimeLong.setText("" + (int) (item.lesson_time_amount / 60.0));
        viewHolder.itemPracticeMember.setText("" + item.lesson_participate_amount);
        // Shows practised over total, e.g. 3 and 10 give "3/10".
        viewHolder.itemFinishAction.setText(item.u_lesson_ac_practised_amount + "/" + item.lesson_action_amount);

        if (!TextUtils.isEmpty(item.lesson_medium_url)) {
            // fit() waits until the ImageView has been measured and resizes the image to its
            // bounds.
            BaseApplication.picasso.load(item.lesson_medium_url).fit().into(viewHolder.showLissionImg);
        } else {
            // Cancelling first stops an earlier load for a recycled row from filling the view
            // after it has been cleared.
            BaseApplication.picasso.cancelRequest(viewHolder.showLissionImg);
            viewHolder.showLissionImg.setImageDrawable(null);
        }

        // For id 12 the key is "did12"; a stored non-empty string shows the practice count instead
        // of download state.
        if (!TextUtils.isEmpty(preferenceHelper.getString("did" + item.id, ""))) {
            if (item.u_lesson_completed_amount > 0) {
                // Counts above 0 are put into the count text; 0 or below shows the not-practised
                // text.
                viewHolder.itemDownloadState.setText(String.format("习练%s次", item.u_lesson_completed_amount));
            } else {
                viewHolder.itemDownloadState.setText("未习练");
            }
        } else {
            // Looks up download info by the lesson's zip URL; a null result falls through to the
            // not-downloaded text.
            DownloadFileInfo downloadFileInfo = org.wlf.filedownloader.FileDownloader.getDownloadFile(item.lesson_zip_url);

            // A percentage is shown only when info exists and getStatus() is none of 7, 0 and 8. Every
            // other case, including no info, shows "未下载".
            if (downloadFileInfo != null && downloadFileInfo.getStatus() != 7 && downloadFileInfo.getStatus() != 0 && downloadFileInfo.getStatus() != 8) {
                // getDownloadedSize() over getFileSize() times 100 goes into MathUtils.format, e.g. 30 and 120 give 25.0.
                double progress = file_downloader.util.MathUtils.format((double) downloadFileInfo.getDownloadedSize() / downloadFileInfo.getFileSize() * 100);
                // The double is concatenated as is, so 25.0 becomes "已下载25.0%".
                viewHolder.itemDownloadState.setText("已下载" + progress + "%");
            } else {
                viewHolder.itemDownloadState.setText("未下载");
            }
        }

        return ret;
    }

    private View bindMeditationView(int position, View convertView) {
        View ret;
        // The item is fetched before the holder, so an out-of-range position fails before anything
        // is inflated.
        AppLesson appLesson = meditationLessons.get(position);

        /****************************************************************************************/
            /* 布局对象集合初始化                                                                                                                      */
        /****************************************************************************************/
        ViewHolder_meditation viewHolder = null;
        // Same reuse rule as course rows: only a tag holding ViewHolder_meditation lets the row be
        // reused.
        if (convertView != null && convertView.getTag() instanceof ViewHolder_meditation) {
            ret = convertView;
            viewHolder = (ViewHolder_meditation) convertView.getTag();
        } else {
            ret = LayoutInflater.from(context).inflate(R.layout.item_lesson_meditation_category, null);
            viewHolder = new ViewHolder_meditation(ret);
            ret.setTag(viewHolder);
        }
        /****************************************************************************************/


        /****************************************************************************************/
            /* 显示数据计算                                                                                                                                                  */
        /****************************************************************************************/

        String lesson_info = String.format("%s个冥想/%s人参加",
                appLesson.lesson_cls_amount,
                appLesson.lesson_participate_amount);


        /****************************************************************************************/


        /****************************************************************************************/
            /* 展示文本数据                                                                                                                                              */
        /****************************************************************************************/

        viewHolder.textLessonTitle.setText(appLesson.lesson_name);
        // Title and info are set on every bind, so recycled rows never keep another lesson's text.
        // Class amount 5 and participant amount 120 give "5个冥想/120人参加".
        viewHolder.textLessonInfo.setText(lesson_info);
        /****************************************************************************************/


        /****************************************************************************************/
            /* 显示图片数据                                                                                                                                                  */
        /****************************************************************************************/

        if (!TextUtils.isEmpty(appLesson.lesson_medium_url)) {
            // Goes through Picasso.with(context), whereas course rows use BaseApplication.picasso.
            Picasso.with(context).load(appLesson.lesson_medium_url).fit().into(viewHolder.imageLessonBg);
        } else {
            // Same cancel-then-clear order as course rows, so a stale load cannot land on this
            // view.
            Picasso.with(context).cancelRequest(viewHolder.imageLessonBg);
            viewHolder.imageLessonBg.setImageDrawable(null);
        }

        // Multiplying by the long literal 1000L keeps the product in long arithmetic before
        // DateUtils.isToday receives it; 1,000 becomes 1,000,000.
        if (DateUtils.isToday(appLesson.u_lesson_lastcompleted_at * 1000L)) {
            viewHolder.textviewFlagPracticed.setVisibility(View.VISIBLE);
            viewHolder.textviewFlagPracticed.setText("今日已完成");
        } else {
            // Both branches make the flag visible and only its text differs, so the flag shows for
            // every meditation row.
            viewHolder.textviewFlagPracticed.setVisibility(View.VISIBLE);
            viewHolder.textviewFlagPracticed.setText("今日未习练");
        }
        /****************************************************************************************/

        return ret;
    }

    private View bindTeacherView(int position, View convertView) {
        View ret;
        // Fetched before the holder, as in the meditation binder.
        AppLesson appLesson = teacherLessons.get(position);

        /****************************************************************************************/
            /* 布局对象集合初始化                                                                                                                      */
        /****************************************************************************************/
        ViewHolder_teacher viewHolder = null;
        // Reuse needs a tag holding ViewHolder_teacher; rows from the other categories are
        // inflated afresh.
        if (convertView != null && convertView.getTag() instanceof ViewHolder_teacher) {
            ret = convertView;
            viewHolder = (ViewHolder_teacher) convertView.getTag();
        } else {
            ret = LayoutInflater.from(context).inflate(R.layout.item_lesson_comprehensive_category, null);
            viewHolder = new ViewHolder_teacher(ret);
            ret.setTag(viewHolder);
        }
        /****************************************************************************************/


        /****************************************************************************************/
            /* 展示文本数据                                                                                                                                              */
        /****************************************************************************************/

        viewHolder.textLessonTitle.setText(appLesson.lesson_name);
        // Coach name and specialty are written as they are; TextView shows a null value as empty
        // text.
        viewHolder.textLessonCoachFullname.setText(appLesson.coach_fullname);
        viewHolder.textLessonCoachSpecialty.setText(appLesson.coach_specialty);
        // One of the two badges is set on every bind, ic_for_vip_1 when isForVip() is true, so a
        // recycled row never keeps the old badge.
        viewHolder.imageForVip.setImageResource(appLesson.isForVip() ? R.drawable.ic_for_vip_1 : R.drawable.ic_for_vip_2);
        /****************************************************************************************/


        /****************************************************************************************/
            /* 显示图片数据                                                                                                                                                  */
        /****************************************************************************************/
        if (!TextUtils.isEmpty(appLesson.coach_icon_url)) {
            // Unlike the lesson image, the coach icon falls back to user_head instead of being
            // cleared when there is no URL.
            Picasso.with(context).load(appLesson.coach_icon_url).fit().into(viewHolder.imageCoachIconUrl);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.imageCoachIconUrl);
            viewHolder.imageCoachIconUrl.setImageResource(R.mipmap.user_head);
        }

        // Same load-or-clear handling as the meditation row's background.
        if (!TextUtils.isEmpty(appLesson.lesson_medium_url)) {
            Picasso.with(context).load(appLesson.lesson_medium_url).fit().into(viewHolder.imageLessonBg);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.imageLessonBg);
            viewHolder.imageLessonBg.setImageDrawable(null);
        }

        // Same long-scaled check as meditation rows; 1,700 becomes 1,700,000 before
        // DateUtils.isToday.
        if (DateUtils.isToday(appLesson.u_lesson_lastcompleted_at * 1000L)) {
            viewHolder.textviewFlagPracticed.setVisibility(View.VISIBLE);
            viewHolder.textviewFlagPracticed.setText("今日已完成");
        } else {
            viewHolder.textviewFlagPracticed.setVisibility(View.VISIBLE);
            viewHolder.textviewFlagPracticed.setText("今日未习练");
        }
        /****************************************************************************************/

        return ret;
    }

    /**
     * Common supertype for the three holders. Its constructor ignores the view, and each subclass
     * binds its own fields.
     */
    public static class BaseViewHolder {
        public BaseViewHolder(View view) {
        }
    }

    /**
     * Holder for course rows. Being static, it keeps no reference to the adapter; its fields are
     * filled by PracticeAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends BaseViewHolder {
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
            // ButterKnife.bind finds the matching binding class for this holder and fills the
            // annotated fields; an id missing from the row layout throws here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An inner class rather than a static one, so every instance also keeps a reference to the
     * adapter.
     */
    class ViewHolder_meditation extends BaseViewHolder {
        @BindView(R.id.image_lesson_bg)
        ImageView imageLessonBg;
        @BindView(R.id.text_lesson_name)
        TextView textLessonTitle;
        @BindView(R.id.text_lesson_info)
        TextView textLessonInfo;
        @BindView(R.id.tv_flag_practiced)
        TextView textviewFlagPracticed;

        ViewHolder_meditation(View view) {
            super(view);
            // Fills the four annotated fields through
            // PracticeAdapter$ViewHolder_meditation_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * An inner class like ViewHolder_meditation; its seven fields come from the
     * comprehensive-category row layout.
     */
    class ViewHolder_teacher extends BaseViewHolder {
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
        ImageView imageForVip;

        ViewHolder_teacher(View view) {
            super(view);
            // Fills the seven annotated fields through
            // PracticeAdapter$ViewHolder_teacher_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

}
