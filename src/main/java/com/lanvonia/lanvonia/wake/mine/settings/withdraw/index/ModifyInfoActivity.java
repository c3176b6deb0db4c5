/*
 * Shows the current Alipay account and leads to the two edit flows: the Alipay item goes to
 * CheckMobileActivity.startUpdateAlipay, and the password item goes to CheckPwdActivity. The
 * account text is read from UserSession in onResume rather than onCreate, so it is read again each
 * time the screen comes back to the front, for example after the Alipay flow returns.
 * ButterKnife.bind in onCreate must run before onResume touches withdrawAlipayTv.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.check.CheckMobileActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.pwd.CheckPwdActivity;

/**
 * 提现管理 修改信息
 */

public class ModifyInfoActivity extends BaseActivity {


    /**
     * Launches with a bare intent, because this screen reads no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ModifyInfoActivity.class));
    }

    @BindView(R.id.withdraw_alipay_tv)
    TextView withdrawAlipayTv;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_activity_modify_info);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showAlipayAccount();
    }

    /**
     * Reads u_alipay_account_show from the session's current UserAccount on every call and puts it
     * after the fixed prefix.
     */
    public void showAlipayAccount() {
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        withdrawAlipayTv.setText("当前支付宝账号：" + userAccount.u_alipay_account_show);
    }

    /**
     * One handler serves three views and picks the action by view id. Back only finishes; the
     * other two open their flows without finishing, so this screen stays underneath and refreshes
     * in onResume.
     */
    @OnClick({R.id.left_button, R.id.withdraw_item_modify_alipay, R.id.withdraw_item_modify_pwd})
    public void onBtnClick(View view){
        switch (view.getId()) {
            case R.id.withdraw_item_modify_alipay:
                CheckMobileActivity.startUpdateAlipay(this);
                break;
            case R.id.withdraw_item_modify_pwd:
                CheckPwdActivity.start(this);
                break;
            case R.id.left_button:
                finish();
                break;
        }
    }
}
