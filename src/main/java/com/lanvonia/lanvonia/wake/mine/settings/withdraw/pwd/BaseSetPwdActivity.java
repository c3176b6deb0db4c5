/*
 * Shared screen for entering a new six-digit withdrawal password twice. Subclasses supply the
 * title and both prompt texts, and decide what submitPassword does with the accepted value.
 * onCreate binds the views and then setupViews pulls the texts from the abstract getters, so a
 * subclass must be able to answer them before any state of its own is set. The next button checks
 * both entries and calls submitPassword only with a value that passed. The SMS code given at
 * launch is read back from the intent through initUploadManager.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.pwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.junglg.gridpasswordview.CustomGridPasswordView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;

public  abstract class  BaseSetPwdActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.withdraw_pwd_tip1_tv)
    TextView withdrawPwdTip1Tv;
    @BindView(R.id.pswView1)
    CustomGridPasswordView pswView1;
    @BindView(R.id.withdraw_pwd_tip2_tv)
    TextView withdrawPwdTip2Tv;
    @BindView(R.id.pswView2)
    CustomGridPasswordView pswView2;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Prompt shown above pswView1; read once, from setupViews.
     */
    protected abstract String getInputTip();

    /**
     * Receives a value already checked to be six characters and equal in both grids. The subclass
     * owns the network call and any finishing.
     */
    protected abstract void submitPassword(String pwd);

    //启动时传入的短信验证码
    public String initUploadManager() {
        // Returns null when the activity was started without the smscode extra, as
        // ResetPwdActivity is.
        return getIntent().getStringExtra("smscode");
    }

    protected abstract String getTitleText();

    protected abstract String getConfirmTip();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_activity_base_set_pwd);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        setupViews();
    }

    private void setupViews() {
        title.setText(getTitleText());
        withdrawPwdTip1Tv.setText(getInputTip());
        withdrawPwdTip2Tv.setText(getConfirmTip());

        // Each grid copies its focus into its selected state, so selected always follows whichever
        // grid has focus.
        pswView1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.d("ps1 %s", new Object[]{hasFocus});
                pswView1.setSelected(hasFocus);
            }
        });
        pswView2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.d("ps2 %s", new Object[]{hasFocus});
                pswView2.setSelected(hasFocus);
            }
        });
        // Marks the first grid as active before any focus event arrives.
        pswView1.setSelected(true);
        pswView2.setSelected(false);
    }

    @OnClick({R.id.left_button, R.id.next_button})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.next_button:
                String pwd1 = pswView1.getPassWord();
                String pwd2 = pswView2.getPassWord();
                // Both grids must hold exactly six characters. For example, five digits in the
                // first grid stop here with a toast, and what was typed is kept.
                if(TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2) || pwd1.length() != 6 || pwd2.length() != 6) {
                    showToast("请输入6位密码");
                    return;
                }

                // On a mismatch both grids are cleared and the user retypes both; for example,
                // 123456 against 123465 wipes both entries.
                if(!pwd1.equals(pwd2)) {
                    showToast("密码不一致，请重新确认");
                    pswView1.clearPassword();
                    pswView2.clearPassword();
                    return;
                }
                // pwd1 equals pwd2 at this point, so either could be submitted.
                submitPassword(pwd1);
                break;
        }
    }

}
