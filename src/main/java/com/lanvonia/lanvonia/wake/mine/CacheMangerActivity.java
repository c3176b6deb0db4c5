/*
 * Shows three cache sizes and lets the user clear the image cache or the video cache after a
 * confirmation dialog. onCreate fills the size labels from the application instance and
 * CacheUtils, then makes the activity the click listener for the back button and both clear rows.
 * onClickEvent dispatches on the clicked view's id. Each confirmed clear resets its label to 0B at
 * once and does the work on a new background thread. Clearing video also pauses downloads and
 * removes the session entry and downloaded file of every lesson in the stored login data.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.LessonsEntity;
import com.lanvonia.lanvonia.utils.CacheUtils;

import java.util.List;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;

public class CacheMangerActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.sy_size)
    TextView sySize;
    @BindView(R.id.sy_size_layout)
    RelativeLayout sySizeLayout;
    @BindView(R.id.img_size)
    TextView imgSize;
    @BindView(R.id.clear_img_layout)
    RelativeLayout clearImgLayout;
    @BindView(R.id.video_size)
    TextView videoSize;
    @BindView(R.id.clear_video_layout)
    RelativeLayout clearVideoLayout;

    /**
     * Launches this screen from any context with an explicit intent and no extras.
     */
    public static void start2(Context context){
        Intent intent = new Intent();
        intent.setClass(context,CacheMangerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_manger);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set. Without it the field uses below would be null.
        ButterKnife.bind(this);

        imgSize.setText(BaseApplication.instance.getImageCacheSize());
        videoSize.setText(BaseApplication.instance.getVideoCacheSize());

        // The sySize text comes from CacheUtils and is not refreshed after either clear.
        sySize.setText(CacheUtils.getSizeText(this));


        // The activity itself is passed as the listener, so clicks on these three views reach
        // onClickEvent. sySizeLayout gets no listener.
        clearImgLayout.setOnClickListener(this);
        clearVideoLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.clear_img_layout:
                new AlertDialog.Builder(this)
                        .setMessage("确定清除图片缓存？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The label is set before the work starts, so it reads 0B while
                                // clearing is still running, and also if clearing fails.
                                imgSize.setText("0B");
                                // Cache deletion touches files, so it runs off the UI thread.
                                // Nothing reports back when it ends.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BaseApplication.instance.clearImageCache();
                                    }
                                }).start();

                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.clear_video_layout:

                new AlertDialog.Builder(this)
                        .setMessage("确定清除视频缓存？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                videoSize.setText("0B");
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BaseApplication.instance.clearVideoCache();
                                        // Downloads are paused before the lesson files are deleted
                                        // below.
                                        FileDownloader.pauseAll();
                                        // A null or empty lessons list skips the per-lesson
                                        // cleanup, so only the video cache clear and the pause
                                        // take effect.
                                        List<LessonsEntity> lessons = getLoginBean().lessons;
                                        if(lessons!=null&&lessons.size()>0){
                                            for(int q=0;q<lessons.size();q++){
                                                // Each lesson's zip URL also serves as a session
                                                // key, which is removed here alongside the file.
                                                sessionManager.remove(lessons.get(q).lesson_zip_url);

                                                // The true flag asks FileDownloader to delete the
                                                // downloaded file as well as its record. All three
                                                // callbacks are empty, so no outcome is shown.
                                                FileDownloader.delete(lessons.get(q).lesson_zip_url, true, new OnDeleteDownloadFileListener() {
                                                    @Override
                                                    public void onDeleteDownloadFilePrepared(DownloadFileInfo task) {

                                                    }

                                                    @Override
                                                    public void onDeleteDownloadFileFailed(DownloadFileInfo task, DeleteDownloadFileFailReason failReason) {

                                                    }

                                                    @Override
                                                    public void onDeleteDownloadFileSuccess(DownloadFileInfo task) {

                                                    }
                                                });//删除下载的文件
                                            }

                                        }


                                    }
                                }).start();

                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }
}
