/*
 * Shows a VIP product page. On create it binds views, styles the tab strip and requests the
 * channel detail, and that JSON then fills the title, banner, coupon image, pager pages and share
 * data. The coupon and purchase clicks rely on that response having arrived, because they read the
 * IDs and the detail it stores. Sharing goes through a ShareDialog whose chosen channel comes back
 * to onShareChannelSelected, and onActivityResult passes results on to the share SDK. Coupon
 * replies are shown as a toast of their msg field.
 */
package com.lanvonia.lanvonia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import com.umeng.socialize.media.UMWeb;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.vipDto.InfosBean;
import com.lanvonia.lanvonia.bean.vipDto.VipDetailBean;
import com.lanvonia.lanvonia.config.ThirdPartyConfig;
import com.lanvonia.lanvonia.api.ChannelApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.ShareDialogListener;
import com.lanvonia.lanvonia.views.StickerView.DimenUtils;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.practice.adapters.VipDetailPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VipDetailActivity extends BaseActivity implements ShareDialogListener {
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.button_share)
    ImageButton buttonShare;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.img_vip_lunbo)
    ImageView imgVipLunbo;
    @BindView(R.id.img_receive)
    ImageView imgReceive;
    @BindView(R.id.tb_column)
    TabLayout tbColumn;
    @BindView(R.id.vp_lunbo)
    public ViewPager vpLunbo;
    @BindView(R.id.line_zixun)
    LinearLayout lineZixun;
    @BindView(R.id.line_join)
    LinearLayout lineJoin;
    /**
     * Null until the detail response is parsed; the join click returns early while it is null.
     */
    private VipDetailBean vipDetail;
    /**
     * Channel and coupon IDs come only from a type 2 info entry, and both must be non-empty before
     * a coupon request is sent.
     */
    private String channelId;
    private String couponId;
    /**
     * Parallel lists with one entry per info of type above 3: titles for the pager tabs and image
     * URLs for its pages.
     */
    private List<String> names = new ArrayList<>();
    private List<String> picUrls = new ArrayList<>();
    /**
     * Created in bindDetail; onShareClick refuses to open the dialog while it is null or has no
     * URL.
     */
    private ShareBean shareBean;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipDetailActivity.class));
    }

    public static void startActivity2(Context context) {
        // Opens a distribution share H5 page in OutLinkActivity rather than starting this screen.
        OutLinkActivity.openUrl(context, "http://h5.vendor.example/h5/svipDistributionShare.do?ischain=1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_detail);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // Assumes the TabLayout's first child is its tab strip LinearLayout, and adds vertical
        // dividers between tabs, inset by 80 dp at both ends.
        LinearLayout tabStrip = (LinearLayout) tbColumn.getChildAt(0);
        tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tabStrip.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
        tabStrip.setDividerPadding(DimenUtils.dp2px(this, 80.0F));

        leftButton.setOnClickListener(this);
        imgReceive.setOnClickListener(this);
        lineZixun.setOnClickListener(this);
        lineJoin.setOnClickListener(this);
        loadDetail();
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left_button) {
            finish();
        } else if (view.getId() == R.id.img_receive) {
            // A false login check returns before the IDs are checked, so no retry toast is shown
            // in that case.
            if (!checkLogin()) return;
            if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(couponId)) {
                //领取优惠券
                receiveCoupon();
            } else {
                showToast("领取失败，请重试");
            }
        } else if (view.getId() == R.id.line_zixun) {
            MeiqiaUtils.openEncodedH5(this, MeiqiaUtils.VIP_INTRO_PAGE);
        } else if (view.getId() == R.id.line_join) {
            if(vipDetail==null) return;
            if (!checkLogin()) return;
            // The purchase screen opens only when both product ID and type are non-zero, though
            // neither value is passed to it.
            int productId = vipDetail.getProductId();
            int productType = vipDetail.getProductType();
            if(vipDetail!=null&&productId!=0&&productType!=0){
                BuyVipActivity.launch(this);
            }else{
                showToast("参数错误，请重试！");
            }
        }
    }
    //请求数据
    private void loadDetail() {
        // On success the response goes to bindDetail; errors go only to the base callback.
        ChannelApi.postChannel(ThirdPartyConfig.appKeyByEnv, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String responseBody) {
                bindDetail(responseBody);
            }
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    //领取优惠券
    private void receiveCoupon() {
        // Sends the IDs stored by bindDetail, and the reply's message is shown whatever result it
        // reports.
        ChannelApi.postChannelCoupon(channelId, couponId, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String responseBody) {
                showMessage(responseBody);
            }
            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    //显示message
    private void showMessage(String responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            // getString throws when msg is absent; that is caught below, so a reply without it
            // shows no toast.
            String msg = jsonObject.getString("msg");
            ToastUtils.show( msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindDetail(String responseBody) {
        // Parses the whole reply into the detail bean and sets the title and share fields before
        // reading the info list, so sharing still works when the list is empty.
        vipDetail = GsonHolder.GSON.fromJson(responseBody, VipDetailBean.class);
        tvTitle.setText(vipDetail.getName());
        shareBean = new ShareBean();
        shareBean.title = vipDetail.getShareMainTitle();
        shareBean.subtitle = vipDetail.getShareSubtitle();
        shareBean.url = vipDetail.getShareUrl();
        shareBean.imageUrl = vipDetail.getSharePicUrl();
        List<InfosBean> infos = vipDetail.getInfos();
        // An empty or missing list returns here, which leaves the pager without an adapter and the
        // tabs as the layout set them.
        if(infos==null||infos.size()==0) return;
        for(int i=0;i<infos.size();i++){
            InfosBean infosBean = infos.get(i);
            int type = infosBean.getType();
            // Example: infos typed 1, 2, 4, 5 load the banner, show the coupon image and store its
            // IDs, and add two pager pages; type 3 matches no branch.
            if(type==1){
                String picUrl = infosBean.getPicUrl();
                ImageLoader.getInstance().loadUrlWithLessonPlaceholder(this, picUrl, imgVipLunbo);
            }
            else if(type==2){
                imgReceive.setVisibility(View.VISIBLE);
                String picUrl = infosBean.getPicUrl();
                channelId = infosBean.getChannelId();
                couponId = infosBean.getCouponId();
                ImageLoader.getInstance().loadUrlFitLessonPlaceholder(this, picUrl, imgReceive);
            }
           if(type>3){
               String name = infosBean.getName();
               String picUrl = infosBean.getPicUrl();
               names.add(name);
               picUrls.add(picUrl);
           }
        }
        VipDetailPagerAdapter vipDetailPagerAdapter = new VipDetailPagerAdapter(this, names, picUrls);
        vpLunbo.setAdapter(vipDetailPagerAdapter);
        // Tabs appear only for two or more pages; with one page or none the TabLayout is hidden.
        if(names.size()>1){
            tbColumn.setVisibility(View.VISIBLE);
            tbColumn.setupWithViewPager(vpLunbo);
        }else {
            tbColumn.setVisibility(View.GONE);
        }


    }
    @OnClick(R.id.button_share)
    public void onShareClick(View view) {
        if (shareBean == null || TextUtils.isEmpty(shareBean.url)) {
            showToast("分享参数有误，请重试");
            return;
        }
        // An empty title, subtitle or share text falls back to the page title that bindDetail put
        // in tvTitle.
        fillShareDefaults();
        // The dialog gets this activity as its listener, so the chosen channel arrives in
        // onShareChannelSelected.
        new ShareDialog(VipDetailActivity.this, VipDetailActivity.this);
    }
    @Override
    public void onShareChannelSelected(ShareDialog.ShareChannel channel) {
        SHARE_MEDIA socialMedia = ShareDialog.toShareMedia(channel);
        // This runs only after onShareClick has checked shareBean, so its URL is non-empty here;
        // ShareHelper builds the link from the platform and that URL, and the same link is used
        // both for copying and for sharing.
        String shareUrl = ShareHelper.buildShareUrl(socialMedia, shareBean.url);
        if (channel == ShareDialog.ShareChannel.COPY) {
            ClipboardUtils.copy(VipDetailActivity.this, shareUrl);
            showToast("已复制到剪贴板");
            return;
        }
        ShareAction shareAction = new ShareAction(VipDetailActivity.this)
                .setPlatform(socialMedia)
                .setCallback(ShareHelper.createShareListener());
        UMImage shareImage;
        // Uses the share picture from the detail when one is set, and otherwise the app icon as
        // the thumbnail.
        if (!TextUtils.isEmpty(shareBean.imageUrl)) {
            shareImage = new UMImage(VipDetailActivity.this, shareBean.imageUrl);
        } else {
            shareImage = new UMImage(VipDetailActivity.this, R.mipmap.android_icon);
        }

        UMWeb shareWeb = new UMWeb(shareUrl);
        shareWeb.setTitle(shareBean.title);
        shareWeb.setThumb(shareImage);
        shareWeb.setDescription(shareBean.subtitle);
        shareAction.withMedia(shareWeb).share();
    }
    private void fillShareDefaults() {
        String title = tvTitle.getText().toString();
        if (TextUtils.isEmpty(shareBean.title)) {
            shareBean.title = title;
        }
        if (TextUtils.isEmpty(shareBean.subtitle)) {
            shareBean.subtitle = title;
        }
        if (TextUtils.isEmpty(shareBean.shareText)) {
            shareBean.shareText = title;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK receives the results of the activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
