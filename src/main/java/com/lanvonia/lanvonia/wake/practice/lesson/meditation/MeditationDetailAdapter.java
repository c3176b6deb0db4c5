/*
 * Fills a lesson detail list with one description block from the parent lesson and one row per
 * sub-lesson showing name, duration, an ownership-dependent layout and audio download controls.
 * updateDownloadStatus picks each row's controls from an integer state stored on the lesson
 * itself, or from 1 when its audio file is already on disk. Clicks change lesson.state and then
 * either redraw the list or post an event for another listener. A download runs from the remove
 * icon through an audio URL request and big-file detection to a download start, and the network
 * type decides whether to ask first.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.events.LessonChangedEvent;
import com.lanvonia.lanvonia.manager.LessonApi;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.utils.AudioFileUtils;
import com.lanvonia.lanvonia.utils.FileUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils;
import com.lanvonia.lanvonia.utils.StringUtils;
import com.lanvonia.lanvonia.views.RoundProgressBar;
import com.lanvonia.lanvonia.wake.practice.lesson.common.AbsCommentAdapter;
import com.lanvonia.lanvonia.wake.practice.lesson.common.BaseLessonAdapter;

import de.greenrobot.event.EventBus;

import file_downloader.FileDownloadModel;
import file_downloader.listener.OnDeleteDownloadFileListener;
import file_downloader.listener.OnDetectBigUrlFileListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MeditationDetailAdapter extends AbsCommentAdapter {

    /**
     * Passed as the tag of every audio URL request made from this adapter.
     */
    private static String TAG = "MeditationDetailAdapter";
    /**
     * Set from the parent of each new text row and shared by the callbacks of every row. Text rows
     * must therefore be created before any row click can use them.
     */
    private Context context;
    private AlertDialog.Builder dialog;
    /**
     * After a cached download is deleted it redraws the whole list; a failure is only logged.
     */
    private OnDeleteDownloadFileListener deleteListener = new OnDeleteDownloadFileListener() {
        @Override
        public void onDeleteDownloadFilePrepared(FileDownloadModel model) {
        }

        @Override
        public void onDeleteDownloadFileSuccess(FileDownloadModel model) {
            Logger.debug("onDeleteDownloadFileSuccess" + model.getFileName());
            notifyDataSetChanged();
        }

        @Override
        public void onDeleteDownloadFileFailed(FileDownloadModel model, DeleteDownloadFileFailReason failReason) {
            Logger.debug("onDeleteDownloadFileFailed==" + failReason.getCause());
        }
    };

    @Override
    protected RecyclerView.ViewHolder createTextViewHolder(ViewGroup parent, int viewType) {
        // Each new text row overwrites the shared context and builder, so all rows end up using
        // the last ones created.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_meditation_detail_text, parent, false);
        dialog = new AlertDialog.Builder(context);
        return new TextViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createDescViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_lesson_detail_description, parent, false);
        return new DescViewHolder(view);
    }

    @Override
    protected void bindTextViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Ignores holders of any other type, so a view type mix-up leaves the row unbound instead
        // of crashing.
        if (!(holder instanceof TextViewHolder)) return;

        final TextViewHolder viewHolder = (TextViewHolder) holder;
        // The base adapter supplies lessons and parentLesson; position indexes lessons directly.
        final AppLesson lesson = lessons.get(position);

        // Ownership of the parent lesson picks the layout. Owners see the bottom layout and get a
        // row click; others see the top layout and have the click listener cleared, since a
        // recycled holder may still carry one from an earlier bind.
        boolean has = parentLesson.isUserHas();

        viewHolder.textLessonNameTop.setText(lesson.lesson_name);
        viewHolder.textLessonNameBottom.setText(lesson.lesson_name);
        // The cast narrows lesson_time_amount to int before formatting, and the one string fills
        // both duration copies.
        String duration = DateUtils.formatDuration((int) lesson.lesson_time_amount);
        viewHolder.textLessonDurationTop.setText(duration);
        viewHolder.textLessonDurationBottom.setText(duration);

        if (has) {
            viewHolder.layoutTop.setVisibility(View.GONE);
            viewHolder.layoutBottom.setVisibility(View.VISIBLE);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    VdsAgent.onClick(this, v);
                    // Does nothing when no commentFilter is set; the position passed is the one
                    // captured at bind time.
                    if (commentFilter != null) {
                        commentFilter.onItemClick(position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            viewHolder.layoutTop.setVisibility(View.VISIBLE);
            viewHolder.layoutBottom.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(null);
        }

        // The status label is hidden first; updateDownloadStatus shows it again only for states 2,
        // 3 and 4.
        viewHolder.textDownloadStatus.setVisibility(View.GONE);
        // A file in the parent lesson's id folder or in the downloads folder counts as downloaded.
        // Such a row is drawn as state 1 whatever lesson.state holds, so a lesson still marked 2
        // shows the delete icon once its file exists.
        boolean exists = FileUtils.isAudioFileExists(parentLesson.id + "/" + lesson.lesson_audio_filename) || FileUtils.isDownloadedFileExists(lesson.lesson_audio_filename);
        if (exists) {
            viewHolder.imageDownloadRemove.setImageResource(R.mipmap.delete_news_b);
            updateDownloadStatus(1, viewHolder, lesson);
        } else {
            updateDownloadStatus(lesson.state, viewHolder, lesson);
        }

        viewHolder.imageDownloadRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                // Checks the disk again at click time instead of trusting the bound state, since
                // the file may have appeared or been removed since the row was drawn.
                boolean checkFilePath = FileUtils.isAudioFileExists(parentLesson.id + "/" + lesson.lesson_audio_filename) || FileUtils.isDownloadedFileExists(lesson.lesson_audio_filename);

                if (!checkFilePath) {
                    // With no file, the row is switched to state 6 and redrawn before the URL
                    // request goes out. That hides the remove icon, so the same row cannot start a
                    // second request while one is pending.
                    lesson.state = 6;
                    notifyDataSetChanged();
                    LessonApi.requestAudioUrl(context, lesson.lesson_audio_filename, new ApiCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // url stays empty if the response cannot be parsed, and an empty url
                            // returns the row to state 0.
                            String url = "";
                            try {
                                JSONObject json = NBSJSONObjectInstrumentation.init(response);
                                url = json.getString("url");
                                Logger.debug("下载地址" + url);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                            if (StringUtils.isNotEmpty(url)) {
                                //检测是否可以下载
                                file_downloader.FileDownloaderManager.detectBigUrlFile(url, new OnDetectBigUrlFileListener() {
                                    @Override
                                    public void onDetectSuccess(final String url, String fileUri, String fileName, long fileLength) {
                                        // On Wi-Fi the download starts at once and the row moves
                                        // to state 2 without asking.
                                        if (NetworkUtils.isWifiConnected(context)) {
                                            AudioFileUtils.startDownload(url, lesson.lesson_audio_filename);

                                            lesson.state = 2;
                                            EventBus.getDefault().post(new LessonChangedEvent(lesson));
                                        } else if (NetworkUtils.isNetworkConnected(context)) {
                                            // The row leaves the URL spinner while the user decides.
                                            lesson.state = 0;
                                            EventBus.getDefault().post(new LessonChangedEvent(lesson));
                                            dialog.b("当前不是WiFi网络环境，会产生流量费用，是否继续下载");
                                            // Only this positive handler starts the download and
                                            // sets state 2. Until it runs, the row stays at state
                                            // 0 as set above.
                                            dialog.a("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                @Instrumented
                                                public void onClick(DialogInterface dialog, int which) {
                                                    VdsAgent.onClick(this, dialog, which);
                                                    AudioFileUtils.startDownload(url, lesson.lesson_audio_filename);

                                                    lesson.state = 2;
                                                    EventBus.getDefault().post(new LessonChangedEvent(lesson));
                                                }
                                            });
                                            // A BadTokenException from c() is ignored, leaving the
                                            // row at state 0 with no download started.
                                            try {
                                                dialog.c();
                                            }catch (WindowManager.BadTokenException e){}
                                        } else if (!NetworkUtils.isNetworkConnected(context)) {
                                            // Offline: the row returns to state 0 and a toast is
                                            // shown instead of a dialog.
                                            lesson.state = 0;
                                            EventBus.getDefault().post(new LessonChangedEvent(lesson));
                                            BaseApplication.instance.showToast("没联网哦~联网之后再下载吧");
                                        }
                                    }

                                    @Override
                                    public void onDetectUrlFileExist(String url) {
                                        Logger.debug("onDetectUrlFileExist" + url);
                                        // The downloader already has this URL. The row returns to
                                        // state 0, and only on Wi-Fi is the existing entry deleted
                                        // through deleteListener and a fresh download into the
                                        // app's download folder started; on other networks nothing
                                        // further happens.
                                        lesson.state = 0;
                                        EventBus.getDefault().post(new LessonChangedEvent(lesson));

                                        if (NetworkUtils.isWifiConnected(context)) {
                                            file_downloader.FileDownloaderManager.deleteDownloadFile(url, false, deleteListener);
                                            file_downloader.FileDownloaderManager.startDownload(url, BaseApplication.instance.downloadDir, lesson.lesson_audio_filename);
                                        }
                                    }

                                    @Override
                                    public void onDetectFailed(String url, DetectBigUrlFileFailReason failReason) {
                                        Logger.debug("onDetectUrlFileFailed===" + url + "==" + failReason.getCause());
                                        // Detection failed: the row returns to state 0, a dialog
                                        // is attempted, and the URL's downloader entry is deleted
                                        // through deleteListener, whose success redraws the list.
                                        lesson.state = 0;
                                        EventBus.getDefault().post(new LessonChangedEvent(lesson));

                                        dialog.b("课程没有添加，请稍后重试");
                                        dialog.a("确定", null);
                                        try {
                                            dialog.c();
                                        }catch (WindowManager.BadTokenException e){}

                                        file_downloader.FileDownloaderManager.deleteDownloadFile(url, false, deleteListener);
                                    }
                                });
                            } else {
                                lesson.state = 0;
                                EventBus.getDefault().post(new LessonChangedEvent(lesson));
                            }
                        }
                    }, TAG);
                } else {
                    // When both copies exist, the path prefers the one in the parent lesson's
                    // folder over the downloads folder.
                    String path = (FileUtils.isAudioFileExists(parentLesson.id + "/" + lesson.lesson_audio_filename))
                            ? FileUtils.getAudioFilePath(parentLesson.id + "/" + lesson.lesson_audio_filename)
                            : FileUtils.getDownloadedFilePath(lesson.lesson_audio_filename);

                    // A new builder is made here rather than reusing the shared dialog field used
                    // by the download prompts.
                    AlertDialog.Builder confirmDialog = new AlertDialog.Builder(context);
                    confirmDialog.b("确认删除此课程吗?");
                    confirmDialog.a("删除", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // Deletes the chosen path and then any copy still in the downloads
                            // folder, so a lesson stored in both places is cleared before the row
                            // returns to state 0.
                            FileUtils.deleteFile(path);
                            if (FileUtils.isDownloadedFileExists(lesson.lesson_audio_filename)) {
                                FileUtils.deleteFile(FileUtils.getDownloadedFilePath(lesson.lesson_audio_filename));
                            }
                            lesson.state = 0;
                            notifyDataSetChanged();
                        }
                    });
                    confirmDialog.b("取消", null);
                    try {
                        confirmDialog.c();
                    }catch (WindowManager.BadTokenException e){}

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        viewHolder.imageDownloadStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                // States 0, 1, 5 and 6 open the player at this row's position. State 3 pauses and
                // becomes 4, and 4 resumes and becomes 3, both posting the lesson object itself on
                // EventBus. State 2 and any other value do nothing.
                switch (lesson.state) {
                    case 0:
                    case 1:
                    case 6:
                    case 5:
                        MeditationPlayerActivity.start(context, parentLesson, position);
                        break;
                    case 3:
                        AudioFileUtils.pauseDownload(lesson.lesson_audio_filename);
                        lesson.state = 4;
                        EventBus.getDefault().post(lesson);
                        break;
                    case 4:
                        AudioFileUtils.resumeDownload(lesson.lesson_audio_filename);
                        lesson.state = 3;
                        EventBus.getDefault().post(lesson);
                        break;
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        viewHolder.progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                // Pauses the download for this lesson's file without changing lesson.state or
                // redrawing the row.
                AudioFileUtils.pauseDownload(lesson.lesson_audio_filename);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override
    protected void bindDescViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof DescViewHolder)) return;

        final DescViewHolder h = (DescViewHolder) holder;

        // Each text is set only when non-empty, so an empty value keeps whatever the view already
        // shows, from the layout or from an earlier bind of this holder.
        if (parentLesson != null) {
            if (!TextUtils.isEmpty(parentLesson.lesson_description)) {
                h.tvLessonAbs.setText(parentLesson.lesson_description);
            }
            if (!TextUtils.isEmpty(parentLesson.lesson_notice)) {
                h.tvLessonWatch.setText(parentLesson.lesson_notice);
            }
            if (!TextUtils.isEmpty(parentLesson.lesson_practice_cycle)) {
                h.tvLessonZhouqi.setText(parentLesson.lesson_practice_cycle);
            }
            if (!TextUtils.isEmpty(parentLesson.lesson_target_user)) {
                h.tvLessonMember.setText(parentLesson.lesson_target_user);
            }
        }
    }

    // Shows the download controls matching the given download state
    private void updateDownloadStatus(int status, TextViewHolder holder, AppLesson lesson) {
        // States 0 and 5 show the download icon, 6 the URL spinner, 3 a waiting label and icon, 1
        // the delete icon, 2 the progress ring with its percentage, and 4 a paused label and icon.
        // Any other value changes nothing and leaves the recycled views as they were.
        switch (status) {
            case 0:
            case 5:
                holder.textDownloadStatus.setVisibility(View.GONE);
                holder.imageDownloadRemove.setImageResource(R.mipmap.icon_download);
                holder.imageDownloadRemove.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.tvProcess.setVisibility(View.GONE);
                holder.imageDownloadStatus.setImageResource(R.drawable.ic_lesson_download_start);
                holder.imageDownloadStatus.setVisibility(View.VISIBLE);
                holder.progressBarGetUrl.setVisibility(View.GONE);
                break;
            case 6:
                holder.textDownloadStatus.setVisibility(View.GONE);
                holder.imageDownloadRemove.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.tvProcess.setVisibility(View.GONE);
                // The remove icon stays hidden while the URL is fetched, which blocks a second
                // click from starting another request.
                holder.progressBarGetUrl.setVisibility(View.VISIBLE);
                holder.imageDownloadStatus.setImageResource(R.drawable.ic_lesson_download_start);
                holder.imageDownloadStatus.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.textDownloadStatus.setVisibility(View.VISIBLE);
                holder.textDownloadStatus.setText("等待中");
                holder.imageDownloadRemove.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.tvProcess.setVisibility(View.GONE);
                holder.imageDownloadStatus.setVisibility(View.VISIBLE);
                holder.imageDownloadStatus.setImageResource(R.drawable.ic_lesson_download_wait);
                holder.progressBarGetUrl.setVisibility(View.GONE);
                break;
            case 1:
                holder.textDownloadStatus.setVisibility(View.GONE);
                holder.imageDownloadRemove.setImageResource(R.mipmap.delete_news_b);
                holder.imageDownloadRemove.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.tvProcess.setVisibility(View.GONE);
                holder.imageDownloadStatus.setImageResource(R.drawable.ic_lesson_download_start);
                holder.imageDownloadStatus.setVisibility(View.VISIBLE);
                holder.progressBarGetUrl.setVisibility(View.GONE);
                break;
            case 2:
                holder.textDownloadStatus.setVisibility(View.VISIBLE);
                holder.textDownloadStatus.setText("下载中");
                holder.imageDownloadRemove.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                // One value feeds both the ring and the label; for example, a process of 42 sets
                // the ring to 42 and the text to "42%".
                holder.progressBar.setProgress(lesson.process);
                holder.tvProcess.setVisibility(View.VISIBLE);
                holder.tvProcess.setText(lesson.process + "%");
                holder.imageDownloadStatus.setVisibility(View.GONE);
                holder.progressBarGetUrl.setVisibility(View.GONE);
                break;
            case 4:
                holder.textDownloadStatus.setVisibility(View.VISIBLE);
                holder.textDownloadStatus.setText("暂停中");
                holder.imageDownloadRemove.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.tvProcess.setVisibility(View.GONE);
                holder.imageDownloadStatus.setVisibility(View.VISIBLE);
                holder.imageDownloadStatus.setImageResource(R.drawable.ic_lesson_download_pause);
                holder.progressBarGetUrl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds the views of one sub-lesson row. ButterKnife fills the annotated fields from the item
     * view passed to the constructor.
     */
    static
    class TextViewHolder extends BaseLessonAdapter.BaseViewHolder {
        @BindView(R.id.layout_top)
        LinearLayout layoutTop;
        @BindView(R.id.layout_bottom)
        LinearLayout layoutBottom;
        @BindView(R.id.text_lesson_add_name)
        TextView textLessonNameTop;
        @BindView(R.id.text_lesson_added_name)
        TextView textLessonNameBottom;
        @BindView(R.id.text_lesson_add_duration)
        TextView textLessonDurationTop;
        @BindView(R.id.text_lesson_added_duration)
        TextView textLessonDurationBottom;
        @BindView(R.id.text_download_status)
        TextView textDownloadStatus;
        @BindView(R.id.image_download_remove)
        ImageView imageDownloadRemove;
        @BindView(R.id.image_download_status)
        ImageView imageDownloadStatus;
        @BindView(R.id.progress_get_url)
        ProgressBar progressBarGetUrl;
        @BindView(R.id.tv_process)
        TextView tvProcess;
        @BindView(R.id.progress_loading)
        RoundProgressBar progressBar;

        public TextViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the four text views of the description block, filled from the parent lesson in
     * bindDescViewHolder.
     */
    static
    class DescViewHolder extends BaseLessonAdapter.BaseViewHolder {
        @BindView(R.id.tv_lesson_abs)
        TextView tvLessonAbs;
        @BindView(R.id.tv_lesson_zhouqi)
        TextView tvLessonZhouqi;
        @BindView(R.id.tv_lesson_member)
        TextView tvLessonMember;
        @BindView(R.id.tv_lesson_watch)
        TextView tvLessonWatch;

        public DescViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
