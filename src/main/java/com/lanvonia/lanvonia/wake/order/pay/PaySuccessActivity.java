/*
 * Shows the screen after a payment, with either a close button or a share section that offers a
 * distribution reward. start() passes a DistMarketing in the intent extra "dist". onCreate binds
 * the views, reads that extra back, and shows the share section only when the cached app info does
 * not hide distribution and the extra is present. The share button passes the same DistMarketing
 * on to DistShareCardForSVIPActivity, and the back and close buttons finish the screen.
 */
package com.lanvonia.lanvonia.wake.order.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.user.AppInfoMapCache;
import com.lanvonia.lanvonia.wake.mine.dist.DistShareCardForSVIPActivity;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pay_success_dist_ratio_info_tv)
    TextView paySuccessDistRatioInfoTv;
    @BindView(R.id.pay_success_share_layout)
    LinearLayout paySuccessShareLayout;
    @BindView(R.id.pay_success_close_btn)
    Button  paySuccessCloseBtn;

    private DistMarketing distMarketing;

    /**
     * The "dist" key must match the one read in loadDistFromIntent; a null distMarketing makes
     * onCreate show the close-button layout.
     */
    public static void start(Context context,DistMarketing distMarketing) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("dist",distMarketing);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_success);
        // Binding must come before any view field is touched, or title and the layout setters
        // below would act on null fields.
        ButterKnife.bind(this);

        title.setText("支付成功");

        // Read before the branch so the null check below sees the extra.
        loadDistFromIntent();

        if (AppInfoMapCache.getInstance().getAppInfoMap().isDistHide() || distMarketing == null) {
            initUploadManager();
        } else {
            showShareLayout();
        }
    }

    private void loadDistFromIntent() {
        distMarketing = (DistMarketing) getIntent().getSerializableExtra("dist");
    }


    /**
     * Swaps the close button for the share layout, which holds the ratio text and the share
     * button.
     */
    private void showShareLayout() {
        paySuccessShareLayout.setVisibility(View.VISIBLE);
        paySuccessCloseBtn.setVisibility(View.GONE);
        paySuccessDistRatioInfoTv.setText(getDistRatioText());
    }

    /*
     * 隐藏分销功能或没有分销数据
     * */
    private void initUploadManager() {
        paySuccessShareLayout.setVisibility(View.GONE);
        paySuccessCloseBtn.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.left_button, R.id.pay_success_close_btn, R.id.pay_success_share_btn})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
            case R.id.pay_success_close_btn:
                finish();
                break;
            case R.id.pay_success_share_btn:
                DistShareCardForSVIPActivity.start(this,distMarketing,null);
                break;
        }
    }


    /**
     * Falls back to a generic reward message when the cached ratio is empty or "0"; otherwise %%
     * adds a literal percent sign after the ratio, so "15" gives a 15% reward text.
     */
    public String getDistRatioText() {

        String distRatio = AppInfoMapCache.getInstance().getAppInfoMap().distribution_marketing_ratio;
        if (TextUtils.isEmpty(distRatio) || "0".equals(distRatio)) {
            return "您可以获得分成奖励哦";
        } else {
            return String.format("您可以获得%s%%的分成奖励哦", distRatio);
        }


    }
}
