/*
 * Shows the user's practice totals as a share card and sends a capture of that card to a social
 * platform through the Umeng share SDK. onCreate binds the views and fills the card from the
 * cached user session. It also creates the share API, which then decides which share buttons are
 * visible. A share click shows a loading indicator and captures the card as a bitmap once, caching
 * it. It then starts a ShareAction whose callbacks come back to this activity and close the
 * loading indicator. onDestroy releases the share API and recycles the cached bitmap.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.DKBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.api.PracticeApi;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.events.MarkerEventEight;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.user.EnergyNotifyCache;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.StringUtils2;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the share callback for every ShareAction it starts, so onResult, onError and onCancel
 * all land here whatever platform was chosen.
 */
public class HistoryShareActivity extends BaseActivity implements View.OnClickListener, UMShareListener {
    @BindView(R.id.image_user_head)
    CircleImageView imageUserHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_punch_continuous)
    TextView tvPunchContinuous;
    @BindView(R.id.tv_punch_accumulated)
    TextView tvPunchAccumulated;
    @BindView(R.id.tv_punch_completed)
    TextView tvPunchCompleted;
    @BindView(R.id.iv_qrcode_pic)
    ImageView ivQrcodePic;
    @BindView(R.id.ll_share_page)
    LinearLayout llSharePage;
    @BindView(R.id.iv_friend_circle_share)
    ImageView ivFriendCircleShare;
    @BindView(R.id.iv_wechat_share)
    ImageView ivWechatShare;
    @BindView(R.id.iv_qq_share)
    ImageView ivQqShare;
    @BindView(R.id.iv_sina_share)
    ImageView ivSinaShare;

    /**
     * Null until loadUserData runs during onCreate; initUploadManager and onDestroy both rely on
     * it having been set by then.
     */
    private UMShareAPI shareApi = null;
    /**
     * Filled on the first share click and reused for later clicks, so a card is captured once for
     * the life of the activity.
     */
    private Bitmap screenshot;

    /**
     * A null activity is ignored. The slide-in-up enter animation pairs with the slide-out-down
     * exit in closePage.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, HistoryShareActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_up, 0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_share);
        // The binding must happen before setupStatusBar and loadUserData, because loadUserData
        // writes straight into the bound views.
        ButterKnife.bind(this);
        setupStatusBar();
        loadUserData();
    }

    /**
     * Reads the account and its detail from UserSession without null checks, so both must already
     * be cached before this screen opens.
     */
    private void loadUserData() {
        UserAccountDetail userAccountDetail = UserSession.getInstance().getUserAccountDetail();
        UserAccount account = UserSession.getInstance().getUserAccount();
        tvPunchAccumulated.setText(userAccountDetail.ud_punchclock_accumulated + "");
        tvPunchContinuous.setText(userAccountDetail.ud_punchclock_continuous + "");
        // Practiced amount is divided by 3600 and rounded half up to one decimal; for example 4500
        // gives 1.25, which shows as 1.3.
        double time = userAccountDetail.ud_practiced_amount * 1.0 / 3600.0;
        time = BigDecimal.valueOf(time).setScale(1, RoundingMode.HALF_UP).doubleValue();
        tvPunchCompleted.setText(time + "");
        // An empty nickname hides the name view entirely instead of showing blank text.
        if (StringUtils2.isEmpty(account.nickname)) {
            tvUsername.setVisibility(View.GONE);
        } else {
            tvUsername.setText(account.nickname);
        }

        //用户头像
        if (!StringUtils2.isEmpty(account.u_icon_url)) {
            ImageLoader.getInstance().loadUrlCenterCropped(this, account.u_icon_url, imageUserHead);
        }
        // Created here rather than in a field initializer because it needs this activity as its
        // context.
        shareApi = UMShareAPI.get(this);
        // Must run after shareApi is assigned, since it queries the SDK for installed apps.
        initUploadManager();

    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }


    /**
     * Clears the loading indicator, then posts MarkerEventEight and asks PracticeApi to fetch the
     * practice records again.
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        dismissLoading();
        EventBus.getDefault().post(new MarkerEventEight());
        PracticeApi.fetchPracticeRecordDefault(this);
        Map<String, Object> params = new HashMap<>();
        params.put("用户WID", UserSession.getInstance().getUserAccount().wid);
        params.put("分享类型", platform.getName());
        // Only platforms other than WeChat chat and WeChat Moments get a success toast here.
        if (!platform.equals(SHARE_MEDIA.WEIXIN) && !platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            ToastUtils.show("分享成功");
        }
    }

    /**
     * Errors only close the loading indicator; the user sees no message.
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        dismissLoading();
    }

    /**
     * A cancelled share closes the loading indicator and shows a cancel toast.
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        dismissLoading();
        ToastUtils.show("分享取消");
    }


    /**
     * Posts the signed common parameters to the practice-history share endpoint and applies the
     * energy bonus from the reply.
     */
    private void syncEnergy() {
        String params = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient.post()
                .url(ApiEndpoints2.shareUserPracticeHistoryUrl)
                .content(params)
                .build()
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String body) {
                        // The reply is parsed before the finishing check, so a reply that cannot
                        // be parsed fails even when the screen is closing.
                        DKBean dkBean = GsonHolder.GSON.fromJson(body, DKBean.class);
                        // Once the activity is finishing, the account and event updates are
                        // skipped.
                        if (HistoryShareActivity.this.isFinishing()) {
                            return;
                        }
                        UserAccount userAccount = UserSession.getInstance().getUserAccount();
                        // The bonus notice is both stored in EnergyNotifyCache and merged into the
                        // cached account, which is then written back to the session before the new
                        // energy value is broadcast.
                        EnergyNotifyCache.saveEnergyNotify(dkBean.energyTriggerBonusNotify);
                        EnergyNotifyCache.applyEnergyNotifyToAccount(userAccount, dkBean.energyTriggerBonusNotify);
                        UserSession.getInstance().setUserAccount(userAccount);
                        EventBus.getDefault().post(new LessonEvent2(dkBean.ud_energy_value));
                    }
                });
    }

    private void initUploadManager() {
        // A single WeChat install check controls both the Moments button and the chat button; Sina
        // and QQ each get their own check.
        if (shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ivFriendCircleShare.setVisibility(View.VISIBLE);
            ivWechatShare.setVisibility(View.VISIBLE);
        } else {
            ivFriendCircleShare.setVisibility(View.GONE);
            ivWechatShare.setVisibility(View.GONE);
        }

        if (shareApi.isInstall(this, SHARE_MEDIA.SINA)) {
            ivSinaShare.setVisibility(View.VISIBLE);
        } else {
            ivSinaShare.setVisibility(View.GONE);
        }

        if (shareApi.isInstall(this, SHARE_MEDIA.QQ)) {
            ivQqShare.setVisibility(View.VISIBLE);
        } else {
            ivQqShare.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_friend_circle_share, R.id.iv_wechat_share, R.id.iv_qq_share, R.id.iv_sina_share, R.id.ibBack})
    public void onViewClicked(View view) {
        // The back control closes the page at once and never captures the card or shows loading.
        if (view.getId() == R.id.ibBack) {
            closePage();
            return;
        }
        // Loading is shown before the capture and the share call. Only the share callbacks dismiss
        // it, and onStart does not.
        showCancelableLoading();
        // The capture needs the card already laid out with a non-zero size, because createBitmap
        // rejects a zero width or height.
        if (screenshot == null) {
            screenshot = captureView(llSharePage);
        }
        switch (view.getId()) {
            case R.id.iv_friend_circle_share:
                shareToWechatCircle();
                break;
            case R.id.iv_wechat_share:
                shareToWechat();
                break;
            case R.id.iv_qq_share:
                // Only the QQ share goes through runWithPermissions, with the storage-write
                // permission, so QQ sharing depends on how that helper handles the request.
                runWithPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        shareToQq();
                    }
                });
                break;
            case R.id.iv_sina_share:
                shareToSina();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the apps the SDK launched are forwarded to it, so it can finish the share
        // and call this activity's listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press fires closePage, not the key repeats. The event still goes on to
        // the default handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            closePage();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 微信分享
     */
    private void shareToWechat() {
        UMImage image = new UMImage(HistoryShareActivity.this, screenshot);
        // The shared image also serves as its own thumbnail.
        image.setThumb(image);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(this)
                .withMedia(image)
                .share();
    }

    /**
     * 新浪微博分享
     */
    private void shareToSina() {
        UMImage image = new UMImage(this, screenshot);
        // Sina is the only platform that gets text along with the image.
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(this)
                .withMedia(image)
                .withText("我在Wake练瑜伽，你也Wake一下吧!")
                .share();
    }

    /**
     * qq分享
     */
    private void shareToQq() {
        UMImage image = new UMImage(HistoryShareActivity.this, screenshot);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(this)
                .withMedia(image)
                .share();
    }


    /**
     * 朋友圈分享
     */
    private void shareToWechatCircle() {
        UMImage image = new UMImage(HistoryShareActivity.this, screenshot);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(this)
                .withMedia(image)
                .share();
    }

    /**
     * Draws the view into a new bitmap of the view's current size. RGB_565 uses two bytes per
     * pixel and drops transparency, so transparent parts of the card come out opaque.
     */
    public Bitmap captureView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        v.draw(new Canvas(b));
        return b;
    }

    /**
     * Uses the slide-out-down exit animation to match the slide-in used by start.
     */
    public void closePage() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK objects tied to this activity.
        shareApi.release();
        // The bitmap exists only if a share button was pressed, hence the check before recycling.
        if (screenshot != null) {
            screenshot.recycle();
        }
    }
}
