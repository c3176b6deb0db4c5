/*
 * Shows a coupon gift popup built from a LoginBean that start() puts in the intent and onCreate
 * reads back under the same key. showCoupons picks one of two layouts: a single picture when
 * bonusPackagePicUrl2 is set, otherwise a header image, a description and a list of BonusPackage
 * rows with an optional go button. Tapping the picture or the go button sends the user to
 * bonusPackageLinkUrl through openCouponLink and then finishes the screen. The back key is
 * ignored, so the close image and those two taps are the only ways out, and onDestroy calls
 * ReceiverHub.sendDefault whichever way the screen closes.
 */
package com.lanvonia.lanvonia.wake.practice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.LoginBean;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.coupon.bean.BonusPackage;
import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;
import com.lanvonia.lanvonia.wake.practice.broadcast.ReceiverHub;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券放送
 */
public class CouponGiftActivity extends BaseActivity {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.coupon_gift_header_image)
    ImageView couponGiftHeaderImage;
    @BindView(R.id.go_btn)
    TextView goBtn;
    @BindView(R.id.coupon_gift_header_title)
    TextView couponGiftHeaderTitle;
    @BindView(R.id.new_coupon_img)
    ImageView newCouponImg;
    @BindView(R.id.old_coupon_layout)
    LinearLayout oldCouponLayout;
    /**
     * Both stay null unless showCoupons reaches the list layout.
     */
    CouponAdapter adapter;
    ArrayList<BonusPackage> bonusPackages;

    /**
     * Set once by loadLoginBean; it stays null when the intent has no "loginBean" extra, and
     * showCoupons then leaves the inflated layout unchanged.
     */
    private LoginBean loginBean;

    public static void start(Context context, LoginBean loginBean) {
        Intent intent = new Intent(context, CouponGiftActivity.class);
        intent.putExtra("loginBean", loginBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_gift);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind and before showCoupons, which reads both the bound views
        // and loginBean.
        loadLoginBean();
        showCoupons();

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This listener is attached in both modes, but the picture is hidden in list mode, so it
        // only fires once showCoupons has made it visible.
        newCouponImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCouponLink();
                finish();
            }
        });
    }

    private void showCoupons() {
        if (loginBean == null)
            return;

        // The picture layout wins: with a non-empty bonusPackagePicUrl2 the list is never built,
        // even if bonusPackage has entries.
        if (!TextUtils.isEmpty(loginBean.bonusPackagePicUrl2)) {
            oldCouponLayout.setVisibility(View.GONE);
            newCouponImg.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(this, this.loginBean.bonusPackagePicUrl2, newCouponImg, R.drawable.coupon_default_pic);
            return;
        }

        // With no packages the method returns before touching visibility or attaching the go
        // button's listener.
        if (loginBean.bonusPackage == null || loginBean.bonusPackage.isEmpty())
            return;

        oldCouponLayout.setVisibility(View.VISIBLE);
        newCouponImg.setVisibility(View.GONE);

        // The adapter gets its own copy rather than the bean's list.
        bonusPackages = new ArrayList<>(loginBean.bonusPackage);
        adapter = new CouponAdapter(R.layout.item_coupon_gift, bonusPackages);
        recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle.setAdapter(adapter);

        ImageLoader.getInstance().loadImage(this, this.loginBean.bonusPackagePicUrl, couponGiftHeaderImage, R.drawable.coupon_gift_header_image_placeholder);

        // Only link types 1 and 2 show the go button; any other value, such as 0 or 3, hides it.
        if (loginBean.bonusPackageLinkType == 1 || loginBean.bonusPackageLinkType == 2) {
            goBtn.setVisibility(View.VISIBLE);
        } else {
            goBtn.setVisibility(View.GONE);
        }

        // An empty description keeps whatever title the layout defines.
        if (!TextUtils.isEmpty(loginBean.bonusPackageDesc)) {
            couponGiftHeaderTitle.setText(loginBean.bonusPackageDesc);
        }

        goBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCouponLink();
                finish();
            }
        });
    }

    private void loadLoginBean() {
        loginBean = (LoginBean) getIntent().getSerializableExtra("loginBean");
    }

    class CouponAdapter extends BaseQuickAdapter<BonusPackage, BaseViewHolder> {

        public CouponAdapter(@LayoutRes int layoutResId, @Nullable List<BonusPackage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BonusPackage item) {
            bindItem(helper, item);
        }

        /**
         * Fills the four text views of one row from the package's Coupon, using its display
         * helpers for value, unit and validity and its raw coupon_title.
         */
        protected void bindItem(BaseViewHolder h, BonusPackage bonusPackage) {
            Coupon bonus = bonusPackage.coupon;

            h.setText(R.id.tv_value, bonus.getValueInShowWithout0());
            h.setText(R.id.tv_unit, bonus.getUnit());
            h.setText(R.id.tv_title, bonus.coupon_title);
            h.setText(R.id.tv_validity, bonus.getLimitDays());
        }
    }

    /**
     * Does nothing for an empty link, though both callers still finish afterwards. Otherwise
     * UrlRouter gets the first try, and when openLink returns false the URL opens in
     * OutLinkActivity with the bean's share data.
     */
    public void openCouponLink() {
        if (TextUtils.isEmpty(loginBean.bonusPackageLinkUrl))
            return;

        if (!UrlRouter.openLink(CouponGiftActivity.this, loginBean.bonusPackageLinkUrl)) {
            OutLinkActivity.openUrlWithShare(CouponGiftActivity.this, loginBean.bonusPackageLinkUrl, loginBean.getShareBean());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReceiverHub.sendDefault();
    }

    /**
     * Left empty so the back key neither finishes nor closes the popup.
     */
    @Override
    public void onBackPressed() {
    }
}
