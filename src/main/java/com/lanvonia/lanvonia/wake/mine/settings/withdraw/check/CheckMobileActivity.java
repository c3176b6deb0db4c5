/*
 * Checks the user's saved mobile number with an SMS code for one of three flows chosen by an
 * intent extra: withdraw setup, forgotten pay password, or changing the Alipay account. The flow
 * type picks which WithdrawApi call sends the code, which call verifies it, and which screen opens
 * after verification; that screen always receives the code. The number comes from the session
 * account and is shown masked. The screen closes itself if the number is not 11 characters.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.check;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.api.WithdrawApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.VerifyCountdownTask;
import com.lanvonia.lanvonia.views.SimpleTextWatcher;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.alipay.SetAlipayActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.alipay.UpdateAlipayActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.pwd.ForgetPwdActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.pwd.SetPwdActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.realname.RealnameActivity;

public class CheckMobileActivity extends BaseActivity {

    /**
     * Extra holding one of the FLOW_ constants. A missing extra reads as 0, which matches no flow.
     */
    public static final String EXTRA_FLOW_TYPE = "flow_type";

    public static final int FLOW_WITHDRAW_SETUP = 1;

    public static final int FLOW_FORGET_PWD = 2;

    public static final int FLOW_UPDATE_ALIPAY = 3;

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.get_auth_code_button)
    Button getAuthCodeButton;
    @BindView(R.id.ok_button)
    Button okButton;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Every public start method goes through here, so a launch through this class always sets the
     * flow extra.
     */
    private static void startWithFlow(Context context, int flow) {
        Intent intent = new Intent(context, CheckMobileActivity.class);
        intent.putExtra(EXTRA_FLOW_TYPE, flow);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        startWithFlow(context, FLOW_WITHDRAW_SETUP);
    }

    public static void startForgetPwd(Context context) {
        startWithFlow(context, FLOW_FORGET_PWD);
    }

    public static void startUpdateAlipay(Context context) {
        startWithFlow(context, FLOW_UPDATE_ALIPAY);
    }

    private int flowType;

    /**
     * Session account read once in initView; every request here sends its mobile number.
     */
    private UserAccount userAccount;

    private AsyncTask countdownTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_activity_check_number);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        readFlowType();
        initView();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;

            case R.id.get_auth_code_button:
                requestAuthCode();
                break;

            case R.id.ok_button:
                submitCode();
                break;
        }
    }

    private void initView() {
        getAuthCodeButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // OK stays disabled until the code field has at least one character, as tracked by the
        // watcher below.
        okButton.setEnabled(false);

        userAccount = UserSession.getInstance().getUserAccount();
        editCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                okButton.setEnabled(s.toString().length() > 0);
            }
        });

        // The masking below uses fixed offsets, so a number that is empty or not exactly 11
        // characters closes the screen instead.
        if (TextUtils.isEmpty(userAccount.mobile_number) || userAccount.mobile_number.length() != 11) {
            finish();
            return;
        }
        // Keeps the first three and last four characters, so 12345678901 is shown as 123****8901.
        String number = String.format("%s****%s",
                userAccount.mobile_number.substring(0, 3), userAccount.mobile_number.substring(7));
        mobileTv.setText(number);
    }

    private void readFlowType() {
        flowType = getIntent().getIntExtra(EXTRA_FLOW_TYPE, 0);
    }

    /**
     * The code is sent as typed; the OK button's enabled state is the only check that it is
     * non-empty.
     */
    private void submitCode() {
        String code = editCode.getText().toString();

        // The same callback serves all three verify calls, and only a successful reply leads to
        // onCodeVerified.
        ApiCallback callback = new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                onCodeVerified(code);
            }
        };

        // With flow 0 no case matches, so nothing is submitted and the callback never runs.
        switch (flowType) {
            case FLOW_WITHDRAW_SETUP:
                WithdrawApi.bindApi.submitMobileCkc(userAccount.mobile_number,
                        code, "checkcode", callback);
                break;

            case FLOW_FORGET_PWD:
                WithdrawApi.bindApi.submitMobileCkcAlt(userAccount.mobile_number, code, "checkcode", callback);
                break;

            case FLOW_UPDATE_ALIPAY:
                WithdrawApi.bindApi.submitMobileCkcBind(userAccount.mobile_number, code, "checkcode", callback);
                break;
        }
    }

    /**
     * The next screen is started before this one finishes, so the next step takes this screen's
     * place on the back stack.
     */
    private void onCodeVerified(String code) {
        navigateNext(code);
        finish();
    }

    /**
     * Withdraw setup opens the first unfinished step among real-name, Alipay and withdraw
     * security. If all are done, nothing opens, but onCodeVerified still finishes this screen.
     */
    private void navigateNext(String code) {
        switch (flowType) {
            case FLOW_WITHDRAW_SETUP:
                // 验证码验证成功
                UserAccount userAccount = UserSession.getInstance().getUserAccount();
                if (!userAccount.hasBindIdnumber()) {
                    // 去实名认证
                    RealnameActivity.start(this, code);
                } else if (!userAccount.hasBindAlipayAccount()) {
                    // 绑定支付宝
                    SetAlipayActivity.start(this, code);
                } else if (!userAccount.hasBindWithdrawCashSecurity()) {
                    // 设置支付密码
                    SetPwdActivity.start(this, code);
                }
                break;

            case FLOW_FORGET_PWD:
                ForgetPwdActivity.startWithSmsCode(this, code);
                break;

            case FLOW_UPDATE_ALIPAY:
                UpdateAlipayActivity.start(this, code);
                break;
        }
    }

    private void requestAuthCode() {
        // Any earlier countdown is cancelled before a new one takes the button. The countdown
        // starts before the send request and does not depend on its outcome.
        cancelCountdown();

        countdownTask = new VerifyCountdownTask(getAuthCodeButton, "重新获取")
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Each flow uses its own send endpoint and passes null for the callback, so nothing here
        // reacts to the send's reply.
        switch (flowType) {
            case FLOW_WITHDRAW_SETUP:
                WithdrawApi.bindApi.submitMobileNumber(userAccount.mobile_number, "sendSmscode", null);
                break;

            case FLOW_FORGET_PWD:
                WithdrawApi.bindApi.submitMobileOnly(userAccount.mobile_number, "sendSmscode", null);
                break;

            case FLOW_UPDATE_ALIPAY:
                WithdrawApi.bindApi.submitMobileBind(userAccount.mobile_number, "sendSmscode", null);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountdown();
    }

    /**
     * Same pattern as the bind screen: the field is cleared only when a live task is cancelled.
     */
    private void cancelCountdown() {
        if (countdownTask != null && !countdownTask.isCancelled()) {
            countdownTask.cancel(true);
            countdownTask = null;
        }
    }
}
