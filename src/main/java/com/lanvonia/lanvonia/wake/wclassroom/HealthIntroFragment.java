/*
 * Shows one large image whose address arrives only through a HealthIntroEvent on the event bus.
 * onCreateView binds the view and registers for events. onActivityCreated then calls loadImage,
 * which does nothing while imageUrl is empty. Once an event with a non-empty url arrives,
 * loadImage has the file downloaded and hands it to the zoom-capable image view.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.wake.wclassroom.event.HealthIntroEvent;

import de.greenrobot.event.EventBus;

import java.io.File;

public class HealthIntroFragment extends BaseFragment {


    @BindView(R.id.pager_vip_imageview)
    SubsamplingScaleImageView healthIntroImageview;
    private String imageUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_vip_detail_lunbo, container, false);
        ButterKnife.bind(this, rootView);
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this);
        ((HealthManageDetailActivity) getActivity()).viewPager.setViewForPosition(rootView, 0);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadImage();
    }

    private void loadImage() {
        healthIntroImageview.setMinimumScaleType(2);
        // Zoom is turned off, so the image cannot be pinched or double-tapped to scale.
        healthIntroImageview.setZoomEnabled(false);
        // Skipped when the fragment is detached or before any url has arrived.
        if (getActivity() != null && !TextUtils.isEmpty(imageUrl)) {
            // 下载图片文件后交给大图控件显示
            Glide.with(getActivity())
                    .load(imageUrl)
                    .downloadOnly(new SimpleTarget<File>() {

                        @Override
                        public void onResourceReady(File resource, Transition<? super File> glideAnimation) {
                            healthIntroImageview.setImage(ImageSource.uri(Uri.fromFile(resource)));
                        }
                    });
        }
    }

    /**
     * EventBus calls this on the main thread; an empty url is ignored, so any earlier image stays.
     */
    public void onEventMainThread(HealthIntroEvent healthIntroEvent) {
        if (!TextUtils.isEmpty(healthIntroEvent.url)) {
            imageUrl = healthIntroEvent.url;
            loadImage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
