/*
 * Inflates the list header and binds its back arrow and title. It exposes the root for
 * addHeaderView, plus setters the activity uses for the title text and the back action.
 */
package com.lanvonia.lanvonia.wake.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;

public class CommentHeaderViewHolder {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.comment_title_tv)
    TextView commentTitleTv;

    public View rootView;

    public CommentHeaderViewHolder(Context context) {
        // Inflated without a parent, so the root's layout attributes from the XML are dropped.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_comment_header, null);
        ButterKnife.bind(this, rootView);
    }

    public void setTitle(String title) {
        commentTitleTv.setText(title);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backImage.setOnClickListener(listener);
    }
}
