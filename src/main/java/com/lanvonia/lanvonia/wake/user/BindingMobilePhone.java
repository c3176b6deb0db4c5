/*
 * Lets a signed-in user attach a mobile number and password after the fact, or skip straight to
 * the main screen. The flow is: type a number, request a code (a countdown then runs on the code
 * button), enter the code and a password, and submit. On success the returned energy data and
 * notice are stored with the updated account, a bonus event may be posted, and the main screen
 * opens. canSendCode blocks repeat code requests while one is in flight. onDestroy cancels the
 * code request and the "bind" tag.
 */
package com.lanvonia.lanvonia.wake.user;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.account.UserManager;
import com.lanvonia.lanvonia.account.UserStorage;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.lesson.DKBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.events.BonusEvent;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.manager.UserApi;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.utils.CountdownTask;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.views.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 绑定手机
 */

public class BindingMobilePhone extends BaseActivity {

    @BindView(R.id.btn_skip)
    Button btnSkip;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.edit_phoneNumber)
    TextInputEditText editPhoneNumber;
    @BindView(R.id.edit_identify_code)
    TextInputEditText editIdentifyCode;
    @BindView(R.id.btn_get_identify_code)
    Button btnGetIdentifyCode;
    @BindView(R.id.edit_password)
    TextInputEditText editPassword;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.cuser_head)
    CircleImageView circleImageView;
    /**
     * False only while a code request is outstanding; both callbacks of requestIdentifyCode set it
     * back to true.
     */
    private boolean canSendCode = true;


    public static void start(Context context) {
        context.startActivity(new Intent(context, BindingMobilePhone.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_mobile_phone);
        // Views must be bound before initViews, which dereferences every @BindView field.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        btnSkip.setOnClickListener(this);
        btnGetIdentifyCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        // With no account, the name label is hidden and the avatar is left unset.
        UserAccount userAccount = UserManager.getInstance().getUserAccount();

        if (userAccount != null) {
            tvUsername.setText(userAccount.nickname);
            if (!TextUtils.isEmpty(userAccount.u_icon_url)) {
                BaseApplication.imageLoader.load(userAccount.u_icon_url).into(circleImageView);
            }
        } else {
            tvUsername.setVisibility(View.GONE);
        }

        //所输入的TextView与提交按钮联动
        editPhoneNumber.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged sees the text before the edit, so the state that lasts is the one
            // set in onTextChanged, which follows it.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!TextUtils.isEmpty(s)) {
                    btnGetIdentifyCode.setBackgroundColor(getResources().getColor(R.color.appgreen));
                    btnGetIdentifyCode.setClickable(true);
                } else {
                    btnGetIdentifyCode.setBackgroundColor(getResources().getColor(R.color.gay));
                    btnGetIdentifyCode.setClickable(true);
                    btnGetIdentifyCode.setClickable(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    btnGetIdentifyCode.setBackgroundColor(getResources().getColor(R.color.appgreen));
                    btnGetIdentifyCode.setClickable(true);
                } else {
                    btnGetIdentifyCode.setBackgroundColor(getResources().getColor(R.color.gay));
                    btnGetIdentifyCode.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_skip:
                //跳过
                MainActivity.launch(this);
                finish();
                break;
            case R.id.btn_get_identify_code:
                //获取验证码
                if (canSendCode) {
                    requestIdentifyCode();
                }
                break;
            case R.id.btn_register:
                submitRegister();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like Skip: it always opens the main screen and closes this one.
        MainActivity.launch(this);
        finish();
        super.onBackPressed();
    }

    /**
     * 注册
     */
    private void submitRegister() {
        // validate
        String phoneNumber = editPhoneNumber.getText().toString();
        // Checks run in field order and stop at the first failure, showing its message as an error
        // on that field. The code must be at least 6 characters. The password must be non-empty,
        // at least 6 characters and pass isValidPassword.
        if (TextUtils.isEmpty(phoneNumber)) {
            editPhoneNumber.setEnabled(true);
            editPhoneNumber.setError(getString(R.string.phonenumber_null));
            return;
        }
        if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            editPhoneNumber.setError(getString(R.string.phonenumber_error));
            return;
        }

        String code = editIdentifyCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            editIdentifyCode.setError(getString(R.string.code_null));
            return;
        }

        if (code.length() < 6) {
            editIdentifyCode.setError(getString(R.string.code_error));
            return;
        }

        String password = editPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            editPassword.setError(getString(R.string.password_null));
            return;
        }

        if (password.length() < 6) {
            editPassword.setError(getString(R.string.password_cn_6));
            return;
        }

        if (!PhoneUtils.isValidPassword(password)) {
            editPassword.setError(getString(R.string.password_error));
            return;
        }

        // The number is read again from the field. "bind" is also the tag string that onDestroy
        // passes to cancelTag.
        UserApi.bindMobile(editPhoneNumber.getText().toString(),
                code,
                password,
                "bind",
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result) {
                        BindingMobilePhone.this.showToast("绑定成功");
                        Logger.d((Object) result);
                        // The success body is parsed as JSON into DKBean, whose energy value and
                        // bonus notice are used next.
                        DKBean dk = GsonHolder.GSON.fromJson(result, DKBean.class);
                        BindingMobilePhone.this.handleBindResult(dk);
                    }
                }
        );
    }

    /**
     * 处理绑定结果
     */
    private void handleBindResult(DKBean dk) {
        // Assumes both the account and the account detail are already loaded, since their fields
        // are written without null checks. The notice is saved and applied before saveUser
        // persists the account with its new number and energy. BonusEvent is posted only when the
        // server sent a notice.
        UserAccount userAccount = UserManager.getInstance().getUserAccount();
        UserAccountDetail userDetail = UserManager.getInstance().getUserAccountDetail();
        userAccount.mobile_number = editPhoneNumber.getText().toString();
        userDetail.ud_energy_value = dk.ud_energy_value;
        UserStorage.saveEnergyBonusNotify(dk.energyTriggerBonusNotify);
        UserStorage.applyEnergyBonus(userAccount, dk.energyTriggerBonusNotify);
        UserManager.getInstance().saveUser(userAccount, userDetail);
        if (dk.energyTriggerBonusNotify != null) {
            EventBus.getDefault().post(new BonusEvent());
        }
        //绑定成功后直接进入主界面
        MainActivity.launch(this);
        finish();
    }

    /**
     * 获取验证码
     */
    private void requestIdentifyCode() {
        // The url doubles as the request tag, so onDestroy can cancel it through
        // ApiUrls.BIND_CODE_URL.
        String url = ApiUrls.BIND_CODE_URL;
        String phoneNumber = editPhoneNumber.getText().toString();

        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return;
        }
        if (!PhoneUtils.isMobileNumber(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            return;
        }

        Map<String, String> params = getBaseParams();
        params.put("mn", phoneNumber);
        // Cleared before sending, so further taps are dropped until onError or onSuccess resets
        // it.
        canSendCode = false;
        HttpClient.post().tag((Object) url).url(url).params(ApiParams.build(params)).build().execute(new ApiCallback() {
            @Override
            public void onError(Exception e) {
                super.onError(e);
                // On failure the flag is reset so the user can try again at once, with no
                // countdown.
                btnGetIdentifyCode.setEnabled(true);
                canSendCode = true;
            }

            @Override
            public void onSuccess(String result) {
                // The flag is reset, and the countdown, given the button and a "request again"
                // label, takes over the button while it runs.
                canSendCode = true;
                CountdownTask task = new CountdownTask(btnGetIdentifyCode, "重新获取");
                Void[] taskParams = new Void[0];
                // start the countdown through the APM instrumentation
                if (!(task instanceof AsyncTask)) {
                    task.execute(taskParams);
                } else {
                    NBSAsyncTaskInstrumentation.execute((AsyncTask) task, taskParams);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests under both tags so their callbacks do not reach this closed
        // screen.
        HttpClient.getInstance().cancelTag((Object) ApiUrls.BIND_CODE_URL);
        HttpClient.getInstance().cancelTag((Object) "bind");
    }
}
