/*
 * Shows one asana's detail screen. On creation a pull-to-refresh is triggered, which fetches the
 * item by the id passed in the Intent, fills the image and text views, and reveals the hidden
 * scroll view. Pulling the header stretches the image's ratio, and scrolling fades the title bar
 * in. The download status view shows whether the asana's files are on disk and opens a download
 * list, a delete confirmation or the video player on click. It is refreshed after loads, deletions
 * and matching download events from EventBus, and the fetched asanas field is null until the first
 * load succeeds.
 */
package com.lanvonia.lanvonia.wake.practice.asanas.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AsanasDetailResp;
import com.lanvonia.lanvonia.bean.lesson.AsanasEntity;
import com.lanvonia.lanvonia.api.CategoryApi;
import com.lanvonia.lanvonia.net.callback.GsonCallback;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.DownloadStatusView;
import com.lanvonia.lanvonia.views.MyScrollView;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadManager;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.DownloadedCache;
import com.lanvonia.lanvonia.wake.download.dialog.DownloadListDialog;
import com.lanvonia.lanvonia.wake.download.event.DownloadingEvent;
import com.lanvonia.lanvonia.wake.practice.asanas.player.AsanasVideoActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.LessonDialogs;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class AsanasDetailActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.asanas_image)
    ImageView asanasImage;
    @BindView(R.id.download_status_view)
    DownloadStatusView downloadStatusView;
    @BindView(R.id.plan_desc_1_text)
    TextView planDesc1Text;
    @BindView(R.id.plan_desc_2_text)
    TextView planDesc2Text;
    @BindView(R.id.plan_desc_3_text)
    TextView planDesc3Text;
    @BindView(R.id.plan_desc_4_text)
    TextView planDesc4Text;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollview)
    MyScrollView scrollView;
    @BindView(R.id.rootLayout)
    FrameLayout rootLayout;

    private MaterialHeader header;

    /**
     * Read from the "id" extra, with 0 when the extra is absent. It is used both for each fetch
     * and in the share path.
     */
    private long lessonId;
    /**
     * Measured size of the header image once it is laid out. Until then it is 0, and loadImage
     * substitutes the screen width and 213 dp.
     */
    private int asanasImageHeight;
    private int asanasImageWidth;
    /**
     * The last fetched entity. It is null until the first successful response, which is why every
     * handler checks it first.
     */
    private AsanasEntity asanas;

    /**
     * The list goes into the "asanas" extra and is later handed to the video player. If it is
     * null, openVideo falls back to a one-item list holding the loaded asana.
     */
    public static void start(Context context, long lessonId, ArrayList<AsanasEntity> asanasList) {

        Intent intent = new Intent(context, AsanasDetailActivity.class);
        intent.putExtra("id", lessonId);
        intent.putExtra("asanas", asanasList);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asanas_detail);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);
        // lessonId must be read before initViews and autoRefresh, because the refresh listener
        // installed there calls loadDetail with it.
        lessonId = getIntent().getLongExtra("id", 0);
        initViews();
        // autoRefresh drives the same onRefresh listener that a manual pull uses.
        refreshLayout.autoRefresh();  // 初始加载
        // Registering lets onEventMainThread receive DownloadingEvent. onDestroy undoes this
        // before the superclass teardown.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化下拉刷新
     */
    protected final void initRefresh() {
        // The cast assumes the layout's header is a MaterialHeader. The color is applied only when
        // a header exists.
        header = (MaterialHeader) refreshLayout.getRefreshHeader();
        if (header != null) {
            header.setColorSchemeColors(new int[]{ContextCompat.getColor(this, R.color.appgreen)});
        }
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader refreshLayout, float percent, int level, int refreshHeight, int maxDragHeight) {
                // Each drag frame passes the header offset to setImageRatio, so the image grows
                // with the pull and shrinks back during release.
                setImageRatio(level);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader refreshLayout, float percent, int level, int refreshHeight, int maxDragHeight) {
                setImageRatio(level);
            }
        });
        // The header follows the finger at 0.8 of its movement.
        refreshLayout.setDragRate(0.8f);

        // Only pull-down refresh is used; loading more at the bottom is turned off.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadDetail(lessonId);

            }
        });

        // Measurement is deferred with post so it runs after layout, when measured sizes are no
        // longer 0.
        asanasImage.post(new Runnable() {
            @Override
            public void run() {
                asanasImageHeight = asanasImage.getMeasuredHeight();
                asanasImageWidth = asanasImage.getMeasuredWidth();
            }
        });
    }

    private void initViews() {
        // Stays hidden until loadDetail's first successful parse makes it visible, so empty views
        // are never shown.
        scrollView.setVisibility(View.GONE);
        initRefresh();
        initTitleBar();
        initUploadManager();
    }


    /**
     * 更新下载状态
     */
    private void refreshDownloadStatus() {
        // Returns early before the first load, and whenever the status view reference has been
        // cleared.
        if (asanas == null || downloadStatusView == null) {
            return;
        }

        // Shows the remove icon when the files are on disk, and the normal download status
        // otherwise.
        if (DownloadPaths.AsanaFiles.isAsanaDownloaded(asanas)) {
            downloadStatusView.showRemoveIcon();
        } else {
            downloadStatusView.showDownloadStatus();
        }
    }

    private void initUploadManager() {

        downloadStatusView.setOnStatusClickListener(new DownloadStatusView.OnStatusClickListener() {
            @Override
            public void onStatusClick() {

                // Both the status-area actions and the plain click need a logged-in user;
                // checkLogin returns false otherwise.
                if (!checkLogin()) {
                    return;
                }

                // 跳转到下载列表
                if (asanas == null) {
                    return;
                }
                DownloadFileInfo fileInfo = asanas.getDownloadFileInfo();
                // The complete and in-task flags are recomputed on every click, so the dialog
                // shows the current disk and download-task state for this single asana.
                fileInfo.setComplete(DownloadPaths.AsanaFiles.isAsanaDownloaded(asanas));
                fileInfo.setInDownloadTask(DownloadManager.hasDownloadRecord(fileInfo));

                ArrayList<DownloadFileInfo> list = new ArrayList<>();
                list.add(fileInfo);
                DownloadListDialog.showDialog(AsanasDetailActivity.this).setData(list, false);

            }

            @Override
            public void onRemoveClick() {
                if (asanas == null) {
                    return;
                }
                // The cached files are deleted only after the user confirms; the status view is
                // then switched back.
                LessonDialogs.confirmDeleteLesson(AsanasDetailActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        DownloadedCache.removeAsana(asanas);
                        refreshDownloadStatus();
                    }
                });
            }
        });

        downloadStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!checkLogin()) {
                    return;
                }

                openVideo();

            }
        });
    }

    /**
     * 打开视频播放
     */
    private void openVideo() {
        // The player gets the whole list passed to start, beginning at index 0. Without that list
        // it gets just this asana.
        ArrayList<AsanasEntity> list = (ArrayList<AsanasEntity>) getIntent().getSerializableExtra("asanas");
        if (list == null) {
            list = new ArrayList<>();
            list.add(asanas);
        }

        // A local file needs no network. Connectivity is checked only when the file is missing,
        // and a toast ends the attempt when the device is offline.
        if (!DownloadPaths.AsanaFiles.getAsanaFile(asanas).exists()) {  // 本地未下载时，检查网络是否可用
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                ToastUtils.show("当前网络不可用，请检查网络设置");
                return;
            }
        }
        AsanasVideoActivity.start(this, list, 0);
    }

    private void initTitleBar() {

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置滚动时标题栏渐渐显示
        topLayout.getBackground().mutate().setAlpha(0);
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {

                int imageHeight = asanasImage.getHeight();
                // Alpha grows linearly over one image height and is clamped to 0..255. With a 600
                // px image, scrollY 300 gives 127.5, which is cast to 127, and scrollY 900 gives
                // 255. Negative overscroll counts as 0.
                float alphaValue = Math.max(scrollY, 0) * 1.0f / imageHeight * 255;
                alphaValue = Math.min(alphaValue, 255);

                // mutate gives this background its own drawable state, so the alpha change does
                // not reach other views sharing the same drawable.
                topLayout.getBackground().mutate().setAlpha((int) alphaValue);
            }
        });
    }


    private void loadDetail(long id) {
        CategoryApi.fetchSubject(id, this, new GsonCallback<AsanasDetailResp>(AsanasDetailResp.class) {
            @Override
            public void onParsed(AsanasDetailResp resp) {
                // asanas must be set before refreshDownloadStatus runs, because that method
                // returns early while the field is null.
                asanas = resp.asanas;
                showDetail(asanas);
                refreshDownloadStatus();
                scrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the header animation started by autoRefresh or by a pull.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 显示详情
     */
    private void showDetail(AsanasEntity asanas) {

        loadImage(this, asanas.asanas_detail_pic_url);

        downloadStatusView.setLessonName(asanas.asanas_name);
        // The duration slot shows the level-2 category names.
        downloadStatusView.setLessonDuration(asanas.asanas_level2_category_names);
        planDesc1Text.setText(asanas.asanas_description);
        planDesc2Text.setText(asanas.asanas_advantage);
        planDesc3Text.setText(asanas.asanas_notice);
        planDesc4Text.setText(asanas.asanas_qa_nohtml);
    }


    /**
     * 按照固定高宽比显示图片，减少由于图片大小不同导致的闪动
     *
     * @param context
     * @param imageUrl
     */
    public void loadImage(Context context, String imageUrl) {

        // These are the fallbacks when the image has not been measured yet: full screen width and
        // 213 dp, which is 639 px at density 3.
        if (asanasImageWidth <= 0) {
            asanasImageWidth = DisplayUtil.getScreenWidth(context);
        }

        if (asanasImageHeight <= 0) {
            asanasImageHeight = (int) DisplayUtil.dp2pxFloat(context, 213);
        }


        // Nothing is loaded once the activity is destroyed.
        if (ViewUtils.isActivityDestroyed(this)) {
            return;
        }
        // A fixed override size makes every image load at the same dimensions, whatever the size
        // of its source.
        ImageLoader.getInstance().loadUrlOverrideSize(this, imageUrl, asanasImage, R.drawable.ic_liveyoga_detail_place_hold, asanasImageWidth, asanasImageHeight);

    }


    /**
     * 设置图片为 1:1.69
     *
     * @param extendHeight 下拉偏移，单位 px
     */
    public void setImageRatio(float extendHeight) {

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) asanasImage.getLayoutParams();
        float dpBaseHeight = extendHeight / getResources().getDisplayMetrics().density; // 相对基础高度的偏移值，单位 dp
        // A single-number dimensionRatio means width/height. At rest it is 360/213 ≈ 1.69. A 90 px
        // pull at density 3 adds 30 dp, giving 360/243 ≈ 1.48, so the image gets taller for the
        // same width. The division is in floating point because dpBaseHeight is a float.
        layoutParams.dimensionRatio = String.valueOf(360 / (213 + dpBaseHeight));
        asanasImage.setLayoutParams(layoutParams);

    }

    @OnClick(R.id.image_share)
    public void onShareClick(View view) {

        // The field is copied to a local so the null check and the use see the same value. Nothing
        // happens before the first load.
        AsanasEntity asanas = this.asanas;
        if (asanas == null) {
            return;
        }
        new ShareDialog(this, new ShareHelper(this, asanas.getShareBean(), "/pages/home/styleCourse/styleCourse?id=" + lessonId));
    }

    private boolean isCurrentVideo(String fileName) {
        if (asanas == null || TextUtils.isEmpty(fileName)) {
            return false;
        }
        // Matches by the asana's video file name. It returns false while nothing is loaded or when
        // the name is empty.
        return fileName.equals(asanas.asanas_vedio_filename);
    }

    /**
     * Under EventBus's onEventMainThread convention this runs on the main thread, so it may update
     * views directly.
     */
    public void onEventMainThread(DownloadingEvent event) {

        DownloadFileInfo downloadFileInfo = event.getDownloadFileInfo();
        // Only events whose status equals 5 continue; all others are ignored.
        if (downloadFileInfo.getStatus() != 5) {
            return;
        }

        if (isCurrentVideo(downloadFileInfo.getFileName())) {
            refreshDownloadStatus();
        }
    }
}
