/*
 * Base screen for entering an Alipay account. It shows the user's real name and a highlighted tip,
 * and takes the button label from the subclass. On OK it rejects empty input, then input that is
 * neither 11 digits nor an email-like string, and passes the accepted text to the subclass's
 * submitAccount. The WithdrawSecurity methods take the SMS code from the launching intent and the
 * pay-password state from UserSession.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.alipay;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.WithdrawConstants;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.WithdrawSecurity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.pwd.SetPwdActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseAlipayActivity extends BaseActivity implements WithdrawSecurity {

    @BindView(R.id.withdraw_realname_tv)
    TextView withdrawRealnameTv;
    @BindView(R.id.withdraw_alipay_edit)
    EditText withdrawAlipayEdit;
    @BindView(R.id.withdraw_set_alipay_tips)
    TextView withdrawSetAlipayTips;
    @BindView(R.id.ok_button)
    Button okButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound fields would find no views.
        setContentView(R.layout.withdraw_activity_base_alipay);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // Runs after bind because it writes into bound views; it calls the abstract
        // initUploadManager during onCreate, before any subclass code after super.onCreate.
        updateViews();
    }

    private void updateViews() {
        // Reads the account from the session, so a user account must already be loaded when this
        // screen opens.
        String u_name = UserSession.getInstance().getUserAccount().u_name;
        withdrawRealnameTv.setText("真实姓名：" + u_name);
        // Html.fromHtml renders the two font-tagged words in the given color inside the tip text.
        withdrawSetAlipayTips.setText(Html.fromHtml("请确保支付宝账号与实名认证账号<font color='#EA8585'>一致</font>并且输入<font color='#EA8585'>正确</font>。"));
        String initShowText = initUploadManager();
        okButton.setText(initShowText);
    }

    protected abstract String initUploadManager();

    @OnClick(R.id.left_button)
    public void onLeftBtnClick(View view) {
        finish();
    }

    @OnClick(R.id.ok_button)
    public void onOkClick() {
        String inputString = withdrawAlipayEdit.getText().toString();
        if(TextUtils.isEmpty(inputString)) {
            showToast("请输入支付宝账号");
            return;
        }
        Boolean match = isValidAccount(inputString);
        if (match == false) {
            showToast("请输入正确的支付宝账号");
            return;
        }
        submitAccount(inputString);
    }

    public static Boolean isValidAccount(String incomingData) {
        Pattern pattern = Pattern.compile("^(\\d{11})|([\\w][\\w\\-\\.]*@[\\w-]+(\\.[\\w-]+)+)$");
        Matcher m = pattern.matcher(incomingData);
        return m.matches();
    }

    protected abstract void submitAccount(String inputString);

    @Override
    public String getSmsCode() {
        // Returns null if the activity was started without the extra.
        return getIntent().getStringExtra(WithdrawConstants.SMS_CODE_EXTRA);
    }

    @Override
    public boolean needsSetPayPwd() {
        return !UserSession.getInstance().getUserAccount().hasFinishSetPayPwdFlow();
    }

    @Override
    public void openSecuritySetup() {
        UserAccount account = UserSession.getInstance().getUserAccount();
        // Opens password setup only when withdraw security is not yet bound; otherwise the call
        // does nothing.
        if (!account.hasBindWithdrawCashSecurity()) {
            SetPwdActivity.start(this, getSmsCode());
        }
    }
}
