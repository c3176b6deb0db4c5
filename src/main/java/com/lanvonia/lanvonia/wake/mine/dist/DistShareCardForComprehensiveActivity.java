/*
 * Shows a lesson share card that the current user can post to social platforms. The card carries
 * the lesson title, coach, cover image, the user's avatar and nickname, a recommendation line and
 * a QR code of the user's distribution link. onCreate reads the DistGetLinkResp extra and fills
 * the card with the share buttons hidden. It then builds the QR bitmap on an io thread and, on the
 * main thread, sets the image, shrinks and lifts the card, and reveals the buttons. share()
 * snapshots the card view once and hands that image to the share SDK. A touch that starts outside
 * the scaled card closes the screen.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.QrCodeUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.RatioImageView;
import com.lanvonia.lanvonia.views.RoundImageView;
import com.lanvonia.lanvonia.wake.mine.dist.entity.resp.DistGetLinkResp;

public class DistShareCardForComprehensiveActivity extends BaseActivity {

    /**
     * Keys that readIntentExtras reads back. DistShareCardForSVIPActivity uses the same two string
     * values for its own extras.
     */
    public static final String EXTRA_DIST_MARKETING = "extra_dsit_marketing";
    public static final String RECOMMEND = "recommend";


    @BindView(R.id.dist_share_card_comprehensive_title)
    TextView distShareCardComprehensiveTitle;
    @BindView(R.id.dist_share_card_center_iv)
    RatioImageView distShareCardCenterIv;
    @BindView(R.id.dist_share_card_text_user_nickname)
    TextView distShareCardTextUserNickname;
    @BindView(R.id.dist_share_card_text_recommend)
    TextView distShareCardTextRecommend;
    @BindView(R.id.dist_share_card_qrcode)
    ImageView distShareCardQrcode;
    @BindView(R.id.dist_card_user_head)
    RoundImageView distCardUserHead;
    @BindView(R.id.dist_share_card_layout)
    LinearLayout distShareCardLayout;
    @BindView(R.id.container_scrollview)
    ScrollView container_scrollview;
    /**
     * Snapshot of the card, built on the first share() call. Later shares to any platform reuse
     * it, so changes to the card after that first share are not in the posted image.
     */
    UMImage shareImage;
    @BindView(R.id.dist_share_card_share_layout)
    LinearLayout distShareCardShareLayout;
    @BindView(R.id.rootLayout)
    FrameLayout rootLayout;
    @BindView(R.id.tv_comprehensive_name)
    TextView tvComprehensiveName;


    /**
     * Set in readIntentExtras. fillCard, the QR source and Weibo sharing read lesson and
     * distributionMarketingLink with no null checks, so start() must pass a response with both
     * filled.
     */
    DistGetLinkResp linkResp;
    private String recommendText;
    /**
     * The observer's onSubscribe stores this synchronously inside subscribe(), before onCreate
     * returns, so onDestroy can always cancel a QR job that is still running.
     */
    private Disposable qrCodeDisposable;


    /**
     * linkResp goes in as a Serializable extra and comes back through getSerializableExtra.
     * recommendText may be null or empty, and fillCard then shows a default line.
     */
    public static void start(Context from, DistGetLinkResp linkResp, String recommendText) {
        Intent it = new Intent(from, DistShareCardForComprehensiveActivity.class);
        it.putExtra(EXTRA_DIST_MARKETING, linkResp);
        it.putExtra(RECOMMEND, recommendText);
        from.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_dist_share_card_for_comprehensive);
        // Binding must come before readIntentExtras and fillCard, because fillCard writes to the
        // bound views.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);

        // fillCard hides the share buttons before the QR job starts. Because of that order,
        // onComplete is the only place that shows them.
        readIntentExtras();
        fillCard();
        int size = (int) DisplayUtil.dp2pxFloat(this, 70);
        // The QR bitmap is created off the main thread and delivered on it. The cast truncates the
        // pixel size, for example 192.5 becomes 192.
        createQrBitmap(linkResp.distributionMarketingLink.user_distribution_marketing_link_url, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<Disposable>) it -> onQrSubscribe(it))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        qrCodeDisposable = disposable;
                    }

                    @Override
                    public void onNext(Object it) {
                        // The Observer is raw, so the emitted item arrives as Object and is cast
                        // back to the Bitmap that createQrBitmap emits.
                        setQrImage((Bitmap) it);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure the loading is dismissed, but distShareCardShareLayout
                        // stays INVISIBLE. No share button can be tapped on this screen after
                        // that.
                        showToast("生成二维码失败，请稍后再试");
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        // This runs only after the single bitmap has been set, so the card is
                        // scaled and the buttons appear with the QR code already in place.
                        dismissLoading();
                        // scale card to 0.7
                        distShareCardLayout.setScaleX(0.7f);
                        distShareCardLayout.setScaleY(0.7f);
                        final int[] distCardLoc = new int[2];
                        distShareCardLayout.getLocationOnScreen(distCardLoc);
                        // The unary minus applies before the integer division. A card top at
                        // screen y 601 gives (-601)/2 = -300, so the card moves up 300 px.
                        distShareCardLayout.setTranslationY(-distCardLoc[1] / 2);

                        distShareCardShareLayout.setVisibility(View.VISIBLE);
                    }

                    // Called from onNext on the main thread, so it can safely touch the ImageView.
                    public void setQrImage(Bitmap qrCodeMap) {
                        distShareCardQrcode.setImageBitmap(qrCodeMap);
                    }

                });
        // Taps outside the card close the screen. Touches inside it are passed on so the scroll
        // view still scrolls.
        container_scrollview.setOnTouchListener(new OutsideTouchListener());
    }

    /**
     * Declared with throws Throwable to match the Consumer signature used in doOnSubscribe. The
     * Disposable argument is ignored.
     */
    private void onQrSubscribe(Disposable it) throws Throwable {
        showCancelableLoading();
    }


    /**
     * Nothing runs until subscription. Then it emits exactly one bitmap and completes. Any
     * exception from QrCodeUtil is routed to onError rather than thrown on the io thread.
     */
    private Observable<Bitmap> createQrBitmap(String content, int size) {
        return Observable.create((ObservableOnSubscribe<Bitmap>) e -> {
            try {
                Bitmap bitmap = QrCodeUtil.createQrCode(content, size);
                e.onNext(bitmap);
                e.onComplete();
            } catch (Exception err) {
                e.onError(err);
            }
        });
    }

    private void readIntentExtras() {
        linkResp
                = (DistGetLinkResp) this.getIntent().getSerializableExtra(EXTRA_DIST_MARKETING);
        recommendText = this.getIntent().getStringExtra(RECOMMEND);
    }

    private void fillCard() {
        distShareCardShareLayout.setVisibility(View.INVISIBLE);
        // Lesson name, coach line and cover image all come from linkResp.lesson. The cover falls
        // back to the placeholder drawable.
        distShareCardComprehensiveTitle.setText(linkResp.lesson.lesson_name);
        tvComprehensiveName.setText("授课名师："+linkResp.lesson.coach_fullname);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, linkResp.lesson.lesson_big_url, distShareCardCenterIv, R.drawable.ic_liveyoga_detail_place_hold);

        // This expects a logged-in session. getUserAccount's result is dereferenced directly for
        // the avatar URL and nickname.
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, userAccount.u_icon_url, distCardUserHead, R.mipmap.user_head);
        distShareCardTextUserNickname.setText(userAccount.nickname);
        // TextUtils.isEmpty treats both null and "" as empty, so a missing extra also gets the
        // fixed default sentence.
        distShareCardTextRecommend.setText(TextUtils.isEmpty(recommendText) ? "好知识，值得被你我分享" : recommendText);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the platform apps to the share SDK, so the listener from
        // ShareHelper receives the share outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.layout_share_weixin, R.id.layout_share_qq, R.id.layout_share_weibo, R.id.layout_share_qzone, R.id.layout_share_weixin_circle})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.layout_share_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.layout_share_qq:
                // Only the QQ button asks for write-external-storage first. The actual share runs
                // inside the Runnable handed to BaseActivity.requestPermissions2.
                requestPermissions2(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        share(SHARE_MEDIA.QQ);
                    }
                });
                break;
            case R.id.layout_share_weibo:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.layout_share_qzone:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.layout_share_weixin_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    public void share(SHARE_MEDIA socialMedia) {
        if (this.shareImage == null) {
            // Renders the whole card layout, QR code included, into an ARGB_8888 bitmap. The
            // buttons are only visible after the QR succeeds, so the snapshot always has the code.
            Bitmap bitmap = BitmapUtils.viewToBitmap(distShareCardLayout, Bitmap.Config.ARGB_8888);
            shareImage = new UMImage(this, bitmap);
        }
        ShareAction action =
                new ShareAction(this)
                        .setPlatform(socialMedia)
                        .withMedia(shareImage);
        // Only SINA gets accompanying text, the lesson's Weibo intro. The other platforms receive
        // the image alone.
        if (socialMedia == SHARE_MEDIA.SINA) {
            action.withText(linkResp.lesson.lesson_share_intro_weibo);
        }
        action.setCallback(ShareHelper.createShareListener()).share();
    }


    // Finishes the screen when a touch starts outside the card.
    class OutsideTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The listener is attached to the scroll view, so x and y are relative to the scroll
            // view's own top-left corner.
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                // Builds the card's visible bounds in the scroll view's coordinates. getMatrix
                // includes the 0.7 scale and translationY. The empty rect, offset by
                // offsetDescendantRectToMyCoords, gives the card's position in the scroll content,
                // and subtracting the scroll turns that into view coordinates. For example, take a
                // 1000x1400 card at (40,100), pivot at the centre, translationY -300 and no
                // scroll. The bounds map to (150,-90,850,890) and then offset to (190,10,890,990).
                Matrix matrix = distShareCardLayout.getMatrix();
                Rect rect = new Rect();
                container_scrollview.offsetDescendantRectToMyCoords(distShareCardLayout, rect);
                RectF rectF = new RectF(0, 0, distShareCardLayout.getWidth(), distShareCardLayout.getHeight());
                matrix.mapRect(rectF);
                rectF.offset(rect.left - container_scrollview.getScrollX(), rect.top - container_scrollview.getScrollY());

                // Only ACTION_DOWN is tested. Returning true consumes that touch while the screen
                // finishes. Every other event returns false so the ScrollView handles it normally.
                if (!rectF.contains(x, y)) {
                    finish();
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a QR job that is still running, so its callbacks cannot touch views after the
        // activity is destroyed.
        if (qrCodeDisposable != null) {
            qrCodeDisposable.dispose();
        }
        super.onDestroy();
    }
}
