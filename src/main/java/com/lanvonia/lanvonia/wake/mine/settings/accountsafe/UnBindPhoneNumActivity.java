/*
 * Lets a user remove the phone number bound to their account, or cancel the account, after proving
 * identity by SMS code or by password. The submit button runs the check request for the current
 * mode. A successful check opens a confirm dialog. When the screen was opened without the cancel
 * flag, the confirm button calls the unbind endpoint for that mode; with the flag, it shows a
 * cancel-account dialog instead. A CancleUserAccountEvent of type 4 then starts the cancel-account
 * request for the current mode. verifyMode, phoneNum and the two input fields are shared by every
 * request builder.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.LegacyApiEndpoints;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.AppConfig;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.StringUtil;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.mine.settings.accountsafe.dialog.CancelUserAccountDialog;
import com.lanvonia.lanvonia.wake.mine.settings.accountsafe.dialog.CancleUserAccountEvent;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 解绑手机号：先用验证码或密码验证身份，再确认解绑
 */

public class UnBindPhoneNumActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.phoneNumTv)
    TextView phoneNumTv;
    @BindView(R.id.get_phone_code)
    Button getCodeBtn;

    //密码输入
    @BindView(R.id.psdEd)
    EditText psdEd;
    @BindView(R.id.psd_del_icon)
    ImageView psdDelIcon;
    @BindView(R.id.psd_input_layout)
    RelativeLayout psdInputLayout;

    //验证码输入
    @BindView(R.id.code_vertify_ed)
    EditText codeVertifyEd;
    @BindView(R.id.reGetCode)
    TextView reGetCode;
    @BindView(R.id.code_del)
    ImageView codeDel;
    @BindView(R.id.code_input_layout)
    RelativeLayout codeInputLayout;
    @BindView(R.id.vertify_type_tv)
    TextView vertifyTypeTv;

    /**
     * Read from the intent; the tip and dialog builders take its first and last three characters,
     * so it must be non-null and at least three characters long.
     */
    private String phoneNum;
    /**
     * Starts at 0, and only toggleVerifyType changes it, flipping between 0 and 1; every branch on
     * it handles just these two values.
     */
    private int verifyMode = 0;//0 验证码方式验证手机号， 1代表密码方式验证
    /**
     * When true, the confirm button opens the cancel-account dialog instead of sending an unbind
     * request.
     */
    private boolean fromCancelAccount = false;//是否从“注销账户”进入


    /**
     * The extra keys "phoneNum" and "iscancle" must match the ones loadIntentExtras reads.
     */
    public static void start(Context context, String phoneNum, boolean iscancle) {
        Intent intent = new Intent(context, UnBindPhoneNumActivity.class);
        intent.putExtra("phoneNum", phoneNum);
        intent.putExtra("iscancle", iscancle);
        context.startActivity(intent);
    }

    /**
     * Kept so onDestroy can stop a running countdown; each startCountDown replaces it with a new
     * timer.
     */
    private CountDownTimer countDownTimer;

    /**
     * Shows the clear icon while the password field has text, and enables the shared submit button
     * only at six or more characters; for example, five characters keep it disabled with the
     * normal background.
     */
    TextWatcher psdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int len) {
            if (s.length() == 0) {
                psdDelIcon.setVisibility(View.GONE);
            } else {
                psdDelIcon.setVisibility(View.VISIBLE);
            }

            if (s.length() >= 6) {
                getCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_select1);
                getCodeBtn.setEnabled(true);
            } else {
                getCodeBtn.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
                getCodeBtn.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Same rule as psdWatcher for the code field, with different backgrounds; both watchers drive
     * the single getCodeBtn, so whichever field last changed sets its state.
     */
    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int len) {
            if (s.length() == 0) {
                codeDel.setVisibility(View.GONE);
            } else {
                codeDel.setVisibility(View.VISIBLE);
            }

            if (s.length() >= 6) {
                getCodeBtn.setBackgroundResource(R.drawable.phone_code_select_btn_bg);
                getCodeBtn.setEnabled(true);
            } else {
                getCodeBtn.setBackgroundResource(R.drawable.phone_code_btn_bg);
                getCodeBtn.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    private Dialog unbindDialog = null;

    /**
     * ButterKnife.bind must run before initViews touches the bound views; the EventBus
     * registration here is paired with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_login_psd);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(titleBar);
        EventBus.getDefault().register(this);
        loadIntentExtras();
        initViews();
    }

    private void loadIntentExtras() {
        // Without an intent, both fields keep their defaults: phoneNum stays null and
        // fromCancelAccount false.
        if (getIntent() != null) {
            phoneNum = getIntent().getStringExtra("phoneNum");
            fromCancelAccount = getIntent().getBooleanExtra("iscancle", false);
        }
    }

    private void initViews() {
        titleBar.setTitle("解绑手机号");
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        phoneNumTv.setText(buildCodeTip(phoneNum));
        // The activity is the click listener for all five clickable views, and onClick dispatches
        // on the view id.
        getCodeBtn.setOnClickListener(this);

        psdEd.addTextChangedListener(psdWatcher);
        codeVertifyEd.addTextChangedListener(codeWatcher);

        psdDelIcon.setOnClickListener(this);
        codeDel.setOnClickListener(this);
        vertifyTypeTv.setOnClickListener(this);
        reGetCode.setOnClickListener(this);
    }

    /**
     * 构建验证码验证提示文案
     */
    private String buildCodeTip(String phoneNum) {
        // Masks the middle with five x characters: "12345678901" gives "123xxxxx901".
        return "该账号已与"
                + phoneNum.substring(0, 3)
                + "xxxxx"
                + phoneNum.substring(phoneNum.length() - 3, phoneNum.length()) + "绑定，请输入验证码，确认身份";
    }

    /**
     * 构建密码验证提示文案
     */
    private String buildPasswordTip(String phoneNum) {
        // Same masking as buildCodeTip; only the trailing prompt asks for the password.
        return "该账号已与"
                + phoneNum.substring(0, 3)
                + "xxxxx"
                + phoneNum.substring(phoneNum.length() - 3, phoneNum.length()) + "绑定，请输入密码，确认身份";
    }

    /**
     * 显示解绑手机号的提示dialog
     */
    private void showUnbindConfirmDialog() {
        String head = phoneNum.substring(0, 3);
        String tail = phoneNum.substring(phoneNum.length() - 3, phoneNum.length());
        // Uses four x characters here, unlike the five in the tip builders: "12345678901" becomes
        // "123xxxx901".
        String curNum = head + "xxxx" + tail;
        Button confirmBtn = showUnbindDialog(this, "确定解除" + curNum + "账号的绑定吗？解绑后，您的账号可能存在一定风险。", "确定");
        // showUnbindDialog returns null when the activity is finishing or the dialog setup threw;
        // in that case no action is wired.
        if (confirmBtn == null) {
            return;
        }
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel flag takes precedence over verifyMode; in that path, the request
                // waits for the EventBus event.
                if (fromCancelAccount) {
                    initUploadManager();
                } else {
                    if (verifyMode == 0) {
                        //验证码方式验证手机号
                        unbindByCode();
                    } else if (verifyMode == 1) {
                        //密码方式验证手机号
                        unbindByPassword();
                    }
                }

                // Drops the dialog after starting the request, so the next showUnbindDialog builds
                // a fresh one.
                if (unbindDialog != null) {
                    if (unbindDialog.isShowing()) {
                        unbindDialog.dismiss();
                    }
                    unbindDialog = null;
                }
            }
        });
    }


    private void initUploadManager() {
        // Passes type 4, the same value onEventMainThread checks before it runs a cancel request.
        CancelUserAccountDialog.show(this, 4);
    }

    /**
     * Replaces any existing dialog, inflates the unbind layout, and sets the message and the
     * confirm label. The cancel button only cancels the dialog. The confirm button is returned
     * without a listener, so the caller can attach its action.
     */
    public Button showUnbindDialog(final Context context,
                                   String msg, String btnStr) {
        Button loginButton = null;
        if (!isFinishing()) {
            try {
                if (unbindDialog != null) {
                    if (unbindDialog.isShowing()) {
                        unbindDialog.dismiss();
                    }
                    unbindDialog = null;
                }

                unbindDialog = new Dialog(context, R.style.loadingDialogStyle);
                LayoutInflater inflater = LayoutInflater.from(context);
                View v = inflater.inflate(R.layout.dialog_unbind_layout, null);
                Button btnCancel = (Button) v.findViewById(R.id.btn_cancel);
                loginButton = (Button) v.findViewById(R.id.btn_login);
                TextView tvTip = (TextView) v.findViewById(R.id.dialog_tip);
                tvTip.setText(msg);
                loginButton.setText(btnStr);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (unbindDialog != null) {
                            unbindDialog.cancel();
                        }
                    }
                });
                unbindDialog.setCanceledOnTouchOutside(false);
                unbindDialog.setContentView(v);

                unbindDialog.show();
                WindowManager.LayoutParams layoutParams = unbindDialog.getWindow().getAttributes();
                // Sets the window to 330 dp by 125 dp, converted to pixels for the current
                // display, after show().
                layoutParams.width = (int) DisplayUtil.dp2pxFloat(context, 330);
                layoutParams.height = (int) DisplayUtil.dp2pxFloat(context, 125);
                unbindDialog.getWindow().setAttributes(layoutParams);
            } catch (Exception e) {
            }
        }
        return loginButton;
    }

    /**
     * 直接解绑手机号
     */
    private void unbindByPassword() {

        String pstr = psdEd.getText().toString();

        Map<String, String> params = RequestParams.defaultParams();
        params.put("mobileNumber", phoneNum);
        // The password goes through encryptPassword before the map is signed and serialized.
        params.put("passWord", encryptPassword(pstr));
        String paramsStr = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.unbindMobileNumberByPwdCheckUrl)
                .content(paramsStr)
                .addHeader("Content-Type", "application/json")
                .tag("UnBindPhoneNumActivity")
                .build().execute(new ApiNewCallback() {
            @Override
            protected void onSuccess(String responseJson) {
                String loginType = getLoginType();
                showToast("您已解绑手机号");
                // For login type "4" or "0", the whole session is logged out. Any other value,
                // including the "-1" default, only clears mobile_number in the cached account.
                if (loginType.equals("4") || loginType.equals("0")) {
                    AppConfig.logout();
                    finish();
                } else {
                    UserAccount userAccount = UserSession.getInstance().getUserAccount();
                    userAccount.mobile_number = "";
                    UserSession.getInstance().setUserAccount(userAccount);
                    finish();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * Returns "-1" when the key is missing, so the equals checks in the callbacks never get null.
     */
    private String getLoginType(){
      return   preferences.getString("LOGIN_TYPE","-1");
    }

    /**
     * 直接解绑手机号
     */
    private void unbindByCode() {

        // Reuses the code that checkSmsCode already accepted, now sent to the unbind endpoint; the
        // field must still hold it when the dialog is confirmed.
        String smsCode = codeVertifyEd.getText().toString();

        Map<String, String> params = RequestParams.defaultParams();
        params.put("mobileNumber", phoneNum);
        params.put("smsCode", smsCode);
        String paramsStr = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.unbindMobileNumberCheckUrl)
                .content(paramsStr)
                .addHeader("Content-Type", "application/json")
                .tag("UnBindPhoneNumActivity")
                .build().execute(new ApiNewCallback() {
            @Override
            protected void onSuccess(String responseJson) {
                showToast("您已解绑手机号");
                String loginType = getLoginType();
                if (loginType.equals("4") || loginType.equals("0")) {
                    AppConfig.logout();
                    finish();
                } else {
                    UserAccount userAccount = UserSession.getInstance().getUserAccount();
                    userAccount.mobile_number = "";
                    UserSession.getInstance().setUserAccount(userAccount);
                    finish();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    private void submitUnbind() {
        // Only the identity check runs here; the unbind or cancel follows from the confirm dialog
        // that a successful check opens.
        if (verifyMode == 0) {
            //验证码方式验证手机号
            checkSmsCode();
        } else if (verifyMode == 1) {
            //密码方式验证手机号
            checkPassword();
        }
    }


    /**
     * 使用验证码检查手机号，成功后弹出解绑确认框
     */
    private void checkSmsCode() {
        String smsCode = codeVertifyEd.getText().toString();

        Map<String, String> params = RequestParams.defaultParams();
        params.put("mobileNumber", phoneNum);
        params.put("smsCode", smsCode);
        params.put("checkCodeType", "1");
        String paramsStr = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.verifyMobileSmsCodeUrl)
                .content(paramsStr)
                .addHeader("Content-Type", "application/json")
                .tag("UnBindPhoneNumActivity")
                .build().execute(new ApiNewCallback() {
            @Override
            protected void onSuccess(String responseJson) {
                showUnbindConfirmDialog();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * 使用密码检查手机号，成功后弹出解绑确认框
     */
    private void checkPassword() {
        String psdCode = psdEd.getText().toString();

        Map<String, String> params = RequestParams.defaultParams();
        params.put("mobileNumber", phoneNum);
        params.put("passWord", encryptPassword(psdCode));
        String paramsStr = RequestParams.signAndSerialize(params);
        // The password check goes to updatePsdByPsdCheckAltUrl, while the later unbind uses
        // unbindMobileNumberByPwdCheckUrl.
        HttpClient.head()
                .url(ApiEndpoints.updatePsdByPsdCheckAltUrl)
                .content(paramsStr)
                .addHeader("Content-Type", "application/json")
                .tag("UnBindPhoneNumActivity")
                .build().execute(new ApiNewCallback() {
            @Override
            protected void onSuccess(String responseJson) {
                showUnbindConfirmDialog();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }


    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {
        String url = ApiEndpoints.sendUnbindMobileSmsCodeUrl;
        // The code is sent to the number in the session account, not to phoneNum from the intent;
        // an empty or malformed number stops here with a toast.
        String userPhone = UserSession.getInstance().getUserAccount().mobile_number;
        if (StringUtil.isEmpty(userPhone)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return;
        }
        if (!PhoneUtils.isPhoneNumber(userPhone)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            return;
        }
        Map<String, String> params = RequestParams.defaultParams();
        params.put("mobileNumber", userPhone);
        String paramsStr = RequestParams.signAndSerialize(params);
        // Disabled while the request is in flight to block repeat taps. Both callbacks re-enable
        // it, and after a success the countdown disables it again on each tick.
        reGetCode.setEnabled(false);
        HttpClient.head()
                .url(url)
                .content(paramsStr)
                .addHeader("Content-Type", "application/json")
                .build().execute(new ApiNewCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissLoading();
                reGetCode.setEnabled(true);
            }

            @Override
            public void onSuccess(String responseJson) {

                reGetCode.setEnabled(true);
                dismissLoading();
                ToastUtils.show("短信验证码发送成功");
                startCountDown();
            }
        });
    }

    // 启动倒计时
    private void startCountDown() {
        // Counts down 60 s in 1 s ticks, and the label shows whole seconds left; for example,
        // 59000 ms left reads "59s". onFinish restores the resend text and re-enables the view.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                reGetCode.setEnabled(false);
                reGetCode.setTextColor(getResources().getColor(R.color.app_40cecc));
                reGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reGetCode.setText("再次发送");
                reGetCode.setTextColor(getResources().getColor(R.color.app_40cecc));
                reGetCode.setEnabled(true);
            }
        }.start();
    }

    // 取消倒计时
    private void cancelCountDown() {
        // The timer stays null until the first successful SMS request, so this guard covers a
        // screen that closes before then.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void verifyCodeAndUnbind() {
        Map<String, String> params = RequestParams.commonParams();
        params.put("mn", phoneNum);  //原手机号码
        params.put("ckc", codeVertifyEd.getText().toString());       //验证码
        String postData = RequestParams.encodeSignedBody(params);
        HttpClient.post()
                .url(LegacyApiEndpoints.unbindMobileUrl)
                .content(postData)
                .build()
                .connectTimeout(5000).readTimeout(5000).writeTimeout(5000)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        onUnbindSuccess();
                    }
                });
    }

    private void onUnbindSuccess() {
        ToastUtils.show("解除绑定手机号成功");
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        userAccount.mobile_number = "";
        UserSession.getInstance().setUserAccount(userAccount);

        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks no longer touch views after destroy.
        cancelCountDown();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Switches the visible layout, the switch label and the tip, and clears the field being
     * hidden. Clearing it fires that field's watcher, which disables the submit button until the
     * newly shown field reaches six characters.
     */
    private void toggleVerifyType() {
        if (verifyMode == 0) {
            //从验证码界面进入密码界面
            verifyMode = 1;
            codeInputLayout.setVisibility(View.GONE);
            psdInputLayout.setVisibility(View.VISIBLE);
            vertifyTypeTv.setText("忘记密码，使用手机验证码");
            codeVertifyEd.setText("");
            phoneNumTv.setText(buildPasswordTip(phoneNum));
        } else if (verifyMode == 1) {
            //从密码界面进入验证码界面
            verifyMode = 0;
            codeInputLayout.setVisibility(View.VISIBLE);
            psdInputLayout.setVisibility(View.GONE);
            vertifyTypeTv.setText("收不到验证码，使用密码验证");
            psdEd.setText("");
            phoneNumTv.setText(buildCodeTip(phoneNum));
        }
    }


    /**
     * 密码方式注销接口
     */
    private void cancelAccountByPassword() {

        // Unlike the unbind requests, success here logs out regardless of the login type.
        String pstr = psdEd.getText().toString();

        Map<String, String> params = RequestParams.defaultParams();
        params.put("mobileNumber", phoneNum);
        params.put("passWord", encryptPassword(pstr));
        String paramsStr = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.unbindMobileNumberByPwdUrl)
                .content(paramsStr)
                .addHeader("Content-Type", "application/json")
                .tag("UnBindPhoneNumActivity")
                .build().execute(new ApiNewCallback() {
            @Override
            protected void onSuccess(String responseJson) {
                showToast("该账号已注销成功");
                AppConfig.logout();
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * 验证码方式注销接口
     */
    private void cancelAccountByCode() {
        // Sends the code that checkSmsCode accepted to the cancel endpoint for the code mode.
        String smsCode = codeVertifyEd.getText().toString();

        Map<String, String> params = RequestParams.defaultParams();
        params.put("mobileNumber", phoneNum);
        params.put("smsCode", smsCode);
        String paramsStr = RequestParams.signAndSerialize(params);
        HttpClient.head()
                .url(ApiEndpoints.unbindMobileNumberUrl)
                .content(paramsStr)
                .addHeader("Content-Type", "application/json")
                .tag("UnBindPhoneNumActivity")
                .build().execute(new ApiNewCallback() {
            @Override
            protected void onSuccess(String responseJson) {
                showToast("该账号已注销成功");
                AppConfig.logout();
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * EventBus calls this on the main thread. Only type 4 is handled, and the request reuses
     * whichever input verifyMode currently selects.
     */
    public void onEventMainThread(CancleUserAccountEvent event) {
        if (event.type == 4) {
            if (verifyMode == 0) {
                //1.验证码验证
                cancelAccountByCode();
            } else if (verifyMode == 1) {
                cancelAccountByPassword();
            }
        }
    }


    @Override
    public void onClick(View view) {
        // get_phone_code submits the check for the current mode; reGetCode is the view that
        // requests an SMS code.
        switch (view.getId()) {
            case R.id.get_phone_code:
                submitUnbind();
                break;
            case R.id.code_del:
                codeVertifyEd.setText("");
                break;
            case R.id.psd_del_icon:
                psdEd.setText("");
                break;
            case R.id.vertify_type_tv:
                toggleVerifyType();
                break;
            case R.id.reGetCode:
                requestSmsCode();
                break;
        }
    }
}
