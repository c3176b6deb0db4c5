/*
 * Builds a full-screen share card for a finished live-class homework. start packs an AppLive and
 * the homework text into the intent. onCreate reads them back and fills a card with the class
 * title, start time, cover picture, homework text and the signed-in user's nickname. The card is
 * shown scaled down under a row of share buttons, and tapping a button renders the card to a
 * bitmap and passes it to a Umeng ShareAction for the chosen platform. A touch outside the card
 * closes the screen, and onActivityResult passes results back to the share SDK so its callbacks
 * can fire.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.RatioImageView;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

//分享作业卡片
public class ShareCardAfterDoHomework extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.homework_share_card_live_title)
    TextView homeworkShareCardLiveTitle;
    @BindView(R.id.homework_share_card_live_time)
    TextView homeworkShareCardLiveTime;
    @BindView(R.id.homework_share_card_center_iv)
    RatioImageView homeworkShareCardCenterIv;
    @BindView(R.id.homework_share_card_text_user_nickname)
    TextView homeworkShareCardTextUserNickname;
    @BindView(R.id.tv_homework_share_card_text_time)
    TextView tvHomeworkShareCardTextTime;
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
    @BindView(R.id.dist_share_card_share_layout)
    LinearLayout homeworkShareCardShareLayout;
    @BindView(R.id.homework_share_card_layout)
    LinearLayout homeworkShareCardLayout;
    @BindView(R.id.tv_homework_user)
    TextView tvHomeworkUser;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    private AppLive appLive;
    private String homework;
    UMImage shareImage;

    /**
     * The extras are keyed "appLive" and "homework", and readIntentExtras reads the same keys.
     * Because appLive is read back with getSerializableExtra, AppLive must travel as a
     * Serializable.
     */
    public static void start(Context context, AppLive appLive, String homework) {
        Intent starter = new Intent(context, ShareCardAfterDoHomework.class);
        starter.putExtra("appLive", appLive);
        starter.putExtra("homework", homework);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_card_after_do_homework);
        // Binding must come first because every later step touches the bound views.
        // readIntentExtras must run before initUploadManager, which dereferences appLive.
        // initUploadManager hides the share buttons and initCardLayout shows them again, so
        // swapping those two calls would leave the buttons invisible.
        ButterKnife.bind(this);
        readIntentExtras();
        initUploadManager();
        bindShareClicks();
        initCardLayout();
        bindScrollTouch();
    }

    private void bindScrollTouch() {
        scrollview.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only the initial press is tested. The scroll view's on-screen rectangle is passed
        // through the card's transform matrix, which holds the 0.7 scale and downward shift set in
        // initCardLayout. A press outside the mapped rectangle finishes the activity and consumes
        // the event; otherwise returning false lets the scroll view keep handling moves and
        // scrolling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Matrix matrix = homeworkShareCardLayout.getMatrix();
            Rect rect = new Rect();
            scrollview.getGlobalVisibleRect(rect);
            RectF rectF = new RectF(rect);
            matrix.mapRect(rectF);
            if (!rectF.contains(x, y)){
                finish();
                return true;
            }
        }
        return false;
    }

    private void initCardLayout() {
        // Putting the pivot at the top edge and horizontal center makes the 0.7 scale shrink
        // toward the top middle. On a 1080 px wide screen the pivot x is 540, so a full-width card
        // spans x 162 to 918 and is then moved 30 dp down.
        homeworkShareCardLayout.setPivotY(0);
        homeworkShareCardLayout.setPivotX(DisplayUtil.getScreenWidth(this)/2);
        homeworkShareCardLayout.setScaleX(0.7f);
        homeworkShareCardLayout.setScaleY(0.7f);
        homeworkShareCardLayout.setTranslationY(DisplayUtil.dp2pxFloat(this,30));
        homeworkShareCardLayout.setVisibility(View.VISIBLE);

        homeworkShareCardShareLayout.setVisibility(View.VISIBLE);
    }

    private void readIntentExtras() {
        appLive = (AppLive) getIntent().getSerializableExtra("appLive");
        homework = getIntent().getStringExtra("homework");
    }

    private void initUploadManager() {
        homeworkShareCardLiveTitle.setText(appLive.live2_anchor_name + "：" + appLive.live2_title);
        // live2_start_at is in seconds and is multiplied by 1000L to get milliseconds as a long.
        // The shown text is the yyyy/MM/dd date, a space, then the day and time texts run
        // together.
        homeworkShareCardLiveTime.setText(DateUtils.format(appLive.live2_start_at * 1000L, "yyyy/MM/dd") + " "
                + DateUtils.toDayText(appLive.live2_start_at * 1000L)
                + DateUtils.toTimeText(appLive.live2_start_at * 1000L));
        homeworkShareCardCenterIv.setRatio(1080, 609);
        homeworkShareCardShareLayout.setVisibility(View.INVISIBLE);

        ImageLoader.getInstance().loadUrl(this, appLive.live2_detail_top_pic_url, homeworkShareCardCenterIv);

        homeworkShareCardTextUserNickname.setText(homework);
        tvHomeworkShareCardTextTime.setText(DateUtils.toTimeText(System.currentTimeMillis() / 1000));
        tvHomeworkUser.setText(UserSession.getInstance().getUserAccount().nickname );
    }


    private void bindShareClicks() {
        layoutShareWeixin.setOnClickListener(this);
        layoutShareWeixinCircle.setOnClickListener(this);
        layoutShareWeibo.setOnClickListener(this);
        layoutShareQq.setOnClickListener(this);
        layoutShareQzone.setOnClickListener(this);
        homeworkShareCardShareLayout.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        // Clicks on the share-row container itself, which bindShareClicks also registers, match no
        // case and do nothing.
        switch (v.getId()) {
            case R.id.layout_share_weibo:
                shareTo(SHARE_MEDIA.SINA);
                break;

            case R.id.layout_share_qq:
                // QQ 分享前先申请存储权限
                runWithPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new Runnable() {
                            @Override
                            public void run() {
                                // The QQ share runs only when runWithPermissions invokes this
                                // runnable.
                                shareTo(SHARE_MEDIA.QQ);
                            }
                        });
                break;

            case R.id.layout_share_qzone:
                shareTo(SHARE_MEDIA.QZONE);
                break;

            case R.id.layout_share_weixin_circle:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            case R.id.layout_share_weixin:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    public void shareTo(SHARE_MEDIA socialMedia) {
        // The card is captured into a bitmap only on the first share and cached in shareImage.
        // Every later platform therefore shares that same snapshot, even if the card changes
        // afterwards.
        if (shareImage == null) {
            Bitmap bmp = BitmapUtils.fromView(homeworkShareCardLayout, Bitmap.Config.ARGB_8888);
            shareImage = new UMImage(this, bmp);
        }
        ShareAction shareAction = new ShareAction(this)
                .setPlatform(socialMedia)
                .withMedia(shareImage);

        // Only the Sina share gets a caption text added next to the image.
        if (socialMedia == SHARE_MEDIA.SINA) {
            shareAction.withText("开通Zenflow VIP，去哪里都有瑜伽的陪伴");
        }
        shareAction.setCallback(ShareHelper.createShareListener()).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng SDK finish a share flow that returned to this
        // activity, so its share callbacks can be delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
