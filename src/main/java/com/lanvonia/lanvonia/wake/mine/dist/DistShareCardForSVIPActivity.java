/*
 * Shows an invitation share card built from a DistMarketing extra, carrying the user's avatar and
 * nickname, an invitation line with the nickname, a recommendation line and a QR code of the
 * marketing link. onCreate fills the card with the share buttons hidden. It then builds the QR
 * bitmap on an io thread and, on the main thread, sets the image, shrinks and lifts the card, and
 * reveals the buttons. share() snapshots the card view once and posts it to the chosen platform;
 * Weibo also gets a fixed text line. A touch that starts outside the scaled card finishes the
 * activity.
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
import com.lanvonia.lanvonia.views.RoundImageView;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

public class DistShareCardForSVIPActivity extends BaseActivity {

    /**
     * These values match DistShareCardForComprehensiveActivity's keys exactly. The extra stored
     * under the first key here is a DistMarketing rather than a DistGetLinkResp.
     */
    public static final String EXTRA_DIST_MARKETING = "extra_dsit_marketing";
    public static final String RECOMMEND = "recommend";


    @BindView(R.id.dist_share_center_text)
    TextView distShareCenterText;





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
     * Built lazily by the first share() call and reused for every platform afterwards. Card
     * changes after that first share are not in the posted image.
     */
    UMImage shareImage;
    @BindView(R.id.dist_share_card_share_layout)
    LinearLayout distShareCardShareLayout;

    /**
     * Read in readIntentExtras. Its link URL is passed to QR creation without a null check, so
     * start() must supply it.
     */
    DistMarketing marketing;
    private String recommendText;
    /**
     * Set synchronously by the observer's onSubscribe during subscribe(), so onDestroy can always
     * dispose a QR job that is still pending.
     */
    private Disposable qrCodeDisposable;

    /**
     * marketing is stored as a Serializable extra and read back with getSerializableExtra. A null
     * or empty recommendText leads to the default line in fillCard.
     */
    public static void start(Context from, DistMarketing marketing
            , String recommendText
    ) {
        Intent it = new Intent(from, DistShareCardForSVIPActivity.class);
        it.putExtra(EXTRA_DIST_MARKETING, marketing);
        it.putExtra(RECOMMEND, recommendText);
        from.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the comprehensive card, this screen does no status-bar setup or padding.
        this.setContentView(R.layout.activity_dist_share_card_for_vip);
        ButterKnife.bind(this);

        // The extras must be read before fillCard and QR creation use them. fillCard hides the
        // buttons so only onComplete reveals them.
        readIntentExtras();
        fillCard();
        int size = (int) DisplayUtil.dp2pxFloat(this, 70);
        // The QR code encodes the user's marketing link. It is created on an io thread and
        // delivered on the main thread.
        createQrBitmap(marketing.user_distribution_marketing_link_url, size)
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
                        setQrImage((Bitmap) it);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the share buttons stay INVISIBLE. After that, leaving the
                        // screen is the only action left.
                        showToast("生成二维码失败，请稍后再试");
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after the bitmap was set. The card shrinks to 0.7 and the
                        // share buttons appear.
                        dismissLoading();
                        // scale card to 0.7
                        distShareCardLayout.setScaleX(0.7f);
                        distShareCardLayout.setScaleY(0.7f);
                        final int[] distCardLoc = new int[2];
                        distShareCardLayout.getLocationOnScreen(distCardLoc);
                        // Negation happens before the integer division. A top at screen y 501
                        // gives (-501)/2 = -250 px of upward shift.
                        distShareCardLayout.setTranslationY(-distCardLoc[1] / 2);

                        distShareCardShareLayout.setVisibility(View.VISIBLE);
                    }

                    public void setQrImage(Bitmap qrCodeMap) {
                        distShareCardQrcode.setImageBitmap(qrCodeMap);
                    }

                });
        // Must run after the card is bound. The listener reads the card's current scale and
        // translation on every down event.
        bindTouchToDismiss();
    }

    /**
     * Matches the Consumer signature used by doOnSubscribe. The Disposable argument is not used.
     */
    private void onQrSubscribe(Disposable it) throws Throwable {
        showCancelableLoading();
    }

    // Finishes the screen when a touch starts outside the card.
    private void bindTouchToDismiss() {
        // The event coordinates are relative to the scroll view, because the listener is set on
        // it.
        container_scrollview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    // Maps the card's rectangle through its scale and translation matrix. It then
                    // offsets by the card's position inside the scroll content, less the current
                    // scroll, to get scroll-view coordinates comparable with x and y.
                    Matrix matrix = distShareCardLayout.getMatrix();
                    Rect rect = new Rect();
                    container_scrollview.offsetDescendantRectToMyCoords(distShareCardLayout, rect);
                    RectF rectF = new RectF(0, 0, distShareCardLayout.getWidth(), distShareCardLayout.getHeight());
                    matrix.mapRect(rectF);
                    rectF.offset(rect.left - container_scrollview.getScrollX(), rect.top - container_scrollview.getScrollY());

                    // An outside ACTION_DOWN is consumed and closes the screen. All other events
                    // return false so scrolling keeps working.
                    if (!rectF.contains(x, y)) {
                        finish();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * The source is lazy. On subscription it emits one bitmap and completes, and it reports any
     * QrCodeUtil exception through onError.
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
        marketing
                = (DistMarketing) this.getIntent().getSerializableExtra(EXTRA_DIST_MARKETING);
        recommendText = this.getIntent().getStringExtra(RECOMMEND);
    }

    /**
     * Hides the buttons first, so they cannot be used before the QR code exists.
     */
    private void fillCard() {
        distShareCardShareLayout.setVisibility(View.INVISIBLE);


        // This needs an account in the current session. Its icon URL and nickname are read without
        // checks.
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, userAccount.u_icon_url, distCardUserHead, R.mipmap.user_head);
        distShareCardTextUserNickname.setText(userAccount.nickname);
        // TextUtils.isEmpty covers both a null and an empty extra, and either one shows the fixed
        // default sentence.
        distShareCardTextRecommend.setText(TextUtils.isEmpty(recommendText) ? "好知识，值得被你我分享" : recommendText);
        // The nickname is put into the invitation text, so a null nickname appears as the literal
        // "null".
        distShareCenterText.setText(userAccount.nickname + "  邀你来做我同学！");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the platform apps to the share SDK, so the ShareHelper listener
        // hears how the share ended.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.layout_share_weixin, R.id.layout_share_qq, R.id.layout_share_weibo, R.id.layout_share_qzone, R.id.layout_share_weixin_circle})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.layout_share_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.layout_share_qq:
                // QR is the only platform that goes through a write-external-storage permission
                // request. The share runs inside the Runnable given to requestPermissions2.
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
            // Captures the full card, QR code included, into an ARGB_8888 bitmap. This happens
            // only once per activity.
            Bitmap bitmap = BitmapUtils.viewToBitmap(distShareCardLayout, Bitmap.Config.ARGB_8888);
            shareImage = new UMImage(this, bitmap);
        }
        ShareAction action =
                new ShareAction(this)
                        .setPlatform(socialMedia)
                        .withMedia(shareImage);
        // Only SINA is sent a fixed promotional text with the image. The other platforms get the
        // image alone.
        if (socialMedia == SHARE_MEDIA.SINA) {
            action.withText("开通Lumo VIP，去哪里都有瑜伽的陪伴。");
        }
        action.setCallback(ShareHelper.createShareListener()).share();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending QR callbacks from reaching views after the activity is
        // destroyed.
        if (qrCodeDisposable != null) {
            qrCodeDisposable.dispose();
        }
        super.onDestroy();
    }
}
