/*
 * Shows one selected activity as a tall, non-zoomable image, with a title bar, a details-or-draw
 * row and a status button. onCreate reads "actId" and calls loadDetail, and bindDetail parses the
 * response into the fields the click handler reads later. Until the first response arrives, those
 * fields hold null or 0; onClick guards only the share and detail rows against that. Joining goes
 * through joinActivity, which on success posts ActivityJoinedEvent on EventBus, reloads the detail
 * and opens SelectedEventsCanyuActivity.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.events.ActivityJoinedEvent;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.network.sign.ShareUrlBuilder;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;
import com.lanvonia.lanvonia.wake.selectedevents.bean.BoutiqueDetailsVOSBean;
import com.lanvonia.lanvonia.wake.selectedevents.bean.SelectedDetailBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.ShareVOBean;

import de.greenrobot.event.EventBus;

import java.io.File;

public class SelectEventsLongActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageView leftButton;
    @BindView(R.id.te_title)
    TextView teTitle;
    @BindView(R.id.right_share_img)
    ImageView rightShareImg;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.select_events_img)
    SubsamplingScaleImageView selectEventsImg;
    @BindView(R.id.line_selects_detail)
    LinearLayout lineSelectsDetail;
    @BindView(R.id.te_status)
    TextView teStatus;
    @BindView(R.id.ling_status)
    LinearLayout lingStatus;
    @BindView(R.id.tv_activity_prize)
    TextView tvActivityPrize;
    private int actId;
    private ShareVOBean shareVO;
    /**
     * Filled by bindDetail. With 0 and a non-zero actId, a status tap goes to joinActivity; any
     * other value goes straight to SelectedEventsCanyuActivity.
     */
    private int attendStatus;
    private int status;
    private BoutiqueDetailsVOSBean boutiqueDetails;
    /**
     * The value 3 shows the activity as ended and removes the status button's listener.
     */
    private int joinStatus;
    private SelectedDetailBean detailBean;

    public static void start(Context context, int actId) {
        Intent intent = new Intent(context, SelectEventsLongActivity.class);
        intent.putExtra("actId", actId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_events_long);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(topLayout);

        actId = getIntent().getIntExtra("actId", 0);
        setupImageView();
        setListeners();
        loadDetail();
    }

    private void setupImageView() {
        // The scale-type value 3 is passed to the image view as given. With zoom disabled, the
        // user cannot pinch to change the scale.
        selectEventsImg.setMinimumScaleType(3);
        selectEventsImg.setZoomEnabled(false);
    }

    private void setListeners() {
        leftButton.setOnClickListener(this);
        rightShareImg.setOnClickListener(this);
        lineSelectsDetail.setOnClickListener(this);
        lingStatus.setOnClickListener(this);
    }

    private void loadDetail() {
        SelectedEventsApi.loadEventPrizes(actId, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                bindDetail(response);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });

    }

    private void bindDetail(String response) {
        detailBean = GsonHolder.GSON.fromJson(response, SelectedDetailBean.class);
        shareVO = detailBean.getShareVO();
        status = detailBean.getStatus();
        attendStatus = detailBean.getAttendStatus();
        joinStatus = detailBean.getJoinStatus();
        boutiqueDetails = detailBean.getBoutiqueDetailsVOS();
        teTitle.setText(detailBean.getActName());

        String fullscreenPicImg = boutiqueDetails.getFullscreenPicImg();
        // Glide downloads the image to a file first, and the view then loads it from that file's
        // URI.
        ImageLoader.getInstance().downloadUrlToTargetForActivity(this, fullscreenPicImg, new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                showImage(resource, transition);
            }

            public void showImage(@NonNull File resource, @Nullable Transition<? super File> transition) {
                selectEventsImg.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }
        });
        // This runs right after the download starts, not after it finishes, so the labels update
        // as soon as the detail is parsed.
        initUploadManager();
    }

    private void initUploadManager() {
        // A non-zero turntable id selects the draw label; the detail-row click uses the same test
        // to choose its target.
        if (boutiqueDetails.getTurntableId() != 0) {
            tvActivityPrize.setText("活动抽奖");

        } else {
            tvActivityPrize.setText("活动详情");
        }
        // The checks run in order: an ended activity (3) wins over everything, then attendStatus 0
        // shows the join label, and only after both does status decide. Example: joinStatus 2,
        // attendStatus 1 and status 0 leave the label as the layout set it.
        if (joinStatus==3){
            teStatus.setText("活动已结束");
            // Removing the listener stops taps on an ended activity; setListeners attached it in
            // onCreate.
            lingStatus.setOnClickListener(null);
            int color = ContextCompat.getColor(this, R.color.app_ccc);
            lingStatus.setBackgroundColor(color);
            return;
        }
        if (attendStatus == 0) {
            teStatus.setText("立即参与");
            return;
        }

        if (status != 0) {
            teStatus.setText("立即习练");
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left_button) {
            finish();
        } else if (id == R.id.right_share_img) {
            // shareVO stays null until the detail loads, so share taps before then do nothing.
            if (shareVO == null) {
                return;
            }
            ShareBean shareBean = shareVO.getShareBean(actId);
            ShareDialog shareDialog = new ShareDialog(this, new ShareHelper(this, shareBean));
        } else if (id == R.id.line_selects_detail) {
            if (boutiqueDetails == null) {
                return;
            }
            // Without a turntable, the row opens SelectedEventsDetailActivity. Otherwise a login
            // is required, and turntableStatus 1 opens the draw URL while any other value opens
            // the list URL.
            if (boutiqueDetails.getTurntableId() == 0) {
                SelectedEventsDetailActivity.start(this, actId);
            } else {
                if (!checkLogin()) return;
                int turntableStatus = boutiqueDetails.getTurntableStatus();
                int turntableId = boutiqueDetails.getTurntableId();
                if (turntableStatus == 1) {
                    H5WithTitleActivity.start(this, ShareUrlBuilder.luckDrawUrl(turntableId,actId), "活动抽奖");
                } else {
                    H5WithTitleActivity.start(this, ShareUrlBuilder.luckListUrl(turntableId), "获奖名单");
                }
            }
        } else if (id == R.id.ling_status) {
            if (!checkLogin()) return;
            // When actId is 0, no join request is sent and the tap opens
            // SelectedEventsCanyuActivity instead.
            if (attendStatus == 0 && actId != 0) {
                //参加活动
                joinActivity();

            } else {
                SelectedEventsCanyuActivity.start(this, actId);

            }
        }
    }

    private void joinActivity() {
        SelectedEventsApi.loadEventDetail(actId, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                EventBus.getDefault().post(new ActivityJoinedEvent());
                ToastUtils.show("参加活动成功");
                // Reloading refreshes attendStatus and the labels, so a later status tap goes
                // straight to SelectedEventsCanyuActivity instead of joining again.
                loadDetail();
                SelectedEventsCanyuActivity.start(SelectEventsLongActivity.this, actId);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtils.show("参加活动失败，请检查网络后重试");
            }
        });
    }
}
