/*
 * Shows one image, downloaded from a URL delivered by HealthIntroEvent, in a center-cropped
 * SubsamplingScaleImageView with zoom turned off. The fragment registers with EventBus when its
 * view is created and unregisters when the view is destroyed, so events are handled only while the
 * image view exists. onActivityCreated, and each event with a non-empty url, call loadImage.
 * loadImage downloads the image to a file and shows it from that file's Uri.
 */
package com.lanvonia.lanvonia.wake.wclassroom.fragment;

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

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.wclassroom.event.HealthIntroEvent;

import de.greenrobot.event.EventBus;

import java.io.File;

public class HealthIntroFragment extends BaseFragment {
    @BindView(R.id.pager_vip_imageview)
    SubsamplingScaleImageView healthIntroImageview;

    /**
     * Empty until a HealthIntroEvent with a non-empty url arrives; while it is empty, loadImage
     * only configures the view.
     */
    private String url;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_vip_detail_lunbo, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadImage();
    }

    private void loadImage() {
        // Scale and zoom settings come before the early return, so the view is set up even when
        // there is nothing to load.
        healthIntroImageview.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        healthIntroImageview.setZoomEnabled(false);
        if (getActivity() == null || TextUtils.isEmpty(url)) {
            return;
        }
        ImageLoader.getInstance().downloadUrlToTargetForActivity(getActivity(), url, new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                healthIntroImageview.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }
        });
    }

    public void onEventMainThread(HealthIntroEvent event) {
        // Empty urls are ignored, so the image already shown stays in place.
        if (!TextUtils.isEmpty(event.url)) {
            url = event.url;
            loadImage();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
