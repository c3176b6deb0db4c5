/*
 * Full-screen list of coupon gifts handed over through the Intent, with the back key disabled.
 * start packs a description and a BonusPackage list as extras. onCreate binds the views, then
 * initData reads those extras and initView shows the description as the title and the list through
 * GiftAdapter. Closing posts AppEvent(1), saves the list as JSON in preferences under
 * bonusPackage, sets bonus_shown to false and finishes.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.events.AppEvent;
import com.lanvonia.lanvonia.wake.coupon.bean.BonusPackage;
import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CouponGiftActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.img_close)
    ImageView imgClose;
    GiftAdapter adapter;
    String description;
    ArrayList<BonusPackage> gifts;

    /**
     * The extra keys here must match those read in initData. The list goes in as a Serializable,
     * so every BonusPackage in it must serialize.
     */
    public static void start(Context context, String desciption, ArrayList<BonusPackage> gifts) {
        Intent intent = new Intent(context, CouponGiftActivity.class);
        intent.putExtra("bonusPackageDesc", desciption);
        intent.putExtra("giftBean", gifts);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_gift);
        ButterKnife.bind(this);
        initData();
        initView();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                EventBus.getDefault().post(new AppEvent(1));
                // gson and preferences are inherited from BaseActivity; the list is stored before
                // finish so it outlives this screen.
                String data2Json = gson.toJson(gifts);
                preferences.put("bonusPackage", data2Json);
                preferences.put("bonus_shown", Boolean.valueOf(false));
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void initView() {
        tvTitle.setText(description);
        adapter = new GiftAdapter(R.layout.item_coupon_gift, gifts);
        recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycle.setAdapter(adapter);
    }

    private void initData() {
        description = getIntent().getStringExtra("bonusPackageDesc");
        gifts = (ArrayList<BonusPackage>) getIntent().getSerializableExtra("giftBean");
        // TextUtils.isEmpty treats null and empty text alike, so a missing description extra also
        // closes the screen.
        if (TextUtils.isEmpty(description) || gifts == null) {
            finish();
        }
    }

    class GiftAdapter extends BaseQuickAdapter<BonusPackage, BaseViewHolder> {

        public GiftAdapter(int layoutResId, List<BonusPackage> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BonusPackage item) {
            // Each row reads item.coupon directly, so every BonusPackage needs a non-null coupon;
            // the value, unit, title and validity text all come from it.
            Coupon coupon = item.coupon;
            helper.setText(R.id.tv_value, coupon.getValueInShow());
            helper.setText(R.id.tv_unit, coupon.getUnit());
            helper.setText(R.id.tv_title, coupon.coupon_title);
            helper.setText(R.id.tv_validity, coupon.getLimitDays());
        }
    }

    /**
     * The back key is swallowed, so the user leaves through the close image, which is the path
     * that saves the list and posts the event.
     */
    @Override
    public void onBackPressed() {
    }
}
