/*
 * Lists every tag in allTags as "#tag#" and shows the checked mark on rows whose tag is in
 * selectedTags. Both lists are the caller's own objects and are read on each getView, so after the
 * caller changes selectedTags, a notifyDataSetChanged redraws the marks.
 */
package com.lanvonia.lanvonia.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;

import java.util.List;

/**
 * Rows of all topic tags ("#tag#"); tags that are already chosen are shown checked.
 */
public class SelectChannelTagAdapter extends BaseAdapter {

    private final List<String> selectedTags;
    private final List<String> allTags;
    private final Context context;

    public SelectChannelTagAdapter(List<String> selectedTags, List<String> allTags, Context context) {
        this.selectedTags = selectedTags;
        this.allTags = allTags;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null allTags gives 0 rows, so getItem and getView are never asked for a row of a null
        // list.
        return allTags == null ? 0 : allTags.size();
    }

    @Override
    public String getItem(int position) {
        return allTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No holder is kept: a recycled row is reused as it is, and its views are looked up
            // again on each call.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_channel_tag_core_views, parent, false);
        }
        String tag = allTags.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.select_channel_tag_name);
        name.setText("#" + tag + "#");
        // Matching uses String equals. Example: with selectedTags ["run"], the tag "run" shows the
        // mark and any other tag gets GONE, which also clears a mark left over from a recycled
        // row. A null selectedTags marks nothing.
        boolean chosen = selectedTags != null && selectedTags.contains(tag);
        convertView.findViewById(R.id.select_channel_tag_checked).setVisibility(chosen ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
