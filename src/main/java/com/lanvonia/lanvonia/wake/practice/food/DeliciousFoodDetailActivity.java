/*
 * Shows a recipe detail screen: it reads a cate_id extra, posts it through CourseApi, and splits
 * the parsed reply into a header (picture, title, cooking time, intro, tips) and a list of
 * materials followed by cooking steps in a RecyclerView framed by an inflated header and footer.
 * When the header carries a video URL, the play icon reveals an in-page player whose seek bar,
 * time labels and play/pause button are driven by one Handler. That Handler runs a once-per-second
 * progress task and a five-second hide-controls task. The player listeners and togglePlay share
 * the isPrepared, isCompleted and currentPosition state, and onDestroy drops every pending task.
 */
package com.lanvonia.lanvonia.wake.practice.food;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.pelvador.uilibs.util.PelvadorUtil;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.practice.food.adapter.FoodDetailAdapter;
import com.lanvonia.lanvonia.wake.practice.food.bean.CateCookingStepBean;
import com.lanvonia.lanvonia.wake.practice.food.bean.CateDetailBean;
import com.lanvonia.lanvonia.wake.practice.food.bean.CateDetailHeaderBean;
import com.lanvonia.lanvonia.wake.practice.food.bean.CateMaterialBean;
import com.lanvonia.lanvonia.wake.practice.food.bean.FoodDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 美食详情
 */
