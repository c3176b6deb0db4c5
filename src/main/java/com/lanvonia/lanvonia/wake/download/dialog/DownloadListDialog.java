/*
 * A full-screen dialog that lists downloadable items and lets the user pick a video quality and
 * queue one item or every pending one. It also shows a badge with the downloading count and a line
 * about disk space. The dialog must be shown before setData is called, because onCreate binds the
 * views and creates the adapter; showDialog does the showing first. Tapping a row or the
 * download-all button resolves each item's file for the selected quality, hands it to
 * DownloadManager and marks it in-task. EventBus events later mark finished items complete and
 * update the badge, and an adapter observer keeps the disk-space text in step with every list
 * change.
 */
package com.lanvonia.lanvonia.wake.download.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badge.view.HeadLayoutHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.events.DownloadCountEvent;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.NumberFormatUtil;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo.VideoQuality;
import com.lanvonia.lanvonia.wake.download.DownloadFileManager;
import com.lanvonia.lanvonia.wake.download.DownloadManager;
import com.lanvonia.lanvonia.wake.download.VideoTypePop;
import com.lanvonia.lanvonia.wake.download.downloading.DownloadingActivity;
import com.lanvonia.lanvonia.wake.download.event.DownloadingEvent;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.LessonDialogs;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DownloadListDialog extends Dialog implements DialogInterface.OnDismissListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.video_type_layout)
    LinearLayout videoTypeLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.downloading_amount_tv)
    TextView downloadingAmountTv;
    @BindView(R.id.video_type_tv)
    TextView videoTypeTv;
    @BindView(R.id.video_type_arrow_image)
    ImageView videoTypeArrowImage;
    @BindView(R.id.disk_size_tv)
    TextView diskSizeTv;
    /**
     * Created in onCreate and null until then, which setAdapterData, setVideoType and
     * getDownloadStats check.
     */
    private DownloadDialogAdapter adapter;
    /**
     * Badge over the downloading-count text; null before onCreate, which updateBadge checks.
     */
    HeadLayoutHolder badge;
    private FlyAnimationHelper flyAnimator;

    /**
     * Starting quality. It sets the label, the adapter's quality and which file
     * prepareDownloadFile chooses.
     */
    private VideoQuality selectedQuality = VideoQuality.V540;
    /**
     * Recomputes the disk-space line whenever the adapter reports a full or ranged change, so
     * queuing or completing items updates the estimate without an explicit call. notifyItemChanged
     * reaches onItemRangeChanged through the base class's payload overload.
     */
    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateDiskSize();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            updateDiskSize();
        }
    };

    public DownloadListDialog(@NonNull Context context) {
        super(context);
    }

    public DownloadListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DownloadListDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Calls show before returning so that onCreate has already run when the caller passes data to
     * setData.
     */
    public static DownloadListDialog showDialog(Context context) {
        DownloadListDialog dialog = new DownloadListDialog(context, R.style.ActionSheetDialogStyle);
        dialog.show();
        return dialog;
    }

    /**
     * @param videoTypeVisible 是否包含视频
     */
    public void setData(List<DownloadFileInfo> list, boolean videoTypeVisible) {
        // Needs onCreate to have run first. Before that the adapter is null, so the list is
        // skipped, and videoTypeLayout is still unbound.
        setAdapterData(list);

        videoTypeLayout.setVisibility(videoTypeVisible ? View.VISIBLE : View.GONE);

        updateDiskSize();
    }

    /**
     * Does nothing when the adapter does not exist yet; returns this so calls can be chained.
     */
    private DownloadListDialog setAdapterData(List<DownloadFileInfo> data) {
        if (adapter != null) {
            adapter.setNewData(data);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, given to the window directly, then stretched to
        // fill the screen.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_download_list, null);
        ButterKnife.bind(this, root);
        Window window = getWindow();
        window.setContentView(root);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Runs before initRecycler, so the adapter is still null and only the label and
        // selectedQuality change; the adapter gets the quality from its constructor instead.
        setVideoType(selectedQuality);
        initRecycler();
        setOnDismissListener(this);

        // Both the badge and its first count rely on downloadingAmountTv, which ButterKnife bound
        // above.
        badge = createBadge(downloadingAmountTv);
        updateBadge(DownloadFileManager.count);

        // This registration is paired with the unregister in onDismiss.
        EventBus.getDefault().register(this);
        this.flyAnimator = new FlyAnimationHelper();
    }

    private HeadLayoutHolder createBadge(View view) {
        HeadLayoutHolder badge = new HeadLayoutHolder(getContext(), view);
        badge.setBadgePosition(5);
        badge.setBadgeMargin(30);
        badge.setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.appgreen));
        badge.setLinkTextColor(ContextCompat.getColor(getContext(), R.color.white));
        badge.setTextSize(11);
        badge.setText("0");
        return badge;
    }

    /**
     * Does nothing before onCreate. A count of zero or below hides the badge rather than showing
     * 0.
     */
    private void updateBadge(int cnt) {
        if (badge == null) {
            return;
        }
        if (cnt > 0) {
            badge.setText(NumberFormatUtil.formatBadgeCount(cnt));
            badge.show();
        } else {
            badge.hide();
        }
    }

    private void initRecycler() {
        adapter = new DownloadDialogAdapter(selectedQuality);
        adapter.setOnItemClickListener(this);
        // The observer lets every adapter change notification drive updateDiskSize.
        adapter.registerAdapterDataObserver(adapterObserver);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // All of the queuing work runs inside the runnable given to the network check, not
        // directly on the tap.
        LessonDialogs.downloadWithWifiCheck(getContext(), new Runnable() {
            @Override
            public void run() {
                // The field is reached through DownloadListDialog.this because the adapter
                // parameter hides it. The item is looked up by position when the runnable runs,
                // and a missing item just returns.
                DownloadFileInfo item = DownloadListDialog.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }

                // Completed items and items already queued only get a message, so nothing is
                // queued twice.
                if (item.isComplete()) {
                    ToastUtils.show("该视频已经下载完成");
                    return;
                } else if (item.isInDownloadTask()) {
                    ToastUtils.show("该视频已在缓存列表里");
                    return;
                } else if (!item.isCanPlay()) {
                    ToastUtils.show("该课程未解锁，解锁后支持离线观看");
                }

                // Looks inside the tapped row for its download icon so the flying dot starts from
                // there.
                View downloadImage = view.findViewById(R.id.download_image);
                if (downloadImage != null) {
                    animateToBadge(downloadImage);
                }

                // Must come before addDownload. It writes the file name, size, video type and id
                // for the chosen quality onto the item, and the file name is what the finish event
                // is later matched on.
                prepareDownloadFile(item);

                DownloadManager.addDownload(item);
                item.setInDownloadTask(true);

                // A full refresh redraws the row with the green border and, through the observer,
                // updates the size estimate.
                DownloadListDialog.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every way of closing the dialog, including the close icon and the jump to the
        // downloading screen, ends here and stops event delivery.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.dialog_close_image)
    public void onCloseClick(View view) {
        dismiss();
    }

    @OnClick(R.id.video_type_layout)
    public void onVideoTypeClick(View view) {
        // The arrow points up while the popup is open; it is reset both when the popup is
        // dismissed and when a quality is selected.
        videoTypeArrowImage.setImageResource(R.drawable.video_type_arrow_up);
        VideoTypePop dialog = new VideoTypePop(getContext());
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                videoTypeArrowImage.setImageResource(R.drawable.video_type_arrow_down);
            }
        });
        // The popup opens with the current quality preselected and drops below the quality row,
        // offset 40 pixels down.
        dialog.selectVideoType(selectedQuality).setListener(new VideoTypePop.OnVideoTypeSelectListener() {
            @Override
            public void onVideoTypeSelected(VideoQuality videoQuality) {
                setVideoType(videoQuality);
                videoTypeArrowImage.setImageResource(R.drawable.video_type_arrow_down);
            }
        }).showAsDropDown(videoTypeLayout, 0, 40);
    }

    @OnClick(R.id.onekey_download_all_tv)
    public void onekey_download_all_tv() {
        // Items are prepared here, before the network check. They are flagged and the list is
        // refreshed only inside the callback.
        List<DownloadFileInfo> data = adapter.getData();
        final List<DownloadFileInfo> toDownload = new ArrayList<>();

        // Skips finished items and items already queued; every other item gets its file resolved
        // for the current quality.
        for (DownloadFileInfo item : data) {
            if (item.isComplete()) {
                continue;
            }
            if (item.isInDownloadTask()) {
                continue;
            }
            prepareDownloadFile(item);
            toDownload.add(item);
        }
        // When nothing is left to queue, no network prompt is shown.
        if (toDownload.isEmpty()) {
            return;
        }

        LessonDialogs.downloadWithWifiCheck(getContext(), new Runnable() {
            @Override
            public void run() {
                // The whole batch is queued in one call and only then flagged, so a single refresh
                // redraws all of it.
                DownloadManager.addDownloads(toDownload);
                for (DownloadFileInfo item : toDownload) {
                    item.setInDownloadTask(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.go_downloading_layout)
    public void go_downloading_layout() {
        DownloadingActivity.start(getContext());
        dismiss();
    }

    /**
     * Updates the label and, once the adapter exists, the size shown in each row. Items that were
     * already prepared keep the file they were given.
     */
    private void setVideoType(VideoQuality videoQuality) {
        selectedQuality = videoQuality;
        videoTypeTv.setText(videoQuality.name);
        if (adapter != null) {
            adapter.setQuality(videoQuality);
        }
    }

    /**
     * Writes onto the item the file that will be downloaded. For video types it walks down from
     * selectedQuality to the first quality with a non-empty name: V1080 with only 540 and 360
     * names resolves to the 540 file and type V540. Other types are left untouched.
     */
    private void prepareDownloadFile(DownloadFileInfo item) {
        boolean isVideo = item.getType() == 3
                || item.getType() == 4
                || item.getType() == 0;
        if (isVideo) {
            String videoName = null;
            VideoQuality videoQuality = VideoQuality.V360;
            long fileSize = 0;
            switch (selectedQuality) {
                case V1080:
                    if (!TextUtils.isEmpty(item.getVideoFileName1080())) {
                        videoName = item.getVideoFileName1080();
                        fileSize = item.getVideoFileSize1080();
                        videoQuality = VideoQuality.V1080;
                        break;
                    } else if (!TextUtils.isEmpty(item.getVideoFileName720())) {
                        videoName = item.getVideoFileName720();
                        fileSize = item.getVideoFileSize720();
                        videoQuality = VideoQuality.V720;
                        break;
                    } else if (!TextUtils.isEmpty(item.getVideoFileName540())) {
                        videoName = item.getVideoFileName540();
                        fileSize = item.getVideoFileSize540();
                        videoQuality = VideoQuality.V540;
                        break;
                    } else if (!TextUtils.isEmpty(item.getVideoFileName360())) {
                        videoName = item.getVideoFileName360();
                        fileSize = item.getVideoFileSize360();
                        videoQuality = VideoQuality.V360;
                    }
                    break;
                case V720:
                    if (!TextUtils.isEmpty(item.getVideoFileName720())) {
                        videoName = item.getVideoFileName720();
                        fileSize = item.getVideoFileSize720();
                        videoQuality = VideoQuality.V720;
                        break;
                    } else if (!TextUtils.isEmpty(item.getVideoFileName540())) {
                        videoName = item.getVideoFileName540();
                        fileSize = item.getVideoFileSize540();
                        videoQuality = VideoQuality.V540;
                        break;
                    } else if (!TextUtils.isEmpty(item.getVideoFileName360())) {
                        videoName = item.getVideoFileName360();
                        fileSize = item.getVideoFileSize360();
                        videoQuality = VideoQuality.V360;
                    }
                    break;
                case V540:
                    if (!TextUtils.isEmpty(item.getVideoFileName540())) {
                        videoName = item.getVideoFileName540();
                        fileSize = item.getVideoFileSize540();
                        videoQuality = VideoQuality.V540;
                        break;
                    } else if (!TextUtils.isEmpty(item.getVideoFileName360())) {
                        videoName = item.getVideoFileName360();
                        fileSize = item.getVideoFileSize360();
                        videoQuality = VideoQuality.V360;
                    }
                    break;
                case V360:
                    if (!TextUtils.isEmpty(item.getVideoFileName360())) {
                        videoName = item.getVideoFileName360();
                        fileSize = item.getVideoFileSize360();
                        videoQuality = VideoQuality.V360;
                    }
                    break;
            }
            String videoId = item.getVideoId();
            // When no name was found or its size is zero, the 540 file is used, even if its name
            // is empty as well.
            if (TextUtils.isEmpty(videoName) || fileSize == 0) {
                videoName = item.getVideoFileName540();
                fileSize = item.getVideoFileSize540();
                videoQuality = VideoQuality.V540;
                videoId = item.getVideoId();
            }
            // The size written here is in bytes, as taken from the per-quality size fields.
            item.setFileName(videoName).setSize(fileSize)
                    .setVideoType(videoQuality.type)
                    .setVideoId(videoId);
        }
    }

    /**
     * 显示剩余空间，或将要下载的文件预计大小
     */
    private void updateDiskSize() {
        // first is the number of queued items and second is their total size in megabytes.
        Pair<Integer, Integer> stats = getDownloadStats();
        long availableSize = FileUtils2.getAvailableSize();
        String availableSizeStr = Formatter.formatFileSize(getContext(), availableSize);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int highlightColor = ContextCompat.getColor(getContext(), R.color.appgreen);
        // With nothing queued, the line shows free space over total space; otherwise it shows the
        // queued estimate over free space.
        if (stats.first == 0) {
            long totalSize = FileUtils2.getTotalSize();
            String totalSizeStr = Formatter.formatFileSize(getContext(), totalSize);
            sb.append("剩余 ");
            int start = sb.length();
            sb.append(availableSizeStr);
            int end = sb.length();
            // Exclusive bounds colour just the number, so text appended after it stays uncoloured.
            sb.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" 空间/共 ");
            start = sb.length();
            sb.append(totalSizeStr);
            end = sb.length();
            sb.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" 空间");
        } else {
            sb.append("预计添加 ");
            int start = sb.length();
            // The megabyte total from getDownloadStats; a total of 8 is shown as "8M".
            sb.append(String.valueOf(stats.second)).append("M");
            int end = sb.length();
            sb.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" /剩余 ");
            start = sb.length();
            sb.append(availableSizeStr);
            end = sb.length();
            sb.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(" 空间");
        }
        diskSizeTv.setText(sb);
    }

    /**
     * 统计将要下载的视频信息
     *
     * @return key为下载文件的总数，value是下载文件的总大小，单位M
     */
    private Pair<Integer, Integer> getDownloadStats() {
        // A missing or empty list gives (0, 0), which selects the free-over-total form of the
        // text.
        if (adapter == null || adapter.getData().isEmpty()) {
            return Pair.create(0, 0);
        }
        int count = 0;
        long totalSize = 0;
        for (DownloadFileInfo item : adapter.getData()) {
            // Only items marked in-task are counted. A finished item is unmarked when its event
            // arrives, so it drops out.
            if (!item.isInDownloadTask()) {
                continue;
            }
            ++count;
            // Type 100001 sizes are read as megabytes and scaled to bytes, and other sizes are
            // read as bytes. Sizes 5 (type 100001) and 3,145,728 add up to 8,388,608 bytes,
            // reported as 8.
            if (item.getType() == 100001) {
                totalSize += item.getSize() * 1024 * 1024;
            } else {
                totalSize += item.getSize();
            }
        }
        // The division truncates and the result is cast to int.
        return Pair.create(count, (int) (totalSize / (1024 * 1024)));
    }

    /**
     * EventBus delivers this on the main thread because of the method name. Only status 5 is acted
     * on.
     */
    public void onEventMainThread(DownloadingEvent event) {
        DownloadFileInfo info = event.getDownloadFileInfo();
        int type = info.getStatus();
        if (type != 5) {
            return;
        }
        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }
        List<DownloadFileInfo> data = adapter.getData();
        for (int i = 0; i < data.size(); ++i) {
            DownloadFileInfo item = data.get(i);
            if (!item.isInDownloadTask()) {
                continue;
            }
            // Compares file names with queued rows only. The first match is marked complete and
            // only its row is redrawn, which also refreshes the disk-space line. The event's file
            // name must be non-null.
            if (info.getFileName().equals(item.getFileName())) {
                item.setInDownloadTask(false);
                item.setComplete(true);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * The badge follows the count reported with each event.
     */
    public void onEventMainThread(DownloadCountEvent event) {
        updateBadge(event.getCount());
    }

    /**
     * 点击下载图标时显示飞入标签的动画
     */
    public void animateToBadge(View v) {

        // The window coordinates of the tapped icon and of the badge give the start and end points
        // of the flight.
        int[] startLocation = new int[2];
        int[] endLocation = new int[2];

        v.getLocationInWindow(startLocation);
        badge.getLocationInWindow(endLocation);

        // A new dot image is built on each tap and handed to the helper with the window's decor
        // view, with a duration of 200 ms.
        ImageView view = new ImageView(getContext());
        view.setImageResource(R.drawable.circle_green_download);

        flyAnimator.setDuration(200);
        flyAnimator.fly(getWindow().getDecorView(), view, startLocation, endLocation);
    }
}
