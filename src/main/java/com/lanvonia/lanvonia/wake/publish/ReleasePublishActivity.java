/*
 * Builds and submits a user post in one of two modes, chosen by the launching intent: a list of
 * photos, or one video with a thumbnail. Both modes first get temporary storage credentials from
 * DiscoverApi.assumeRole and keep them in fields. Photos are then uploaded one at a time through
 * PublishUploader, and the video and its thumbnail are uploaded together through the VOD upload
 * client. The resulting URLs or video id go to DiscoverApi.addUserPublish. On success it opens
 * ShareActivity, posts EventBus events and finishes; between onCreate and onDestroy it is
 * registered on EventBus to receive the chosen topic.
 */
package com.lanvonia.lanvonia.wake.publish;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.publish.PhotoItem;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.ThirdPartyConfig;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.events.CodeMessageEvent;
import com.lanvonia.lanvonia.events.MarkerEventSixteen;
import com.lanvonia.lanvonia.events.PublishEvent;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.OkHttpLogger;
import com.lanvonia.lanvonia.views.Round4ImageView;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.activity.ShareActivity;
import com.lanvonia.lanvonia.wake.publish.adapter.ReleasePublishPhotoAdapter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPreview;

public class ReleasePublishActivity extends BaseActivity {

    // 发布类型，随勾选项切换为 3 或 4
    private int publishType = 3;