public class DeliciousFoodDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed as the first argument of every CourseApi.postByCategory call made here.
     */
    private static final String TAG = "DeliciousFoodDetailActivity";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;
    @BindView(R.id.texture_view)
    PLVideoTextureView mVideoView;
    @BindView(R.id.rl_video_container)
    RelativeLayout rlVideoContainer;

    @BindView(R.id.left_button)
    ImageButton leftBtn;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_actions_bottom)
    LinearLayout rlActionsBottom;
    @BindView(R.id.share_image)
    ImageView shareImage;

    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.iv_play)
    ImageView ivPlay;


    private View headerView;
    private View footerView;
    private HeaderViewHolder headerHolder;
    private FooterViewHolder footerHolder;

    /**
     * Read from the "cate_id" extra and 0 when the extra is absent; sent with every detail
     * request.
     */
    private long cateId;
    /**
     * Stays null until the first successful fetch, so share() does nothing before then.
     */
    private CateDetailBean cateDetail;
    private FoodDetailAdapter adapter;
    private boolean isStopped = false;// 视频是否停止
    /**
     * Set when playback completes or fails and cleared only when the user pauses; togglePlay uses
     * it to reload the video instead of resuming.
     */
    private boolean isCompleted = false;// 视频是否完成
    /**
     * Right-hand time label text; it keeps this placeholder until onPrepared computes the real
     * duration.
     */
    private String durationText = "00:00:00";
    /**
     * Updated by the progress task each second, on pause, and when a seek-bar drag ends.
     */
    private long currentPosition = 0L;
    /**
     * Flipped only by showControls and hideControls; a tap on the video reads it to decide which
     * of the two to call.
     */
    private boolean controlsVisible = false;
    /**
     * Becomes true only in onPrepared, so until then every togglePlay call goes through playVideo.
     */
    private boolean isPrepared = false;
    /**
     * Stays empty when the header has no video, in which case prepareAndRun runs nothing.
     */
    private String videoUrl = "";

    /**
     * The same list instance is handed to the adapter and is refilled in place on every successful
     * fetch.
     */
    private List<FoodDetailBean> foodList = new ArrayList<>();

    /**
     * The id travels as a long "cate_id" extra, which initUploadManager reads back.
     */
    public static void start(Context context, long cateId) {
        Intent intent = new Intent(context, DeliciousFoodDetailActivity.class);
        intent.putExtra("cate_id", cateId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_detail);
        // Binding must come first because the init steps use swipeLayout and recycler; the header
        // and footer must be inflated before initRecyclerView attaches them, and the holders must
        // exist before bindClickListeners.
        ButterKnife.bind(this);
        initUploadManager();
        initHeaderView();
        initFooterView();
        initRecyclerView();
        bindClickListeners();
        fetchDetail();
    }


    private void initUploadManager() {
        cateId = getIntent().getLongExtra("cate_id", 0);
    }

    private void initHeaderView() {
        // Inflated without a parent; the adapter attaches it as the list header in
        // initRecyclerView.
        headerView = LayoutInflater.from(this).inflate(R.layout.food_detail_header_view, null);
        headerHolder = new HeaderViewHolder(headerView);

    }

    private void initFooterView() {
        footerView = LayoutInflater.from(this).inflate(R.layout.food_detail_footer_view, null);
        footerHolder = new FooterViewHolder(footerView);

    }

    private void initRecyclerView() {
        RefreshLayoutHelper.setup(this, swipeLayout);
        // Pull-to-refresh reruns the same request, and the callback stops the spinner again when
        // it finishes.
        swipeLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDetail();
            }
        });
        adapter = new FoodDetailAdapter(foodList);
        // Header and footer surround the material and step rows built in fetchDetail.
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
    }

    private void bindClickListeners() {
        // Routed to the play_icon case of onClick, which sizes and reveals the player.
        headerHolder.playIcon.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        shareImage.setOnClickListener(this);
    }


    private void showHeader(CateDetailHeaderBean cateDetailHeaderBean) {
        // A missing header block leaves the header and footer views as they were.
        if (null == cateDetailHeaderBean) {
            return;
        }
        ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this, cateDetailHeaderBean.cate_detail_pic_url, headerHolder.foodTopPic);
        // With no video URL the play icon is hidden; otherwise the URL is stored and the player is
        // configured again, which happens on every refresh that returns a video.
        if (TextUtils.isEmpty(cateDetailHeaderBean.cate_vedio_url)) {
            headerHolder.playIcon.setVisibility(View.GONE);
        } else {
            headerHolder.playIcon.setVisibility(View.VISIBLE);
            videoUrl = cateDetailHeaderBean.cate_vedio_url;
            setupVideoPlayer();
        }
        headerHolder.foodTitle.setText(cateDetailHeaderBean.cate_title);
        // For example, a cate_cooking_amount of 30 shows "时间：30分钟".
        headerHolder.foodTimeCount.setText("时间：" + cateDetailHeaderBean.cate_cooking_amount + "分钟");
        headerHolder.foodIntro.setText(cateDetailHeaderBean.cate_description);
        // The tips footer shows only when the prompt is non-empty; otherwise the whole layout is
        // removed.
        if (!TextUtils.isEmpty(cateDetailHeaderBean.cate_prompt)) {
            footerHolder.tipsIntro.setText(cateDetailHeaderBean.cate_prompt);
            footerHolder.tipsLayout.setVisibility(View.VISIBLE);
        } else {
            footerHolder.tipsLayout.setVisibility(View.GONE);
        }

    }

    private void share() {
        if (cateDetail != null) {
            // The share content comes from the loaded detail through getShareBean().
            new ShareDialog(this, new ShareHelper(this, cateDetail.getShareBean()));
        }
    }


    private void fetchDetail() {
        CourseApi.postByCategory(TAG, cateId, new ApiCallback() {

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs at the end of the request, so the refresh spinner stops whatever the
                // outcome.
                swipeLayout.setRefreshing(false);
            }

            @Override
            protected void onSuccess(String result) {
                // The parsed detail is kept for share(); its cate block goes to showHeader, which
                // tolerates null.
                cateDetail = GsonHolder.GSON.fromJson(result, CateDetailBean.class);
                showHeader(cateDetail.cate);
                // Clearing first stops a refresh from duplicating rows. Materials come first, then
                // steps, so 3 materials and 5 steps give 8 rows in that order.
                foodList.clear();
                if (cateDetail.cateMaterial != null && !cateDetail.cateMaterial.isEmpty()) {
                    for (CateMaterialBean cateMaterialBean : cateDetail.cateMaterial) {
                        foodList.add(new FoodDetailBean(cateMaterialBean));
                    }
                    // The material section title shows only when there is at least one material.
                    headerHolder.cateMaterialLayout.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.cateMaterialLayout.setVisibility(View.GONE);
                }
                if (cateDetail.cateCookingStep != null && !cateDetail.cateCookingStep.isEmpty()) {
                    for (CateCookingStepBean cateCookingStepBean : cateDetail.cateCookingStep) {
                        foodList.add(new FoodDetailBean(cateCookingStepBean));
                    }
                }
                // Hands the rebuilt list back to the adapter so the rows redraw.
                adapter.setNewData(foodList);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Fields are filled from the header view by ButterKnife in the constructor and are read by
     * showHeader, fetchDetail and the click handling.
     */
    static class HeaderViewHolder {
        @BindView(R.id.food_top_pic)
        ImageView foodTopPic;
        @BindView(R.id.play_icon)
        ImageView playIcon;
        @BindView(R.id.food_title)
        TextView foodTitle;
        @BindView(R.id.food_time_count)
        TextView foodTimeCount;
        @BindView(R.id.food_intro)
        TextView foodIntro;
        @BindView(R.id.cate_material_layout)
        RelativeLayout cateMaterialLayout;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the tips text and its container; showHeader sets them from cate_prompt.
     */
    static class FooterViewHolder {
        @BindView(R.id.tips_intro)
        TextView tipsIntro;
        @BindView(R.id.tips_layout)
        LinearLayout tipsLayout;


        FooterViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A single instance is kept in a field so scheduleHideControls can cancel the pending run
     * before posting a new one.
     */
    private class HideControlsTask implements Runnable {

        @Override
        public void run() {
            hideControls();
        }

    }

    /**
     * Created with the activity on its thread, so the progress and hide tasks posted here run
     * there and can update views.
     */
    Handler handler = new Handler();
    HideControlsTask hideControlsTask = new HideControlsTask();


    // 进度条更新
    private Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            // The position is read only while playing. The task reposts itself every 1000 ms
            // regardless, so it stops only when removeCallbacks or removeCallbacksAndMessages
            // removes it.
            if (mVideoView != null && mVideoView.isPlaying()) {
                currentPosition = mVideoView.getCurrentPosition();
                // Setting progress fires onProgressChanged, which refreshes both time labels each
                // second.
                seekbar.setProgress((int) currentPosition);
            }
            handler.postDelayed(this, 1000L);
        }
    };

    /**
     * @param cur_time 当前时间
     * @param end_time 结束总时间
     */
    public void updateTimeText(String cur_time, String end_time) {
        tvCurrentTime.setText(cur_time);
        tvEndTime.setText(end_time);
    }


    private void setupVideoPlayer() {
        AVOptions opts = new AVOptions();
        // 30 * 1000 gives 30000 for the "timeout" option.
        opts.setInteger("timeout", 30 * 1000);
        opts.setInteger("mediacodec", 0);
        mVideoView.setAVOptions(opts);
        mVideoView.setDisplayAspectRatio(1);

        mVideoView.setOnCompletionListener(new PLOnCompletionListener() {

            @Override
            public void onCompletion() {
                // Marking completion makes the next play tap reload through playVideo; stopVideo
                // resets the icon and stops progress polling.
                setLoadingVisible(false);
                isCompleted = true;
                stopVideo();
            }
        });

        mVideoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int what) {
                // A failure is handled the same way as completion, with an extra toast telling the
                // user playback failed.
                setLoadingVisible(false);
                isCompleted = true;
                stopVideo();
                Toast.makeText(DeliciousFoodDetailActivity.this, "视频播放失败", Toast.LENGTH_SHORT).show();
                return true;
            }
        });

        mVideoView.setOnPreparedListener(new PLOnPreparedListener() {

            @Override
            public void onPrepared(int preparedTime) {
                setLoadingVisible(false);
                // Polling starts only once the player is prepared. The seek-bar maximum is set
                // from getDuration, so progress and getCurrentPosition share the same units.
                handler.post(progressUpdater);
                long duration = mVideoView.getDuration();
                // This text becomes the right-hand label in every later onProgressChanged.
                durationText = PelvadorUtil.converLongTimeToStr(duration);
                seekbar.setMax((int) duration);
                isPrepared = true;
            }
        });


        mVideoView.setOnInfoListener(new PLOnInfoListener() {

            @Override
            public void onInfo(int what, int extra) {
                // 701: 开始缓冲; 702: 缓冲结束; 3: 开始渲染
                switch (what) {
                    case 701:
                        setLoadingVisible(true);
                        break;
                    case 702:
                    case 3:
                        setLoadingVisible(false);
                        break;
                }
            }
        });

        // Taps on the play button, the video surface and its container all route to onClick.
        ivPlay.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
        rlVideoContainer.setOnClickListener(this);

        // 设置进度条颜色
        seekbar.getThumb().setColorFilter(Color.WHITE,
                PorterDuff.Mode.SRC_ATOP);
        // 拖拽监听
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the drag ends, playback seeks to the released progress, using the units set
                // by setMax.
                currentPosition = seekBar.getProgress();
                mVideoView.seekTo(currentPosition);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires both for user drags and for the progress task's setProgress calls, so the
                // left label follows playback.
                updateTimeText(PelvadorUtil.converLongTimeToStr(progress), durationText);
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.texture_view:
            case R.id.rl_video_container:
                // A tap toggles the controls; showing them also starts the five-second auto-hide
                // countdown.
                if (controlsVisible) {
                    hideControls();
                } else {
                    showControls();
                    scheduleHideControls();
                }

                break;
            case R.id.iv_play:
                togglePlay();
                break;
            case R.id.left_button:
                finish();
                break;
            case R.id.share_image:
                share();
                break;
            case R.id.play_icon:
                // The header play icon resizes the player to 16:9, reveals its container, then
                // starts playback through togglePlay.
                resizeVideoView();
                rlVideoContainer.setVisibility(View.VISIBLE);
                togglePlay();
                break;
        }

    }

    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            pb.setVisibility(View.VISIBLE);
        } else {
            pb.setVisibility(View.GONE);
        }
    }

    public void stopVideo() {
        // Stops playback, shows the play icon and stops the progress task so it no longer reads
        // from the stopped player.
        isStopped = true;
        mVideoView.stopPlayback();
        updatePlayIcon(true);
        handler.removeCallbacks(progressUpdater);
    }

    public void updatePlayIcon(boolean showPlay) {
        if (showPlay) {
            ivPlay.setVisibility(View.VISIBLE);
            // Both states keep the button visible; only the drawable changes between play and
            // pause.
            ivPlay.setImageResource(R.drawable.pelvador_btn_play_small);
        } else {
            ivPlay.setImageResource(R.drawable.pelvador_icon_live_pause);
            ivPlay.setVisibility(View.VISIBLE);
        }
    }

    private void showControls() {
        rlActionsBottom.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        controlsVisible = true;
    }

    private void hideControls() {
        rlActionsBottom.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        controlsVisible = false;
    }

    private void scheduleHideControls() {
        // Removing first means repeated taps restart a single 5000 ms countdown instead of
        // stacking several hide tasks.
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 5000);
    }

    public void playVideo() {
        prepareAndRun(new Runnable() {
            @Override
            public void run() {
                updatePlayIcon(false);
                // Playback starts right after setVideoPath; isPrepared is set later, when
                // onPrepared fires.
                mVideoView.start();
                isStopped = false;
            }
        });
    }

    private void prepareAndRun(Runnable action) {
        // With an empty URL the action is skipped, so neither the icon nor the player changes.
        if (!TextUtils.isEmpty(videoUrl)) {
            mVideoView.setVideoPath(videoUrl);
            action.run();
        }
    }

    public void togglePlay() {
        // Before preparation the video path is loaded and started through playVideo.
        if (!isPrepared) {
            playVideo();
            scheduleHideControls();
            return;
        }
        if (mVideoView.isPlaying()) {
            // Pausing records the position, shows the play icon, clears isCompleted and stops
            // progress polling until playback resumes.
            currentPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
            updatePlayIcon(true);
            isStopped = true;
            isCompleted = false;
            handler.removeCallbacks(progressUpdater);
        } else if (isCompleted) {

            // After completion or an error, stopPlayback has already run, so playback goes through
            // playVideo and the path is loaded again rather than calling start.
            playVideo();
        } else {
            // Resuming from a pause restarts the player and the once-per-second progress task.
            isStopped = false;
            updatePlayIcon(false);
            mVideoView.start();
            handler.post(progressUpdater);
        }
        // Each branch after preparation restarts the five-second hide countdown.
        scheduleHideControls();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the player and removes every pending progress and hide task, so none of them runs
        // against views after destroy.
        mVideoView.stopPlayback();
        handler.removeCallbacksAndMessages(null);
    }

    private void resizeVideoView(){
        int widthPixels = DisplayUtil.getScreenWidth(this);
        // The cast requires the header picture's parent to be a ConstraintLayout; any other parent
        // throws ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) headerHolder.foodTopPic.getLayoutParams();
        layoutParams.dimensionRatio="16:9";
        headerHolder.foodTopPic.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mParams.width = widthPixels;
        // Integer division truncates first: a width of 1080 gives 1080 / 16 = 67, times 9 = 603
        // pixels.
        mParams.height = widthPixels / 16 * 9;
        mVideoView.setLayoutParams(mParams);
    }
}
