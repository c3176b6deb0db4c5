/*
 * Adapts a list of AppLesson objects to an expandable list. Each lesson is a group, and the
 * entries of its blessons list are the children. Group rows show the name, description, child
 * count, an open or closed indicator and a new badge. Child rows show coach and lesson details,
 * with images loaded by Picasso. Both row kinds reuse inflated views through a holder kept in the
 * view's tag. Ids are the plain positions.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ImpactTextView;

import java.util.List;

/**
 * 综合分类
 */

class ComprehensiveCategoryAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Top-level groups. A group's blessons may be null, which counts as no children.
     */
    private List<AppLesson> lessons;

    public ComprehensiveCategoryAdapter(Context context, List<AppLesson> lessons) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.lessons = lessons;
    }

    @Override
    public int getGroupCount() {
        return lessons.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<AppLesson> lessonList = lessons.get(groupPosition).blessons;
        // Returning 0 for a null list means the list never asks getChild or getChildView about
        // such a group.
        return lessonList == null ? 0 : lessonList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return lessons.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Relies on getChildrenCount having reported a positive count, so blessons is non-null
        // here.
        return lessons.get(groupPosition).blessons.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder_GroupView holder = null;
        // A new row is inflated and its holder stored in the tag. A recycled row takes the holder
        // from its tag instead.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_grouplesson_layout, null);
            holder = new ViewHolder_GroupView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder_GroupView) convertView.getTag();
        }
        AppLesson lesson = lessons.get(groupPosition);
        // 每组的数据添加
        holder.lessonGroupName.setText(lesson.lesson_name);
        holder.lessonGroupDes.setText(lesson.lesson_description);
        // The badge shows the child count as text, with "0" for a null or empty list.
        if (lesson.blessons == null || lesson.blessons.size() == 0) {
            holder.lessonGroupNumber.setText("0");
        } else {
            holder.lessonGroupNumber.setText(lesson.blessons.size() + "");
        }
        // The indicator follows the expanded state. The "unfold_lesson" event is sent each time an
        // expanded group row is drawn.
        if (!isExpanded) {
            holder.lessonItemImgHint.setImageDrawable(context.getResources().getDrawable(R.mipmap.lesson_item_zhishi_close));
        } else {
            MobclickAgent.onEvent(context, "unfold_lesson");
            holder.lessonItemImgHint.setImageDrawable(context.getResources().getDrawable(R.mipmap.lesson_item_zhishi_open));
        }
        // The new badge depends only on the group lesson's isNew flag.
        holder.isNewLesson.setVisibility(lesson.isNew() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        AppLesson bLesson = lessons.get(groupPosition).blessons.get(childPosition);
        ViewHolder_ChildView holder = null;
        if (null == convertView) {
            // Child rows are inflated with a fresh LayoutInflater instead of the cached one. The
            // reuse through the tag is the same as for groups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lesson_comprehensive_category, null);
            holder = new ViewHolder_ChildView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder_ChildView) convertView.getTag();
        }
        holder.textLessonName.setText(bLesson.lesson_name);
        holder.textLessonCoachFullName.setText(bLesson.coach_fullname);
        holder.textLessonCoachSpecialty.setText(bLesson.coach_specialty);

        // When no icon URL exists, the recycled view's pending Picasso load is cancelled first.
        // Otherwise an image requested for an earlier row could arrive and cover the default head.
        if (!TextUtils.isEmpty(bLesson.coach_icon_url)) {
            Picasso.with(context).load(bLesson.coach_icon_url).fit().into(holder.imageCoachIconUrl);
        } else {
            Picasso.with(context).cancelRequest(holder.imageCoachIconUrl);
            holder.imageCoachIconUrl.setImageResource(R.mipmap.user_head);
        }
        if (!TextUtils.isEmpty(bLesson.lesson_medium_url)) {
            Picasso.with(context).load(bLesson.lesson_medium_url).fit().into(holder.imageLessonBg);
        } else {
            // The background is cancelled and cleared in the same way, so a recycled row never
            // keeps another lesson's picture.
            Picasso.with(context).cancelRequest(holder.imageLessonBg);
            holder.imageLessonBg.setImageDrawable(null);
        }
        // Each flag is set on every bind, because recycled rows carry the previous lesson's
        // visibility.
        holder.imageNew.setVisibility(bLesson.isCreateAtIn7Day() ? View.VISIBLE : View.GONE);
        holder.textLessonUserHas.setVisibility(bLesson.isUserHas() ? View.VISIBLE : View.GONE);
        // The VIP icon always shows one of two drawables, chosen by isForVip.
        holder.imageForVip.setImageResource(bLesson.isForVip() ? R.drawable.ic_for_vip_1 : R.drawable.ic_for_vip_2);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holder for a group row. Its fields are filled by the group binding class.
     */
    static class ViewHolder_GroupView {
        @BindView(R.id.lesson_item_img_hint)
        ImageView lessonItemImgHint;
        @BindView(R.id.is_new_lesson)
        ImageView isNewLesson;
        @BindView(R.id.lesson_group_name)
        TextView lessonGroupName;
        @BindView(R.id.lesson_group_des)
        TextView lessonGroupDes;
        @BindView(R.id.lesson_group_number)
        ImpactTextView lessonGroupNumber;
        @BindView(R.id.lesson_group_number_hint)
        TextView lessonGroupNumberHint;

        ViewHolder_GroupView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a child row. Its fields are filled by the child binding class.
     */
    static class ViewHolder_ChildView {
        @BindView(R.id.image_lesson_bg)
        ImageView imageLessonBg;
        @BindView(R.id.text_lesson_name)
        TextView textLessonName;
        @BindView(R.id.tv_flag_practiced)
        TextView tvFlagPracticed;
        @BindView(R.id.image_for_vip)
        ImageView imageForVip;
        @BindView(R.id.image_coach_icon_url)
        CircleImageView imageCoachIconUrl;
        @BindView(R.id.text_lesson_coach_fullname)
        TextView textLessonCoachFullName;
        @BindView(R.id.text_lesson_coach_specialty)
        TextView textLessonCoachSpecialty;
        @BindView(R.id.text_lesson_user_has)
        TextView textLessonUserHas;
        @BindView(R.id.image_new)
        ImageView imageNew;

        ViewHolder_ChildView(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
