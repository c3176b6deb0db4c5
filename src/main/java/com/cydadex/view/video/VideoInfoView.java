/*
 * Shows a video's author avatar, author nickname and title inside a RelativeLayout. The
 * constructors inflate the child layout and look up the three child views once. After that,
 * setVideoInfo can be called again for each new bean and only rewrites their contents.
 */
package com.cydadex.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.video.common.utils.image.ImageLoaderImpl;
import com.cydadex.R;
import com.cydadex.net.data.LittleMineVideoInfo;

public class VideoInfoView extends RelativeLayout {


    private ImageView userIcon;


    private TextView nickName;


    private TextView titleView;



    public VideoInfoView(Context context) {
        this(context, null);
    }

    public VideoInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // With attachToRoot true the inflated views become children of this view, and the returned
        // view is this view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_cotent_view, this, true);
        userIcon = (ImageView) view.findViewById(R.id.iv_user_icon);
        nickName = (TextView) view.findViewById(R.id.tv_user_nick_name);
        titleView = (TextView) view.findViewById(R.id.tv_title);
    }

    /**
     * The else branch resets the icon and name when the bean has no user, so a reused view does
     * not keep the previous video's author.
     */
    public void setVideoInfo(LittleMineVideoInfo.VideoListBean videoListBean) {
        if (videoListBean.getUser() != null) {
            // A new loader is created on every call to load the avatar URL into the icon.
            ImageLoaderImpl imageLoader = new ImageLoaderImpl();
            imageLoader.loadImage(getContext(), videoListBean.getUser().getAvatarUrl()).into(userIcon);
            nickName.setText(videoListBean.getUser().getNickName());
        } else {
            userIcon.setImageResource(R.drawable.temp_user_icon);
            nickName.setText("匿名");
        }
        titleView.setText(videoListBean.getTitle());
    }


}
