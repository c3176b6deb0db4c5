/*
 * Dialog-styled screen that collects the withdrawal password and has the server check it before
 * handing it back to MyEarningsActivity. launch starts it for a result under
 * REQUEST_CODE_WITHDRAW. Only a successful "check" call sets RESULT_OK with the password in the
 * "pwd" extra and finishes, so leaving any other way submits no withdrawal.
 */
package com.lanvonia.lanvonia.wake.mine.earnings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.api.WithdrawApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.index.ModifyInfoActivity;

public class WithdrawCheckPwdActivity extends BaseActivity {
    @BindView(R.id.pswView)
    GridPasswordView pswView;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.ok_button)
    Button okButton;

    /**
     * Takes an Activity rather than a Context because startActivityForResult needs one; the result
     * goes to that activity's onActivityResult.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, WithdrawCheckPwdActivity.class);
        activity.startActivityForResult(intent, MyEarningsActivity.REQUEST_CODE_WITHDRAW);
    }

    /**
     * The resid passed in is ignored: API 26 gets ActivityDialog_noTranslucent and every other
     * level gets ActivityDialog. onCreate uses the same version test to skip the portrait lock on
     * API 26, so the two branches must change together.
     */
    @Override
    public void setTheme(int resid) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            super.setTheme(R.style.ActivityDialog_noTranslucent);
        } else {
            super.setTheme(R.style.ActivityDialog);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        }
        setContentView(R.layout.activity_withdraw_check_pwd);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ok_button)
    public void onBtnClick() {
        // An empty password stops here with a toast; a non-empty one is sent for checking, and
        // only the success callback continues the flow back to the earnings screen.
        final String pwd = pswView.getPassWord();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show("请输入提现密码");
            return;
        }

       WithdrawApi.submitWithdrawSecret(pwd, "check", new ApiCallback() {
           @Override
           protected void onSuccess(String result) {
               saveResultAndFinish(pwd);
           }
       });
    }

    @OnClick(R.id.forget_tv)
    public void onForgetClick() {
        ModifyInfoActivity.start(this);
    }

    private void saveResultAndFinish(String pwd) {
        Intent intent = new Intent();
        intent.putExtra("pwd", pwd);
        setResult(RESULT_OK, intent);
        finish();
    }
}
