/*
 * Shows the outcome of a payment. start puts an OrderStatusResp into the Intent, and onCreate
 * reads it, fills the product card, and picks the status image, text and buttons from order_status
 * (2, 3 or 4) and, for status 4, from order_source_type. Source type 11 gets a share panel with an
 * optional QR image; the other source types get the normal layout with optional distribution-share
 * and form buttons. While the tools button is visible, close and go-to-orders can show a reminder
 * dialog first. Shares go through the UMeng SDK, whose results are forwarded in onActivityResult,
 * and the EventBus registration lasts from onCreate to onDestroy.
 */
package com.lanvonia.lanvonia.wake.order.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.widget.Space;
import android.text.TextUtils;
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
import com.umeng.socialize.media.UMWeb;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.net.callback.LoadingCallback;
import com.lanvonia.lanvonia.network.sign.ShareUrlBuilder;
import com.lanvonia.lanvonia.user.AppInfoMapCache;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.MiniProgramLauncher;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.mine.dist.DistShareCardAfterBuyLiveActivity;
import com.lanvonia.lanvonia.wake.mine.dist.DistShareCardForSVIPActivity;
import com.lanvonia.lanvonia.wake.order.bean.ActivityGive;
import com.lanvonia.lanvonia.wake.order.bean.ProductInfo;
import com.lanvonia.lanvonia.wake.order.bean.ProductInfoFactory;
import com.lanvonia.lanvonia.wake.order.bean.resp.OrderStatusResp;
import com.lanvonia.lanvonia.wake.order.bean.resp.ShareOrderResp;
import com.lanvonia.lanvonia.wake.order.event.CloseGetLanvoNiaToolsEvent;
import com.lanvonia.lanvonia.wake.order.my.MyOrdersActivity;
import com.lanvonia.lanvonia.wake.order.widget.CouponView;
import com.lanvonia.lanvonia.wake.order.widget.ProductInfoResultView;
import com.lanvonia.lanvonia.wake.practice.event.RefreashPraticeDataMsg;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.ComprehensiveShareAfterBuyActivity;

import de.greenrobot.event.EventBus;

/**
 * Implements ShareView.ShareListener so that shareView can call onShare when the user picks a
 * platform.
 */
