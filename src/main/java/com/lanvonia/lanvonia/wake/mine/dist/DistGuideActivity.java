/*
 * Landing screen of the distribution feature. It shows the user's total distribution earnings, or
 * the commission ratio text when there are none. It links to MyDistActivity, DistCategoryActivity
 * and an H5 page at UrlConstants.howToMakeMoneyUrl. onCreate reads the account detail from
 * UserSession once, so the amount does not refresh while the screen stays open.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.user.AppInfoMapCache;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;

import java.math.BigDecimal;

public class DistGuideActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.dist_guide_wallet_amount_tv)
    TextView distGuideWalletAmountTv;
    @BindView(R.id.text_how_to)
    TextView textHowTo;
    @BindView(R.id.layout_dist_share)
    LinearLayout layoutDistShare;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DistGuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dist_guide);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);

        title.setText("分享赚学费");
        // Taken from the session cache, not fetched, so the amount reflects whatever the session
        // last stored.
        UserAccountDetail userAccountDetail = UserSession.getInstance().getUserAccountDetail();
        showWalletAmount(userAccountDetail);
    }

    @OnClick({R.id.left_button, R.id.layout_dist_my_dist, R.id.layout_dist_share, R.id.text_how_to})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.layout_dist_my_dist:
                MyDistActivity.start(this);
                break;
            case R.id.layout_dist_share:
                DistCategoryActivity.start(this);
                break;
            case R.id.text_how_to:
                // The H5 screen is given the same title text this screen sets.
                H5WithTitleActivity.start(this, UrlConstants.howToMakeMoneyUrl, "分享赚学费");
                break;
        }
    }

    private void showWalletAmount(UserAccountDetail detail) {
        BigDecimal all_user_distribution_marketing_link_sale_record_amount = detail.all_user_distribution_marketing_link_sale_record_amount;
        // compareTo ignores scale, so 0, 0.0 and 0.00 all count as zero and fall through to the
        // ratio text; a null amount does the same.
        if (all_user_distribution_marketing_link_sale_record_amount != null && all_user_distribution_marketing_link_sale_record_amount.compareTo(BigDecimal.ZERO) != 0) {
            // toString keeps the scale, so an amount of 12.50 is formatted as 12.50, not 12.5.
            distGuideWalletAmountTv.setText(String.format("已获取%s元", all_user_distribution_marketing_link_sale_record_amount.toString()));
        } else {
            // Nothing earned yet: show the commission ratio instead
            distGuideWalletAmountTv.setText(AppInfoMapCache.getInstance().getAppInfoMap().getDistRatio());
        }
    }
}
