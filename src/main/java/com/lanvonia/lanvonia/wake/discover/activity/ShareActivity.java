/*
 * Takes a share link, text and image from the intent and previews them with the signed-in user's
 * avatar and nickname. It then shares to QQ, Qzone, WeChat, WeChat Moments or Weibo through the
 * Umeng ShareAction API when the matching checkbox is tapped. Every share uses this activity as
 * its UMShareListener, so the outcome comes back as a toast in onResult, onError or onCancel.
 * onActivityResult must pass results on to UMShareAPI, or the library cannot finish shares that
 * round-trip through another app. The back handling depends on shareType: it either finishes or
 * returns to MainActivity.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

/**
 * 分享社区内容
 */
public class ShareActivity extends BaseActivity implements UMShareListener {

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
    @BindView(R.id.share_qzone_layout)
    LinearLayout shareQzoneLayout;
    @BindView(R.id.share_wb_layout)
    LinearLayout shareWbLayout;
    @BindView(R.id.share_pengyouquan_layout)
    LinearLayout sharePengyouquanLayout;

    @BindView(R.id.img_dynamic_bac)
    ImageView imgDynamicBac; //背景图
    @BindView(R.id.img_user_head)
    ImageView imgUserHead; //头像
    @BindView(R.id.te_user_name)
    TextView teUserName; //昵称

    /**
     * shareType holds one of these three values, taken from the type extra. TYPE_RETURN_MAIN
     * changes what back does, and TYPE_CONTENT is the only type for which initData reads the
     * content extra.
     */
    public static final int TYPE_RETURN_MAIN = 3;//返回时回到主页
    public static final int TYPE_CONTENT = 1;//分享的文章
    public static final int TYPE_LESSON = 2;//分享的瑜伽课程
    private int shareType;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    /**
     * These values are set once in initData. content may be replaced later by the default text the
     * first time a share runs with it empty.
     */
    private String shareUrl;//分享链接,这是url不是img_url
    private String content;// 分享内容
    private String imageUrl;//分享显示的图片
    private String publishId;

