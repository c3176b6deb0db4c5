/*
 * Shows a share card after a lesson purchase and sends a snapshot of it to social platforms
 * through the UMeng share SDK. The card holds the lesson title and image, the current user's
 * avatar and nickname, and a QR code built from the marketing link. start passes the lesson and
 * marketing objects as serializable extras. onCreate reads them and fills the card and back-button
 * listener only when both are present. The QR bitmap is encoded on an io thread and set on the
 * main thread, with a loading indicator from subscription until completion or error. The first
 * share captures layoutShare into a bitmap that every later share reuses, and onActivityResult
 * hands results back to UMShareAPI.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.QrCodeUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.RoundImageView;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

public class ComprehensiveShareAfterBuyActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title_label_text)
    TextView titleLabelText;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_share_tips)
    TextView tvShareTips;

    @BindView(R.id.tv_name)
    TextView tvName;//授课名师名称
    @BindView(R.id.img_share_card)
    ImageView imgShareCard;

    @BindView(R.id.image_coach_icon_url)
    RoundImageView imageCoachIconUrl;//用户头像
    @BindView(R.id.tv_teacher_name)
    TextView tvUserName;//用户名

    @BindView(R.id.layout_share)
    LinearLayout layoutShare; // 截图保存前，整个分享区域
    @BindView(R.id.layout_share_weixin)
    LinearLayout layoutShareWeixin;
    @BindView(R.id.layout_share_weixin_circle)
    LinearLayout layoutShareWeixinCircle;
    @BindView(R.id.layout_share_weibo)
    LinearLayout layoutShareWeibo;
    @BindView(R.id.layout_share_qq)
    LinearLayout layoutShareQq;
    @BindView(R.id.layout_share_qzone)
    LinearLayout layoutShareQzone;

    @BindView(R.id.dist_share_card_qrcode)
    ImageView distShareCardQrcode; // 二维码图片

    /**
     * Set only by readIntentExtras; after onCreate passes its null check, fillShareCard and
     * shareTo dereference it without further checks.
     */
    private AppLesson lesson;
    /**
     * Null until the first shareTo, which fills it with a snapshot of layoutShare; later edits to
     * the card do not reach shares made after that.
     */
    UMImage shareImage;
    private DistMarketing marketing;

    @BindView(R.id.dist_long_click_to_join)
    TextView distLongClickToJoin; // 长按二维码提示文字
    @BindView(R.id.img_share_card_for_plan)
    ImageView imageShareCardForPlan; // 分享计划卡片


    /**
     * Both objects travel as Serializable extras, and the keys "appLesson" and "distMarketing"
     * must match the ones readIntentExtras reads back.
     */
    public static void start(Context context, AppLesson lesson, DistMarketing marketing) {
        Intent intent = new Intent(context, ComprehensiveShareAfterBuyActivity.class);
        intent.putExtra("appLesson", lesson);
        intent.putExtra("distMarketing", marketing);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comprehensive_share_after_buy);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // readIntentExtras calls finish when an extra is missing, but finish does not stop
        // onCreate, so the check below is what keeps fillShareCard from touching null fields.
        readIntentExtras();
        if (lesson == null || marketing == null) {
            return;
        }
        fillShareCard();
        initListeners();
    }

    /**
     * 填充分享卡片
     * lesson: 课程实体
     * marketing: 营销实体
     */
    private void fillShareCard() {
        // Category 4 takes the plan layout; each branch sets both image views' visibility so
        // exactly one of imgShareCard and imageShareCardForPlan is shown.
        if (lesson.lesson_category == 4) { //训练计划
            //分享卡片主标题
            titleLabelText.setText("我参加了Wake习练计划");
            //隐藏名师名称和图片
            tvName.setVisibility(View.GONE);
            imgShareCard.setVisibility(View.GONE);
            imageShareCardForPlan.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, lesson.lesson_big_url, imageShareCardForPlan, R.drawable.ic_place_hold_comprehensive);
            //长按二维码提示文字
            distLongClickToJoin.setText("长按二维码参与计划");
        } else { // 非训练计划
            //分享卡片主标题
            titleLabelText.setText("Wake名师课坊系列之");
            //名师名称显示
            tvName.setVisibility(View.VISIBLE);
            tvName.setText("授课名师：" + lesson.coach_fullname);
            imgShareCard.setVisibility(View.VISIBLE);
            imageShareCardForPlan.setVisibility(View.GONE);
            // With a null or empty URL the loader is not called at all, so imgShareCard keeps
            // whatever the layout gives it.
            if (!TextUtils.isEmpty(lesson.lesson_big_url)) {
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, lesson.lesson_big_url, imgShareCard, R.drawable.ic_place_hold_comprehensive);
            }

            distLongClickToJoin.setText("长按二维码参与课程");
        }

        // The ratio goes in through %s, so it appears in whatever string form getRatio returns,
        // and a null ratio prints as "null".
        tvShareTips.setText(String.format("保存图片后分享给好友，好友识别二维码购买后，您可以获得%s的分成哦~（详情可以打开Wake App 在“我的-分享赚学费”中查看）", marketing.getRatio()));
        tvTitle.setText(lesson.lesson_name);

        //用户头像姓名显示
        UserAccount user = UserSession.getInstance().getUserAccount();
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, user.u_icon_url, imageCoachIconUrl, R.mipmap.user_head);
        tvUserName.setText(user.nickname);
        //分成二维码显示
        generateQrBitmap(this.marketing.user_distribution_marketing_link_url, (int) DisplayUtil.dp2pxFloat(this, 70))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    onQrCodeStep(disposable);
                }).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                distShareCardQrcode.setImageBitmap(bitmap);
            }

            @Override
            public void onError(Throwable e) {
                // Both the error and completion paths dismiss the loading dialog, so it closes
                // whichever way the stream ends.
                showToast("生成二维码失败，请稍后再试");
                dismissLoading();
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * Takes the Disposable only to fit the doOnSubscribe consumer signature; it just shows the
     * loading dialog with a null argument.
     */
    private void onQrCodeStep(Disposable disposable) throws Throwable {
        showLoading(null);
    }

    private void initListeners() {
        // Only the back button goes through onClick; the five share layouts reach onButtonClick
        // through the @OnClick binding instead.
        leftButton.setOnClickListener(this);
    }

    /**
     * 通过指定数据生成二维码
     * @param widthPx  二维码图片宽度，单位像素
     */
    private Observable<Bitmap> generateQrBitmap(String data, int widthPx) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                try {
                    Bitmap bitmap = QrCodeUtil.createQrCode(data, widthPx);
                    e.onNext(bitmap);
                    e.onComplete();
                } catch (Exception ee) {
                    e.onError(ee);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    /**
     * finish only schedules the activity to close, so the caller still has to check lesson and
     * marketing itself.
     */
    private void readIntentExtras() {
        lesson = (AppLesson) getIntent().getSerializableExtra("appLesson");
        marketing = (DistMarketing) getIntent().getSerializableExtra("distMarketing");
        if (lesson == null || marketing == null) {
            finish();
        }
    }

    /**
     * Every id listed here gets a debouncing click listener in the view binding, and each one
     * lands in this switch.
     */
    @OnClick({R.id.layout_share_weixin, R.id.layout_share_weibo, R.id.layout_share_qq, R.id.layout_share_qzone, R.id.layout_share_weixin_circle,})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.layout_share_weixin:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.layout_share_weixin_circle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.layout_share_weibo:
                shareTo(SHARE_MEDIA.SINA);
                break;
            case R.id.layout_share_qq:
                // Only QQ is wrapped in runWithPermissions with the external-storage write
                // permission; the other four platforms call shareTo directly.
                runWithPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        shareTo(SHARE_MEDIA.QQ);
                    }
                });
                break;
            case R.id.layout_share_qzone:
                shareTo(SHARE_MEDIA.QZONE);
                break;
        }
    }


    public void shareTo(SHARE_MEDIA platform) {
        // The snapshot is taken at the first share tap and cached, so if the QR code has not
        // arrived yet the shared image is captured without it.
        if (shareImage == null) {
            // ARGB_8888 uses 4 bytes per pixel; a 1080 by 1600 view gives a bitmap of about 6.9
            // MB.
            Bitmap bitmap = BitmapUtils.captureView(layoutShare, Bitmap.Config.ARGB_8888);
            shareImage = new UMImage(this, bitmap);
        }

        ShareAction shareAction = new ShareAction(this)
                .setPlatform(platform)
                .withMedia(shareImage);
        // Only Weibo gets a caption, with a wording chosen by lesson category; the other platforms
        // receive the image alone.
        if (platform == SHARE_MEDIA.SINA) {
            if (lesson.lesson_category == 4) {
                shareAction.withText(String.format("我参加了Wake瑜伽计划%s和我一起让瑜伽改变生活吧！", lesson.lesson_name));
            } else {
                shareAction.withText(String.format("我参加了Wake名师课坊%s和我一起让瑜伽改变生活吧", lesson.lesson_name));
            }
        }

        shareAction.setCallback(ShareHelper.createShareListener())
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI, which the share SDK uses to deliver results coming back
        // from platform apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