    @BindView(R.id.input_title)
    EditText inputTitle;
    @BindView(R.id.input_something)
    EditText inputSomething;
    @BindView(R.id.te_topic_name)
    TextView teTopicName;
    @BindView(R.id.rl_join_topic)
    RelativeLayout rlJoinTopic;
    @BindView(R.id.ck_dongtai)
    CheckBox ckDongtai;
    @BindView(R.id.ck_video)
    CheckBox ckVideo;
    @BindView(R.id.text_release)
    TextView textRelease;
    @BindView(R.id.recycler_images)
    RecyclerView recyclerImages;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.image_release_photo)
    Round4ImageView imageReleasePhoto;
    @BindView(R.id.line_bottom)
    LinearLayout lineBottom;

    @BindView(R.id.line_title)
    LinearLayout lineTitle;

    /**
     * Thumbnail path from the intent in video mode; if it is empty, onCreate finishes the activity
     * before any view is set up.
     */
    private String mImagePath;
    private String mVideoPath;
    /**
     * Video length in milliseconds, read in startWithVideo; it stays 0 when the file could not be
     * read.
     */
    private long duration;
    /**
     * Stays 0 unless startWithPhotos supplied a topic or a CodeMessageEvent arrives; it is sent
     * as-is with either kind of post.
     */
    private int topicId;
    /**
     * Reassigned from the intent extra every time hasPhotos runs, not only in onCreate.
     */
    private ArrayList<PhotoItem> photoItems;
    private PublishUploader ossUploader;
    /**
     * Index of the photo being uploaded. startPhotoPublish resumes from it, so after a failed
     * upload the next release attempt starts at the photo that failed; it is reset to 0 only when
     * a publish request fails.
     */
    private int uploadIndex = 0;
    private ReleasePublishPhotoAdapter photoAdapter;
    //阿里云签名
    private String accessKeyId;
    private String accessKeySecret;
    public String securityToken;
    private String expiration;
    private String videoBili; //视频比例

    private VODSVideoUploadClient vodUploadClient;
    private SvideoInfo svideoInfo;
    private VodSessionCreateInfo sessionCreateInfo;
    private VodHttpClientConfig vodHttpConfig;
    /**
     * Copy of the thumbnail made in initUploadManager; buildUploadSession checks that it exists
     * before building the session.
     */
    private String localImagePath;
    private String userWid;
    /**
     * Target folder for the copied video; composedVideoPath is built from it in initUploadManager.
     */
    public static String composeDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AlivcQuVideo/compose/";
    private final String quVideoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AlivcQuVideo/";
    private String composedVideoPath;
    public static final String EMPTY = "";

    /**
     * The topic id is stored as a long and cast to int in onCreate. An empty or missing list sends
     * onCreate down the video path, which finishes at once because no thumbnail was passed.
     */
    public static void startWithPhotos(Context context, long topicId, ArrayList<PhotoItem> photos) {
        Intent intent = new Intent();
        intent.setClass(context, ReleasePublishActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("photos", photos);
        context.startActivity(intent);
    }

    /**
     * The video duration is read here, before launch, so the activity only receives a number of
     * milliseconds.
     */
    public static void startWithVideo(Context context, String imagePath, String videoPath, String bili) {
        Intent intent = new Intent();
        intent.setClass(context, ReleasePublishActivity.class);
        intent.putExtra("mThumbnailPath", imagePath);
        intent.putExtra("mVideoPath", videoPath);
        intent.putExtra("videoBili", bili);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // A failed setDataSource or a missing duration (parseLong of null throws
            // NumberFormatException) is a RuntimeException, so the catch below leaves the extra
            // out.
            intent.putExtra("duration", Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } catch (RuntimeException e) {
            // 读不出视频（打不开或没有时长）时不带 duration，时长照旧为 0
        } finally {
            try {
                // Newer platform versions declare an IOException on release, and it is ignored
                // here.
                retriever.release();
            } catch (IOException e) {
            }
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_publish);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // Registered before anything else can post a topic; onDestroy unregisters, so each
        // register has one matching unregister.
        EventBus.getDefault().register(this);
        // Created in both modes, because onDestroy calls cancelUpload on it unconditionally.
        ossUploader = new PublishUploader();

        if (hasPhotos()) {
            // Photo mode reads the topic here and returns; the thumbnail and video extras are
            // never read.
            topicId = (int) getIntent().getLongExtra("topicId", 0);
            setupViews();
            return;
        }

        Intent intent = getIntent();
        mImagePath = intent.getStringExtra("mThumbnailPath");
        mVideoPath = intent.getStringExtra("mVideoPath");
        videoBili = intent.getStringExtra("videoBili");
        duration = intent.getLongExtra("duration", 0);
        // Video mode needs a thumbnail path; without one nothing further is set up.
        if (StringUtils.isEmpty(mImagePath)) {
            finish();
            return;
        }
        // Shows the title row, bottom bar and thumbnail and hides the photo grid; photo mode keeps
        // the layout defaults.
        lineBottom.setVisibility(View.VISIBLE);
        recyclerImages.setVisibility(View.GONE);
        lineTitle.setVisibility(View.VISIBLE);
        imageReleasePhoto.setVisibility(View.VISIBLE);
        imageReleasePhoto.setImageURI(Uri.parse(mImagePath));
        setupViews();
    }

    /**
     * Re-reads the serialized extra on each call, so the mode is fixed by the intent for the
     * activity's whole life. A null or empty list gives false.
     */
    private boolean hasPhotos() {
        photoItems = (ArrayList<PhotoItem>) getIntent().getSerializableExtra("photos");
        return photoItems != null && photoItems.size() > 0;
    }

    private void setupViews() {
        // Video mode only; initUploadManager copies mImagePath, which onCreate has already set by
        // the time this runs.
        if (!hasPhotos()) {
            initUploadManager();
        }
        // Only when coach_v_status is 1 can the user switch to the video option. Otherwise the
        // video box is hidden and the dynamic box cannot be toggled by touch, so publishType keeps
        // its starting value of 3.
        if (UserSession.getInstance().getUserAccount().coach_v_status == 1) {
            ckVideo.setVisibility(View.VISIBLE);
        } else {
            ckVideo.setVisibility(View.GONE);
            ckDongtai.setClickable(false);
        }
        setupPhotoList();
        rlJoinTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectTopicActivity.start(ReleasePublishActivity.this);
            }
        });
        // The two boxes keep each other exclusive. setChecked fires a listener only on a real
        // change, so there is no loop: unticking this box ticks ckVideo, whose listener sets 4 and
        // unticks this box, which is already unticked, and no further callback fires.
        ckDongtai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    publishType = 3;
                    ckVideo.setChecked(false);
                } else {
                    ckVideo.setChecked(true);
                }
            }
        });

        ckVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    publishType = 4;
                    ckDongtai.setChecked(false);
                } else {
                    ckDongtai.setChecked(true);
                }
            }
        });
    }

    /**
     * Runs once in video mode. The thumbnail is copied right away to quVideoDir as
     * "<millis>_<wid>.jpg". The video target path gets the same pattern plus EMPTY, but the copy
     * itself waits until buildUploadSession. The HTTP config allows 3 retries and 15000 ms connect
     * and socket timeouts.
     */
    private void initUploadManager() {
        userWid = UserSession.getInstance().getUserAccount().wid;
        localImagePath = quVideoDir + System.currentTimeMillis() + "_" + userWid + ".jpg";
        FileUtils2.copyFile(mImagePath, localImagePath);

        composedVideoPath = composeDir + System.currentTimeMillis() + "_" + userWid + EMPTY;
        vodUploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        vodUploadClient.init();
        vodHttpConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(3)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();
    }

    /**
     * Reads the title and description when the user releases, not at setup, so later edits are
     * included. Returns false after a toast if either local file is missing; callers must then
     * stop the upload.
     */
    private boolean buildUploadSession() {
        String des = inputSomething.getText().toString();
        String title = inputTitle.getText().toString();
        svideoInfo = new SvideoInfo();
        svideoInfo.setTitle(title);
        svideoInfo.setDesc(des);
        svideoInfo.setCateId(1000031942);

        File imageFile = new File(localImagePath);
        if (!imageFile.exists()) {
            showToast("文件异常，请重新上传");
            return false;
        }

        // The video is copied again on every call, so a retried release uploads a fresh copy of
        // mVideoPath.
        FileUtils2.copyFile(mVideoPath, composedVideoPath);
        File videoFile = new File(composedVideoPath);//检查视频文件
        if (!videoFile.exists()) {
            showToast(EMPTY);
            return false;
        }

        // Uses the credentials from the most recent assumeRole; the part size is 10 * 1024 * 1024
        // = 10485760 bytes per chunk.
        sessionCreateInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(localImagePath)
                .setVideoPath(composedVideoPath)
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(securityToken)
                .setTemplateGroupId(EMPTY)
                .setExpriedTime(expiration)
                .setPartSize(10 * 1024 * 1024)
                .setIsTranscode(true)
                .setSvideoInfo(svideoInfo)
                .setVodHttpClientConfig(vodHttpConfig)
                .build();
        return true;
    }

    /**
     * Four-column grid: tapping an item opens the preview at that position, and tapping a child
     * view of an item asks to delete the photo at that position.
     */
    private void setupPhotoList() {
        recyclerImages.setLayoutManager(new GridLayoutManager(this, 4));
        photoAdapter = new ReleasePublishPhotoAdapter(photoItems);
        recyclerImages.setAdapter(photoAdapter);
        recyclerImages.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                previewPhotos(position);
            }
        });
        recyclerImages.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                confirmDeletePhoto(position);
            }
        });
    }

    /**
     * Shows no dialog when canLoadImage reports that this activity cannot load images; the confirm
     * button index is ignored.
     */
    private void confirmDeletePhoto(final int index) {
        boolean permissionDeniedDialog = !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this);
        if (permissionDeniedDialog) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("是否删除该图片？");
        dialog.setButtonTexts("", "");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int witch) {
                removePhoto(index);
            }
        });
    }

    /**
     * Adapter positions map one-to-one onto photoItems, so currentIndex picks the same photo in
     * the preview.
     */
    private void previewPhotos(int currentIndex) {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoItem item : photoItems) {
            paths.add(item.markedFilePath);
        }
        PhotoPreview.builder()
                .setPhotos(paths)
                .setCurrentItem(currentIndex)
                .setShowDeleteButton(false)
                .start(this);
    }

    /**
     * The last remaining photo is never removed here; the user is asked to discard the whole post
     * instead, so the list cannot become empty this way. The whole adapter is refreshed after a
     * removal.
     */
    private void removePhoto(int index) {
        if (photoItems.size() == 1) {
            confirmDiscard();
            return;
        }
        photoItems.remove(index);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Confirming closes the activity without publishing; as with deletion, no dialog appears when
     * canLoadImage is false.
     */
    private void confirmDiscard() {
        boolean permissionDeniedDialog = !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this);
        if (permissionDeniedDialog) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("是否放弃此动态？");
        dialog.setButtonTexts("", "");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int witch) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onButtonBackClick() {
        finish();
    }

    /**
     * Checks run in this order: the BaseActivity click guard, then the content length, then the
     * mode. Trimmed content of 9999 characters passes and 10000 is refused. Only the video mode
     * requires a title.
     */
    @OnClick(R.id.text_release)
    public void onReleaseButtonClick() {
        String title = inputTitle.getText().toString();
        if (!isClickAllowed()) {
            return;
        }
        if (inputSomething.getText().toString().trim().length() >= 10000) {
            showToast(EMPTY);
            return;
        }
        if (hasPhotos()) {
            startPhotoPublish();
            return;
        }
        if (title == null || title.equals(EMPTY)) {
            showToast("标题不能为空");
        } else {
            startVideoPublish();
        }
    }

    /**
     * The upload resumes at uploadIndex instead of 0, so photos that finished uploading before a
     * failure are not sent again.
     */
    private void startPhotoPublish() {
        showCancelableLoading();
        OkHttpLogger.error("@@@@@@@@@@ 图文：获取阿里云信息token");
        DiscoverApi.assumeRole(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                OkHttpLogger.error("@@@@@@@@@@ 获取阿里云信息token OK");
                accessKeyId = JsonUtils.getStringFromJson(data, "accessKeyId");
                accessKeySecret = JsonUtils.getStringFromJson(data, "accessKeySecret");
                securityToken = JsonUtils.getStringFromJson(data, "securityToken");
                expiration = JsonUtils.getStringFromJson(data, "expiration");

                OkHttpLogger.error(EMPTY);
                uploadPhotoAt(uploadIndex);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                OkHttpLogger.error("@@@@@@@@@@ 获取阿里云信息token FAIL " + e.getMessage());
                dismissLoading();
                showToast("发布失败，请稍后再试");
            }
        });
    }

    /**
     * On a credential error this path only hides the loading view; unlike the photo path it shows
     * no toast.
     */
    private void startVideoPublish() {
        showCancelableLoading();
        OkHttpLogger.error(EMPTY);
        DiscoverApi.assumeRole(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                accessKeyId = JsonUtils.getStringFromJson(data, "accessKeyId");
                accessKeySecret = JsonUtils.getStringFromJson(data, "accessKeySecret");
                securityToken = JsonUtils.getStringFromJson(data, "securityToken");
                expiration = JsonUtils.getStringFromJson(data, "expiration");

                uploadVideo();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                OkHttpLogger.error("@@@@@@@@@@ 获取阿里云信息token FAIL " + e.getMessage());
                dismissLoading();
            }
        });
    }

    /**
     * The loading view stays up until the publish callbacks or onUploadFailed dismiss it; a failed
     * session build dismisses it here.
     */
    private void uploadVideo() {
        if (!buildUploadSession()) {
            dismissLoading();
            return;
        }
        if (sessionCreateInfo == null) {
            showToast("发布失败，请稍后再试");
            return;
        }

        // Success and failure switch to the UI thread with runOnUiThread before touching views or
        // starting the next request; the other callbacks only log.
        vodUploadClient.uploadWithVideoAndImg(sessionCreateInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(final String videoId, final String imageUrl) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpLogger.error("@@@@@@@@@@ 上传视频成功 onUploadSucceed  videoId:" + videoId + "  imageUrl" + imageUrl);
                        publishVideo(imageUrl, videoId);
                    }
                });
            }

            @Override
            public void onUploadFailed(final String code, final String message) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpLogger.error("@@@@@@@@@@ 上传视频成功 onUploadFailedcode" + code + "message" + message);
                        showToast(EMPTY);
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onUploadProgress(long uploadedSize, final long totalSize) {
                // Long arithmetic; for example, 5242880 bytes of 20971520 logs 25.
                OkHttpLogger.error("@@@@@@@@@@ 上传视频进度 onUploadProgress" + uploadedSize * 100 / totalSize);
            }

            @Override
            public void onSTSTokenExpried() {
                Log.d("ReleasePublishActivity", "onSTSTokenExpried");
                OkHttpLogger.error("@@@@@@@@@@ 上传视频 onSTSTokenExpried");
                // Refreshes with the same stored values from the last assumeRole response; no new
                // credentials are requested here.
                vodUploadClient.refreshSTSToken(accessKeyId, accessKeySecret, securityToken, expiration);
            }

            @Override
            public void onUploadRetry(String code, String message) {
                OkHttpLogger.error("@@@@@@@@@@ 上传视频 onUploadRetrycode" + code + "message" + message);
            }

            @Override
            public void onUploadRetryResume() {
                OkHttpLogger.error("@@@@@@@@@@ 上传视频 onUploadRetryResume");
            }
        });
    }

    /**
     * 视频发布
     *
     * @param imageUrl
     * @param videoId
     */
    private void publishVideo(final String imageUrl, String videoId) {
        String content = inputSomething.getText().toString();
        // Both a null and an empty ratio are replaced by EMPTY before sending.
        if (videoBili == null || videoBili.equals("")) {
            videoBili = EMPTY;
        }
        // The cast binds before the division, so the milliseconds become an int first; 65432 ms is
        // sent as 65 seconds.
        DiscoverApi.addUserPublish(publishType, content, imageUrl, videoBili, null, topicId, videoId,
                (int) duration / 1000, this, new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String data) {
                        dismissLoading();
                        OkHttpLogger.error(EMPTY);
                        onVideoPublished(data, imageUrl);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        OkHttpLogger.error("@@@@@@@@@@ 发布视频 FAIL");
                        dismissLoading();
                        showToast("发布失败，请稍后再试");
                        // After a failed publish, the next photo release uploads every photo again
                        // from the first.
                        uploadIndex = 0;
                    }
                });
    }

    /**
     * Each upload starts from the previous one's completion callback, so photos go up strictly one
     * after another. An index past the end, such as 3 for a list of 3, goes straight to
     * publishing.
     */
    public void uploadPhotoAt(final int index) {
        if (index > photoItems.size() - 1) {
            publishPhotoPost();
            return;
        }
        uploadIndex = index;
        ossUploader.uploadFile(photoItems.get(index).imgName, photoItems.get(index).markedFilePath,
                accessKeyId, accessKeySecret, securityToken,
                new OSSProgressCallback() {
                    @Override
                    public void onProgress(Object request, long curSize, long totalSize) {
                        reportProgress((PutObjectRequest) request, curSize, totalSize);
                    }

                    public void reportProgress(PutObjectRequest reqeust, long curSize, long totalSize) {
                        OkHttpLogger.error("@@@@@@@@@@ 上传图片 onProgress：currentSize: " + curSize + " totalSize: " + totalSize);
                    }
                },
                new OSSCompletedCallback() {
                    @Override
                    public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                        handleFailure((PutObjectRequest) request, clientException, serviceException);
                    }

                    @Override
                    public void onSuccess(OSSRequest request, OSSResult result) {
                        handleSuccess((PutObjectRequest) request, (PutObjectResult) result);
                    }

                    public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                        Log.d("PutObject", "UploadSuccess");
                        Log.d("ETag", result.getETag());
                        Log.d("RequestId", result.getRequestId());
                        OkHttpLogger.error(EMPTY);
                        // The public URL is the configured base plus "app-publish/" plus the
                        // item's imgName; an imgName of "a.jpg" gives base + "app-publish/a.jpg".
                        photoItems.get(index).uploadUrl = ThirdPartyConfig.resourceBaseUrlDefault + "app-publish/" + photoItems.get(index).imgName;
                        // With 3 photos the chain is 0, 1, 2, and then the post is published.
                        if (index < photoItems.size() - 1) {
                            uploadPhotoAt(index + 1);
                        } else {
                            publishPhotoPost();
                        }
                    }

                    // uploadIndex is left at the failed photo and nothing is retried
                    // automatically; the user has to press release again.
                    public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        dismissLoading();
                        OkHttpLogger.error("@@@@@@@@@@ 上传图片 FAIL");
                        showToast("上传失败，请稍后再试");
                        // 请求异常
                        if (clientException != null) {
                            // 本地异常如网络异常等
                            clientException.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Log.e("ErrorCode", serviceException.getErrorCode());
                            Log.e("RequestId", serviceException.getRequestId());
                            Log.e("HostId", serviceException.getHostId());
                            Log.e("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });
    }

    /**
     * Sends type 1, the full photo list, and the first photo's URL and ratio label as the cover;
     * the video id is EMPTY and the duration 0.
     */
    public void publishPhotoPost() {
        //所有的照片上传完成，发起发布请求
        OkHttpLogger.error("@@@@@@@@@@ 上传图片 OK后--发布图文");
        String content = inputSomething.getText().toString();
        PhotoItem item = photoItems.get(0);
        DiscoverApi.addUserPublish(1, content, item.uploadUrl, ratioToLabel(item.ratio), photoItems, topicId,
                EMPTY, 0, this, new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String data) {
                        OkHttpLogger.error(EMPTY);
                        dismissLoading();
                        onPhotoPostPublished(data);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        OkHttpLogger.error("@@@@@@@@@@ 发布图文 FAIL");
                        dismissLoading();
                        showToast("发布失败，请稍后再试");
                        uploadIndex = 0;
                    }
                });
    }

    /**
     * Opens ShareActivity with type 1 and the dynamic URL, then posts a PublishEvent and a
     * MarkerEventSixteen before finishing.
     */
    private void onPhotoPostPublished(String data) {
        String content = inputSomething.getText().toString();
        String userPublishId = JsonUtils.getStringFromJson(data, "userPublishId");
        showToast(EMPTY);
        // 跳到分享页面
        ShareActivity.start(this, 1, String.format(UrlConstants.findDynamicUrl, userPublishId),
                content, photoItems.get(0).uploadUrl, userPublishId);
        postPublishEvent(userPublishId, content);
        EventBus.getDefault().post(new MarkerEventSixteen());
        finish();
    }

    /**
     * Same as the photo case, except it uses share type 3 and the video URL and posts no
     * PublishEvent.
     */
    private void onVideoPublished(String data, String imageUrl) {
        String content = inputSomething.getText().toString();
        String userPublishId = JsonUtils.getStringFromJson(data, "userPublishId");
        showToast(EMPTY);
        // 跳到分享页面
        ShareActivity.start(this, 3, String.format(UrlConstants.findVideoUrl, userPublishId),
                content, imageUrl, userPublishId);
        EventBus.getDefault().post(new MarkerEventSixteen());
        finish();
    }

    /**
     * Builds the feed entry from the logged-in account and the first photo's URL; publishId must
     * parse as a long.
     */
    private void postPublishEvent(String publishId, String desc) {
        UserAccount loginUser = UserSession.getInstance().getUserAccount();
        PublishBean bean = new PublishBean();
        bean.id = Long.parseLong(publishId);
        bean.user_id = loginUser.id;
        bean.nickname = loginUser.nickname;
        bean.u_icon_url = loginUser.u_icon_url;
        bean.publish_pic_url = photoItems.get(0).uploadUrl;
        bean.coach_v_status = loginUser.coach_v_status;
        bean.publish_content = desc;
        EventBus.getDefault().post(new PublishEvent(bean));
    }

    /**
     * EventBus delivers to methods with this name on the main thread, so the topic label can be
     * set directly; the code becomes the topic id sent with the post.
     */
    public void onEventMainThread(CodeMessageEvent event) {
        topicId = event.code;
        teTopicName.setText(event.message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops any photo upload still in progress, so its callbacks do not run after the activity
        // is gone.
        ossUploader.cancelUpload();
    }

    /**
     * Uses exact float comparison: 1.5f gives "3:2", 0.75f gives "3:4", and 1 or any other value,
     * such as 1.33f, gives "1:1".
     */
    private String ratioToLabel(float ratio) {
        if (ratio == 1) {
            return "1:1";
        } else if (ratio == 1.5f) {
            return "3:2";
        } else if (ratio == 0.75f) {
            return "3:4";
        } else {
            return "1:1";
        }
    }
}
