/*
 * Shows the detail page of one comprehensive lesson. It loads the lesson over the network, falls
 * back to a JSON cache when that fails, and renders it in a header holder placed above a
 * two-column recommendation grid. The header also drives the video download flow: fetch a URL,
 * check the file, choose a quality, confirm mobile data, then track progress. A file-download
 * listener moves lesson.state through 0 (none), 1 (done), 2 (downloading), 3 (waiting), 4
 * (paused), 5 (failed) and 6 (fetching URL). Adding or removing the lesson updates the cached
 * practice home and the account counter, then posts a LessonChangeEvent on EventBus.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareActionListener;
import com.lanvonia.lanvonia.adapter.base.BaseAdapter2;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.lesson.PracticeHome;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.resp.LessonDetailResp;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.events.BonusEvent;
import com.lanvonia.lanvonia.events.LessonChangeEvent;
import com.lanvonia.lanvonia.events.VipStatusEvent;
import com.lanvonia.lanvonia.manager.LessonApi;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.manager.api.ApiException;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.utils.AudioFileUtils;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.FileUtils;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.utils.NetworkUtils;
import com.lanvonia.lanvonia.utils.ScreenUtils;
import com.lanvonia.lanvonia.utils.StringUtils;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.RoundProgressBar;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.h5.CoachDetailActivity;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.practice.lesson.common.BaseLessonAdapter;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.ComprehensivePlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.mine.MineLessonFragment;

import de.greenrobot.event.EventBus;

import file_downloader.FileDownloadModel;
import file_downloader.FileDownloaderManager;
import file_downloader.util.MathUtils;
import file_downloader.listener.OnDeleteDownloadFileListener;
import file_downloader.listener.OnDetectBigUrlFileListener;
import file_downloader.listener.OnFileDownloadStatusListener;
import file_downloader.listener.adapter.FileDownloadStatusListenerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 综合课的详情
 */
