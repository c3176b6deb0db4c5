/*
 * Shows an update prompt as a dialog fragment. It holds an image that starts the update and an
 * optional close view. newInstance stores the image URL, the download URL and the force flag in
 * the arguments bundle, and onCreate reads them back. Clicking the image hands the download URL
 * and flag to UpdateManager and closes the dialog. Every view teardown ends with a
 * ReceiverHub.sendDefault call.
 */
package com.lanvonia.lanvonia.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.UpdateManager;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.broadcast.ReceiverHub;

public class UpdateDialog extends AppCompatDialogFragment {
    @BindView(R.id.img_update_url)
    ImageView imgUpdateUrl;
    @BindView(R.id.img_close)
    ImageView imgClose;
    private String picUrl;
    private String apkDownloadUrl;
    private boolean forceUpdate;

    /**
     * Values go through the arguments bundle so they survive recreation of the fragment; the key
     * strings must match the ones read in onCreate.
     */
    public static UpdateDialog newInstance(String picUrl, String apkDownloadUrl, boolean forceUpdate) {
        Bundle args = new Bundle();
        args.putString("android_version_remind_pic_url", picUrl);
        args.putString("apk_download_url", apkDownloadUrl);
        args.putBoolean("forceUpdate", forceUpdate);
        UpdateDialog fragment = new UpdateDialog();
        fragment.setArguments(args);
        return fragment;
    }
    

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle has to run here, before the dialog is created, to take effect; getArguments
        // assumes the fragment was built by newInstance.
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        Bundle args = getArguments();
        picUrl = args.getString("android_version_remind_pic_url");
        apkDownloadUrl = args.getString("apk_download_url");
        forceUpdate = args.getBoolean("forceUpdate");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // In a DialogFragment, getDialog() is already available here, so the window background can
        // be made transparent before the content is inflated.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        View receiveView = inflater.inflate(R.layout.dialog_update, container, false);
        // Binding must come before setUpViews, which uses imgClose and imgUpdateUrl.
        ButterKnife.bind(this, receiveView);
        setUpViews();
        return receiveView;
    }

    private void setUpViews() {
        // a forced update cannot be closed
        if (forceUpdate) {
            imgClose.setVisibility(View.GONE);
        } else {
            imgClose.setVisibility(View.VISIBLE);
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids the exception a normal dismiss raises after the
                // host's state has been saved.
                dismissAllowingStateLoss();
            }
        });
        imgUpdateUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                // Skips the update when the fragment is detached or its activity is closing, so
                // UpdateManager never gets a dead activity.
                if (activity == null) return;
                if (activity.isFinishing() || activity.isDestroyed())
                    return;
                // The force flag is passed on as well, so UpdateManager receives it along with the
                // download URL.
                UpdateManager updateManager = new UpdateManager(activity, apkDownloadUrl,forceUpdate);
                updateManager.checkForUpdate();
                dismissAllowingStateLoss();
            }
        });
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(getActivity(), picUrl, imgUpdateUrl, R.drawable.recommend_default_pic);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs whenever the view is destroyed, whether through the close view, the update image or
        // the host going away.
        ReceiverHub.sendDefault();
    }
}
