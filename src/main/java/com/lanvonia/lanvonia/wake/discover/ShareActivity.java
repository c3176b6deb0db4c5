/*
 * Shows a shareable card with an image and the user's avatar and nickname, and sends it to QQ,
 * Qzone, WeChat, WeChat Moments or Weibo through Umeng's ShareAction. Launch data comes from
 * Intent extras read once in loadIntentData, and the screen closes at once if no image URL is
 * given. QQ, WeChat and Qzone send the remote image URL with a title, text and per-platform link.
 * Weibo and Moments first load the image into the card, wait for the main loop, then screenshot
 * the scroll view and share that bitmap. Each share reports its outcome as a toast through a
 * listener from createShareListener.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareActionListener;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.user.UserManager;
import com.lanvonia.lanvonia.dialog.GuideToVipDialog;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.utils.ScreenshotUtils;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.RatioImageView;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

public class ShareActivity extends BaseActivity implements GuideToVipDialog.VipDialogListener {
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.qzone_check)
    CheckBox qzoneCheck;
    @BindView(R.id.weibo_check)
    CheckBox weiboCheck;
    @BindView(R.id.weixin_check)
    CheckBox weixinCheck;
    @BindView(R.id.qq_check)
    CheckBox qqCheck;
    @BindView(R.id.pengyouquan_check)
    CheckBox pengyouquanCheck;
    @BindView(R.id.share_tips)
    TextView shareTips;
    @BindView(R.id.share)
    Button btn_close;
    @BindView(R.id.show_img_share)
    RatioImageView showImgShare;
    @BindView(R.id.user_head_share)
    CircleImageView userHeadShare;
    @BindView(R.id.user_name_share)
    TextView userNameShare;
    @BindView(R.id.get_cache_view)
    ScrollView getCacheView;
    @BindView(R.id.share_qzone_layout)
    LinearLayout shareQzoneLayout;
    @BindView(R.id.share_wb_layout)
    LinearLayout shareWbLayout;
    @BindView(R.id.share_pengyouquan_layout)
    LinearLayout sharePengyouquanLayout;
    @BindView(R.id.dist_share_text)
    TextView distShareText;
    @BindView(R.id.dist_share_layout)
    LinearLayout distShareLayout;

    /**
     * Type 1 is the ordinary share with a caption from the Intent. Type 2 shows the energy reward
     * tip and hides the dist layout. Any other value takes neither branch and keeps the layout's
     * initial visibility.
     */
    private int shareType;
    private String shareUrl; // 分享url
    private String content; // 分享文案
    private String imgUrl; // 分享图片url
    private String publishId;
    private UMShareAPI shareApi = null;
    private String lessonShareThumbUrl;
    private String lessonShareText;
    /**
     * These are kept in fields because Picasso holds Target callbacks only weakly. A Target
     * referenced nowhere else could be collected before the bitmap arrives, and the share would
     * then never happen.
     */
    private Target weiboTarget;
    private Target weixinCircleTarget;

    /**
     * This entry point always launches in type 1 and sets no lesson or dist extras.
     */
    public static void start(Context context, String shareUrl, String content, String imgUrl, String publishId) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("content", content);
        intent.putExtra("img_url", imgUrl);
        intent.putExtra("publishId", publishId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        loadIntentData();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        // A missing type defaults to 1, the plain share mode.
        shareType = intent.getIntExtra("type", 1);
        shareUrl = intent.getStringExtra("shareUrl");
        imgUrl = intent.getStringExtra("img_url");
        publishId = intent.getStringExtra("publishId");
        lessonShareThumbUrl = intent.getStringExtra("lesson_share_thumb_url");
        lessonShareText = intent.getStringExtra("lesson_share_text");
        DistMarketing dist = (DistMarketing)intent.getSerializableExtra("dist");
        Logger.d("dist" + dist);
        if (1 == shareType) {
            shareTips.setVisibility(View.GONE);
            // content is read only in type 1. In type 2 it stays null until shareToQq substitutes
            // a default, and Weibo falls back to an empty caption.
            content = intent.getStringExtra("content");
        } else if (2 == shareType) {
            shareTips.setVisibility(View.VISIBLE);
            distShareLayout.setVisibility(View.GONE);
            shareTips.setText(Html.fromHtml("分享<font color='#71bd9c'><big>1</big></font>次奖励<font color='#71bd9c'><big>1</big></font>个能量值哦~"));
        }
        // The activity registers itself as click listener for the close button, the back button
        // and all five platform checkboxes, whose ids onClickEvent switches on.
        btn_close.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        qzoneCheck.setOnClickListener(this);
        weiboCheck.setOnClickListener(this);
        pengyouquanCheck.setOnClickListener(this);
        weixinCheck.setOnClickListener(this);
        qqCheck.setOnClickListener(this);
        // Every share path needs imgUrl, so without one the screen finishes immediately.
        if (TextUtils.isEmpty(imgUrl)){
            finish();
        }else {
            // Fills the card's avatar and nickname from the current user. The avatar load is
            // skipped when its URL is empty.
            String headUrl = UserManager.getInstance().getUser().u_icon_url;
            if (!TextUtils.isEmpty(headUrl)) BaseApplication.picasso.load(headUrl).into(userHeadShare);
            userNameShare.setText(UserManager.getInstance().getUser().nickname);
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.pengyouquan_check:
                shareToWeixinCircle();
                break;
            case R.id.weibo_check:
                shareToWeibo();
                break;
            case R.id.qzone_check:
                shareToQzone();
                break;
            case R.id.weixin_check:
                shareToWeixin();
                break;
            case R.id.qq_check:
                shareToQq();
                break;
            // In type 1 the bottom button closes the screen directly. In other modes it closes
            // only for SVip users; everyone else gets GuideToVipDialog, whose cancel and confirm
            // callbacks below finish the screen.
            case R.id.share:
                if (shareType == 1) {
                    finish();
                } else {
                    if (UserManager.getInstance().getUser().isSVip()) {
                        finish();
                    } else {
                        GuideToVipDialog.newInstance().show(getSupportFragmentManager(), "gudie_to_vip");
                    }
                }
                break;
        }
    }

    private void shareToQq() {
        UMImage image = new UMImage(this, imgUrl);
        // The fallback is written back into the field, so after a QQ share, WeChat, Qzone and
        // Weibo send this text too.
        if (TextUtils.isEmpty(content)) content = "瑜伽改变生活";
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.QQ)//传入平台
                .setCallback(createShareListener())//回调监听器
                .withTitle("怪我过分美丽？怪Wake带我练瑜伽咯")//标题
                .withText(content)//描述
                .withMedia(image)
                .withTargetUrl(ShareActionListener.buildShareUrl(SHARE_MEDIA.QQ, shareUrl))
                .share();
    }

    /**
     * Sends the same payload as shareToQq but without the caption fallback, so content may still
     * be null here.
     */
    private void shareToWeixin() {
        UMImage image = new UMImage(this, imgUrl);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                .setCallback(createShareListener())//回调监听器
                .withTitle("怪我过分美丽？怪Wake带我练瑜伽咯")//标题
                .withText(content)//描述
                .withMedia(image)
                .withTargetUrl(ShareActionListener.buildShareUrl(SHARE_MEDIA.WEIXIN, shareUrl))
                .share();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void shareToQzone() {
        UMImage image = new UMImage(this, imgUrl);
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.QZONE)//传入平台
                .setCallback(createShareListener())//回调监听器
                .withTitle("怪我过分美丽？怪Wake带我练瑜伽咯")//标题
                .withText(content)//描述
                .withMedia(image)
                .withTargetUrl(ShareActionListener.buildShareUrl(SHARE_MEDIA.QZONE, shareUrl))
                .share();
    }

    private void shareToWeibo() {
        // Weibo gets a screenshot rather than the image URL: the image is loaded into the card,
        // then the whole card is captured.
        BaseApplication.picasso.load(imgUrl).into(weiboTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (bitmap != null) {
                    // The view's ratio is set from the bitmap's own width and height before the
                    // bitmap is shown.
                    showImgShare.setRatio(bitmap.getWidth(), bitmap.getHeight());
                    showImgShare.setImageBitmap(bitmap);
                    // Posting runs the capture on a later turn of the main loop, after this
                    // callback returns, which gives the view a chance to lay out the new image
                    // first.
                    showImgShare.post(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = ScreenshotUtils.getViewBitmap(getCacheView);
                            UMImage image = new UMImage(ShareActivity.this, bitmap);
                            // This call sets no separate link. The caption is content, or "" when
                            // content is null, followed by "@Wake " and the tracked URL.
                            new ShareAction(ShareActivity.this)
                                    .setPlatform(SHARE_MEDIA.SINA)//传入平台
                                    .setCallback(createShareListener())//回调监听器
                                    .withText((content != null ? content : "") + "@Wake " + ShareActionListener.buildShareUrl(SHARE_MEDIA.SINA, shareUrl))//描述
                                    .withMedia(image)
                                    .share();
                        }
                    });
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        });
    }

    private void shareToWeixinCircle() {
        BaseApplication.picasso.load(imgUrl).into(weixinCircleTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (bitmap != null) {
                    showImgShare.setRatio(bitmap.getWidth(), bitmap.getHeight());
                    showImgShare.setImageBitmap(bitmap);
                    showImgShare.post(new Runnable() {
                        @Override
                        public void run() {
                            // The capture works as in the Weibo path, but Moments gets only the
                            // image and its thumb, with no text or link.
                            Bitmap bitmap = ScreenshotUtils.getViewBitmap(getCacheView);
                            UMImage image = new UMImage(ShareActivity.this, bitmap);
                            UMImage thumb = new UMImage(ShareActivity.this, com.umeng.socialize.utils.a_2.a(bitmap, 30));
                            image.setThumb(thumb);
                            new ShareAction(ShareActivity.this)
                                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                                    .setCallback(createShareListener())//回调监听器
                                    .withMedia(image)
                                    .share();
                        }
                    });
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        });
    }

    /**
     * A new listener is built for each share, and every result becomes a toast.
     */
    private UMShareListener createShareListener() {
        return new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                showToast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // 2008: 未安装对应的应用
                if (t != null && t.getMessage() != null && t.getMessage().contains("2008")) {
                    String model = "相关应用";
                    switch (platform) {
                        case WEIXIN:
                        case WEIXIN_CIRCLE:
                            model = "微信";
                            break;
                        case QQ:
                        case QZONE:
                            model = "QQ";
                            break;
                        case SINA:
                            model = "微博";
                            break;
                    }
                    showToast("请先安装" + model);
                } else {
                    showToast("分享失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                showToast("取消分享");
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any HttpClient requests tagged with ApiUrls.SHARE_URL once the screen is
        // destroyed.
        HttpClient.getInstance().cancelTag(ApiUrls.SHARE_URL);
    }

    @Override
    public void onVipDialogCancel() {
        finish();
    }

    @Override
    public void onVipDialogConfirm() {
        BuyVipActivity.start(ShareActivity.this);
        finish();
    }
}