@NBSInstrumented
public class ComprehensiveDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Set in onCreateView by ButterKnife.bind and used in onDestroyView to release the fragment's
     * bound views.
     */
    private Unbinder unbinder;
    /**
     * Read from the "bid" argument, defaulting to 0 when it is missing. It is both the request id
     * for the detail API and the source of the cache key.
     */
    private long lessonId;
    /**
     * Replaced on every successful load or cache read. It is shared by the download listener, the
     * header holder, the add and delete flows and the guide overlay, so all of them see the same
     * state and user_has values.
     */
    private AppLesson lesson;
    /**
     * Created once in initHeader. The download listener and many fragment methods call into it
     * directly.
     */
    private HeaderViewHolder headerHolder;
    private ComprehensiveDetailAdapter2 adapter;
    @BindView(R.id.button_delete)
    ImageButton buttonDelete;

    /**
     * Copied from each response and handed to the player activity together with marketingLink.
     */
    private ArrayList<AppAd> ads;
    /**
     * Set only by a network response. A cache read leaves it at its previous value, which may be
     * null.
     */
    private DistMarketing marketingLink;

    /**
     * Stores the id under "bid", the same key onCreate reads, so the fragment can be recreated
     * from its arguments alone.
     */
    public static ComprehensiveDetailFragment newInstance(long lessonId) {
        ComprehensiveDetailFragment fragment = new ComprehensiveDetailFragment();
        Bundle args = new Bundle();
        args.putLong("bid", lessonId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Caches a response only when it contains a lesson, so a reply without one never overwrites a
     * good cached copy.
     */
    private void cacheResponse(LessonDetailResp response) {
        if (response != null && response.lesson != null) {
            this.setJsonCache(LessonApi.cacheKey(this.lessonId), gs.toJson(response));
        }
    }

    /**
     * Fallback for failed network loads. If a cached detail exists and holds a lesson, it reloads
     * the lesson and ads and refreshes the download state and the UI. It does nothing on an empty
     * cache.
     */
    private void loadCache() {
        String cache = this.getJsonCache(LessonApi.cacheKey(this.lessonId));
        if (!TextUtils.isEmpty(cache)) {
            LessonDetailResp response = gs.fromJson(cache, LessonDetailResp.class);
            if (response.lesson != null) {
                // Keeps the in-memory user_has, so a cached copy saved before an add or delete
                // cannot undo that change on screen.
                if (this.lesson != null)
                    response.lesson.user_has = this.lesson.user_has;
                this.lesson = response.lesson;
                ads = new ArrayList<>(response.ads);
                // refreshHolder runs before refreshLessonUi here, so the download state has
                // already been derived from disk and download records when the header is rebound.
                this.refreshHolder();
                this.refreshLessonUi();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen before onCreateView, because loadLessonDetail and the cache key both depend
        // on lessonId.
        this.lessonId = getArguments().getLong("bid", 0);
        // Registered in onCreate and removed in onDestroy, so download events keep arriving across
        // view recreation, not only while a view exists.
        FileDownloaderManager.registerListener(downloadListener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views are bound first, then the recycler and header are built, then
        // the load starts. EventBus registration comes last, once headerHolder exists for
        // onEventMainThread.
        View rootView = inflater.inflate(R.layout.fragment_lesson_comprehensive_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        this.initViews();
        this.loadData();
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first and cancelling the three request tags stops callbacks from reaching
        // views that unbind is about to release.
        EventBus.getDefault().unregister(this);
        HttpClient.getInstance().cancel((Object) "ADD_LESSON");
        HttpClient.getInstance().cancel((Object) "DEL_LESSON");
        HttpClient.getInstance().cancel((Object) "ComprehensiveDetailFrag");
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileDownloaderManager.unregisterListener(downloadListener);
    }

    /**
     * initRecycler must run before initHeader, because initHeader adds the header to this.adapter,
     * which getAdapter creates inside initRecycler.
     */
    private void initViews() {
        this.setupRefresh();
        this.initRecycler();
        initHeader();
    }

    /**
     * 初始化RecyclerView
     */
    protected void initRecycler() {
        // Uses a two-column grid with GridSpacingDecoration: 14 vertical and 22 horizontal, both
        // converted with ScreenUtils.dp2px, between recommendation cells.
        FragmentActivity context = getActivity();
        ComprehensiveDetailAdapter2 adapter = this.getAdapter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        this.recycler.setLayoutManager(gridLayoutManager);
        int verticalSpace = (int) ScreenUtils.dp2px(context, 14);
        int horizontalSpace = (int) ScreenUtils.dp2px(context, 22);
        this.recycler.addItemDecoration(new GridSpacingDecoration(verticalSpace, horizontalSpace));
        this.recycler.setAdapter(adapter);
    }

    /**
     * Requests page 1, the same call a pull-to-refresh makes.
     */
    public void loadData() {
        this.loadLessonDetail(1);
    }

    private void initHeader() {
        // Inflated with no parent. The view becomes the adapter's header, and the add button is
        // wired to addLesson here rather than in bind, so it works before any lesson has loaded.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_lesson_comprehensive_detail_header, null);
        headerHolder = new HeaderViewHolder(headerView);
        headerHolder.buttonAddLesson.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                addLesson();
            }
        });
        this.adapter.addHeaderView(headerView);
    }


    /**
     * Used by the complete and fail callbacks when they drop a download record. It reacts to no
     * result.
     */
    private OnDeleteDownloadFileListener deleteListener = new OnDeleteDownloadFileListener() {
        @Override
        public void onDeleteDownloadFilePrepared(FileDownloadModel model) {
        }

        @Override
        public void onDeleteDownloadFileSuccess(FileDownloadModel model) {
        }

        @Override
        public void onDeleteDownloadFileFailed(FileDownloadModel model, DeleteDownloadFileFailReason failReason) {

        }
    };

    //---------------当前支持一个课程更新------------//
    private FileDownloadStatusListenerAdapter downloadListener = new FileDownloadStatusListenerAdapter() {
        @Override
        public void onFileDownloadStatusWaiting(FileDownloadModel model) {
            if (lesson != null && model != null) {
                Logger.d("Waiting==" + model.getFileName());
                if (lesson.lesson_vedio_high_filename.equals(model.getFileName()) || lesson.lesson_vedio_filename.equals(model.getFileName())) {
                    // 3 is the waiting state. updateDownloadState shows "等待中" with the wait icon
                    // for it.
                    lesson.state = 3;
                    headerHolder.updateDownloadState(lesson.state, lesson);
                }
            }
        }

        @Override
        public void onFileDownloadStatusDownloading(FileDownloadModel model, float downloadSpeedInKbPerSecond, long remainingTimeInSeconds) {
            Logger.d(model.getFileName() + "==" + remainingTimeInSeconds);
            if (lesson != null && model != null && (lesson.lesson_vedio_high_filename.equals(model.getFileName()) || lesson.lesson_vedio_filename.equals(model.getFileName()))) {
                lesson.state = 2;
                // Percentage of bytes received. For example, 30 MB of a 120 MB file gives 25.0,
                // which is passed through MathUtils.format and truncated to 25 for the progress
                // ring and the "%" text.
                lesson.process = (int) MathUtils.format((double) model.getDownloadedSize() / model.getFileSize() * 100.0);
                headerHolder.updateDownloadState(lesson.state, lesson);
            }
        }

        @Override
        public void onFileDownloadStatusPaused(FileDownloadModel model) {
            if (lesson != null && model != null && (lesson.lesson_vedio_high_filename.equals(model.getFileName()) || lesson.lesson_vedio_filename.equals(model.getFileName()))) {
                lesson.state = 4;
                headerHolder.updateDownloadState(lesson.state, lesson);
            }
        }

        @Override
        public void onFileDownloadStatusCompleted(FileDownloadModel model) {
            Logger.d("Completed");
            // On completion the manager's record is deleted with false as the second argument, and
            // AudioFileUtils forgets its record. The lesson then reports state 1 with process 100.
            if (model != null && model.getUrl() != null) {
                FileDownloaderManager.deleteDownloadFile(model.getUrl(), false, deleteListener);
                if (model.getFileName() != null) {
                    AudioFileUtils.clearDownloadRecord(model.getFileName());
                }
            }

            if (lesson != null && model != null && (lesson.lesson_vedio_high_filename.equals(model.getFileName()) || lesson.lesson_vedio_filename.equals(model.getFileName()))) {
                lesson.state = 1;
                lesson.process = 100;
                headerHolder.updateDownloadState(lesson.state, lesson);
            }
        }

        @Override
        public void onFileDownloadStatusFailed(String url, FileDownloadModel model, OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {
            Logger.d("Failed===" + failReason);
            // A failed download has its record removed with true as the second argument. The
            // matching lesson gets state 5, which updateDownloadState draws like state 0, so the
            // download icon comes back.
            FileDownloaderManager.deleteDownloadFile(url, true, deleteListener);
            if (model != null && model.getFileName() != null) {
                AudioFileUtils.clearDownloadRecord(model.getFileName());
            }
            if (lesson != null && model != null && (lesson.lesson_vedio_high_filename.equals(model.getFileName()) || lesson.lesson_vedio_filename.equals(model.getFileName()))) {
                BaseApplication.instance.showToast("下载失败，请稍后重试");
                lesson.state = 5;
                headerHolder.updateDownloadState(lesson.state, lesson);
            }
        }
    };

    /**
     * Holds the header views bound by the ViewBinding class and renders one lesson into them. It
     * also owns the tidbit image strip, the download buttons and the dialogs.
     */
    class HeaderViewHolder implements BaseAdapter2.OnItemClickListener {
        private Context context;
        @BindView(R.id.lesson_member)
        TextView tvLessonName;
        @BindView(R.id.layout_coach)
        LinearLayout layoutCoach;
        @BindView(R.id.image_coach_icon_url)
        CircleImageView imageCoachIcon;
        @BindView(R.id.image_user_home)
        ImageView imageUserHome;
        @BindView(R.id.layout_lesson_add)
        LinearLayout layoutLessonAdd;
        @BindView(R.id.btn_add_lesson)
        Button buttonAddLesson;
        @BindView(R.id.text_lesson_add_name)
        TextView textLessonAddName;
        @BindView(R.id.text_lesson_add_duration)
        TextView textLessonAddDuration;
        @BindView(R.id.layout_lesson_added)
        RelativeLayout layoutLessonAdded;
        @BindView(R.id.text_lesson_added_name)
        TextView textLessonAddedName;
        @BindView(R.id.progress_loading)
        RoundProgressBar roundProgressBar;
        @BindView(R.id.tv_process)
        TextView tvProcess;
        @BindView(R.id.image_download_status)
        ImageView imageDownloadStatus;
        @BindView(R.id.progress_get_url)
        ProgressBar progressBarGetUrl;
        @BindView(R.id.text_download_status)
        TextView textDownloadStatus;
        @BindView(R.id.image_download_remove)
        ImageView imageDownloadRemove;
        @BindView(R.id.text_lesson_added_duration)
        TextView textLessonAddedDuration;
        @BindView(R.id.tv_lesson_abs)
        TextView tvLessonAbs;
        @BindView(R.id.text_lesson_coach_fullname)
        TextView textCoachFullName;
        @BindView(R.id.text_lesson_coach_specialty)
        TextView textCoachSepcialty;
        @BindView(R.id.tv_coach_desc)
        TextView tvCoachDesc;
        @BindView(R.id.tv_lesson_zhouqi)
        TextView tvLessonZhouqi;
        @BindView(R.id.tv_lesson_member)
        TextView tvLessonMember;
        @BindView(R.id.tv_lesson_watch)
        TextView tvLessonWatch;
        @BindView(R.id.recycler_tidbit)
        RecyclerView recyclerTidbit;
        @BindView(R.id.tv_recycler_tidbit)
        TextView tvTidbit;
        @BindView(R.id.img_live_detail_top_pic)
        ImageView showLessonImg;
        @BindView(R.id.layout_svip_buy)
        LinearLayout layoutBuyView;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.tv_joined)
        TextView tvJoined;
        @BindView(R.id.tv_length)
        TextView tvLength;

        /**
         * Horizontal adapter of small tidbit images. Its item clicks come back to onItemClick.
         */
        private TidbitAdapter tidbitAdapter;
        /**
         * The lesson passed to the most recent bind. It stays null until then, which onItemClick
         * checks for.
         */
        private AppLesson lesson;


        /**
         * One builder shared by the quality-download dialogs. Messages and buttons set on it carry
         * over between uses unless they are set again.
         */
        private AlertDialog.Builder dialogBuilder;

        /**
         * Views are bound before initTidbitList, which needs recyclerTidbit to be set.
         */
        public HeaderViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);
            this.context = headerView.getContext();
            this.initTidbitList();
            dialogBuilder = new AlertDialog.Builder(context);
        }

        /**
         * The strip scrolls sideways and does not reverse the layout. Each tap reports its
         * position to onItemClick.
         */
        private void initTidbitList() {
            this.tidbitAdapter = new TidbitAdapter(context, R.layout.item_tidbit);
            this.tidbitAdapter.setOnItemClickListener(this);
            LinearLayoutManager linearLayoutManager
                    = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            this.recyclerTidbit.setLayoutManager(linearLayoutManager);
            this.recyclerTidbit.setAdapter(this.tidbitAdapter);
        }

        /**
         * 绑定数据显示UI
         */
        public void bind(final AppLesson item) {
            // Redraws every header field from item and installs fresh click listeners that capture
            // it. Calling it again on a new lesson replaces listeners that refer to the old one.
            this.lesson = item;
            //绑定图片
            Glide.with(getActivity())
                    .load(item.lesson_big_url)
                    .d()
                    .a(R.drawable.ic_liveyoga_detail_place_hold)
                    .a()
                    .into(this.showLessonImg);
            this.tvLessonName.setText(item.lesson_name);
            //显示练习状态和学习时长
            if (item.isUserHas()) {
                this.showAddedLessonState();
            } else {
                this.showAddLessonState();
            }
            this.textLessonAddedName.setText(item.lesson_name);
            this.textLessonAddName.setText(item.lesson_name);
            // Both rows show the same formatted duration, so switching between them after an add
            // or delete needs no rebind.
            String duration = DateUtils.formatDuration((int) item.lesson_time_amount);
            this.textLessonAddDuration.setText(duration);
            this.textLessonAddedDuration.setText(duration);

            //显示教练头像以及简介
            Glide.with(context)
                    .load(item.coach_icon_url)
                    .a(R.mipmap.user_head)
                    .a()
                    .d()
                    .into(this.imageCoachIcon);
            this.textCoachFullName.setText(item.coach_fullname);
            this.textCoachSepcialty.setText(item.coach_specialty);
            // Opens the coach page with ApiUrls.COACH_DETAIL_URL formatted with the coach id and
            // the current user id, in that order.
            this.layoutCoach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CoachDetailActivity.start(v.getContext(),String.format(ApiUrls.COACH_DETAIL_URL,item.coach_id, UserManager.getInstance().getUserId())
                            ,item.getCoachBean());
                }
            });
            this.tvCoachDesc.setText(item.lesson_famous_teacher_desc);

            this.tvLessonAbs.setText(item.lesson_description);
            this.tvLessonWatch.setText(item.lesson_notice);
            this.tvLessonZhouqi.setText(item.lesson_practice_cycle);
            this.tvLessonMember.setText(item.lesson_target_user);

            //加载小贴士
            ArrayList<String> tidbitPicsSmall = item.getTidbitPicsSmall();
            if (tidbitPicsSmall.size() > 0) {
                this.recyclerTidbit.setVisibility(android.view.View.VISIBLE);
                this.tidbitAdapter.setData(tidbitPicsSmall);
                this.tvTidbit.setVisibility(android.view.View.VISIBLE);
            } else {
                this.recyclerTidbit.setVisibility(android.view.View.GONE);
                this.tvTidbit.setVisibility(android.view.View.GONE);
            }

            //处理下载状态
            this.imageDownloadRemove.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    if (AudioFileUtils.isDownloaded(item.lesson_vedio_filename, item.lesson_vedio_high_filename)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.b("确认删除此课程吗?");
                        builder.a("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                FileUtils.deleteFile(item.lesson_vedio_filename);
                                FileUtils.deleteFile(item.lesson_vedio_high_filename);
                                AudioFileUtils.removeDownloadUrl(item.lesson_vedio_filename);
                                AudioFileUtils.removeDownloadUrl(item.lesson_vedio_high_filename);
                                item.state = 0;
                                updateDownloadState(item.state, item);
                            }
                        });
                        builder.b("取消",null);
                        builder.c();
                    } else {
                        if (item.hasComprehensivePermission()) {
                            // Bottom sheet with SD, HD and close rows. SD downloads
                            // lesson_vedio_filename and HD downloads lesson_vedio_high_filename,
                            // and every row closes the sheet.
                            final Dialog choseQualityDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
                            View chooseQualityView = LayoutInflater.from(context).inflate(R.layout.item_lesson_comprehensive_vedio_quality_choose, null, false);
                            choseQualityDialog.getWindow().setContentView(chooseQualityView);
                            LinearLayout layoutSd = (LinearLayout) chooseQualityView.findViewById(R.id.layout_SD);
                            LinearLayout layoutHd = (LinearLayout) chooseQualityView.findViewById(R.id.layout_HD);
                            LinearLayout layoutCancel = (LinearLayout) chooseQualityView.findViewById(R.id.layout_close);
                            layoutSd.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    downloadVideo(item.lesson_vedio_filename);
                                    choseQualityDialog.dismiss();
                                }
                            });
                            layoutHd.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    downloadVideo(item.lesson_vedio_high_filename);
                                    choseQualityDialog.dismiss();
                                }
                            });
                            layoutCancel.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    choseQualityDialog.dismiss();
                                }
                            });
                            // Anchors the sheet to the bottom edge and lifts it by 20 after
                            // ScreenUtils.dp2px conversion.
                            Window window = choseQualityDialog.getWindow();
                            window.setGravity(Gravity.BOTTOM);
                            WindowManager.LayoutParams layoutParams = window.getAttributes();
                            layoutParams.y = (int) ScreenUtils.dp2px(context, 20);
                            choseQualityDialog.getWindow().setAttributes(layoutParams);
                            choseQualityDialog.show();
                        } else {
                            showVipDialog();
                        }
                    }
                }
            });
            this.imageDownloadStatus.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    String highUrl = AudioFileUtils.getDownloadUrl(item.lesson_vedio_high_filename);
                    String normalUrl = AudioFileUtils.getDownloadUrl(item.lesson_vedio_filename);
                    // Picks the stored URL. When both qualities have one, the SD URL wins because
                    // it is checked last. An empty url makes the pause and resume branches do
                    // nothing.
                    String url = "";
                    if (StringUtils.isNotEmpty(highUrl)) {
                        url = highUrl;
                    }
                    if (StringUtils.isNotEmpty(normalUrl)) {
                        url = normalUrl;
                    }
                    // States 0, 1, 5 and 6 open the player. 3 (waiting) pauses the download and 4
                    // (paused) resumes it, each redrawing the other state. State 2 falls through
                    // to default and does nothing; the progress ring handles it.
                    switch (item.state) {
                        case 0:
                        case 1:
                        case 5:
                        case 6:
                            ComprehensivePlayerActivity.start(context, item, marketingLink, ads);
                            break;
                        case 3:
                            if (StringUtils.isNotEmpty(url)) {
                                // Pause and resume target the HD file whenever an HD URL is
                                // recorded, even though url itself may be the SD one.
                                AudioFileUtils.pauseDownload(StringUtils.isNotEmpty(highUrl)
                                        ? item.lesson_vedio_high_filename : item.lesson_vedio_filename);
                                headerHolder.updateDownloadState(4, item);
                            }
                            break;
                        case 4:
                            if (StringUtils.isNotEmpty(url)) {
                                AudioFileUtils.resumeDownload(StringUtils.isNotEmpty(highUrl)
                                        ? item.lesson_vedio_high_filename : item.lesson_vedio_filename);
                                headerHolder.updateDownloadState(3, item);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            // The ring is visible only in state 2. Tapping it pauses whichever file has an HD URL
            // recorded, and the SD file otherwise.
            this.roundProgressBar.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    AudioFileUtils.pauseDownload(!TextUtils.isEmpty(AudioFileUtils.getDownloadUrl(item.lesson_vedio_high_filename))
                            ? item.lesson_vedio_high_filename : item.lesson_vedio_filename);
                }
            });

            // Super VIP users get the plain divider view instead of the buy banner.
            // onEventMainThread repeats this check when the VIP status changes.
            if (UserManager.getInstance().getAccount().isSVip()) {
                layoutBuyView.setVisibility(android.view.View.GONE);
                view.setVisibility(android.view.View.VISIBLE);
            } else {
                layoutBuyView.setVisibility(android.view.View.VISIBLE);
                view.setVisibility(android.view.View.GONE);
            }
            layoutBuyView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    BuyVipActivity.start(getActivity());
                }
            });


            // Participant count as plain text.
            tvJoined.setText(String.valueOf(item.lesson_participate_amount));
            // lesson_time_amount divided by 60 and truncated. For example, 1830 gives 30.5, shown
            // as 30.
            tvLength.setText(String.valueOf((int) (item.lesson_time_amount / 60.0)));
        }

        /**
         * Offers to open BuyVipActivity. It is reached when a lesson without comprehensive
         * permission asks to download, or when the URL request returns 4036.
         */
        private void showVipDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.b("开通超级VIP之后，免费观看Wake全部课程");
            builder.a("立即开通", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    BuyVipActivity.start(getActivity());
                }
            });
            builder.b("暂缓开通",null);
            builder.c();
        }

        /**
         * Opens the full-size tidbit viewer at the tapped position, passing the lesson's large
         * pictures, share data and name. Taps before any bind are ignored.
         */
        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, android.view.View v, int position) {
            if (this.lesson != null) {
                TidbitActivity.start(v.getContext(), this.lesson.getTidbitPics(), position,
                        this.lesson.getShareBean(), this.lesson.lesson_name);
            }
        }

        /**
         * 显示添加课程界面
         */
        public void showAddLessonState() {
            this.layoutLessonAdd.setVisibility(android.view.View.VISIBLE);
            this.layoutLessonAdded.setVisibility(android.view.View.GONE);
        }

        /**
         * 显示已经添加的状态
         */
        public void showAddedLessonState() {
            this.layoutLessonAdd.setVisibility(android.view.View.GONE);
            this.layoutLessonAdded.setVisibility(android.view.View.VISIBLE);
        }

        /**
         * Reads this.lesson, so it plays whatever lesson was last bound. It is wired through the
         * ViewBinding's debouncing listener on layout_lesson_added.
         */
        @OnClick(R.id.layout_lesson_added)
        public void onPlayClick(android.view.View v) {
            ComprehensivePlayerActivity.start(this.context, this.lesson, marketingLink, ads);
        }

        /**
         * Sets the visibility of the status text, remove icon, progress ring, percent text, status
         * icon and URL spinner for each state. States 0 and 5 draw the same. An unknown state
         * changes nothing. Only state 2 reads lesson.process.
         */
        private void updateDownloadState(int currentState, AppLesson lesson) {
            switch (currentState) {
                case 0:
                case 5://下载出错
                    this.textDownloadStatus.setVisibility(android.view.View.GONE);
                    this.imageDownloadRemove.setImageResource(R.mipmap.icon_download);
                    this.imageDownloadRemove.setVisibility(android.view.View.VISIBLE);
                    this.roundProgressBar.setVisibility(android.view.View.GONE);
                    this.tvProcess.setVisibility(android.view.View.GONE);
                    this.imageDownloadStatus.setImageResource(R.drawable.ic_lesson_download_start);
                    this.imageDownloadStatus.setVisibility(android.view.View.VISIBLE);
                    this.progressBarGetUrl.setVisibility(android.view.View.GONE);
                    break;
                case 1://已经下载完成
                    this.textDownloadStatus.setVisibility(android.view.View.GONE);
                    this.imageDownloadRemove.setImageResource(R.mipmap.delete_news_b);
                    this.imageDownloadRemove.setVisibility(android.view.View.VISIBLE);
                    this.roundProgressBar.setVisibility(android.view.View.GONE);
                    this.tvProcess.setVisibility(android.view.View.GONE);
                    this.imageDownloadStatus.setImageResource(R.drawable.ic_lesson_download_start);
                    this.imageDownloadStatus.setVisibility(android.view.View.VISIBLE);
                    this.progressBarGetUrl.setVisibility(android.view.View.GONE);
                    break;
                case 2://下载中
                    this.textDownloadStatus.setVisibility(android.view.View.VISIBLE);
                    this.textDownloadStatus.setText("下载中");
                    this.imageDownloadRemove.setVisibility(android.view.View.GONE);
                    this.roundProgressBar.setVisibility(android.view.View.VISIBLE);
                    this.roundProgressBar.setProgress(lesson.process);
                    this.tvProcess.setVisibility(android.view.View.VISIBLE);
                    this.tvProcess.setText(lesson.process + "%");
                    this.imageDownloadStatus.setVisibility(android.view.View.GONE);
                    this.progressBarGetUrl.setVisibility(android.view.View.GONE);
                    break;
                case 3:
                    this.textDownloadStatus.setVisibility(android.view.View.VISIBLE);
                    this.textDownloadStatus.setText("等待中");
                    this.imageDownloadRemove.setVisibility(android.view.View.GONE);
                    this.roundProgressBar.setVisibility(android.view.View.GONE);
                    this.tvProcess.setVisibility(android.view.View.GONE);
                    this.imageDownloadStatus.setVisibility(android.view.View.VISIBLE);
                    this.imageDownloadStatus.setImageResource(R.drawable.ic_lesson_download_wait);
                    this.progressBarGetUrl.setVisibility(android.view.View.GONE);
                    break;
                case 4://暂停中
                    this.textDownloadStatus.setVisibility(android.view.View.VISIBLE);
                    this.textDownloadStatus.setText("暂停中");
                    this.imageDownloadRemove.setVisibility(android.view.View.GONE);
                    this.roundProgressBar.setVisibility(android.view.View.GONE);
                    this.tvProcess.setVisibility(android.view.View.GONE);
                    this.imageDownloadStatus.setVisibility(android.view.View.VISIBLE);
                    this.imageDownloadStatus.setImageResource(R.drawable.ic_lesson_download_pause);
                    this.progressBarGetUrl.setVisibility(android.view.View.GONE);
                    break;
                case 6://处于正在获取下载地址的阶段
                    this.textDownloadStatus.setVisibility(android.view.View.GONE);
                    this.imageDownloadRemove.setVisibility(android.view.View.GONE);
                    this.roundProgressBar.setVisibility(android.view.View.GONE);
                    this.tvProcess.setVisibility(android.view.View.GONE);
                    this.imageDownloadStatus.setImageResource(R.drawable.ic_lesson_download_start);
                    this.imageDownloadStatus.setVisibility(android.view.View.VISIBLE);
                    this.progressBarGetUrl.setVisibility(android.view.View.VISIBLE);
                    break;
            }
        }

        /**
         * 标记为不可以练习
         */
        private void markExperienceExpired() {
            // Persists is_svip = 2 on the saved account and posts BonusEvent for other listeners.
            // It then marks this lesson unplayable and zeroes its experience expiry.
            com.lanvonia.lanvonia.bean.user.UserAccount account = UserManager.getInstance().getAccount();
            account.is_svip = 2;
            UserManager.getInstance().saveAccount(account);
            EventBus.getDefault().post(new BonusEvent());

            this.lesson.setCanPlay(false);
            this.lesson.u_lesson_experience_expire_at = 0;
        }

        /**
         * Shows state 6 while the URL is requested under the "ComprehensiveDetailFrag" tag, so
         * onDestroyView can cancel the request. A reply then leads to a file check, and on Wi-Fi
         * or after confirmation the path is saved through AudioFileUtils.saveDownloadPath.
         */
        private void downloadVideo(final String videoFileName) {
            headerHolder.updateDownloadState(6, this.lesson);
            LessonApi.getDownloadUrl(context, videoFileName, lesson.id, new ApiCallback() {
                @Override
                protected void onApiError(ApiException e) {
                    // Error code 4036 resets the button, marks the experience expired and prompts
                    // for VIP. Every other error goes to the default ApiCallback handling.
                    if (e.code == 4036) {
                        headerHolder.updateDownloadState(0, lesson);
                        markExperienceExpired();
                        ComprehensiveDetailFragment.this.showToast("请先开通超级VIP");
                        showVipDialog();
                    } else {
                        super.onApiError(e);
                    }

                }

                @Override
                protected void onSuccess(String jsonResp) {
                    String url = "";
                    try {
                        // A reply that cannot be parsed, or has no "url" field, leaves url empty,
                        // so the file-size check below is skipped.
                        url = NBSJSONObjectInstrumentation.init(jsonResp).getString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (StringUtils.isNotEmpty(url)) {
                        FileDownloaderManager.detectBigUrlFile(url, new OnDetectBigUrlFileListener() {
                            @Override
                            public void onDetectUrlFileExist(String url) {
                                Logger.d("onDetectUrlFileExist" + url);
                                headerHolder.updateDownloadState(0, lesson);
                                if (NetworkUtils.isWifiConnected(context)) {
                                    FileDownloaderManager.deleteDownloadFile(url, false, new RefreshOnDeleteListener());
                                    FileDownloaderManager.startDownload(url, BaseApplication.instance.downloadDir, videoFileName);
                                }
                            }

                            @Override
                            public void onDetectSuccess(final String url, String defaultFileName, String saveDir, long fileSize) {
                                if (NetworkUtils.isWifiConnected(context)) {
                                    AudioFileUtils.saveDownloadPath(url, videoFileName);
                                    headerHolder.updateDownloadState(2, lesson);
                                } else if (NetworkUtils.isNetworkAvailable(context)) {
                                    dialogBuilder.b("当前不是WiFi网络环境，会产生流量费用，是否继续下载");
                                    dialogBuilder.a("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            AudioFileUtils.saveDownloadPath(url, videoFileName);
                                            headerHolder.updateDownloadState(2, lesson);
                                        }
                                    });
                                    dialogBuilder.c();
                                } else if (!NetworkUtils.isNetworkAvailable(context)) {
                                    headerHolder.updateDownloadState(0, lesson);
                                    BaseApplication.instance.showToast("没联网哦~联网之后再下载吧");
                                }
                            }

                            @Override
                            public void onDetectFailed(String url, DetectBigUrlFileFailReason failReason) {
                                headerHolder.updateDownloadState(0, lesson);
                                dialogBuilder.b("课程没有添加，请稍后重试");
                                dialogBuilder.a("确定", null);
                                dialogBuilder.c();
                                FileDownloaderManager.deleteDownloadFile(url, false, new RefreshOnDeleteListener());
                            }
                        });
                    }
                }
            }, "ComprehensiveDetailFrag");
        }

        /**
         * After a record is deleted, redraws the header from the holder's lesson.state. Failures
         * are only logged.
         */
        private class RefreshOnDeleteListener implements OnDeleteDownloadFileListener {

            @Override
            public void onDeleteDownloadFilePrepared(FileDownloadModel model) {
            }

            @Override
            public void onDeleteDownloadFileSuccess(FileDownloadModel model) {
                Logger.d("onDeleteDownloadFileSuccess" + model.getFileName());
                updateDownloadState(lesson.state, lesson);
            }

            @Override
            public void onDeleteDownloadFileFailed(FileDownloadModel model, DeleteDownloadFileFailReason failReason) {
                Logger.d("onDeleteDownloadFileFailed==" + failReason.getCause());
            }
        }
    }

    /**
     * Downloaded files on disk take priority: state 1 is drawn with the delete icon. Otherwise the
     * lesson's current state is drawn unchanged.
     */
    private void updateDownloadStatus() {
        this.headerHolder.textDownloadStatus.setVisibility(android.view.View.GONE);
        if (AudioFileUtils.isDownloaded(this.lesson.lesson_vedio_filename, this.lesson.lesson_vedio_high_filename)) {
            this.headerHolder.imageDownloadRemove.setImageResource(R.mipmap.delete_news_b);
            this.headerHolder.updateDownloadState(1, lesson);
        } else {
            this.headerHolder.updateDownloadState(lesson.state, lesson);
        }
    }

    /**
     * The delete button is shown only for lessons the user owns. The download state is drawn
     * before bind replaces the header content and its listeners.
     */
    private void refreshLessonUi() {
        if(this.lesson.isUserHas()){
            buttonDelete.setVisibility(android.view.View.VISIBLE);
        }else{
            buttonDelete.setVisibility(android.view.View.GONE);
        }
        this.updateDownloadStatus();
        this.headerHolder.bind(this.lesson);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        this.loadLessonDetail(1);
    }

    protected AppLesson getLesson() {
        return this.lesson;
    }

    /**
     * Mirrors a successful add locally. The header switches to the owned state, the cached
     * practice home takes the server's comprehensive2_lessons list, and the account's
     * un_participated_lesson_amount drops by one before the change is broadcast.
     */
    protected void onAddLessonSuccess(PracticeHome practiceHome) {
        this.headerHolder.showAddedLessonState();
        this.buttonDelete.setVisibility(android.view.View.VISIBLE);
        this.lesson.user_has = 1;
        this.adapter.e();
        // The cached practice home is loaded and written back, so other screens reading that cache
        // see the new list.
        PracticeHome locaHome = MineLessonFragment.loadCachedPracticeHome();
        locaHome.comprehensive2_lessons = practiceHome.comprehensive2_lessons;
        MineLessonFragment.cachePracticeHome(locaHome);

        UserAccountDetail userAccountDetail = UserManager.getInstance().getAccountDetail();
        userAccountDetail.un_participated_lesson_amount--;
        UserManager.getInstance().saveAccountDetail(userAccountDetail);

        EventBus.getDefault().post(LessonChangeEvent.added(this.lesson));
    }

    /**
     * Reverses the add locally. The cached list and the counter change only when the cached list
     * contains this lesson's id, and the removed event is posted only then.
     */
    protected void onDeleteLessonSuccess() {
        this.buttonDelete.setVisibility(android.view.View.GONE);
        this.headerHolder.showAddLessonState();
        this.lesson.user_has = 0;
        this.adapter.e();
        PracticeHome locaHome = MineLessonFragment.loadCachedPracticeHome();
        UserAccountDetail userAccountDetail = UserManager.getInstance().getAccountDetail();
        if (locaHome.comprehensive2_lessons != null) {
            for (AppLesson m : locaHome.comprehensive2_lessons) {
                if (m.id == this.lesson.id) {
                    // Removing inside the for-each is followed straight away by break. Continuing
                    // the loop after changing the list would make the iterator throw.
                    locaHome.comprehensive2_lessons.remove(m);
                    userAccountDetail.un_participated_lesson_amount++;
                    MineLessonFragment.cachePracticeHome(locaHome);
                    UserManager.getInstance().saveAccountDetail(userAccountDetail);

                    EventBus.getDefault().post(LessonChangeEvent.removed(this.lesson));

                    break;
                }
            }
        }
    }


    //---------API methods-----------//

    /**
     * 加载课程详情
     */
    private void loadLessonDetail(int next) {
        // Requests the lesson detail under the tag that onDestroyView cancels. onAfter always
        // stops the refresh spinner. A network error falls back to loadCache, and a reply without
        // a lesson changes nothing.
        LessonApi.getLessonDetail(String.valueOf(this.lessonId), next, "ComprehensiveDetailFrag", new ApiCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                setRefreshing(false);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                loadCache();
            }

            @Override
            public void onSuccess(String jsonResp) {
                LessonDetailResp response = ComprehensiveDetailFragment.this.gs.fromJson(jsonResp, LessonDetailResp.class);
                // On success the lesson, ads and marketing link are replaced, the UI is redrawn,
                // the response is cached, and the download state is re-derived by refreshHolder.
                if (response.lesson != null) {
                    marketingLink = response.distributionMarketingLink;
                    lesson = response.lesson;
                    ads = new ArrayList<>(response.ads);
                    refreshLessonUi();
                    cacheResponse(response);
                    refreshHolder();
                    if (lesson != null) {
                        // Makes sure a folder named after the lesson id exists under downloadDir;
                        // it is created when missing or when the path is not a directory.
                        File fold = new File(BaseApplication.instance.downloadDir, lesson.id + "");
                        if (!fold.exists() || !fold.isDirectory()) {
                            fold.mkdirs();
                        }
                    }
                }
            }
        });
    }

    /**
     * Recomputes the download state from outside sources: files on disk give state 1, otherwise
     * AudioFileUtils.refreshDownloadState supplies the lesson. The header is then redrawn.
     */
    private void refreshHolder() {
        if (this.lesson != null) {
            if (AudioFileUtils.isDownloaded(this.lesson.lesson_vedio_filename, lesson.lesson_vedio_high_filename)) {
                this.lesson.state = 1;
            } else {
                lesson = AudioFileUtils.refreshDownloadState(lesson);
            }
            this.headerHolder.updateDownloadState(this.lesson.state, this.lesson);
        }
    }

    /**
     * Built lazily once and reused. The recommendation click listener reads this.lesson at click
     * time, so it always uses the lesson loaded most recently.
     */
    protected ComprehensiveDetailAdapter2 getAdapter() {
        if (this.adapter == null) {
            this.adapter = new ComprehensiveDetailAdapter2(getActivity(), this.getLesson());
            this.adapter.setOnRecommendClickListener(new BaseLessonAdapter.OnRecommendClickListener() {
                @Override
                public void onRecommendClick(int position) {
                    // position indexes lesson.recommended directly and opens that lesson's own
                    // detail page by id.
                    AppLesson baseLesson = ComprehensiveDetailFragment.this.lesson.recommended.get(position);
                    ComprehensiveBLessonDetailActivity.start(getActivity(), baseLesson.id);
                }
            });
        }
        return this.adapter;
    }

    /**
     * Checks for null because the load callback can arrive after the views are unbound.
     */
    protected final void setRefreshing(boolean refreshing) {
        if (this.refreshLayout != null) this.refreshLayout.setRefreshing(refreshing);
    }

    protected final void setupRefresh() {
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setColorSchemeResources(R.color.appgreen);
    }

    /**
     * One handler for the share button, the back button and the delete button.
     */
    @OnClick({R.id.right_button, R.id.button_back, R.id.button_delete})
    public void onViewClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.right_button:
                this.share();
                break;
            case R.id.button_back:
                this.getActivity().finish();
                break;
            case R.id.button_delete:
                this.onDeleteClick();
                break;
        }
    }

    /**
     * Builds a ShareDialog with a ShareActionListener for the lesson's share data. It does nothing
     * until a lesson has loaded.
     */
    protected void share() {
        if (this.getLesson() != null) {
            FragmentActivity activity = this.getActivity();
            ShareDialog dialog = new ShareDialog(activity, new ShareActionListener(activity, this.getLesson().getShareBean()));
        }
    }

    protected void onDeleteClick() {
        this.showDeleteDialog();
    }

    /**
     * Asks for confirmation first, and only calls deleteLesson when the user confirms.
     */
    public void showDeleteDialog() {
        if (this.getLesson() != null) {
            new AlertDialog.Builder(this.getContext())
                    .b("是否删除该课程？")
                    .a("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deleteLesson();
                        }
                    })
                    .b("取消", null)
                    .b()
                    .show();
        }
    }


    /**
     * Removes local copies first: downloaded files with their URL records, then any manager record
     * for the lesson's URL, preferring SD. After that the server is asked to drop the lesson under
     * the "DEL_LESSON" tag.
     */
    private void deleteLesson() {
        AppLesson lesson = this.getLesson();
        if (lesson != null) {
            //---如果存在先删除---//
            if (AudioFileUtils.isDownloaded(this.lesson.lesson_vedio_filename, this.lesson.lesson_vedio_high_filename)) {
                FileUtils.deleteFile(this.lesson.lesson_vedio_filename);
                FileUtils.deleteFile(this.lesson.lesson_vedio_high_filename);
                AudioFileUtils.removeDownloadUrl(this.lesson.lesson_vedio_filename);
                AudioFileUtils.removeDownloadUrl(this.lesson.lesson_vedio_high_filename);
                this.lesson.state = 0;
                this.headerHolder.updateDownloadState(this.lesson.state, this.lesson);
            }
            // Only looks for a manager record when the manager holds some models and a URL record
            // still exists for either quality.
            List<FileDownloadModel> models = FileDownloaderManager.getAllModels();
            if (models != null && models.size() > 0 && this.lesson != null) {
                String url = "";
                if (StringUtils.isNotEmpty(AudioFileUtils.getDownloadUrl(this.lesson.lesson_vedio_filename))) {
                    url = AudioFileUtils.getDownloadUrl(this.lesson.lesson_vedio_filename);
                } else if (StringUtils.isNotEmpty(AudioFileUtils.getDownloadUrl(this.lesson.lesson_vedio_high_filename))) {
                    url = AudioFileUtils.getDownloadUrl(this.lesson.lesson_vedio_high_filename);
                }

                if (StringUtils.isNotEmpty(url)) {
                    AudioFileUtils.removeDownloadUrl(this.lesson.lesson_vedio_filename);
                    AudioFileUtils.removeDownloadUrl(this.lesson.lesson_vedio_high_filename);
                    if (FileDownloaderManager.getModel(url) != null) {
                        FileDownloaderManager.deleteDownloadFile(url, true, new OnDeleteDownloadFileListener() {
                            @Override
                            public void onDeleteDownloadFilePrepared(FileDownloadModel model) {

                            }

                            @Override
                            public void onDeleteDownloadFileSuccess(FileDownloadModel model) {
                                ComprehensiveDetailFragment.this.lesson.state = 0;
                                ComprehensiveDetailFragment.this.headerHolder.updateDownloadState(ComprehensiveDetailFragment.this.lesson.state, ComprehensiveDetailFragment.this.lesson);
                            }

                            @Override
                            public void onDeleteDownloadFileFailed(FileDownloadModel model, DeleteDownloadFileFailReason failReason) {
                            }
                        });
                    }
                }
            }
            // The server call goes out even if no local file or record was found. The owned state
            // changes only on success, through onDeleteLessonSuccess.
            LessonApi.deleteLesson(getContext(), String.valueOf(lesson.id), "DEL_LESSON", new ApiCallback() {
                @Override
                public void onSuccess(String jsonResp) {
                    ComprehensiveDetailFragment.this.onDeleteLessonSuccess();
                    ComprehensiveDetailFragment.this.lesson.user_has = 0;
                }
            });
        }
    }

    public void addLesson() {
        // Sends the add request under the "ADD_LESSON" tag. The reply is parsed as a PracticeHome,
        // and a null result skips all local updates.
        LessonApi.addLesson(getContext(), String.valueOf(lesson.id), "ADD_LESSON", new ApiCallback() {
            @Override
            public void onSuccess(String jsonResp) {
                PracticeHome practiceHome = ComprehensiveDetailFragment.this.gs.fromJson(jsonResp, PracticeHome.class);
                if (practiceHome != null) {
                    ComprehensiveDetailFragment.this.onAddLessonSuccess(practiceHome);
                    lesson.user_has = 1;
                }
            }
        });
    }

    /**
     * 接收到购买VIP的事件
     */
    public void onEventMainThread(VipStatusEvent vipStatusEvent) {
        // EventBus calls methods named onEventMainThread on the main thread, so the header views
        // can be changed here directly. The check matches the one in bind.
        com.orhanobut.logger.Logger.d((Object) "收到购买vip事件");
        if (UserManager.getInstance().getAccount().isSVip()) {
            headerHolder.layoutBuyView.setVisibility(android.view.View.GONE);
            headerHolder.view.setVisibility(android.view.View.VISIBLE);
        } else {
            headerHolder.layoutBuyView.setVisibility(android.view.View.VISIBLE);
            headerHolder.view.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    protected List<ImageView> getGuideImageView() {
        List<ImageView> imageViewList = new ArrayList<>();
        ImageView first = new ImageView(getActivity());
        first.setImageResource(R.drawable.guide_meditation_1);
        first.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        int[] lessonAddPos = new int[2];
        headerHolder.buttonAddLesson.getLocationOnScreen(lessonAddPos);
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.guide_meditation_1);
        // Centers the first hint horizontally. For example, a 1080-wide screen and a 400-wide
        // bitmap give an x of 540 - 200 = 340.
        first.setX(ScreenUtils.getScreenWidth(getActivity()) / 2 - bitmap.getWidth()/2);
        // Places the hint just below the add button. The status bar height is subtracted because
        // getLocationOnScreen counts from the top of the screen.
        first.setY(lessonAddPos[1] + headerHolder.buttonAddLesson.getHeight() - ScreenUtils.getStatusBarHeight(getActivity()));
        if (lesson != null && !lesson.isUserHas())
            imageViewList.add(first);


        int[] lessonDeletePos = new int[2];
        headerHolder.imageDownloadRemove.getLocationOnScreen(lessonDeletePos);
        ImageView second = new ImageView(getActivity());
        second.setImageResource(R.drawable.guide_meditation_2);
        second.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Aligns the hint's right edge with the remove icon's right edge, using the first guide
        // bitmap's width, and places it just below the icon.
        second.setX(lessonDeletePos[0] + headerHolder.imageDownloadRemove.getWidth()-bitmap.getWidth());
        second.setY(lessonDeletePos[1] + headerHolder.imageDownloadRemove.getHeight());
        if (lesson != null && lesson.isUserHas())
            imageViewList.add(second);
        return imageViewList;
    }
}
