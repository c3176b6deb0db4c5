/*
 * Shows a share card for a bought live session. It reads the marketing and live objects from the
 * intent, fills the card's texts and images, then builds the marketing-link QR code off the main
 * thread and shows it. When the QR code is ready, the card is shrunk and moved up, and the share
 * button row appears. Tapping the scroll view outside the card closes the screen. A share button
 * snapshots the card into an image once and hands it to the share library for the chosen platform,
 * and onDestroy cancels the QR subscription kept in qrCodeDisposable.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.QrCodeUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.RatioImageView;
import com.lanvonia.lanvonia.views.RoundImageView;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

public class DistShareCardAfterBuyLiveActivity extends BaseActivity {
    /**
     * The single %s takes the distribution ratio and %% prints a literal percent sign, so a ratio
     * of 15 gives "...获得15%的分成哦~".
     */
    public static final String shareTipsFormat="将图片分享给好友，好友通过扫码购买后，您将获得%s%%的分成哦~";
    @BindView(R.id.container_scrollview)
    ScrollView container_scrollview;
    @BindView(R.id.dist_share_card_share_layout)
    LinearLayout distShareCardShareLayout;
    @BindView(R.id.dist_share_card_share_tips)
    TextView distShareCardShareTips;
    @BindView(R.id.dist_share_card_layout)
    LinearLayout distShareCardLayout;  //整体
    @BindView(R.id.dist_share_card_qrcode)
    ImageView distShareCardQrcode;
    @BindView(R.id.dist_share_card_live_author)
    TextView distShareCardLiveAuthor;
    @BindView(R.id.dist_share_card_live_time)
    TextView distShareCardLiveTime;
    @BindView(R.id.dist_share_card_live_title)
    TextView distShareCardLiveTitle;
    @BindView(R.id.dist_share_card_top_layout_liveyoga)
    LinearLayout distShareCardTopLayoutLiveyoga;
    @BindView(R.id.dist_share_card_text_user_nickname)
    TextView distShareCardTextUserNickname;
    @BindView(R.id.dist_card_user_head)
    RoundImageView distCardUserHead;
    @BindView(R.id.dist_share_card_text_recommend)
    TextView distShareCardTextRecommend;
    @BindView(R.id.dist_share_card_center_iv)
    RatioImageView distShareCardCenterIv;



    /**
     * Intent extra keys written by start and read by loadExtras; loadExtras casts the
     * getSerializableExtra results, so both values travel as Serializable objects.
     */
    public static final String extraDistMarketing = "extra_dsit_marketing";
    public static final String extraAppLive = "extra_app_live";
    DistMarketing marketing;
    AppLive live;
    /**
     * Set in the observer's onSubscribe and disposed in onDestroy.
     */
    Disposable qrCodeDisposable;

    /**
     * onCreate reads fields of both objects without null checks, so callers must pass non-null
     * values.
     */
    public static void start(Context context, DistMarketing marketing, AppLive appLive) {
        Intent intent = new Intent(context, DistShareCardAfterBuyLiveActivity.class);
        intent.putExtra(extraDistMarketing, marketing);
        intent.putExtra(extraAppLive, appLive);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dist_share_card_after_buy_live);
        ButterKnife.bind(this);
        // Extras must be loaded before populateViews and the QR code step, because both read
        // fields of marketing and live.
        loadExtras();
        populateViews();

        // The QR code is 70dp converted to pixels, e.g. 210px at density 3. It is built on the io
        // scheduler and delivered on the main thread, where the ImageView may be updated.
        createQrCodeObservable(marketing.user_distribution_marketing_link_url
                , (int) DisplayUtil.dp2pxFloat(this,70))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Throwable {
                        prepareQrCode(disposable);
                    }
                })
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        qrCodeDisposable = d;
                    }

                    @Override
                    public void onNext(Bitmap o) {
                        showQrCode(o);
                    }

                    // On failure the card keeps its full size and the share row stays invisible,
                    // so no share can start from a card without a QR code.
                    @Override
                    public void onError(Throwable e) {
                        showToast("生成二维码失败，请稍后再试");
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Scaling pivots on the view's centre by default. The card is then moved
                        // up by half of its on-screen top, e.g. a top at 400px gives a translation
                        // of -200px.
                        dismissLoading();
                        //重设分享layout大小
                        distShareCardLayout.setScaleX(0.7f);
                        distShareCardLayout.setScaleY(0.7f);
                        int[] location = new int[2];
                        distShareCardLayout.getLocationOnScreen(location);
                        distShareCardLayout.setTranslationY(-location[1] / 2);

                        // The share row is revealed only here, after the QR bitmap has been set,
                        // so the snapshot shareTo takes contains the QR code.
                        distShareCardShareLayout.setVisibility(View.VISIBLE);
                    }

                    private void showQrCode(Bitmap bitmap) {
                        distShareCardQrcode.setImageBitmap(bitmap);
                    }
                });

        setupTouchToDismiss();
    }

    /**
     * Shows the loading indicator that onError or onComplete later dismisses.
     */
    private void prepareQrCode(Disposable disposable) throws Throwable {
        showCancelableLoading();
    }

    /**
     * Closes the activity when a touch goes down outside the card's drawn bounds.
     */
    private void setupTouchToDismiss() {
        container_scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();

                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    // The card's matrix carries the 0.7 scale and upward translation set in
                    // onComplete, so its bounds are mapped through it rather than taken from the
                    // plain layout rect.
                    Matrix layoutMatrix = distShareCardLayout.getMatrix();

                    Rect rect = new Rect();
                    // Starting from an empty rect, this yields the card's top-left offset within
                    // the scroll view's content.
                    container_scrollview.offsetDescendantRectToMyCoords(distShareCardLayout, rect);
                    RectF rf = new RectF(0, 0, distShareCardLayout.getWidth(), distShareCardLayout.getHeight());
                    layoutMatrix.mapRect(rf);
                    // Subtracting the scroll turns content coordinates into the scroll view's own
                    // coordinates, the space of event.getX and getY. For example, a content offset
                    // of 100, a mapped top of 50 and a scrollY of 40 give a visible top of 110.
                    rf.offset(rect.left - container_scrollview.getScrollX(), rect.top - container_scrollview.getScrollY());

                    // Only a down event outside the card is consumed. Every other event returns
                    // false, so scrolling and the share buttons keep working.
                    if (!rf.contains(x,y)) {
                        finish();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Emits one bitmap and then completes, or emits an error if QR generation throws; nothing runs
     * until it is subscribed.
     */
    private Observable<Bitmap> createQrCodeObservable(final String content, final int bmpWidth) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    Bitmap bitmap = QrCodeUtil.createQrCode(content,
                            bmpWidth);
                    emitter.onNext(bitmap);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    private void loadExtras() {
        marketing=(DistMarketing) getIntent().getSerializableExtra(extraDistMarketing);
        live=(AppLive) getIntent().getSerializableExtra(extraAppLive);
    }

    private void populateViews() {
        // Fixes the top image's proportions at 1080:609 so its height follows its width.
        distShareCardCenterIv.setRatio(1080, 609);

        // INVISIBLE keeps the row's space in the layout until onComplete shows it.
        distShareCardShareLayout.setVisibility(View.INVISIBLE);

        distShareCardTopLayoutLiveyoga.setVisibility(View.VISIBLE);

        distShareCardLiveTitle.setText(live.live2_title);
        distShareCardLiveTime.setText(formatLiveTime(live.live2_start_at));
        distShareCardLiveAuthor.setText( "主讲人：" + live.live2_anchor_name);

        ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this
                , live.live2_detail_top_pic_url, distShareCardCenterIv);

        // The session's account is dereferenced directly, so a logged-in user is required here.
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this
                , userAccount.u_icon_url , distCardUserHead, R.mipmap.user_head);

        distShareCardTextUserNickname.setText(userAccount.nickname);

        distShareCardTextRecommend.setText("好知识，值得被你我分享");

        distShareCardShareTips.setText(String.format(shareTipsFormat,marketing.user_distribution_marketing_link_ratio));
    }

    /**
     * live2_start_at is read as seconds and turned into milliseconds, e.g. 1,700,000,000 becomes
     * 1,700,000,000,000, before formatting with date, weekday name and 24-hour time.
     */
    private String formatLiveTime(long timestamp) {
        String timeStr = DateUtils.formatDate(timestamp * 1000L, "yyyy/MM/dd EEEE HH:mm");

        return timeStr;
    }

    /**
     * Only the QQ target goes through checkPermissions with the storage-write permission, and its
     * share runs inside the Runnable handed over. The other targets share at once.
     */
    @OnClick({R.id.layout_share_weixin, R.id.layout_share_qq, R.id.layout_share_weibo
            , R.id.layout_share_qzone, R.id.layout_share_weixin_circle})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.layout_share_weixin:
                shareTo(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN);
                break;
            case R.id.layout_share_qq:
                checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        shareTo(com.umeng.socialize.bean.SHARE_MEDIA.QQ);
                    }
                });
                break;
            case R.id.layout_share_weibo:
                shareTo(com.umeng.socialize.bean.SHARE_MEDIA.SINA);
                break;
            case R.id.layout_share_qzone:
                shareTo(com.umeng.socialize.bean.SHARE_MEDIA.QZONE);
                break;
            case R.id.layout_share_weixin_circle:
                shareTo(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * The snapshot is built on the first share and reused afterwards, so every platform gets the
     * image as it looked at the first tap.
     */
    UMImage shareMedia;
    public void shareTo(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        if(shareMedia==null) {
            Bitmap bitmap = BitmapUtils.createBitmapFromView(distShareCardLayout, Bitmap.Config.ARGB_8888);
            shareMedia = new UMImage(this, bitmap);
        }

        ShareAction shareAction = new ShareAction(this)
                .setPlatform(platform)
                .withMedia(shareMedia);
        if(platform==com.umeng.socialize.bean.SHARE_MEDIA.SINA) {    // Weibo also gets the course title and link as text
            shareAction.withText(String.format("跟我一起学习瑜伽课程《%s》吧! %s",
                    live.live2_title, marketing.user_distribution_marketing_link_url));
        }
         // The callback from ShareHelper receives the result, and the share starts only after the
         // media, optional text and callback are set.
         shareAction.setCallback(ShareHelper.createShareListener()).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library, which needs them to finish shares that
        // opened another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops any late callback from touching views or the loading state after the
        // screen is gone.
        if (qrCodeDisposable != null) {
            qrCodeDisposable.dispose();
        }
        super.onDestroy();
    }
}