public class OrderResultActivity extends BaseActivity implements ShareView.ShareListener {
    public static final String EXTRA_ORDER_STATUS_RESP = "extra_order_status_resp";
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.order_product_info_result_view)
    ProductInfoResultView orderProductInfoResultView;
    @BindView(R.id.order_coupon_layout)
    LinearLayout orderCouponLayout;
    @BindView(R.id.order_result_space_1)
    Space orderResultSpace1;
    @BindView(R.id.order_success_coupon_view)
    CouponView orderSuccessCouponView;
    @BindView(R.id.order_result_space_2)
    Space orderResultSpace2;
    @BindView(R.id.svip_qrcode_img)
    ImageView svipQrcodeImg;
    @BindView(R.id.svip_qrcode_img_layout)
    PercentRelativeLayout svipQrcodeImgLayout;
    @BindView(R.id.lesson_qrcode_img)
    ImageView lessonQrcodeImg;
    @BindView(R.id.svip_share_layout)
    LinearLayout svipShareLayout;
    @BindView(R.id.order_status_layout)
    LinearLayout orderStatusLayout;
    @BindView(R.id.order_result_space_3)
    Space orderResultSpace3;
    @BindView(R.id.order_status_image)
    ImageView orderStatusImage;
    @BindView(R.id.order_status_text)
    TextView orderStatusText;
    @BindView(R.id.order_action_close)
    TextView orderActionClose;
    @BindView(R.id.order_action_share)
    TextView orderActionShare;
    @BindView(R.id.order_action_go_orders)
    TextView orderActionGoOrders;
    @BindView(R.id.order_getyoga_tools)
    TextView orderGetyogaTools;
    @BindView(R.id.order_getyoga_gift)
    TextView orderGetyogaGift;

    @BindView(R.id.share_title_tv)
    TextView shareTitleTv;
    @BindView(R.id.share_desc_tv)
    TextView shareDescTv;
    @BindView(R.id.share_view)
    ShareView shareView;

    private OrderStatusResp orderStatusResp;
    private String giveShareUrl; //立即赠送
    /**
     * Stays 0 unless an activityGive is present on a successful SVIP order; the close and tools
     * clicks read it.
     */
    private int giveStatus; //是否是活动获取

    /**
     * Set only for source types 10, 12, 21 and 27 when startCount is 1; it makes the tools button
     * open the order link ahead of any giveStatus check.
     */
    private boolean useH5Tools = false;

    public static void start(Context context, OrderStatusResp orderStatusResp) {
        Intent starter = new Intent(context, OrderResultActivity.class);
        starter.putExtra(EXTRA_ORDER_STATUS_RESP, orderStatusResp);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_status_activity);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(toolbar);
        // Registered for CloseGetLanvoNiaToolsEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initOrderViews();
    }

    private void initOrderViews() {
        // The extra must hold a response with a non-null order, because the order fields below are
        // read without checks.
        orderStatusResp = (OrderStatusResp) getIntent().getSerializableExtra(EXTRA_ORDER_STATUS_RESP);
        toolbar.setLeftButtonVisible(false);

        ProductInfo productInfo = ProductInfoFactory.fromOrderStatus(orderStatusResp);
        // When the factory returns null, the product card is hidden instead of bound.
        if (productInfo == null) {
            orderProductInfoResultView.setVisibility(View.GONE);
        } else {
            orderProductInfoResultView.setVisibility(View.VISIBLE);
            orderProductInfoResultView.bindOrder(productInfo, orderStatusResp.order.order_sn);
        }

        // isShowAddressButton is an int flag; only the value 1 shows the tools button in the
        // branches that consult it.
        applyOrderStatus(orderStatusResp.order.order_status, orderStatusResp.isShowAddressButton);

        showCouponIfEligible();
    }

    private void showCouponIfEligible() {
        // Shown only for a successful order (status 4) with a non-empty coupon list, and only the
        // first coupon is bound.
        if (orderStatusResp.order.order_status == 4 && orderStatusResp.coupons != null && orderStatusResp.coupons.size() > 0) {
            orderCouponLayout.setVisibility(View.VISIBLE);
            orderSuccessCouponView.bindCoupon(orderStatusResp.coupons.get(0), true);
            setSpaceHeight(orderResultSpace1, (int) DisplayUtil.dp2pxFloat(this, 34));
            setSpaceHeight(orderResultSpace2, (int) DisplayUtil.dp2pxFloat(this, 21));
            setSpaceHeight(orderResultSpace3, (int) DisplayUtil.dp2pxFloat(this, 12));
        }
    }

    private void setSpaceHeight(Space space, int height) {

    }

    /**
     * 根据订单状态，显示或隐藏相应的文字按钮
     */
    private void applyOrderStatus(int status, int showAddressButton) {
        // Text and buttons are set separately; a status other than 2, 3 or 4 leaves both as the
        // layout defines them.
        showStatusText(status);
        updateActionButtons(status, showAddressButton);
    }

    private void showStatusText(int status) {
        // For example, 2 shows processing, 3 shows failed and 4 shows success; any other value
        // changes nothing.
        switch (status) {
            case 2:
                orderStatusImage.setImageResource(R.drawable.order_status_processing);
                orderStatusText.setText("支付中…");
                break;
            case 3:
                orderStatusImage.setImageResource(R.drawable.order_status_failed);
                orderStatusText.setText("支付失败");
                break;
            case 4:
                orderStatusImage.setImageResource(R.drawable.order_status_success);
                orderStatusText.setText("支付成功");
                break;
            default:
                break;
        }
    }


    private void updateActionButtons(int status, int showAddressButton) {
        switch (status) {
            // Processing and failed hide the same three views: the lesson QR code, the SVIP QR
            // layout and the tools button.
            case 2:
                lessonQrcodeImg.setVisibility(View.GONE);
                svipQrcodeImgLayout.setVisibility(View.GONE);
                orderGetyogaTools.setVisibility(View.GONE);
                break;
            case 3:
                lessonQrcodeImg.setVisibility(View.GONE);
                svipQrcodeImgLayout.setVisibility(View.GONE);
                orderGetyogaTools.setVisibility(View.GONE);
                break;
            case 4:
                // The SVIP branch returns early, so showNormalLayout never runs for source type
                // 11.
                if (orderStatusResp.order.order_source_type == 11) {//SVIP
                    orderActionShare.setVisibility(View.GONE);
                    svipShareLayout.setVisibility(View.VISIBLE);
                    lessonQrcodeImg.setVisibility(View.GONE);
                    // The QR layout is shown only when an image URL exists; tapping it is handled
                    // in onActionClick.
                    if (!TextUtils.isEmpty(orderStatusResp.jumpToWjSmallProgramPicImg)) {
                        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, orderStatusResp.jumpToWjSmallProgramPicImg, svipQrcodeImg, R.drawable.ic_liveyoga_detail_place_hold);
                        svipQrcodeImgLayout.setVisibility(View.VISIBLE);
                    } else {
                        svipQrcodeImgLayout.setVisibility(View.GONE);
                    }
                    shareDescTv.setText(orderStatusResp.sharedDesc);
                    // Lets shareView call back into onShare.
                    shareView.setShareListener(this);

                    ActivityGive activityGive = orderStatusResp.activityGive;
                    if (activityGive != null) {
                        giveStatus = activityGive.isShowActivityGive;
                        // Posts RefreashPraticeDataMsg to its subscribers and reuses the tools
                        // button as a give button; giveShareUrl is kept for initUploadManager.
                        if (giveStatus == 1) {//活动赠送
                            EventBus.getDefault().post(new RefreashPraticeDataMsg());
                            orderGetyogaTools.setVisibility(View.VISIBLE);
                            orderGetyogaTools.setText("立即赠送");
                            giveShareUrl = activityGive.activityGiveShareUrl;
                        } else {//正常商品
                            // Without an activity give, showAddressButton alone decides whether
                            // the tools button shows; the null-activityGive branch below applies
                            // the same rule.
                            if (showAddressButton == 1) {
                                orderGetyogaTools.setVisibility(View.VISIBLE);
                            } else {
                                orderGetyogaTools.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (showAddressButton == 1) {
                            orderGetyogaTools.setVisibility(View.VISIBLE);
                        } else {
                            orderGetyogaTools.setVisibility(View.GONE);
                        }
                    }
                    return;
                }
                // These types get the normal layout, which hides the tools button; it is shown
                // again only when BaseApplication.startCount is 1, and in that case useH5Tools is
                // set along with it.
                if (orderStatusResp.order.order_source_type == 12
                        || orderStatusResp.order.order_source_type == 10
                        || orderStatusResp.order.order_source_type == 21
                        || orderStatusResp.order.order_source_type == 27) {
                    showNormalLayout();
                    if (BaseApplication.startCount == 1) {
                        useH5Tools = true;
                        orderGetyogaTools.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                // Every other source type on a successful order gets the plain normal layout.
                showNormalLayout();
                break;
            default:
                break;
        }
    }

    /**
     * 显示普通正常的layout
     */
    private void showNormalLayout() {
        // Hides the tools button by default, so callers that need it must make it visible after
        // this call.
        svipShareLayout.setVisibility(View.GONE);
        lessonQrcodeImg.setVisibility(View.VISIBLE);
        orderGetyogaTools.setVisibility(View.GONE);
        svipQrcodeImgLayout.setVisibility(View.GONE);

        //是否显示分享按钮
        if (orderStatusResp.distributionMarketingLink != null && !AppInfoMapCache.getInstance().getAppInfoMap().isDistHide()) {
            orderActionShare.setVisibility(View.VISIBLE);
            orderActionShare.setText(String.format("分享赚%s元", orderStatusResp.distributionMarketingLink.getAmount()));
        }

        //需要填写表单
        if (orderStatusResp.neeedFillForm) {
            orderGetyogaGift.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A single handler serves all six views, dispatched by view id.
     */
    @OnClick({R.id.order_action_close, R.id.order_action_go_orders, R.id.order_action_share, R.id.order_getyoga_gift, R.id.order_getyoga_tools, R.id.svip_qrcode_img_layout})
    public void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.order_action_close:
                // Otherwise the dialog is shown with action 1, whose cancel path only finishes.
                if (giveStatus == 1 || orderGetyogaTools.getVisibility() == View.GONE) {//活动赠送或者没有辅具可领取时直接finish
                    finish();
                    return;
                }
                showUnclaimedDialog(1);
                break;
            case R.id.order_action_go_orders:
                // Unlike close, this check ignores giveStatus, so an activity give with a visible
                // tools button still prompts here.
                if (orderGetyogaTools.getVisibility() == View.GONE) {//没有辅具可领取时直接进订单页
                    MyOrdersActivity.start(this);
                    finish();
                    return;
                }
                // Action 2 makes the dialog's cancel path open the order list before finishing.
                showUnclaimedDialog(2);
                break;
            case R.id.order_action_share: { //跳转到分销卡片分享页面
                // Source types without a share card here, such as 21 or 27, do nothing on tap.
                switch (orderStatusResp.order.order_source_type) {
                    //综合课
                    case 10:
                    case 12:
                        ComprehensiveShareAfterBuyActivity.start(this, orderStatusResp.lesson, orderStatusResp.distributionMarketingLink);
                        break;
                    //直播课
                    case 6:
                        DistShareCardAfterBuyLiveActivity.start(this, orderStatusResp.distributionMarketingLink, orderStatusResp.live);
                        break;
                    //SVIP
                    case 11:
                        DistShareCardForSVIPActivity.start(this, orderStatusResp.distributionMarketingLink, null);
                        break;
                    default:
                        break;
                }
                break;
            }
            case R.id.order_getyoga_gift:
                openOrderLink();
                break;
            case R.id.order_getyoga_tools:
                // useH5Tools wins over giveStatus, so these orders always open the address link.
                if (useH5Tools) {
                    openOrderLink();
                    return;
                }
                if (giveStatus == 1) {//立即赠送
                    initUploadManager();
                } else {
                    openOrderLink();
                }
                break;
            case R.id.svip_qrcode_img_layout:
                // Launches only when the flag is 1 and the address is non-empty; otherwise the tap
                // is ignored.
                if (orderStatusResp.isJumpToWjSmallProgram == 1 && !TextUtils.isEmpty(orderStatusResp.jumpToWjSmallProgramAddress)) {
                    MiniProgramLauncher.launch(this, orderStatusResp.jumpToWjSmallProgramAddress, "YOUR_MINI_PROGRAM_ORIGINAL_ID");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 立即赠送购买一年瑜伽的微信分享
     */
    private void initUploadManager() {
        // Builds a WeChat web share from giveShareUrl with fixed title, description and image;
        // weixinShareListener only reacts to errors, with a toast.
        ShareBean shareBean = new ShareBean();
        shareBean.title = "新的一年，愿健康与你相伴";
        shareBean.description = "送你一张Acme超级VIP年卡，和我一起练习瑜伽，开启健康生活";
        shareBean.imageRes = R.drawable.buyone;
        shareBean.url = giveShareUrl;
        // The raw URL goes through ShareHelper.buildShareUrl for WEIXIN before it is put into the
        // UMWeb.
        String shareUrl = ShareHelper.buildShareUrl(SHARE_MEDIA.WEIXIN, shareBean.url);
        UMImage thumb = new UMImage(this, shareBean.imageRes);
        ShareAction action = new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(weixinShareListener).withMedia(thumb);
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(shareBean.title);
        umWeb.setThumb(thumb);
        umWeb.setDescription(shareBean.description);
        action.withMedia(umWeb).share();
    }

    /**
     * 跳转到订单链接页面
     */
    private void openOrderLink() {
        // Returns silently when there is no response or order, so the taps that lead here do
        // nothing.
        if (orderStatusResp == null || orderStatusResp.order == null)
            return;
        // The address page URL is built from the order id and opened with sharing turned off.
        OutLinkActivity.openUrlWithoutShare(this, ShareUrlBuilder.inJoinAddressUrl(orderStatusResp.order.id));
    }

    /**
     * clickedAction 1 means close and 2 means go to orders; it only changes what cancel does.
     */
    public void showUnclaimedDialog(final int clickedAction) {
        // Returns without a dialog when AndroidLifecycleUtils.canLoadImage is false for this
        // activity.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this))
            return;
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("您还没有领取辅具，请点击“领取辅具”按钮，进入辅具领取页面。");
        dialog.setButtonTexts("放弃领取", "继续领取辅具");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                // Confirm opens the address link but does not finish, so the user comes back to
                // this page.
                openOrderLink();
            }
        });
        dialog.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                // Cancel opens the order list only for action 2, then finishes in both cases.
                if (clickedAction == 2) {
                    MyOrdersActivity.start(OrderResultActivity.this);
                }
                OrderResultActivity.this.finish();
            }
        });
    }

    /**
     * 获取到分享卡片的一些信息
     */
    private void fetchShareResult() {
        // Reached from genericShareListener.onResult after a successful share; it sends the order
        // id to the server, then shows the returned description or, on error, a failure title
        // after the default error handling.
        OrderApi.shareUserOrder(orderStatusResp.order.id, this, new LoadingCallback<ShareOrderResp>(this, ShareOrderResp.class) {
            @Override
            public void onParsed(ShareOrderResp data) {
                shareTitleTv.setText("分享成功");
                shareDescTv.setText(data.sharedDesc);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                shareTitleTv.setText("分享失败");
            }
        });
    }

    private UMShareListener weixinShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败，请重试");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

        @Override
        public void onStart(SHARE_MEDIA media) {

        }
    };

    /**
     * Listener used by onShare; a successful share triggers fetchShareResult.
     */
    private UMShareListener genericShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            fetchShareResult();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

        @Override
        public void onStart(SHARE_MEDIA media) {

        }
    };

    /**
     * 点击分享按钮
     */
    @Override
    public void onShare(SHARE_MEDIA media) {
        ShareBean shareBean = new ShareBean();
        shareBean.title = "开通VIP年卡，加入终身学院，价值百万瑜伽课程免费学";
        shareBean.text = "1000+国内外名师精编课程，2000万小伙伴与你共同习练";
        shareBean.description = shareBean.text;
        shareBean.imageRes = R.drawable.h5_intro_share;
        // Falls back to ShareUrlBuilder.svipDistributionShareUrl when there is no distribution
        // link.
        shareBean.url = orderStatusResp.distributionMarketingLink != null ? orderStatusResp.distributionMarketingLink.user_distribution_marketing_link_url
                : ShareUrlBuilder.svipDistributionShareUrl();
        String shareUrl = ShareHelper.buildShareUrl(media, shareBean.url);
        UMImage thumb = new UMImage(this, shareBean.imageRes);
        ShareAction action = new ShareAction(this).setPlatform(media).setCallback(genericShareListener).withMedia(thumb);
        // Weibo gets plain text with the URL appended; every other platform gets a web card with
        // title, thumbnail and description.
        if (media == SHARE_MEDIA.SINA) {
            action.withText(shareBean.text + " " + shareUrl);
            action.share();
        } else {
            UMWeb umWeb = new UMWeb(shareUrl);
            umWeb.setTitle(shareBean.title);
            umWeb.setThumb(thumb);
            umWeb.setDescription(shareBean.description);
            action.withMedia(umWeb).share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI, which needs them to finish shares that return through
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread by EventBus; hiding the tools button also makes close and
     * go-to-orders skip the dialog.
     */
    public void onEventMainThread(CloseGetLanvoNiaToolsEvent event) {
        orderGetyogaTools.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets startCount, so a later result page only shows the tools button for types 10, 12,
        // 21 and 27 once startCount is 1 again.
        BaseApplication.startCount = 0;
        EventBus.getDefault().unregister(this);
    }
}