    public static void start(Context context, int type, String shareUrl, String content, String imgUrl, String publishId) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("content", content);
        intent.putExtra("img_url", imgUrl);
        intent.putExtra("publishId", publishId);
        context.startActivity(intent);
    }

    /**
     * lesson_args must hold at least three entries, in this order: thumbnail URL, share text, then
     * the image stored under img_url. Fewer entries throw ArrayIndexOutOfBoundsException here. The
     * dist extra needs DistMarketing to be Serializable or Parcelable for putExtra to accept it.
     */
    public static void startForLesson(Context context, String shareUrl, String publishId, DistMarketing distMarketing, String... lesson_args) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("type", TYPE_LESSON);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("publishId", publishId);
        intent.putExtra("dist", distMarketing);
        intent.putExtra("lesson_share_thumb_url", lesson_args[0]);
        intent.putExtra("lesson_share_text", lesson_args[1]);
        intent.putExtra("img_url", lesson_args[2]);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(contentLayout);

        initData();


    }

    private void initData() {
        /*传递过来的数据*/
        Intent intent = getIntent();
        // A missing type extra falls back to TYPE_CONTENT.
        shareType = intent.getIntExtra("type", TYPE_CONTENT);//分享内容
        shareUrl = intent.getStringExtra("shareUrl");
        imageUrl = intent.getStringExtra("img_url");
        publishId = intent.getStringExtra("publishId");

        // For other types content stays null, so every share method replaces it with its default
        // description.
        if (TYPE_CONTENT == shareType) {
            content = intent.getStringExtra("content");
        }

        leftButton.setOnClickListener(this);
        qzoneCheck.setOnClickListener(this);
        weiboCheck.setOnClickListener(this);
        pengyouquanCheck.setOnClickListener(this);
        weixinCheck.setOnClickListener(this);
        qqCheck.setOnClickListener(this);

        // The listeners are already attached at this point, but returning here skips loading the
        // avatar, background and nickname. An empty image URL closes the screen straight away.
        if(TextUtils.isEmpty(imageUrl)){
            finish();
            return;
        }

        // The avatar is loaded only when the account has an icon URL. Otherwise imgUserHead keeps
        // whatever the layout sets.
        String url = UserSession.getInstance().getUserAccount().u_icon_url;
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().loadHeadUrlContext(this, url, imgUserHead);
        }

        ImageLoader.getInstance().loadUrlTransformTop(this,
                imageUrl,
                imgDynamicBac, 8,
                R.drawable.ic_default_food_list);
        teUserName.setText(UserSession.getInstance().getUserAccount().nickname);

    }

    @Override
    public void onClickEvent(View v) {
        // Each platform checkbox shares only when shareUrl is non-empty. With no link, a tap does
        // nothing visible.
        switch (v.getId()) {
            case R.id.left_button://点击返回
                if (TYPE_RETURN_MAIN == shareType) {
                    initUploadManager();
                } else {
                    finish();
                }
                break;
            case R.id.qzone_check://分享到QQ空间
                if (!StringUtils.isEmpty(shareUrl))
                    shareToQzone();
                break;
            case R.id.weibo_check://分享微博
                if (!StringUtils.isEmpty(shareUrl))
                    shareToWeibo();
                break;
            case R.id.weixin_check://分享到微信
                if (!StringUtils.isEmpty(shareUrl))
                    shareToWeixin();
                break;
            case R.id.qq_check://分享到QQ
                if (!StringUtils.isEmpty(shareUrl))
                    shareToQq();
                break;
            case R.id.pengyouquan_check://分享到朋友圈
                if (!StringUtils.isEmpty(shareUrl))
                    shareToWeixinCircle();
                break;
        }
    }

    private void shareToQq() {
        UMImage shareImage = new UMImage(this, imageUrl);
        // An empty description falls back to a fixed default text. Because the field itself is
        // overwritten, later shares reuse that default too.
        if (TextUtils.isEmpty(content))
            content = "瑜伽改变生活";
        // The link sent is not shareUrl itself but ShareHelper.buildShareUrl's result for the QQ
        // platform. Each share method asks for its own platform's variant.
        UMWeb shareWeb = new UMWeb(ShareHelper.buildShareUrl(SHARE_MEDIA.QQ, shareUrl));
        shareWeb.setTitle("学瑜伽上Wake");
        shareWeb.setThumb(shareImage);
        shareWeb.setDescription(content);

        // Passing this as the callback sends the result to onResult, onError or onCancel below.
        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(this).withMedia(shareWeb).share();
    }

    private void shareToWeixin() {
        UMImage shareImage = new UMImage(this, imageUrl);
        if (TextUtils.isEmpty(content))
            content = "瑜伽改变生活";
        UMWeb shareWeb = new UMWeb(ShareHelper.buildShareUrl(SHARE_MEDIA.WEIXIN, shareUrl));
        shareWeb.setTitle("学瑜伽上Wake");
        shareWeb.setThumb(shareImage);
        shareWeb.setDescription(content);
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).withMedia(shareWeb).share();

    }


    @Override
    public void onBackPressed() {
        // After super.onBackPressed, TYPE_RETURN_MAIN reopens MainActivity and finishes. Any other
        // type just finishes.
        super.onBackPressed();
        if (TYPE_RETURN_MAIN == shareType) {
            initUploadManager();
        } else {
            finish();
        }
    }

    private void initUploadManager() {
        Intent intent = new Intent(this, MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
        // and the activities above it are closed, rather than stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 分享到QQ空间
     */
    private void shareToQzone() {
        UMImage shareImage = new UMImage(this, imageUrl);
        if (TextUtils.isEmpty(content))
            content = "瑜伽改变生活";
        UMWeb shareWeb = new UMWeb(ShareHelper.buildShareUrl(SHARE_MEDIA.QZONE, shareUrl));
        shareWeb.setTitle("学瑜伽上Wake");
        shareWeb.setThumb(shareImage);
        shareWeb.setDescription(content);
        new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).setCallback(this).withMedia(shareWeb).share();
    }


    /**
     * 分享到新浪微博
     */
    private void shareToWeibo() {
        UMImage shareImage = new UMImage(this, imageUrl);
        if (TextUtils.isEmpty(content))
            content = "瑜伽改变生活";

        // Weibo gets plain text plus an image instead of a web card. The text is content, then a
        // fixed mention, then the Weibo-specific link. For example, an empty content becomes the
        // default text followed by " @Wake " and the link.
        new ShareAction(this)
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(this)
                .withText(content + "@Wake " + ShareHelper.buildShareUrl(SHARE_MEDIA.SINA, shareUrl))
                .withMedia(shareImage)
                .share();
    }


    /**
     * 分享微信朋友圈
     */
    private void shareToWeixinCircle() {
        UMImage shareImage = new UMImage(this, imageUrl);
        if (TextUtils.isEmpty(content))
            content = "瑜伽改变生活";
        UMWeb shareWeb = new UMWeb(ShareHelper.buildShareUrl(SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl));
        shareWeb.setTitle("学瑜伽上Wake");
        shareWeb.setThumb(shareImage);
        shareWeb.setDescription(content);
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(this).withMedia(shareWeb).share();
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // A success toast is shown for every platform except WeChat and WeChat Moments.
        if (share_media != SHARE_MEDIA.WEIXIN && share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            ToastUtils.show("分享成功");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // If the error message contains 2008, the toast asks the user to install the platform's
        // app. Qzone and QQ map to QQ, WeChat and Moments map to WeChat, and Sina maps to Weibo.
        // Any other platform keeps the generic name. All other errors show a general failure
        // toast.
        if (throwable != null && throwable.getMessage().contains("2008")) {
            String platformName = "相关应用";
            switch (share_media) {
                case QZONE:
                case QQ:
                    platformName = "QQ";
                    break;
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    platformName = "微信";
                    break;
                case SINA:
                    platformName = "微博";
                    break;
                default:
            }
            showToast("请先安装" + platformName);
        } else {
            showToast("分享失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        showToast("取消分享");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from platform apps must reach UMShareAPI so it can call back into this
        // activity's listener methods.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
