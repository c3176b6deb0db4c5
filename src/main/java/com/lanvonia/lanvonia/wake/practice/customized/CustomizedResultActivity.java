/*
 * Shows a body test result handed over as the serializable extra wbody. onCreate binds the views,
 * pads the header for the status bar, reads the extra, sets click listeners, then calls
 * bindResult. bindResult fills the stage assessment and practice advice and marks the reported
 * level in a five-row scale. highlightLevel gives the matching row a white background and accent
 * text, gives each other row its own fixed tint, and shows only the matching light. Check my plan
 * opens CustomizedPlanDetailAct with 0, and the back button finishes the page.
 */
package com.lanvonia.lanvonia.wake.practice.customized;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.wake.practice.customized.bean.CustomizedBodyResult;

/***
 * 定制化---测试结果
 */
public class CustomizedResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.left_btn)
    ImageButton leftBtn;
    @BindView(R.id.phase_text)
    TextView phaseText;
    @BindView(R.id.phase_result_tx)
    TextView phaseResultTx;
    @BindView(R.id.practice_advice_tx)
    TextView practiceAdviceTx;
    @BindView(R.id.result1_tx)
    TextView result1Tx;
    @BindView(R.id.result2_tx)
    TextView result2Tx;
    @BindView(R.id.result3_tx)
    TextView result3Tx;
    @BindView(R.id.result4_tx)
    TextView result4Tx;
    @BindView(R.id.result5_tx)
    TextView result5Tx;
    @BindView(R.id.light_1)
    ImageView light1;
    @BindView(R.id.light_2)
    ImageView light2;
    @BindView(R.id.light_3)
    ImageView light3;
    @BindView(R.id.light_4)
    ImageView light4;
    @BindView(R.id.light_5)
    ImageView light5;
    @BindView(R.id.check_my_plan)
    TextView checkMyPlan;

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Null when the extra is missing. bindResult then leaves every view as the layout defines it.
     */
    private CustomizedBodyResult bodyResult;

    /**
     * Stores the result under the wbody key that loadIntentExtras reads back.
     */
    public static void start(Context context, CustomizedBodyResult body) {
        Intent intent = new Intent(context, CustomizedResultActivity.class);
        intent.putExtra("wbody", body);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_result);
        ButterKnife.bind(this);
        initStatusBar();
        // Pads the header below the status bar; the goal page uses a margin instead.
        setStatusBarPadding(topLayout);
        loadIntentExtras();
        setListeners();
        bindResult();
    }

    /**
     * 获取intent传过来的体测結果
     */
    private void loadIntentExtras() {
        // A missing intent leaves bodyResult null, which bindResult checks for.
        if (getIntent() == null) return;
        bodyResult = (CustomizedBodyResult) getIntent().getSerializableExtra("wbody");
    }


    /**
     * 设置点击事件
     */
    private void setListeners() {
        checkMyPlan.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
    }

    /**
     * 绑定体测的结果
     */
    private void bindResult() {
        // Without a result, the phase text and highlights are never set.
        if (bodyResult == null) return;
        phaseResultTx.setText(bodyResult.stageBodyAssessment);
        practiceAdviceTx.setText(bodyResult.contactSuggestion);
        //高亮显示测出来的阶段文字
        highlightLevel(bodyResult.level);
    }

    /**
     * 设置背景颜色
     */
    private void highlightLevel(int level) {
        // The stage text is set for any level value, even one that no case below matches.
        phaseText.setText("您现在处于阶段" + level);
        // Each case resets all five rows, so only one is highlighted. For example, level 3 makes
        // result3Tx white with accent text and light3 visible. Rows 1, 2, 4 and 5 keep their
        // tints, and their lights are set invisible. A level outside 1 to 5 matches no case and
        // leaves the layout's colours and lights.
        switch (level) {
            case 1:
                result1Tx.setBackgroundResource(R.color.white);
                result1Tx.setTextColor(getResources().getColor(R.color.app_0ececa));
                result2Tx.setBackgroundResource(R.color.app_72dfd8);
                result3Tx.setBackgroundResource(R.color.app_7ce2dc);
                result4Tx.setBackgroundResource(R.color.app_84e5e1);
                result5Tx.setBackgroundResource(R.color.app_90e8e6);
                light1.setVisibility(View.VISIBLE);
                light2.setVisibility(View.INVISIBLE);
                light3.setVisibility(View.INVISIBLE);
                light4.setVisibility(View.INVISIBLE);
                light5.setVisibility(View.INVISIBLE);
                break;
            case 2:
                result1Tx.setBackgroundResource(R.color.app_57d8ce);
                result2Tx.setBackgroundResource(R.color.white);
                result2Tx.setTextColor(getResources().getColor(R.color.app_0ececa));
                result3Tx.setBackgroundResource(R.color.app_7ce2dc);
                result4Tx.setBackgroundResource(R.color.app_84e5e1);
                result5Tx.setBackgroundResource(R.color.app_90e8e6);
                light1.setVisibility(View.INVISIBLE);
                light2.setVisibility(View.VISIBLE);
                light3.setVisibility(View.INVISIBLE);
                light4.setVisibility(View.INVISIBLE);
                light5.setVisibility(View.INVISIBLE);
                break;
            case 3:
                result1Tx.setBackgroundResource(R.color.app_57d8ce);
                result2Tx.setBackgroundResource(R.color.app_72dfd8);
                result3Tx.setBackgroundResource(R.color.white);
                result3Tx.setTextColor(getResources().getColor(R.color.app_0ececa));
                result4Tx.setBackgroundResource(R.color.app_84e5e1);
                result5Tx.setBackgroundResource(R.color.app_90e8e6);
                light1.setVisibility(View.INVISIBLE);
                light2.setVisibility(View.INVISIBLE);
                light3.setVisibility(View.VISIBLE);
                light4.setVisibility(View.INVISIBLE);
                light5.setVisibility(View.INVISIBLE);
                break;
            case 4:
                result1Tx.setBackgroundResource(R.color.app_57d8ce);
                result2Tx.setBackgroundResource(R.color.app_72dfd8);
                result3Tx.setBackgroundResource(R.color.app_7ce2dc);
                result4Tx.setBackgroundResource(R.color.white);
                result4Tx.setTextColor(getResources().getColor(R.color.app_0ececa));
                result5Tx.setBackgroundResource(R.color.app_90e8e6);
                light1.setVisibility(View.INVISIBLE);
                light2.setVisibility(View.INVISIBLE);
                light3.setVisibility(View.INVISIBLE);
                light4.setVisibility(View.VISIBLE);
                light5.setVisibility(View.INVISIBLE);
                break;
            case 5:
                result1Tx.setBackgroundResource(R.color.app_57d8ce);
                result2Tx.setBackgroundResource(R.color.app_72dfd8);
                result3Tx.setBackgroundResource(R.color.app_7ce2dc);
                result4Tx.setBackgroundResource(R.color.app_84e5e1);
                result5Tx.setBackgroundResource(R.color.white);
                result5Tx.setTextColor(getResources().getColor(R.color.app_0ececa));
                light1.setVisibility(View.INVISIBLE);
                light2.setVisibility(View.INVISIBLE);
                light3.setVisibility(View.INVISIBLE);
                light4.setVisibility(View.INVISIBLE);
                light5.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_my_plan:
                // Opens the plan detail page with 0 while keeping this page on the back stack.
                CustomizedPlanDetailAct.start(this, 0);
                break;
            case R.id.left_btn:
                // Back only closes this page.
                finish();
                break;
        }
    }

}
