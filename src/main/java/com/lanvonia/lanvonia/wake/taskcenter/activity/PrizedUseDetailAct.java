/*
 * Shows the usage details of a won prize or an energy-exchange reward. Which one is shown depends
 * on fromSource, which each static launcher sets together with a matching Serializable extra.
 * onCreate reads both extras and fills the shared views from whichever record fromSource selects.
 * The copy and "use now" taps branch on the same flag.
 */
package com.lanvonia.lanvonia.wake.taskcenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.taskCenter.ExchangeRecordItem;
import com.lanvonia.lanvonia.bean.taskCenter.PrizedRecordItem;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.h5.OutLinkActivity;

public class PrizedUseDetailAct extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.iv_prize)
    ImageView ivPrize;
    @BindView(R.id.tv_prize_name)
    TextView tvPrizeName;
    @BindView(R.id.tv_prize_number)
    TextView tvPrizeNumber;
    @BindView(R.id.ll_prize_number)
    LinearLayout llPrizeNumber;
    @BindView(R.id.tv_valid_time)
    TextView tvValidTime;
    @BindView(R.id.tv_use_explain)
    TextView tvUseExplain;
    /**
     * 1 means prizeItem and 2 means energyItem. With 0, no detail is bound, copying shows a
     * failure toast and "use now" does nothing.
     */
    private int fromSource = 0;
    private PrizedRecordItem prizeItem;
    private ExchangeRecordItem energyItem;

    public static void startForPrize(Context context, PrizedRecordItem prizedRecordItem) {
        Intent intent = new Intent(context, PrizedUseDetailAct.class);
        intent.putExtra("prizeItem", prizedRecordItem);
        intent.putExtra("fromSource", 1);
        context.startActivity(intent);
    }

    public static void startForEnergy(Context context, ExchangeRecordItem energyItem) {
        Intent intent = new Intent(context, PrizedUseDetailAct.class);
        intent.putExtra("energyItem", energyItem);
        intent.putExtra("fromSource", 2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_detail);
        ButterKnife.bind(this);
        setStatusBarMargin(topLayout);
        initStatusBar();
        title.setText("使用详情");
        // Both extras are read, but only the one written by the chosen launcher is present, so the
        // other stays null and is never used.
        prizeItem = (PrizedRecordItem) getIntent().getSerializableExtra("prizeItem");
        energyItem = (ExchangeRecordItem) getIntent().getSerializableExtra("energyItem");
        fromSource = getIntent().getIntExtra("fromSource", 0);
        if (fromSource == 1) {
            bindPrizeDetail();
        } else if (fromSource == 2) {
            bindEnergyDetail();
        }
    }

    private void bindPrizeDetail() {
        // R.mipmap.default_3_2 serves as both placeholder and error image while iconUrl loads.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, prizeItem.iconUrl, ivPrize,R.mipmap.default_3_2);
        tvPrizeName.setText(prizeItem.turntablePrizeName);
        tvPrizeNumber.setText(prizeItem.code);
        // The code text is still set, but the whole code row is hidden when the code is null or
        // empty, so the copy action sits inside a hidden row.
        if (TextUtils.isEmpty(prizeItem.code)) {
            llPrizeNumber.setVisibility(View.GONE);
        }
        tvValidTime.setText("券码有效期截止：" + prizeItem.tipsMsg);
        tvUseExplain.setText(prizeItem.remark);
    }

    private void bindEnergyDetail() {
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, energyItem.iconUrl, ivPrize,R.mipmap.default_3_2);
        // Energy records take their title from product2Name, where prize records use
        // turntablePrizeName.
        tvPrizeName.setText(energyItem.product2Name);
        tvPrizeNumber.setText(energyItem.code);
        if (TextUtils.isEmpty(energyItem.code)) {
            llPrizeNumber.setVisibility(View.GONE);
        }
        tvValidTime.setText("券码有效期截止：" + energyItem.tipsMsg);
        tvUseExplain.setText(energyItem.remark);
    }

    @OnClick({R.id.left_button, R.id.tv_use_now, R.id.tv_copy_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.tv_copy_number:
                copyPrizeCode();

                break;
            case R.id.tv_use_now:
                // The "use now" tap opens the current record's link through initUploadManager.
                initUploadManager();
                break;
        }
    }

    private void copyPrizeCode() {
        if (fromSource == 1) {
            // Copies the code of the record selected by fromSource and confirms with a toast.
            ClipboardUtils.copy(this, prizeItem.code);
            showToast("已复制到剪贴板");
        } else if (fromSource == 2) {
            ClipboardUtils.copy(this, energyItem.code);
            showToast("已复制到剪贴板");
        } else {
            showToast("复制失败");
        }
    }

    private void initUploadManager() {
        if (fromSource == 1) {
            // The two record types mark the second route with different busType values: 1 for
            // prizes and 3 for energy items. Every other value goes to OutLinkActivity.
            boolean isThirdPartyInfo = prizeItem.busType == 1;
            openLink(isThirdPartyInfo, prizeItem.linkUrl);
        } else if (fromSource == 2) {
            boolean isThirdPartyInfo = energyItem.busType == 3;
            openLink(isThirdPartyInfo, energyItem.linkUrl);
        }
    }

    /**
     * false opens the URL in OutLinkActivity, and true passes it to WindowUtils.jumpByUrl.
     */
    private void openLink(boolean isThirdPartyInfo, String url) {
        if (!isThirdPartyInfo) {
            OutLinkActivity.openUrl(this, url);
        } else {
            WindowUtils.jumpByUrl(this, url);
        }
    }
}
