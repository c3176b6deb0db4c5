/*
 * Expandable-list adapter over a list of AppLesson groups, where each group's blessons list
 * supplies its children. Counts, lookups and row binding all read that same list by position. Ids
 * are just positions, so they are not stable across data changes. A row is inflated only when the
 * list offers no view to reuse; every call then fills it again.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;

import java.util.List;

/**
 * Lesson groups (A lessons) with their B lessons as children. Group rows use
 * item_grouplesson_layout (name, description, lesson count); child rows show the lesson name.
 */
public class LessonGroupAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<AppLesson> groups;

    public LessonGroupAdapter(Context context, List<AppLesson> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as zero groups, so the list never asks for a group.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null blessons list counts as zero children, so the list never calls getChild for that
        // group.
        List<AppLesson> children = groups.get(groupPosition).blessons;
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).blessons.get(childPosition);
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grouplesson_layout, parent, false);
        }
        // The count is turned into a string because TextView.setText(int) would read it as a
        // resource id; a group whose blessons is null shows 0.
        AppLesson group = groups.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.lesson_group_name)).setText(group.lesson_name);
        ((TextView) convertView.findViewById(R.id.lesson_group_des)).setText(group.lesson_description);
        ((TextView) convertView.findViewById(R.id.lesson_group_number)).setText(String.valueOf(getChildrenCount(groupPosition)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lesson_child_core_views, parent, false);
        }
        // This relies on childPosition lying inside blessons, which the list ensures through
        // getChildrenCount.
        AppLesson child = (AppLesson) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.lesson_child_name)).setText(child.lesson_name);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows be clicked and reported to the list's child click
        // listener.
        return true;
    }
}
