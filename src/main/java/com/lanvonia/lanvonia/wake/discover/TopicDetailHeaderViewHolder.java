/*
 * Builds the header of a topic detail screen: it inflates a layout, binds its views with
 * ButterKnife, and on bindTopic fills the background image, title, participant count and intro
 * text, then downloads a content image to a file and shows it in a non-zoomable subsampling image
 * view. A separate call toggles the visibility of the lessonMulu entry.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.find.TopicDetailBean;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.io.File;

public class TopicDetailHeaderViewHolder {

  public  View rootView;
    private Context context;

    @BindView(R.id.topic_bg)
    ImageView topicBg;//背景
    @BindView(R.id.te_topic_name)
    TextView teTopicName;//标题
    @BindView(R.id.te_people_size)
    TextView tePeopleSize;//多少人参加
    @BindView(R.id.te_topic_intro_detail)
    TextView teTopicIntroDetail;//主题简介
    @BindView(R.id.img_bg_topic)
    SubsamplingScaleImageView imgBgTopic;
    @BindView(R.id.lesson_mulu)
    TextView lessonMulu;

    public TopicDetailHeaderViewHolder(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_topic_detail_top_view,null);
        // Fields are bound here, so bindTopic and setLessonMuluVisible work only after
        // construction has finished.
        ButterKnife.bind(this,rootView);
    }

    public void bindTopic(TopicDetailBean topic) {
        // A null topic leaves every view as it was.
        if (topic == null) {
            return;
        }
        // events_default is used as both placeholder and error image.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context,
                topic.getLargeImgUrl(), topicBg, R.drawable.events_default);

        teTopicName.setText(topic.getName());

        // The count line is set only when positive; for example, 12 shows "已有12人参加", while 0
        // leaves the text from the layout unchanged.
        if (topic.getPublishNum() > 0) {
            tePeopleSize.setText("已有" + topic.getPublishNum() + "人参加");
        }
        teTopicIntroDetail.setText(topic.getContent());

        imgBgTopic.setMinimumScaleType(3);
        // Zoom is turned off so the content image is shown as a fixed display.
        imgBgTopic.setZoomEnabled(false);
        ImageLoader.getInstance().downloadUrlToTarget(context, topic.getContentImgUrl(), new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource,
                                        @Nullable Transition transition) {
                // The target is a raw SimpleTarget, so the resource is cast to File; the download
                // must deliver a file for this cast to succeed.
                showContentImage((File) resource, transition);
            }

            public void showContentImage(@NonNull File resource, @Nullable Transition<? super File> transition) {
                imgBgTopic.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }
        });
    }

    /**
     * 控制课程目录入口的显示
     *
     * @param visible 是否显示
     */
    public void setLessonMuluVisible(boolean visible){
        // GONE removes the entry from layout entirely, so the space it takes up collapses, unlike
        // INVISIBLE.
        lessonMulu.setVisibility(visible ? View.VISIBLE :View.GONE);
    }
}
