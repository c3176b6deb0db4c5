/*
 * Shows a meditation lesson's detail screen: a header with an image, counts, participation state
 * and three tabs, above a comment list held by MeditationDetailAdapter. Lesson data comes from the
 * detail API one page at a time. Page 1 replaces the lesson and writes a JSON cache, later pages
 * append comments, and a failed request falls back to that cache. Joining or leaving updates the
 * header, the cached practice home and the user's account counter, then posts a LessonChangeEvent.
 * A download listener registered in onCreate maps each sub-lesson's audio download onto its state.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonParser;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.picasso.Picasso;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.lesson.PracticeHome;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.events.LessonChangeEvent;
import com.lanvonia.lanvonia.events.LessonChangedEvent;
import com.lanvonia.lanvonia.utils.FragmentUtils;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.utils.AudioFileUtils;
import com.lanvonia.lanvonia.utils.ScreenUtils;
import com.lanvonia.lanvonia.manager.LessonApi;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.wake.practice.lesson.common.AbsCommentAdapter;
import com.lanvonia.lanvonia.wake.practice.lesson.common.BaseLessonDetailFragment;
import com.lanvonia.lanvonia.wake.practice.lesson.common.CommentFilter;
import com.lanvonia.lanvonia.wake.practice.lesson.mine.MineLessonFragment;

import de.greenrobot.event.EventBus;

import file_downloader.FileDownloadModel;
import file_downloader.FileDownloaderManager;
import file_downloader.listener.adapter.FileDownloadStatusListenerAdapter;
import file_downloader.listener.OnDeleteDownloadFileListener;
import file_downloader.listener.OnFileDownloadStatusListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import file_downloader.util.MathUtils;

public class MeditationDetailFragment extends BaseLessonDetailFragment {
    @BindView(R.id.layout_comment)
    ViewGroup layoutComment;

    /**
     * Created lazily by getCommentAdapter. Other methods read this field directly and assume it
     * already exists.
     */
    private MeditationDetailAdapter adapter;
    private HeaderViewHolder headerViewHolder;
    private long lessonId;
    private AppLesson lesson;
    /**
     * Last comment page loaded. loadMoreComments asks for currentPage + 1, and a page-1 load
     * resets it to 1.
     */
    private int currentPage;


    /**
     * The id is stored in the arguments under "bid" so it survives fragment recreation. onCreate
     * reads it back and defaults to 0.
     */
    public static MeditationDetailFragment newInstance(long lessonId) {
        MeditationDetailFragment fragment = new MeditationDetailFragment();
        final Bundle args = new Bundle();
        args.putLong("bid", lessonId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lessonId = getArguments().getLong("bid", 0);
        // Both registrations are undone in onDestroy, not onDestroyView, so download callbacks
        // keep arriving for as long as the fragment exists.
        FileDownloaderManager.registerDownloadStatusListener(downloadStatusListener);
        EventBus.getDefault().register(this);
    }

    public void refreshLesson() {
        loadLesson(1);
    }


    @Override
    protected void initViews() {
        titleTextView.setGravity(Gravity.LEFT);
        // The header must exist before the first load, because bindLessonInfo writes into
        // headerViewHolder.
        addHeaderView();
        // Selecting a position in the comment adapter opens the player at that position of the
        // current lesson.
        getCommentAdapter().setCommentFilter(new CommentFilter() {
            @Override
            public void onItemSelected(int position) {
                MeditationPlayerActivity.start(getActivity(), lesson, position);
            }
        });
        refreshLesson();
    }

    /**
     * Fallback when a request fails: it restores the lesson written by saveLessonCache under the
     * same key, e.g. "BLESSON_MEDITATION_DETAIL42" for id 42. With no cache, nothing changes.
     */
    private void loadCachedLesson() {
        final String jsonCache = getJsonCache("BLESSON_MEDITATION_DETAIL" + lessonId);
        if (!TextUtils.isEmpty(jsonCache)) {
            lesson = gs.fromJson(jsonCache, AppLesson.class);
            bindLessonInfo();
            syncDownloadStatus();
            adapter.setLesson(lesson);
        }
    }

    /**
     * Uses the adapter field directly, so getCommentAdapter must already have created it.
     */
    private void addHeaderView() {
        final View header = LayoutInflater.from(getContext()).inflate(R.layout.view_lesson_meditation_detail_header, null);
        headerViewHolder = new HeaderViewHolder(header);
        headerViewHolder.tabLayout.a(tabSelectedListener);
        headerViewHolder.buttonAddLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click's work sits between the trace enter and exit calls, so addLesson runs
                // inside the recorded click.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                addLesson();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        adapter.addHeaderView(header);
    }

    /**
     * Assumes lesson and headerViewHolder are non-null. The join button and the delete button are
     * shown exclusively of each other, chosen by isUserHas().
     */
    private void bindLessonInfo() {
        setTitle(lesson.lesson_name);

        headerViewHolder.lessonActions.setText(String.format("%s个动作", lesson.lesson_cls_amount));
        headerViewHolder.lessonMember.setText(String.format("%s人参加", lesson.lesson_participate_amount));

        if (!TextUtils.isEmpty(lesson.lesson_big_url)) {
            // An image is requested only when a big-image URL exists, so an empty URL leaves the
            // view unchanged.
            Picasso.with(getContext()).load(lesson.lesson_big_url).fit().centerCrop().into(headerViewHolder.showLessonImg);
        }
        if (lesson.isUserHas()) {
            // The total time is divided by 60 before formatting, e.g. a total of 1800 shows 30.
            headerViewHolder.textHasIn.setText(String.format("%s分钟", lesson.getBlessonsTotalTime() / 60));
            headerViewHolder.buttonAddLesson.setVisibility(View.GONE);
            buttonDelete.setVisibility(View.VISIBLE);
        } else {
            headerViewHolder.textHasIn.setText("未参与");
            headerViewHolder.buttonAddLesson.setVisibility(View.VISIBLE);
            buttonDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected AbsCommentAdapter getCommentAdapter() {
        // Creating the adapter once means initViews, addHeaderView and the load callbacks all
        // share the same instance.
        if (this.adapter == null) {
            this.adapter = new MeditationDetailAdapter();
        }
        return this.adapter;
    }

    @Override
    public void onRefresh() {
        loadLesson(1);
    }

    @Override
    protected void loadMoreComments() {
        // Only adapter type 4 fetches the next comment page. Any other type just clears the
        // loading-more indicator.
        int type = adapter.getType();
        if (type == 4) {
            loadLesson(currentPage + 1);
        } else {
            resetLoadingMore();
        }
    }

    @Override
    protected AppLesson getLesson() {
        return lesson;
    }

    @Override
    protected void onLessonUpdated(PracticeHome practiceHome) {

        // Runs after joining. It marks the lesson as owned, saves it, and replaces the cached
        // practice home's meditation list with the server's list.
        headerViewHolder.buttonAddLesson.setVisibility(View.GONE);
        buttonDelete.setVisibility(View.VISIBLE);
        lesson.user_has = 1;
        adapter.notifyDataSetChanged();
        saveLessonCache();
        headerViewHolder.textHasIn.setText(String.format("%s分钟", lesson.getBlessonsTotalTime() / 60));

        PracticeHome cachedPracticeHome = MineLessonFragment.loadCachedPracticeHome();
        cachedPracticeHome.meditation_lessons = practiceHome.meditation_lessons;
        MineLessonFragment.cachePracticeHome(cachedPracticeHome);
        final UserAccountDetail userAccountDetail = UserManager.getInstance().getUserAccountDetail();
        // The counter is decremented and saved here, which mirrors the increment in
        // onLessonDeleted.
        userAccountDetail.un_participated_lesson_amount--;
        UserManager.getInstance().saveUserAccountDetail(userAccountDetail);
        EventBus.getDefault().post(LessonChangeEvent.added(lesson));
        addGuideImage(R.drawable.guide_meditation_2);

    }

    @Override
    protected void onLessonDeleted() {
        // Reverses onLessonUpdated's changes to the header and to the lesson cache.
        buttonDelete.setVisibility(View.GONE);
        headerViewHolder.buttonAddLesson.setVisibility(View.VISIBLE);
        headerViewHolder.textHasIn.setText("未参与");
        lesson.user_has = 0;
        adapter.notifyDataSetChanged();
        saveLessonCache();
        PracticeHome cachedPracticeHome = MineLessonFragment.loadCachedPracticeHome();
        UserAccountDetail userAccountDetail = UserManager.getInstance().getUserAccountDetail();

        // The cached list, the counter and the event change only when this lesson is found in the
        // cached practice home. Otherwise only the UI and the lesson cache change.
        if (cachedPracticeHome.meditation_lessons != null) {
            for (AppLesson appLesson : cachedPracticeHome.meditation_lessons) {
                if (appLesson.id == lesson.id) {
                    cachedPracticeHome.meditation_lessons.remove(appLesson);
                    userAccountDetail.un_participated_lesson_amount++;
                    MineLessonFragment.cachePracticeHome(cachedPracticeHome);
                    UserManager.getInstance().saveUserAccountDetail(userAccountDetail);
                    EventBus.getDefault().post(LessonChangeEvent.deleted(lesson));
                    // Leaving right after remove stops iterating over the list that was just
                    // modified.
                    break;
                }
            }
        }

    }

    private void loadLesson(final int page) {
        // Parses the response's "lesson" object with Gson. The request carries the fragment's name
        // as its tag, and onDestroyView cancels by that tag.
        LessonApi.getLessonDetail(String.valueOf(lessonId), page, "MeditationDetailFragment", new ApiCallback() {
            @Override
            protected void onSuccess(String response) {
                final String lessonJson = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("lesson").toString();
                final AppLesson newLesson = gs.fromJson(lessonJson, AppLesson.class);
                // Nothing is applied if parsing yields null or the fragment is no longer alive.
                if (newLesson != null && FragmentUtils.isAlive(MeditationDetailFragment.this)) {
                    // Page 1 replaces the whole lesson, resyncs download states, rewrites the
                    // cache and resets currentPage. Guide image 1 goes to non-participants and
                    // guide image 2 to participants.
                    if (page == 1) {
                        lesson = newLesson;
                        bindLessonInfo();
                        syncDownloadStatus();
                        saveLessonCache();
                        adapter.setLesson(lesson);
                        currentPage = 1;
                        if (lesson == null) {
                            return;
                        }
                        if (!lesson.isUserHas()) {
                            addGuideImage(R.drawable.guide_meditation_1);
                        } else {
                            addGuideImage(R.drawable.guide_meditation_2);
                        }

                    } else {
                        // Later pages contribute only their comments. A missing comment page ends
                        // the load and leaves currentPage as it was.
                        final PageObject commentPage = newLesson.lesson_comments;
                        if (commentPage == null) {
                            setRefreshing(false);
                            resetLoadingMore();
                            return;
                        }
                        // Comments are appended and currentPage advanced only while current does
                        // not exceed pages.
                        if (commentPage.current <= commentPage.pages) {
                            adapter.addComments(commentPage.list);
                            currentPage = page;
                        }
                    }
                    // More pages exist while current is below pages: 2 of 3 gives true, 3 of 3
                    // gives false.
                    final boolean hasMore = newLesson.lesson_comments != null &&
                            newLesson.lesson_comments.current < newLesson.lesson_comments.pages;
                    setHasMore(hasMore);
                    if(lesson!=null){
                        // Makes sure a folder named by the lesson id exists under the download
                        // directory, e.g. downloadDir/42.
                        File file = new File(BaseApplication.instance.downloadDir, lesson.id+"");
                        if(!file.exists()||!file.isDirectory()){
                            //目录不存在,新建
                            file.mkdirs();
                        }
                    }
                    if (FragmentUtils.isAlive(MeditationDetailFragment.this)) {
                        setRefreshing(false);
                        resetLoadingMore();
                    }
                }
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
                // On failure the cached copy is shown instead, and the refresh and load-more
                // indicators are cleared.
                if (FragmentUtils.isAlive(MeditationDetailFragment.this)) {
                    loadCachedLesson();
                    setRefreshing(false);
                    resetLoadingMore();
                }
            }
        });
    }

    private void saveLessonCache() {
        if (lesson != null) {
            setJsonCache("BLESSON_MEDITATION_DETAIL" + lessonId, gs.toJson(lesson));
        }
    }

    /**
     * Copies known download states onto sub-lessons, but only when the downloader holds at least
     * one record. An empty download path for any sub-lesson ends the whole pass, so later
     * sub-lessons keep their old state.
     */
    private void syncDownloadStatus() {
        List<FileDownloadModel> list = FileDownloaderManager.getDownloadFiles();
        if (list != null && list.size() > 0) {
            if (lesson != null && lesson.blessons != null && lesson.blessons.size() > 0) {
                for (final AppLesson blesson : lesson.blessons) {
                    final String path = AudioFileUtils.getDownloadPath(blesson.lesson_audio_filename);
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    // Only sub-lessons that have a downloader record get a new state. The others
                    // keep the state from the server or the cache.
                    FileDownloadModel downloadingModel = FileDownloaderManager.getDownloadFile(AudioFileUtils.getDownloadPath(blesson.lesson_audio_filename));
                    if (downloadingModel != null) {
                        blesson.state = AudioFileUtils.getDownloadState(path, blesson.lesson_audio_filename);
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Added before any lesson has loaded, so the first guide appears regardless of
        // participation.
        addGuideImage(R.drawable.guide_meditation_1);
    }

    @Override
    public void onDestroyView() {
        // Cancels requests made with the same tag that loadLesson passes.
        HttpClient.getInstance().cancelTag((Object) "MeditationDetailFragment");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        FileDownloaderManager.unregisterDownloadStatusListener(downloadStatusListener);
    }

    @Override
    protected List<ImageView> getGuideImageView() {
        // Builds both guide images at fixed dp offsets but returns only the one that matches
        // participation. Image 1 is returned when not joined, image 2 when joined, and none when
        // lesson is null.
        List<ImageView> list = new ArrayList<>();
        ImageView guide1 = new ImageView(getActivity());
        guide1.setImageResource(R.drawable.guide_meditation_1);
        guide1.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        guide1.setX(ScreenUtils.dpToPx(getActivity(), 120));
        guide1.setY(ScreenUtils.dpToPx(getActivity(), 320));
        if (lesson != null && !lesson.isUserHas()) {
            list.add(guide1);
        }
        ImageView guide2 = new ImageView(getActivity());
        guide2.setImageResource(R.drawable.guide_meditation_2);
        guide2.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        guide2.setX(ScreenUtils.dpToPx(getActivity(), 95));
        guide2.setY(ScreenUtils.dpToPx(getActivity(), 425));
        if (lesson != null && lesson.isUserHas()) {
            list.add(guide2);
        }
        return list;
    }


    /**
     * Each callback finds the first sub-lesson whose audio filename equals the model's file name,
     * updates it and redraws the list. That list update is skipped while lesson or its sub-lessons
     * are null.
     */
    private FileDownloadStatusListenerAdapter downloadStatusListener = new FileDownloadStatusListenerAdapter() {

        @Override
        public void onFileDownloadStatusWaiting(FileDownloadModel downloadModel) {
            super.onFileDownloadStatusWaiting(downloadModel);
            if (lesson != null && lesson.blessons != null) {

                if (downloadModel != null) {
                    Logger.debug("Waiting==" + downloadModel.getFileName());
                    for (final AppLesson blesson : lesson.blessons) {
                        if (blesson.lesson_audio_filename.equals(downloadModel.getFileName())) {
                            // 等待下载
                            blesson.state = 3;
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }

        @Override
        public void onFileDownloadStatusDownloading(FileDownloadModel downloadModel, float downloadSpeed, long remainingTime) {
            if (lesson != null && lesson.blessons != null) {
                if (downloadModel != null) {
                    for (final AppLesson blesson : lesson.blessons) {
                        if (blesson.lesson_audio_filename.equals(downloadModel.getFileName())) {
                            // 下载中
                            blesson.state = 2;
                            // Double division avoids truncating to 0. For example, 3,000,000 of
                            // 12,000,000 gives 25.0 before MathUtils.format and the int cast.
                            blesson.process = (int) MathUtils.format((double) downloadModel.getDownloadedSize() / (double) downloadModel.getFileSize() * 100);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }

        @Override
        public void onFileDownloadStatusPaused(FileDownloadModel downloadModel) {
            if (lesson != null && lesson.blessons != null) {
                if (downloadModel != null) {
                    com.orhanobut.logger.Logger.d((Object) ("onFileDownloadStatusPaused==" + downloadModel.getFileName()));
                    for (final AppLesson blesson : lesson.blessons) {
                        if (blesson.lesson_audio_filename.equals(downloadModel.getFileName())) {
                            // 已暂停
                            blesson.state = 4;
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }

        @Override
        public void onFileDownloadStatusCompleted(FileDownloadModel downloadModel) {

            if (downloadModel != null && downloadModel.getPath() != null) {
                // The downloader record is deleted by path before the matching sub-lesson is
                // updated.
                FileDownloaderManager.delete(downloadModel.getPath(), false, deleteFileListener);
            }
            if (lesson != null && lesson.blessons != null) {
                if (downloadModel != null) {
                    for (final AppLesson blesson : lesson.blessons) {
                        if (blesson.lesson_audio_filename.equals(downloadModel.getFileName())) {
                            com.orhanobut.logger.Logger.d((Object) ("Completed" + downloadModel.getFileName()));
                            // finishDownload runs for the matched sub-lesson before its state
                            // becomes complete.
                            AudioFileUtils.finishDownload(downloadModel.getFileName());
                            // 下载完成
                            blesson.state = 1;
                            blesson.process = 100;
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }

        }

        @Override
        public void onFileDownloadStatusFailed(String path, FileDownloadModel downloadModel, OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {
            FileDownloaderManager.delete(path, true, deleteFileListener);  //删除可能已下载的部分数据
            if (downloadModel != null) {
                if (downloadModel.getFileName() != null) {
                    // finishDownload runs whenever the file name is known, even if no sub-lesson
                    // matches.
                    AudioFileUtils.finishDownload(downloadModel.getFileName());
                    com.orhanobut.logger.Logger.d((Object) ("onFileDownloadStatusFailed" + failReason + "==" + downloadModel.getFileName()));
                }
            }


            if (lesson != null && lesson.blessons != null) {
                if (downloadModel != null) {
                    for (final AppLesson blesson : lesson.blessons) {
                        if (blesson.lesson_audio_filename.equals(downloadModel.getFileName())) {
                            // 下载失败
                            blesson.state = 5;
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }

        }
    };

    /**
     * Passed to both delete calls, and all three callbacks do nothing.
     */
    private OnDeleteDownloadFileListener deleteFileListener = new OnDeleteDownloadFileListener() {

        @Override
        public void onDeleteDownloadFileStart(FileDownloadModel downloadFileModel) {
        }

        @Override
        public void onDeleteDownloadFileSuccess(FileDownloadModel downloadFileModel) {
        }

        @Override
        public void onDeleteDownloadFileFailed(FileDownloadModel downloadFileModel, OnDeleteDownloadFileListener.DeleteDownloadFileFailReason failReason) {
        }
    };

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so tabs can be added only after
     * binding.
     */
    static class HeaderViewHolder {
        private static final String[] tabTitles = {"课程列表", "课程介绍", "课程评论"};
        @BindView(R.id.show_lesson_img)
        ImageView showLessonImg;
        @BindView(R.id.lesson_actions)
        TextView lessonActions;
        @BindView(R.id.lesson_member)
        TextView lessonMember;
        @BindView(R.id.tab)
        TabLayout tabLayout;
        @BindView(R.id.lesson_has_in)
        TextView textHasIn;
        @BindView(R.id.btn_add_lesson)
        Button buttonAddLesson;

        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Tabs are added in array order, so positions 0, 1 and 2 match the three titles in
            // turn.
            for (String title : tabTitles) {
                tabLayout.addTab(tabLayout.newTab().setText(title));
            }
        }
    }


    /**
     * EventBus calls this on the main thread. It redraws the list only if the changed lesson is
     * one of this lesson's sub-lessons.
     */
    public void onEventMainThread(LessonChangedEvent event) {
        if (lesson != null && lesson.blessons != null) {
            for (AppLesson appLesson : lesson.blessons) {
                if (appLesson.id == event.lesson.id) {
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

}
