/*
 * Shows an ability-test result: the user's avatar and name, a total score on a ring, four
 * sub-scores on bars with text labels, and a comment. The result comes in as a serializable Intent
 * extra. From here the user can open the recommended lessons, share a snapshot of the main layout
 * through the UMShareAPI share platforms, or leave for MainActivity. Leaving by the back image or
 * the back key posts a TestPlaceholder event, which finishes this screen and the recommend screen
 * if it is open. The share bitmap is captured on first use, kept for later shares and recycled in
 * onDestroy.
 */
package com.lanvonia.lanvonia.wake.mine.test;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.RoundProgressBar;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.ShareDialogListener;
import com.lanvonia.lanvonia.wake.mine.test.bean.TestResultBean;
import com.lanvonia.lanvonia.wake.mine.test.event.TestPlaceholder;

import de.greenrobot.event.EventBus;

/**
 * 测试结果页面
 */

public class TestAbilityResultActivity extends BaseActivity implements View.OnClickListener,UMShareListener {

    @BindView(R.id.user_head_pic)
    CircleImageView userHeadPic;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.progressbar)
    RoundProgressBar progressbar;
    @BindView(R.id.result_score)
    TextView resultScore;
    @BindView(R.id.result_detail)
    TextView resultDetail;
    @BindView(R.id.rouren_tx)
    TextView rourenTx;
    @BindView(R.id.rouren_pb)
    ProgressBar rourenPb;
    @BindView(R.id.balance_tx)
    TextView balanceTx;
    @BindView(R.id.balance_pb)
    ProgressBar balancePb;
    @BindView(R.id.tineng_tx)
    TextView tinengTx;
    @BindView(R.id.tineng_pb)
    ProgressBar tinengPb;
    @BindView(R.id.pressure_tx)
    TextView pressureTx;
    @BindView(R.id.pressure_pb)
    ProgressBar pressurePb;
    @BindView(R.id.get_recommend_lessons)
    TextView getRecommendLessons;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    //数据

    private TestResultBean testResult;
    /**
     * Snapshot of mainLayout, captured on the first channel selection and reused for every later
     * share until onDestroy recycles it.
     */
    private Bitmap shareBitmap;
    /**
     * Set in onCreate and released in onDestroy; the install checks in the share dialog rely on it
     * being non-null.
     */
    private UMShareAPI shareApi=null;

    /**
     * The "result" key must match the one loadTestResult reads, and the same bean is passed on
     * unchanged to the recommend screen.
     */
    public static void start(Context context, TestResultBean result) {
        Intent starter = new Intent(context, TestAbilityResultActivity.class);
        starter.putExtra("result", result);
        context.startActivity(starter);
    }

    /**
     * The share API is initialised before any click listener is installed, so a share tap can
     * never find it null.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_test_ability_result);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);
        EventBus.getDefault().register(this);
        loadTestResult();
        initShareApi();
        setupClickListeners();
        bindResultData();
    }

    private void loadTestResult() {
        testResult = (TestResultBean) getIntent().getSerializableExtra("result");
    }

    private void initShareApi() {
        shareApi=UMShareAPI.get(this);
    }

    private void setupClickListeners() {
        backImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);
        getRecommendLessons.setOnClickListener(this);
    }

    private void bindResultData() {
        // The avatar and nickname come from the current user session, not from the result, so they
        // are shown even when the result extra is missing.
        ImageLoader.getInstance().displayImage(this, UserSession.getInstance().getUser().u_icon_url, userHeadPic, R.mipmap.user_head);
        userName.setText(UserSession.getInstance().getUser().nickname);

        // Without a result, the score views keep their layout defaults.
        if (testResult==null){
            return;
        }
        resultDetail.setText(testResult.comment);
        // The ring's maximum is four sub-scores of 24 each, which is 96. A total of 72, for
        // example, fills three quarters of the ring.
        progressbar.setMax(24 * 4);
        progressbar.setProgress(testResult.resultScores);
        resultScore.setText(String.valueOf(testResult.resultScores));
        // Each sub-score bar uses 24 as its maximum, the same value getLevelLabel treats as its
        // top level.
        int max = 24;
        rourenPb.setMax(max);
        balancePb.setMax(max);
        tinengPb.setMax(max);
        pressurePb.setMax(max);
        rourenPb.setProgress(testResult.flexible);
        balancePb.setProgress(testResult.balance);
        tinengPb.setProgress(testResult.fitness);
        pressurePb.setProgress(testResult.pressure);
        rourenTx.setText(getLevelLabel(testResult.flexible));
        balanceTx.setText(getLevelLabel(testResult.balance));
        tinengTx.setText(getLevelLabel(testResult.fitness));
        pressureTx.setText(getLevelLabel(testResult.pressure));
    }

    /**
     * Each channel choice maps to a SHARE_MEDIA value. QQ, QZONE, WEIXIN and WEIXIN_CIRCLE first
     * check that the client app is installed and show a toast if it is not, while SINA shares
     * without that check.
     */
    private void showShareDialog() {
        new ShareDialog(this, new ShareDialogListener() {
            @Override
            public void onShareChannelSelected(ShareDialog.ShareChannel channel) {
                SHARE_MEDIA socialMedia = ShareDialog.toShareMedia(channel);
                if (shareBitmap==null){
                    // Drawing uses mainLayout's current size. A layout with zero width or height
                    // would make Bitmap.createBitmap throw, so capture happens only when a channel
                    // is picked, after layout.
                    shareBitmap= captureViewBitmap(mainLayout);
                }
                if (socialMedia == SHARE_MEDIA.QQ) {
                    if (shareApi.isInstall(TestAbilityResultActivity.this,SHARE_MEDIA.QQ)) {
                        // Only the QQ path goes through runWithPermissions with
                        // WRITE_EXTERNAL_STORAGE before shareToQq runs.
                        runWithPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                            @Override
                            public void run() {
                                shareToQq();
                            }
                        });
                    }else {
                        ToastUtils.show("请先安装QQ客户端");
                    }

                } else if (socialMedia == SHARE_MEDIA.QZONE) {
                    if (shareApi.isInstall(TestAbilityResultActivity.this,SHARE_MEDIA.QZONE)) {
                        shareToQzone();
                    }else {
                        ToastUtils.show("请先安装QQ客户端");
                    }
                } else if (socialMedia == SHARE_MEDIA.WEIXIN) {
                    if (shareApi.isInstall(TestAbilityResultActivity.this,SHARE_MEDIA.WEIXIN)) {
                        shareToWeixin();
                    }else {
                        ToastUtils.show("请先安装微信客户端");
                    }
                } else if (socialMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    if (shareApi.isInstall(TestAbilityResultActivity.this,SHARE_MEDIA.WEIXIN_CIRCLE)) {
                        shareToWeixinCircle();
                    }else {
                        ToastUtils.show("请先安装微信客户端");
                    }
                } else if (socialMedia == SHARE_MEDIA.SINA) {
                    shareToSina();
                }
            }
        }, false);
    }


    //分享至微信
    private void shareToWeixin() {
        UMImage shareImage=new UMImage(this,shareBitmap);
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this)
               .withMedia(shareImage).share();
    }

    //分享至新浪微博
    private void shareToSina() {
        UMImage shareImage=new UMImage(this,shareBitmap);
        new ShareAction(this).setPlatform(SHARE_MEDIA.SINA).setCallback(this)
                .withMedia(shareImage).withText("我在Wake练瑜伽，你也Wake一下吧!").share();
    }

    //分享至QQ
    private void shareToQq() {
        UMImage shareImage=new UMImage(this,shareBitmap);
        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(this)
                .withMedia(shareImage).share();
    }

    //分享至朋友圈
    private void shareToWeixinCircle() {
        UMImage shareImage=new UMImage(this,shareBitmap);
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(this)
                .withMedia(shareImage).share();
    }
    //分享至QQ空间
    private void shareToQzone() {
        UMImage shareImage=new UMImage(this,shareBitmap);
        new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).setCallback(this)
                .withMedia(shareImage).share();

    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of the same size, at 4 bytes per pixel, so a
     * 1080×1920 layout takes about 8 MB.
     */
    private Bitmap captureViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }


    /**
     * Any posted TestPlaceholder closes this screen, including one posted by this class or by the
     * recommend screen after lessons are added.
     */
    public void onEventMainThread(TestPlaceholder event) {
        finish();
    }


    /**
     * Recycling the cached snapshot frees its pixel memory. It is nulled so that nothing reuses a
     * recycled bitmap.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        shareApi.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The back key also posts TestPlaceholder and opens MainActivity before finishing. Events
     * still fall through to super.onKeyDown afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new TestPlaceholder());
            MainActivity.launch(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onClick(View v) {
        // The back image has the same effect as the back key, but launches MainActivity before
        // posting the event.
        switch (v.getId()) {
            case R.id.back_img:
                MainActivity.launch(this);
                EventBus.getDefault().post(new TestPlaceholder());
                finish();
                break;
            case R.id.get_recommend_lessons:
                // Without a result there is nothing to recommend, so the tap is ignored.
                if (testResult==null){return;}
                TestAbilityRecommendLessonActivity.start(this, testResult);
                break;
            case R.id.share_img:
                showShareDialog();
                break;

        }
    }

    @Override
    public void onStart(SHARE_MEDIA socialMedia) {

    }

    /**
     * The success toast is skipped for the two WEIXIN platforms and shown for every other
     * platform.
     */
    @Override
    public void onResult(SHARE_MEDIA socialMedia) {
         if (socialMedia!=SHARE_MEDIA.WEIXIN&&socialMedia!=SHARE_MEDIA.WEIXIN_CIRCLE){
           ToastUtils.show("分享成功");
        }
    }

    @Override
    public void onError(SHARE_MEDIA socialMedia, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA socialMedia) {
        showToast("分享取消");
    }

    /**
     * Results are handed on to UMShareAPI so that share flows which return through an activity
     * result can reach this listener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Only the exact scores 24, 16 and 10 have labels. Any other value, for example 20, returns an
     * empty string and leaves the label text blank.
     */
    private String getLevelLabel(int score) {
        if (score == 24) {
            return "完美";
        } else if (score == 16) {
            return "一般";
        } else if (score == 10) {
            return "较低";
        }
        return "";
    }
}
