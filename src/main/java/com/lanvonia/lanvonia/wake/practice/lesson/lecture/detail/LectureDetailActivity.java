/*
 * Shows one lecture's detail screen, keyed by the "aid" long extra, as a RecyclerView of its
 * sub-lessons with header views, a footer, an ad strip and a bottom purchase bar. onCreate binds
 * views, reads the id and builds the views, then shows any cached JSON detail before requesting
 * page 1 from the server. Each successful response replaces detailResp and lesson, is written back
 * to the cache and is rebound. bindLectureData switches the screen between owned and unowned
 * states, and the purchase and delete requests flip those same states after they succeed. EventBus
 * delivers download and buy events from onCreate until onDestroy.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.lecture.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.api.CommentApi;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.buy.BuyElseEvent;
import com.lanvonia.lanvonia.wake.comment.CommentActivity;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadManager;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.DownloadedCache;
import com.lanvonia.lanvonia.wake.download.dialog.DownloadListDialog;
import com.lanvonia.lanvonia.wake.download.event.DownloadingEvent;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.LessonDialogs;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.LessonDetailDialog;
import com.lanvonia.lanvonia.wake.practice.lesson.common.LessonAdBinder;
import com.lanvonia.lanvonia.wake.practice.lesson.common.footer.LessonFooter;
import com.lanvonia.lanvonia.wake.practice.lesson.player.MeditationPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.DraggingLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonAdView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LectureDetailActivity extends BaseActivity {

    /**
     * Launches the screen with the id under the "aid" extra, which initUploadManager reads back
     * and treats as 0 when absent.
     */
    public static void start(Context context, long lectureId) {
        Intent intent = new Intent(context, LectureDetailActivity.class);
        intent.putExtra("aid", lectureId);
        context.startActivity(intent);
    }

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.lesson_ad_layout)
    DraggingLayout lessonAdLayout;
    @BindView(R.id.lesson_ad_view)
    LessonAdView lessonAdView;
    @BindView(R.id.lecture_bottom_view)
    LectureBottomView lectureBottomView;
    @BindView(R.id.lesson_toolbar)
    LessonToolbar lessonToolbar;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    /**
     * Built in code and added as the first adapter header, so it scrolls with the list, while the
     * bound lessonToolbar stays fixed and fades with the scroll offset.
     */
    LessonToolbar headerToolbar;
    private LessonFooter footer;
    private LectureDetailHeader header;

    private LectureDetailAdapter adapter;

    /**
     * Used both as the request id and in the cache key.
     */
    private long lectureId;
    /**
     * Filled from the cache or from the server; lesson is assigned from detailResp.lesson in both
     * cases, and many handlers return early while it is null.
     */
    private LessonDetailResp detailResp;
    private AppLesson lesson;

    // 当前正在显示的是不是试看
    private boolean showingPreview = true;
    // 是否显示了全部的课时
    private boolean showAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_detail);
        ButterKnife.bind(this);
        // Status bar padding needs rootLayout, which only exists after ButterKnife.bind.
        initStatusBar();
        setStatusBarPadding(rootLayout);

        initUploadManager();
        // Views must exist before loadLectureData, because cached detail is bound synchronously
        // into the header, adapter and footer.
        initViews();

        loadLectureData();
        // Enables the onEventMainThread handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Maps a sub-lesson index to its on-screen holder. The +1 skips the adapter's header row and
     * is the inverse of the position - 1 used by the click callbacks. Returns null when the row is
     * off screen or is not a TextViewHolder.
     */
    private LectureDetailAdapter.TextViewHolder findTextViewHolder(int adapterIndex) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapterIndex + 1);
        if (holder instanceof LectureDetailAdapter.TextViewHolder) {
            return (LectureDetailAdapter.TextViewHolder) holder;
        }
        return null;
    }

    private LectureDetailAdapter.TextViewHolder findHolderByAudioName(String audioName) {
        int index = indexOfAudioName(audioName);
        if (index == -1) {
            return null;
        }
        return findTextViewHolder(index);
    }

    /**
     * Linear search comparing each sub-lesson's lesson_audio_filename with the given name; if two
     * share a name the first index wins, and -1 means no match or no lesson data yet.
     */
    private int indexOfAudioName(String audioName) {
        if (lesson == null || lesson.blessons == null) {
            return -1;
        }
        for (int i = 0; i < lesson.blessons.size(); i++) {
            AppLesson sub = lesson.blessons.get(i);
            if (sub.lesson_audio_filename.equals(audioName)) {
                return i;
            }
        }
        return -1;
    }

    private void initUploadManager() {
        // The id defaults to 0 when the extra is missing.
        lectureId = getIntent().getLongExtra("aid", 0);
    }

    private void loadLectureData() {
        // Cached data is bound first so the screen fills at once, and the network response then
        // overwrites it.
        loadCachedDetail();
        requestLectureDetail(1);
    }

    /**
     * Both toolbars route back, share and delete taps to onClickEvent; the header copy gets a
     * default ColorDrawable, which is transparent.
     */
    private void initToolbar() {
        headerToolbar = new LessonToolbar(this);
        headerToolbar.setBackground(new ColorDrawable());
        lessonToolbar.setBackClickListener(this);
        lessonToolbar.setShareClickListener(this);
        lessonToolbar.setDeleteClickListener(this);
        headerToolbar.setBackClickListener(this);
        headerToolbar.setShareClickListener(this);
        headerToolbar.setDeleteClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        // Both toolbars use the same view ids, so one switch serves either. Delete first asks for
        // confirmation and only then runs onDeleteLesson.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.lesson_share_image:
                shareLecture();
                break;
            case R.id.lesson_delete_image:
                LessonDialogs.confirmExitLesson(this, this::onDeleteLesson);
                break;
        }
    }

    private void initHeader() {
        header = new LectureDetailHeader(this);
        header.setDescClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonDetailDialog.show(LectureDetailActivity.this, lesson);
            }
        });
        // Builds one DownloadFileInfo per sub-lesson, tagged with the parent lecture's picture, id
        // and name and marked complete or already queued, so the dialog can show each file's
        // state.
        header.setDownloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lesson == null || lesson.blessons == null || lesson.blessons.isEmpty())
                    return;
                List<DownloadFileInfo> files = new ArrayList<>();
                for (AppLesson sub : lesson.blessons) {
                    DownloadFileInfo fileInfo = sub.getDownloadFileInfo();
                    fileInfo.setPicUrl(lesson.lesson_big_url);
                    fileInfo.setAid(lesson.id);
                    fileInfo.setAname(lesson.lesson_name);
                    fileInfo.setComplete(DownloadPaths.LectureFiles.isLectureDownloaded(sub));
                    fileInfo.setInDownloadTask(DownloadManager.hasDownloadRecord(fileInfo));
                    files.add(fileInfo);
                }
                DownloadListDialog.showDialog(LectureDetailActivity.this).setData(files, false);
            }
        });
    }

    private void initFooter() {
        footer = new LessonFooter(this);
        footer.setOnMoreTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showAll stays true afterwards, so later rebinds also skip the three-item
                // preview.
                showAllLessons();
                footer.hideMore();
            }
        });
        footer.lessonInnerCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lesson == null)
                    return;
                CommentActivity.start(LectureDetailActivity.this, lesson.id, CommentApi.SourceType.lesson);
            }
        });
    }

    private void initBottomView() {
        lectureBottomView.setListener(new LectureBottomView.OnActionListener() {
            @Override
            public void onPlayClick() {
                // The play action goes through purchaseLesson, which requests the lesson detail
                // and switches to the owned layout on success.
                purchaseLesson();
            }

            @Override
            public void onBuyClick() {
                if (detailResp != null && detailResp.lesson != null) {
                    // Buying is routed through EventBus as type 7 and is handled by
                    // onEventMainThread(BuyElseEvent) below, which prepares the order.
                    EventBus.getDefault().post(new BuyElseEvent(7));
                }
            }
        });
    }

    private void initViews() {
        initToolbar();
        initHeader();
        initFooter();
        initBottomView();
        /*--------------- 视图——刷新 ---------------*/
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads page 1.
                requestLectureDetail(1);
            }
        });

        adapter = new LectureDetailAdapter();
        // Both header views sit before the sub-lesson rows and the footer sits after them.
        adapter.addHeaderView(headerToolbar);
        adapter.addHeaderView(header.rootView);
        adapter.setFooterView(footer);
        adapter.setItemClickListener(new LectureDetailAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // position is an adapter position, so subtracting 1 gives the sub-lesson index
                // that the player opens.
                MeditationPlayerActivity.start(LectureDetailActivity.this, lesson, position - 1);
            }
        });
        adapter.setDownloadClickListener(new LectureDetailAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadClick(int position) {
                // Confirms, then removes the downloaded file of the sub-lesson at position - 1 and
                // hides that row's download views. A tap is ignored if the row's holder cannot be
                // found on screen.
                List<AppLesson> blessons = lesson.blessons;
                AppLesson lesson = blessons.get(position - 1);
                LectureDetailAdapter.TextViewHolder holder = findTextViewHolder(position - 1);
                if (holder == null)
                    return;
                LessonDialogs.confirmDeleteLesson(LectureDetailActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        DownloadedCache.removeLesson(lesson);
                        holder.downloadStatusView.hideDownloadViews();
                    }
                });
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        initScrollListener();
    }

    private void loadCachedDetail() {
        // One cache entry per lecture id, the same key that saveDetailCache writes.
        String preCache = getCachedString("LESSON_LECTURE_DETAIL" + lectureId);
        if (TextUtils.isEmpty(preCache))
            return;
        LessonDetailResp cache;
        // A corrupt or incompatible cached string is ignored instead of crashing, and the screen
        // stays empty until the request returns.
        try {
            cache = GsonHolder.GSON.fromJson(preCache, LessonDetailResp.class);
        } catch (Exception e) {
            cache = null;
        }
        if (cache == null)
            return;
        detailResp = cache;
        lesson = detailResp.lesson;
        bindLectureData();
    }

    private void requestLectureDetail(int page) {
        CourseApi.postByLessonPage(lectureId, page, this, new ApiCallback() {
            @Override
            protected void onSuccess(String response) {
                detailResp = GsonHolder.GSON.fromJson(response, LessonDetailResp.class);
                lesson = detailResp.lesson;
                // Cache is saved before binding, so the next launch first shows this response.
                saveDetailCache();
                bindLectureData();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // onAfter stops the refresh spinner.
                refresh.setRefreshing(false);
            }
        });
    }

    private void bindLectureData() {
        // Nothing is bound until the cache or a response has filled both fields.
        if (lesson == null || detailResp == null)
            return;

        // The header's energy data and lesson fields are set before the list, and the manage mode
        // is chosen from ownership before bindLessons.
        header.setEnergyData(detailResp.lessonCategoryEnergyInfo);
        // 从lesson提取数据到Header等
        header.bind(lesson);
        // 设置管理模式
        adapter.setManageMode(lesson.isUserHas());
        // 绑定课时数据
        bindLessons();
        // 底部栏等数据
        boolean showMore = showingPreview && !showAll;
        // The more link shows only while a truncated preview is on screen; for example, five
        // sub-lessons on an unowned, unexpanded lecture give showingPreview true and so showMore
        // true.
        footer.bindData(detailResp, showMore);
        // 绑定广告条
        LessonAdBinder.bindAds(lessonAdLayout, lessonAdView, detailResp);

        // 课时是否已经购买
        if (lesson.isUserHas()) {
            // Owned lectures hide the bottom bar and show the delete icon and header download.
            lectureBottomView.setVisibility(View.GONE);
            // The delete icon on both toolbars is tied to ownership.
            setToolbarsLocked(true);
            header.setDownloadVisible(true);
        } else {
            lectureBottomView.setVisibility(View.VISIBLE);
            lectureBottomView.bindLesson(detailResp);
            // 其它状态
            setToolbarsLocked(false);
            // Header
            header.setDownloadVisible(false);
        }
    }

    /**
     * Chooses which sub-lessons the adapter shows and records whether that is a preview. An
     * unowned lecture with more than 3 sub-lessons shows only the first 3 until showAll is set.
     * Owned, expanded, short, empty or null lists are passed whole and clear showingPreview.
     */
    private void bindLessons() {
        List<AppLesson> datas = lesson.blessons;
        if (datas == null || datas.isEmpty()) {
            showingPreview = false;
            adapter.setNewData(datas);
        } else if (!lesson.isUserHas() && !showAll && datas.size() > 3) {
            // subList is a view backed by blessons, so the rows hold the same objects as the full
            // list.
            datas = datas.subList(0, 3);
            showingPreview = true;
            adapter.setNewData(datas);
        } else {
            showingPreview = false;
            adapter.setNewData(datas);
        }
    }

    private void showAllLessons() {
        showAll = true;
        adapter.setNewData(lesson.blessons);
    }

    /**
     * Requests the lesson detail for the loaded lesson. On success it decrements the user's
     * un_participated_lesson_amount, posts a type-zero LessonEvent2 and switches the views to the
     * owned state. Nothing happens while no lesson is loaded.
     */
    public void purchaseLesson() {
        AppLesson lesson = this.lesson;
        if (lesson == null) return;

        CourseApi.postLessonDetail(lesson.id, this, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                UserAccountDetail detail = UserSession.getInstance().getUserAccountDetail();
                detail.un_participated_lesson_amount--;
                UserSession.getInstance().setUserAccountDetail(detail);

                EventBus.getDefault().post(LessonEvent2.createTypeZero(LectureDetailActivity.this.lesson));
                onPurchaseSuccess();
            }
        });
    }

    /**
     * When locked is true the delete icon shows on both toolbars; when false it is hidden on both.
     */
    private void setToolbarsLocked(boolean locked) {
        headerToolbar.setDeleteVisible(locked);
        lessonToolbar.setDeleteVisible(locked);
    }

    /**
     * Updates the views in place without refetching, matching the owned branch of bindLectureData.
     */
    public void onPurchaseSuccess() {
        // 打开下载图标
        adapter.setManageMode(true);
        // 隐藏底部栏
        setToolbarsLocked(true);
        lectureBottomView.setVisibility(View.GONE);
        // Header
        header.setDownloadVisible(true);
    }

    public void onDeleteLesson() {
        if (lesson == null)
            return;
        requestDeleteLesson();
    }

    private void requestDeleteLesson() {
        // On success it posts a type-one LessonEvent2 and restores the unowned layout. lesson is
        // checked again because a newer response may have replaced it while the request ran.
        CourseApi.postLessonStatus(lesson.id, this, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                if (lesson == null)
                    return;
                EventBus.getDefault().post(LessonEvent2.createTypeOne(LectureDetailActivity.this.lesson));
                showUnpurchasedState();
            }
        });
    }

    /**
     * Counterpart of onPurchaseSuccess; the bottom bar is made visible and rebound from the
     * current detailResp.
     */
    private void showUnpurchasedState() {
        // 关闭下载图标
        adapter.setManageMode(false);
        setToolbarsLocked(false);
        lectureBottomView.setVisibility(View.VISIBLE);
        lectureBottomView.bindLesson(detailResp);
        // 设置Header
        header.setDownloadVisible(false);
    }

    private void saveDetailCache() {
        if (detailResp == null)
            return;
        // Serializes the whole response with the same Gson instance that loadCachedDetail parses
        // with.
        String value = GsonHolder.GSON.toJson(detailResp);
        cacheString("LESSON_LECTURE_DETAIL" + lectureId, value);
    }

    private void shareLecture() {
        if (lesson != null) {
            new ShareDialog(this, new ShareHelper(this, lesson.getShareBean()));
        }
    }

    /**
     * Fades the fixed toolbar by scroll offset. Positive offsets hide it, negative offsets up to
     * dp2px2(75) in size map linearly to alpha, and larger ones make it fully opaque. If
     * dp2px2(75) returns 150, an offset of -30 gives alpha 30 / 150 = 0.2.
     */
    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollReset() {
                lessonToolbar.setAlpha(1);
            }

            @Override
            public void onScrollOffset(int offset) {
                if (offset > 0) {
                    lessonToolbar.setAlpha(0);
                    return;
                }

                int absOffset = Math.abs(offset);
                int halfDiamondSize = DisplayUtil.dp2px2(75);
                if (absOffset <= halfDiamondSize) {
                    float alpha = 1f * absOffset / halfDiamondSize * 1;
                    lessonToolbar.setAlpha(alpha);
                } else {
                    lessonToolbar.setAlpha(1);
                }
            }
        });
    }

    /**
     * Refreshes one row when an event with status 5 names one of this lecture's audio files; all
     * other statuses are ignored. Adding the header count turns the sub-lesson index into an
     * adapter position.
     */
    public void onEventMainThread(DownloadingEvent event) {
        DownloadFileInfo info = event.getDownloadFileInfo();
        if (info.getStatus() != 5)
            return;
        int index = indexOfAudioName(info.getFileName());
        if (index != -1) {
            adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
        }
    }

    /**
     * Handles type 7 buy events. Without an svip the order is for this lecture with lesson type 2;
     * with one it is for the svip's id with type 1.
     */
    public void onEventMainThread(BuyElseEvent event) {
        if (event.type == 7) {
            long aid;
            int lessonType;
            if (event.svip == null) {
                aid = detailResp.lesson.id;
                lessonType = 2;
            } else {
                aid = event.svip.id;
                lessonType = 1;
            }
            OrderApi.prepareOrder(lessonType, aid, this, this, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no event reaches a destroyed activity, then stops the bottom bar's
        // countdown.
        EventBus.getDefault().unregister(this);
        lectureBottomView.cancelCountDown();
        super.onDestroy();
    }
}
