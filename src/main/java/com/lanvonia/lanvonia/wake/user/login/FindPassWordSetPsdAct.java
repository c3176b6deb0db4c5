/*
 * Second step of a password reset: collects a new password twice and submits it with the phone
 * number and verification code handed over through start(). Both edit texts share this activity as
 * their TextWatcher; onTextChanged enables the confirm button only while both lengths are within 6
 * to 16, and afterTextChanged uses the focused view to tell which field changed. Clicks arrive
 * through onViewClicked, where submit() validates input, shows a cancelable loading state and
 * posts the request. ResetPsdCallback then dismisses the loading state and, on success, posts
 * CloseFindPassWordEvent and closes the screen.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.views.ClearEditText;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class FindPassWordSetPsdAct extends BaseActivity implements TextWatcher {

    @BindView(R.id.tvNewPwdTips)
    TextView tvNewPwdTips;
    @BindView(R.id.edtNewPwd)
    ClearEditText edtNewPwd;
    @BindView(R.id.cbNewPwd)
    CheckBox cbNewPwd;
    @BindView(R.id.tvConfirmPwdTips)
    TextView tvConfirmPwdTips;
    @BindView(R.id.edtConfirmPwd)
    ClearEditText edtConfirmPwd;
    @BindView(R.id.cbConfirmPwd)
    CheckBox cbConfirmPwd;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    /**
     * Filled by readIntentExtras and sent as the mn and ckc request parameters; either stays null
     * if its extra is absent.
     */
    private String phoneNumber, verifyCode;


    public static void start(Context context, String phoneNumber, String verifyCode) {
        Intent intent = new Intent(context, FindPassWordSetPsdAct.class);
        // These extra keys must match the ones read back in readIntentExtras.
        intent.putExtra("phonenum", phoneNumber);
        intent.putExtra("code", verifyCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpsd_setpsd);
        // Binding has to come before initViews, which dereferences the bound fields.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);
        readIntentExtras();
        initViews();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for either field, so both lengths are rechecked on every edit; e.g. new at 8 chars
        // and confirm at 5 keeps the button disabled until confirm reaches 6, and 17 in either
        // disables it again.
        if ((edtConfirmPwd.length() >= 6 && edtConfirmPwd.length() <= 16) && (edtNewPwd.length() >= 6 && edtNewPwd.length() <= 16)) {
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher and the Editable does not say which one it came from, so
        // the focused view decides; with no focus or focus elsewhere, no toggle is updated.
        View view = getCurrentFocus();
        if (view == null) {
            return;
        }

        if (view == edtNewPwd) {
            updateClearIconVisibility(s, cbNewPwd);
        } else if (view == edtConfirmPwd) {
            updateClearIconVisibility(s, cbConfirmPwd);
        }
    }

    @OnClick({R.id.llBack, R.id.cbNewPwd, R.id.cbConfirmPwd, R.id.btnConfirm})
    public void onViewClicked(View view) {
        // All four ids bound in the annotation are dispatched here by view id.
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.cbNewPwd:
                togglePasswordVisibility(edtNewPwd, cbNewPwd);
                break;
            case R.id.cbConfirmPwd:
                togglePasswordVisibility(edtConfirmPwd, cbConfirmPwd);
                break;
            case R.id.btnConfirm:
                submit();
                break;
        }
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra("phonenum");
            verifyCode = getIntent().getStringExtra("code");
        }
    }

    private void initViews() {
        edtNewPwd.addTextChangedListener(this);
        edtConfirmPwd.addTextChangedListener(this);
        edtNewPwd.setTipsView(tvNewPwdTips);
        edtConfirmPwd.setTipsView(tvConfirmPwdTips);
        ViewUtils.setHintWithSize(edtNewPwd, "请输入新密码（6－16个字符）", 12);
        ViewUtils.setHintWithSize(edtConfirmPwd, "请再次输入密码", 12);
    }

    private void updateClearIconVisibility(Editable s, View cbClear) {
        // Hides the given toggle while its field is empty and shows it once text exists; the inner
        // check skips setVisibility when it is already visible.
        if (s.length() == 0) {
            cbClear.setVisibility(View.GONE);
        } else {
            if (cbClear.getVisibility() != View.VISIBLE) {
                cbClear.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 请求网络，重置密码
     */
    private void submit() {
        String newPwd = edtNewPwd.getText().toString();
        String confirmPwd = edtConfirmPwd.getText().toString();

        // Checks run in order and stop at the first failure with its own toast: empty, shorter
        // than 6, rejected by PhoneUtils.isValidPassword, then mismatch. The 16-character upper
        // limit is held only by the button state set in onTextChanged.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
            showToast(getString(R.string.password_null));
            return;
        }

        if (newPwd.length() < 6 || confirmPwd.length() < 6) {
            showToast(getString(R.string.password_cn_6));
            return;
        }

        if (!PhoneUtils.isValidPassword(newPwd) || !PhoneUtils.isValidPassword(confirmPwd)) {
            showToast(getString(R.string.password_error));
            return;
        }

        if (!newPwd.equals(confirmPwd)) {
            showToast("请确认您两次输入的密码一致");
            return;
        }

        // The loading state is dismissed only by ResetPsdCallback, on success or on error.
        showCancelableLoading();

        Map<String, String> params = getLegacyParams();
        params.put("mn", phoneNumber);
        params.put("ckc", verifyCode);
        // Only newPwd is sent, since it equals confirmPwd at this point; it goes through
        // encryptPassword, and the whole map then through RequestParams.encodeSignedBody.
        params.put("ps", encryptPassword(newPwd));

        // Tagged with this activity; connect, read and write timeouts are each 5000 ms.
        HttpClient.post()
                .url(ApiEndpoints2.changeForgetPasswordUrl)
                .tag(this)
                .params(RequestParams.encodeSignedBody(params))
                .build()
                .connTimeOut(5000L)
                .readTimeOut(5000L)
                .writeTimeOut(5000L)
                .execute(new ResetPsdCallback());
    }

    /**
     * An inner class so it can call the activity's dismissLoading, showToast and finish.
     */
    class ResetPsdCallback extends ApiCallback {

        @Override
        public void onSuccess(String t) {
            // The success toast asks the user to log in again; CloseFindPassWordEvent reaches any
            // EventBus subscribers before this screen finishes.
            dismissLoading();
            showToast("密码修改成功,请重新登陆");
            EventBus.getDefault().post(new CloseFindPassWordEvent());
            finish();
        }

        @Override
        public void onError(Exception e) {
            // Keeps the base ApiCallback error handling, then clears the loading state; the screen
            // stays open so the user can submit again.
            super.onError(e);
            dismissLoading();
        }
    }
}
