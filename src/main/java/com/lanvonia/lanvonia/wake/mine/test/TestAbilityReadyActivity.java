/*
 * Prepares the ability test. On creation it requests the test list, tagged TAG, and fills a
 * RecyclerView whose header shows the total duration. Meanwhile it gathers every test's video URL
 * into videoUrls. Pressing start asks TestVideoUrlCache which URLs still lack a local file. If
 * none are missing it opens TestVideoPlayActivity at once. Otherwise it queues those files with
 * FileDownloader under one shared listener, which drives a single progress bar split equally among
 * the files, and opens the player when the completed count reaches the queue size.
 */
package com.lanvonia.lanvonia.wake.mine.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.lanvonia.download.manager.DownloadListenerAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.MiscApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.mine.test.adapter.TestVideoListAdapter;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestAbilityBean;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestAbilityResp;
import com.lanvonia.lanvonia.wake.mine.test.cache.TestVideoUrlCache;
import com.lanvonia.lanvonia.wake.mine.test.event.TestPlaceholder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TestAbilityReadyActivity extends BaseActivity implements View.OnClickListener {
  public static final String TAG = "TestAbilityReadyActivity";
  @BindView(R.id.back_btn)
  ImageView backBtn;
  @BindView(R.id.progress_tx)
  TextView progressTx;
  @BindView(R.id.download_pb)
  ProgressBar downloadPb;
  @BindView(R.id.recycle_view)
  RecyclerView recycleView;
  @BindView(R.id.rootLayout)
  RelativeLayout rootLayout;
  @BindView(R.id.start_test)
  TextView startTest;

  private TestVideoListAdapter adapter;

  private View headerView;
  private TimeHeaderHolder headerHolder;
  private TestAbilityResp abilityResp;

  /**
   * Every test's video URL, in list order, filled by sumVideoAmountAndCollectUrls and passed to
   * the cache on each press of start.
   */
  private List<String> videoUrls = new ArrayList<>();
  /**
   * The subset still to download for the current attempt. Its size sets both each file's share of
   * the bar and the completion target.
   */
  private List<String> pendingUrls = new ArrayList<>();
  private int maxProgress = 100;
  /**
   * progressStep is each file's share of the bar. completedCount counts finished tasks and is
   * reset at the start of each download run.
   */
  private int progressStep;
  private int currentProgress = 0;
  private int completedCount = 0;

  public static void start(Context context) {
    Intent intent = new Intent(context, TestAbilityReadyActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test_ability_ready);
    ButterKnife.bind(this);
    initStatusBar();
    setStatusBarPadding(rootLayout);
    initHeader();
    initRecyclerView();
    initClickListeners();
    initUploadManager();
    EventBus.getDefault().register(this);
  }


  private void initHeader() {
    headerView = LayoutInflater.from(this).inflate(R.layout.test_ready_header, null);
    headerHolder = new TimeHeaderHolder(headerView);
  }

  private void initRecyclerView() {
    adapter = new TestVideoListAdapter(R.layout.item_test_ability_ready);
    adapter.addHeaderView(headerView);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recycleView.setLayoutManager(layoutManager);
    recycleView.setAdapter(adapter);
  }

  private void initClickListeners() {
    // The start button stays disabled until the test list arrives. This means abilityResp is
    // non-null whenever the play screen is opened.
    startTest.setEnabled(false);
    backBtn.setOnClickListener(this);
    startTest.setOnClickListener(this);
  }

  private void initUploadManager() {
    // Only success enables the button, colours it, parses the reply and fills the list. On error
    // the button stays disabled.
    MiscApi.postCkRequest(TAG, new ApiCallback() {
      @Override
      protected void onSuccess(String json) {
        super.onSuccess(json);
        startTest.setEnabled(true);
        startTest.setBackgroundColor(getResources().getColor(R.color.appgreen));
        abilityResp = GsonHolder.GSON.fromJson(json, TestAbilityResp.class);
        adapter.setNewData(abilityResp.ability_tests);
        updateDurationText();
      }

      @Override
      public void onError(Exception e) {
        super.onError(e);
      }
    });
  }

  private void updateDurationText() {
    int videoAmount = sumVideoAmountAndCollectUrls(abilityResp.ability_tests);
    // The summed amount is multiplied by 1000 before formatting, so a total of 90 is passed on as
    // 90000.
    headerHolder.durationText.setText("时长" + DateUtils.formatDuration(videoAmount * 1000L));
  }

  /**
   * Returns 0 for a null or empty list without touching videoUrls. Otherwise it adds each test's
   * amount and appends its URL in the same pass. For example, amounts 30 and 60 give 90.
   */
  private int sumVideoAmountAndCollectUrls(List<TestAbilityBean> ability_tests) {
    if (ability_tests == null || ability_tests.size() == 0) {
      return 0;
    }
    int sum = 0;
    for (int i = 0; i < ability_tests.size(); i++) {
      sum = sum + ability_tests.get(i).ability_test_vedio_amount;
      videoUrls.add(ability_tests.get(i).ability_test_vedio_url);
    }
    return sum;
  }

  public void onEventMainThread(TestPlaceholder event) {
    finish();
  }

  private void startTestOrDownload(List<String> videoUrls) {
    // There are two ways to skip downloading. First, the URL list matches the cache and nothing is
    // missing. Second, the list changed but the cache still reports no missing file. Either way
    // the player opens directly.
    boolean urlListChanged = TestVideoUrlCache.getInstance().isUrlListChanged(videoUrls);
    if (!urlListChanged && TestVideoUrlCache.getInstance().getUndownloadedUrls(videoUrls).size() <= 0) {
      //不需要下载
      TestVideoPlayActivity.start(this, abilityResp);
    } else {
      //需要下载
      pendingUrls = TestVideoUrlCache.getInstance().getUndownloadedUrls(videoUrls);
      if (pendingUrls.size() > 0) {
        startDownloads();
      } else {
        //pendingUrls.size<=0=> 不需要下载
        TestVideoPlayActivity.start(this, abilityResp);
      }
    }
  }

  private void startDownloads() {
    // Without a network, it stops here before hiding the button, so the user can tap again.
    if (!NetworkUtils2.isNetworkAvailable(this)) {
      ToastUtils.show("当前网络不可用，请检查你的网络设置");
      return;
    }
    startTest.setVisibility(View.GONE);
    completedCount = 0;
    currentProgress = 0;
    downloadPb.setMax(maxProgress);
    downloadPb.setProgress(currentProgress);
    progressTx.setText(downloadPb.getProgress() * 100 / downloadPb.getMax() + "%");
    // Each file is named after the part of its URL after the last '/', under the test-video
    // folder. setPath with false treats that path as a file, not a directory.
    for (String url : pendingUrls) {
      String fileName = url.substring(url.lastIndexOf("/") + 1);
      String path = DownloadPaths.getTestVideoFile(fileName).getAbsolutePath();
      FileDownloader.getImpl()
        .create(url)
        .setPath(path, false)
        .setListener(downloadListener)
        .ready();
    }
    // Starting with true runs the queued tasks one after another, all reporting to
    // downloadListener.
    FileDownloader.getImpl().start(downloadListener, true);
  }

  private void onAllDownloaded() {
    // The check uses the count of finished tasks, not the bar value. It is called after each
    // completion, so the player opens once the last file is done.
    if (completedCount >= pendingUrls.size()) {
      TestVideoPlayActivity.start(this, abilityResp);
      startTest.setText("开始");
      startTest.setVisibility(View.VISIBLE);
    }
  }

  private void updateProgress(int soFarBytes, int totalBytes) {
    // Example: with 3 pending files the step is 100 / 3 = 33. With one file done and the second at
    // 500 of 1000 bytes, progress is 1 * 33 + 33 * 500 / 1000 = 33 + 16 = 49.
    progressStep = 100 / pendingUrls.size();
    // computed in long so that large files do not overflow int
    currentProgress = (completedCount * progressStep) + (int) (((long) progressStep * soFarBytes) / totalBytes);
    downloadPb.setProgress(currentProgress);
    // The bar's max is 100, so this percentage equals the progress value.
    progressTx.setText(downloadPb.getProgress() * 100 / downloadPb.getMax() + "%");
  }

  @Override protected void onPause() {
    super.onPause();
    // Unfinished downloads are paused and the button is shown again. Pressing it re-runs
    // startTestOrDownload, which rebuilds pendingUrls from the cache.
    if(downloadPb.getProgress() < 100){
      FileDownloader.getImpl().pauseAll();
      startTest.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A single instance is shared by every queued task. completed compares against it to count only
   * this screen's tasks.
   */
  DownloadListenerAdapter downloadListener = new DownloadListenerAdapter() {
    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      super.pending(task, soFarBytes, totalBytes);
    }

    @Override
    public void started(BaseDownloadTask task) {
      super.started(task);
    }

    @Override
    public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
      super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      super.progress(task, soFarBytes, totalBytes);
      updateProgress(soFarBytes, totalBytes);
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) throws Throwable {
      super.blockComplete(task);
    }

    @Override
    public void completed(BaseDownloadTask task) {
      // Completions from tasks bound to any other listener are ignored, so they do not raise
      // completedCount.
      if (task.getListener() != downloadListener) {
        return;
      }
      completedCount++;
      onAllDownloaded();

    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      super.paused(task, soFarBytes, totalBytes);
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
      super.error(task, e);
      onDownloadError();

    }

    @Override
    public void warn(BaseDownloadTask task) {
      super.warn(task);
    }
  };

  private void onDownloadError() {
    ToastUtils.show("下载测试文件失败,请重试~");
    // The button comes back labelled "重新下载" (download again). Tapping it goes through
    // startTestOrDownload, which queues only the files still missing.
    startTest.setText("重新下载");
    startTest.setVisibility(View.VISIBLE);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_btn:
        finish();
        break;
      case R.id.start_test:
        startTestOrDownload(videoUrls);
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // This cancels the list request made with the same TAG in initUploadManager, so its callback
    // does not touch views after the screen is gone.
    HttpClient.getInstance().cancelByTag(TAG);

    if(downloadPb.getProgress() < 100){
      FileDownloader.getImpl().pauseAll();
    }
  }

  /**
   * Holds the duration text from the header view. The header is inflated without a parent and
   * handed to the adapter.
   */
  static class TimeHeaderHolder {
    TextView durationText;

    TimeHeaderHolder(View view) {
      durationText = (TextView) view.findViewById(R.id.test_time_amount_tv);
    }
  }
}
