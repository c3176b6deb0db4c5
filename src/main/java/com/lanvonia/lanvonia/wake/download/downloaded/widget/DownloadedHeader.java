/*
 * Builds the summary header of the downloaded screen: disk size, counts of downloading, waiting
 * and paused tasks, a back button, an entry to DownloadingActivity and an endlessly rotating light
 * image. The constructor inflates and binds every field, so it must run before any setter, and
 * startLightAnimation should be paired with stopLightAnimation.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.download.downloading.DownloadingActivity;

public class DownloadedHeader {

    @BindView(R.id.disk_size_tv)
    TextView diskSizeTv;
    @BindView(R.id.downloading_count_tv)
    TextView downloadingCountTv;
    @BindView(R.id.go_downloading_image)
    ImageView goDownloadingImage;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.wait_count_tv)
    TextView waitCountTv;
    @BindView(R.id.pause_count_tv)
    TextView pauseCountTv;
    @BindView(R.id.rl_downloading)
    RelativeLayout rlDownloading;

    public View headerView;

    @BindView(R.id.cetificate_light_anim)
    ImageView cetificateLightAnim;

    /**
     * Created on the first start and kept after stop, so later starts reuse the same animator.
     */
    private ObjectAnimator rotateAnimator;

    public DownloadedHeader(Context context) {
        headerView = LayoutInflater.from(context).inflate(R.layout.view_downloaded_header, null, false);
        ButterKnife.bind(this, headerView);

        goDownloadingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadingActivity.startFromDownloaded(view.getContext());
            }
        });
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backImage.setOnClickListener(listener);
    }

    public void setDiskSize(CharSequence size) {
        diskSizeTv.setText(size);
    }

    /**
     * ing, err and stop go to the downloading, waiting and paused labels, in that order.
     */
    public void setTaskCounts(int ing, int err, int stop) {
        setCountText(ing, 1, downloadingCountTv);
        setCountText(err, 2, waitCountTv);
        setCountText(stop, 3, pauseCountTv);
    }

    /**
     * A zero count empties and hides the label so it takes no space; otherwise type picks the
     * suffix, e.g. count 2 with type 3 gives "2个暂停下载". A type other than 1 to 3 shows the view but
     * leaves its old text.
     */
    private void setCountText(int count, int type, TextView textView) {
        if (count == 0) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (type == 1) {
                textView.setText(String.format("%s个下载中", count));
            } else if (type == 2) {
                textView.setText(String.format("%s个等待中", count));
            } else if (type == 3) {
                textView.setText(String.format("%s个暂停下载", count));
            }
        }
    }

    public void setDownloadingVisible(boolean isVisible) {
        goDownloadingImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        rlDownloading.setVisibility(isVisible? View.VISIBLE:View.GONE);
    }

    public void startLightAnimation() {
        if (rotateAnimator == null) {
            // Rotates from 0 to 359 degrees; with infinite repeats, a linear interpolator and a
            // 10000 ms duration, the image turns at a steady speed, once every ten seconds.
            rotateAnimator = ObjectAnimator.ofFloat(cetificateLightAnim, "rotation", 0, 359);
        }
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(10000);
        rotateAnimator.start();

    }

    public void stopLightAnimation() {
        // Does nothing if start was never called; cancel keeps the animator for reuse.
        if (rotateAnimator != null) rotateAnimator.cancel();
    }
}
