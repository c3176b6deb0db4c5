/*
 * Binds nine views of a subject item through ButterKnife when the holder is built: a top picture,
 * a title, and a bottom row with left, middle and right layouts, each holding a picture. It holds
 * no logic; the owning adapter fills and shows these views.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;

public class Subject2ViewHolder extends BaseViewHolder {
    @BindView(R.id.subject_top_pic)
    ImageView subjectTopPic;
    @BindView(R.id.bottom_topic_layout)
    LinearLayout bottomTopicLayout;
    @BindView(R.id.topic_bottom_left_layout)
    LinearLayout topicBottomLeftLayout;
    @BindView(R.id.topic_bottom_left_pic)
    ImageView topicBottomLeftPic;
    @BindView(R.id.topic_bottom_right_layout)
    LinearLayout topicBottomRightLayout;
    @BindView(R.id.topic_bottom_right_pic)
    ImageView topicBottomRightPic;
    @BindView(R.id.topic_bottom_mid_layout)
    LinearLayout topicBottomMidLayout;
    @BindView(R.id.topic_bottom_mid_pic)
    ImageView topicBottomMidPic;
    @BindView(R.id.subject_title_tx)
    TextView subjectTitleTx;


    public Subject2ViewHolder(View itemView) {
        super(itemView);
        // Binding runs once per holder and throws if any of the nine ids is missing from itemView.
        ButterKnife.bind(this, itemView);

    }
}
