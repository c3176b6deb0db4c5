/*
 * Shows a shareable card built from a DistGetLinkResp passed in the intent: the card's texts and
 * images depend on a source type, and a QR code for the link URL is generated on a background
 * thread. When the QR code arrives, the card is shrunk and moved up and the share buttons appear.
 * A share button renders the card layout to a bitmap, cached after the first share, and sends it
 * through the Umeng ShareAction to the chosen platform; QQ first goes through a storage-permission
 * request. A touch outside the card finishes the activity. onCreate must read the extras before
 * anything reads linkResp, and the QR subscription is disposed in onDestroy.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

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
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.QrCodeUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.RatioImageView;
import com.lanvonia.lanvonia.views.RoundImageView;
import com.lanvonia.lanvonia.wake.mine.dist.entity.resp.DistGetLinkResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class DistShareCardActivity extends BaseActivity {
    /**
     * Intent extra keys; start writes them and readIntentExtras reads them back under the same
     * names.
     */
    public static final String EXTRA_SOURCE_TYPE = "source_type";
    public static final String EXTRA_DIST_GET_LINK_RESP = "dist_get_link_resp";
    public static final String EXTRA_RECOMMEND = "recommend";
    @BindView(R.id.dist_share_card_text_recommend)
    TextView distShareCardTextRecommend;
    @BindView(R.id.dist_share_card_top_layout_liveyoga)
    LinearLayout distShareCardTopLayoutLiveyoga;
    @BindView(R.id.dist_card_user_head)
    RoundImageView distCardUserHead;
    @BindView(R.id.dist_share_card_text_user_nickname)
    TextView distShareCardTextUserNickname;
    @BindView(R.id.dist_share_card_live_title)
    TextView distShareCardLiveTitle;
    @BindView(R.id.dist_share_card_live_time)
    TextView distShareCardLiveTime;
    @BindView(R.id.dist_share_card_live_author)
    TextView distShareCardLiveAuthor;
    @BindView(R.id.dist_share_card_qrcode)
    ImageView distShareCardQrcode;
    @BindView(R.id.dist_share_card_share_layout)
    LinearLayout distShareCardShareLayout;
    @BindView(R.id.dist_share_card_layout)
    LinearLayout distShareCardLayout;
    @BindView(R.id.dist_share_card_center_iv)
    RatioImageView distShareCardCenterIv;
    @BindView(R.id.container_scrollview)
    ScrollView container_scrollview;
    @BindView(R.id.dist_share_card_top_layout_comprehensive)
    LinearLayout dist_share_card_top_layout_comprehensive;
    @BindView(R.id.dist_share_card_comprehensive_title)
    TextView dist_share_card_comprehensive_title;
    @BindView(R.id.dist_share_card_comprehensive_title_caption)
    TextView dist_share_card_comprehensive_title_caption;
    @BindView(R.id.dist_long_click_to_join)
    TextView dist_long_click_to_join;

    /**
     * Image for sharing, built lazily from a snapshot of the card on the first share and reused
     * for every later share in this activity.
     */
    UMImage shareMedia;
    private DistGetLinkResp linkResp;
    private String recommendText;
    private int sourceType;
    /**
     * Held so onDestroy can cancel QR generation and keep its callbacks from touching views after
     * the activity is gone.
     */
    private Disposable qrCodeDisposable;


    /**
     * linkResp travels as a Serializable extra, since readIntentExtras reads it back with
     * getSerializableExtra; sourceType picks which card variant updateShareCardContent fills in.
     */
    public static void start(Context context, DistGetLinkResp linkResp, int sourceType, String recommend) {
        Intent intent = new Intent(context, DistShareCardActivity.class);
        intent.putExtra(EXTRA_DIST_GET_LINK_RESP, linkResp);
        intent.putExtra(EXTRA_SOURCE_TYPE, sourceType);
        intent.putExtra(EXTRA_RECOMMEND, recommend);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_dist_share_card);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);


        // Must run before the next two steps, which both dereference linkResp; a missing link
        // extra leaves it null.
        readIntentExtras();

        updateShareCardContent();

        DistShareCardActivity activity = this;
        // The QR side is 70 dp converted to pixels for this screen. Generation runs on the io
        // scheduler and results are delivered on the main thread, where the views are updated; the
        // loading indicator is shown when the subscription starts.
        createQrCodeObservable(linkResp.distributionMarketingLink.user_distribution_marketing_link_url, (int) DisplayUtil.dp2pxFloat(this, 70))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<Disposable>) activity::onRequestStart)
                .subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Store the handle before any item arrives so onDestroy can dispose it at any
                // point.
                qrCodeDisposable = d;
            }

            @Override
            public void onNext(Bitmap bitmap) {
                showQrCode(bitmap);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the share buttons stay invisible and the card keeps its full size, so
                // the user can only dismiss the screen.
                showToast("生成二维码失败，请稍后再试");
                dismissLoading();
            }

            @Override
            public void onComplete() {
                dismissLoading();
                // The card is reduced to 70% and lifted by half of its top edge's screen y; for a
                // top at 401 px, -401 / 2 truncates to -200 px.
                distShareCardLayout.setScaleX(0.7f);
                distShareCardLayout.setScaleY(0.7f);
                int[] location = new int[2];
                distShareCardLayout.getLocationOnScreen(location); //获取在整个屏幕内的绝对坐标
                distShareCardLayout.setTranslationY(-location[1] / 2);
                // Share buttons appear only after the QR code is in place, so the snapshot a share
                // takes includes it.
                distShareCardShareLayout.setVisibility(View.VISIBLE);
            }

            public void showQrCode(Bitmap qrCode) {
                distShareCardQrcode.setImageBitmap(qrCode);
            }
        });

        setupTouchDismiss();
    }

    /**
     * The Disposable is not used; this only shows the cancelable loading indicator.
     */
    private void onRequestStart(Disposable disposable) {
        showCancelableLoading();
    }

    private void setupTouchDismiss() {
        container_scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                // Only ACTION_DOWN is tested, so a gesture that starts inside the card and moves
                // out does not close the screen.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Matrix matrix = distShareCardLayout.getMatrix();
                    Rect rect = new Rect();
                    // With an empty rect this yields the card's untransformed top-left in the
                    // scroll view's content coordinates.
                    container_scrollview.offsetDescendantRectToMyCoords(distShareCardLayout, rect);
                    RectF rectF = new RectF(0, 0, distShareCardLayout.getWidth(), distShareCardLayout.getHeight());
                    // getMatrix holds the card's scale and translation, so mapping its own bounds
                    // gives the area it actually covers; at 0.7 scale around the default center
                    // pivot, a 1000 x 1500 card maps to 150,225 to 850,1275 before translation.
                    matrix.mapRect(rectF);
                    // Subtracting the scroll offset moves the rect into the scroll view's visible
                    // frame, the same frame as the event's x and y.
                    rectF.offset(rect.left - container_scrollview.getScrollX(), rect.top - container_scrollview.getScrollY());
                    // A touch outside the scaled card area closes the screen
                    if (!rectF.contains(x, y)) {
                        finish();
                        return true;
                    }
                }
                // Returning false lets the scroll view handle the touch normally, so scrolling
                // still works inside the card.
                return false;
            }
        });

    }


    /**
     * Cold observable: QrCodeUtil runs only when subscribed, and an exception from it becomes
     * onError instead of escaping the subscribe call.
     */
    private Observable<Bitmap> createQrCodeObservable(final String url, final int dimension) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {

            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    emitter.onNext(QrCodeUtil.createQrCode(url, dimension));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }

        });
    }

    private void readIntentExtras() {
        // An absent source type defaults to 0, which matches no case in updateShareCardContent, so
        // no source-specific texts are set.
        sourceType = getIntent().getIntExtra(EXTRA_SOURCE_TYPE, 0);
        linkResp = (DistGetLinkResp) getIntent().getSerializableExtra(EXTRA_DIST_GET_LINK_RESP);
        recommendText = getIntent().getStringExtra(EXTRA_RECOMMEND);
    }

    private void updateShareCardContent() {
        distShareCardCenterIv.setRatio(1080, 609);

        // INVISIBLE rather than GONE keeps the buttons' space in the layout while hiding them
        // until onComplete shows them.
        distShareCardShareLayout.setVisibility(View.INVISIBLE);

        switch (sourceType) {
            // Case 3 reads linkResp.live, so it needs that object present; it fills the
            // live-session header and loads the session picture into the center image.
            case 3: {
                dist_long_click_to_join.setText("长按二维码参与直播");
                distShareCardTopLayoutLiveyoga.setVisibility(View.VISIBLE);
                distShareCardLiveTitle.setText(linkResp.live.live2_title);
                distShareCardLiveTime.setText(formatLiveTime(linkResp.live.live2_start_at));
                distShareCardLiveAuthor.setText("主讲人：" + linkResp.live.live2_anchor_name);
                ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this, linkResp.live.live2_detail_top_pic_url, distShareCardCenterIv);
            }
            break;
            // Cases 6 and 4 share the comprehensive header and the link title and differ only in
            // the caption.
            case 6: {
                dist_long_click_to_join.setText("长按二维码查看详情");
                dist_share_card_top_layout_comprehensive.setVisibility(View.VISIBLE);
                dist_share_card_comprehensive_title_caption.setText("我参加了Wake习练计划");
                dist_share_card_comprehensive_title.setText(linkResp.distributionMarketingLink.user_distribution_marketing_link_title);
            }
            break;
            case 4: {
                dist_long_click_to_join.setText("长按二维码查看详情");
                dist_share_card_top_layout_comprehensive.setVisibility(View.VISIBLE);
                dist_share_card_comprehensive_title_caption.setText("Wake 名师课坊系列之");
                dist_share_card_comprehensive_title.setText(linkResp.distributionMarketingLink.user_distribution_marketing_link_title);
            }
            break;
        }

        // Avatar, nickname and recommendation text come from the current session and the intent
        // for every source type, including ones no case matched.
        UserAccount account = UserSession.getInstance().getUserAccount();
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this,
                account.u_icon_url, distCardUserHead, R.mipmap.user_head);
        distShareCardTextUserNickname.setText(account.nickname);
        distShareCardTextRecommend.setText(recommendText);
    }

    private String formatLiveTime(long start_at) {
        // start_at is taken as seconds and scaled to milliseconds; 90 becomes 90000.
        return DateUtils.format(start_at * 1000L, "yyyy/MM/dd EEEE HH:mm");
    }

    /**
     * All five share buttons route here; the branch on view id picks the platform.
     */
    @OnClick({R.id.layout_share_weixin, R.id.layout_share_weixin_circle, R.id.layout_share_weibo,
            R.id.layout_share_qzone, R.id.layout_share_qq})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.layout_share_weixin:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.layout_share_weixin_circle:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.layout_share_weibo:
                shareToPlatform(SHARE_MEDIA.SINA);
                break;
            case R.id.layout_share_qzone:
                shareToPlatform(SHARE_MEDIA.QZONE);
                break;

            case R.id.layout_share_qq:
                // QQ sharing is passed as a callback to the storage permission request instead of
                // being called directly.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        shareToPlatform(SHARE_MEDIA.QQ);
                    }
                });
                break;
        }
    }

    public void shareToPlatform(SHARE_MEDIA shareType) {
        // The first share renders the card in its current state and caches it, so later shares
        // send the same image even if the card changes.
        if (shareMedia == null) {
            Bitmap bitmap = BitmapUtils.viewToBitmap(distShareCardLayout, Bitmap.Config.ARGB_8888);
            shareMedia = new UMImage(this, bitmap);
        }
        ShareAction shareAction = new ShareAction(this)
                .setPlatform(shareType)
                .withMedia(shareMedia);
        // Only SINA receives text: the live-session variant quotes the title and the link URL, and
        // every other source type gets a fixed promotional line.
        if (shareType == SHARE_MEDIA.SINA) {
            if (sourceType == 3) {
                shareAction.withText(String.format("跟我一起学习瑜伽课程《%s》吧! %s", linkResp.live.live2_title, linkResp.distributionMarketingLink.user_distribution_marketing_link_url));
            } else {
                shareAction.withText("开通Wake VIP，去哪里都有瑜伽的陪伴。");
            }
        }
        shareAction.setCallback(ShareHelper.createShareListener()).share();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share API, which receives the platform apps' replies
        // through this callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (qrCodeDisposable != null) {
            // Disposing before super.onDestroy stops pending QR delivery from updating views of a
            // destroyed activity.
            qrCodeDisposable.dispose();
        }
        super.onDestroy();
    }


}
