/*
 * First step of changing the withdrawal password: the user types the current six-digit password,
 * which is sent to WithdrawApi.submitWithdrawSecret with mode check. Only on success does it open
 * ResetPwdActivity with that same password as the old one, and then close itself. A
 * forgot-password link hands off to the SMS-based flow instead. The screen stays registered on the
 * default EventBus from onCreate to onDestroy and finishes on any WithdrawPwdSetEvent, so it also
 * closes when ForgetPwdActivity posts that event.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.pwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.api.WithdrawApi;
import com.lanvonia.lanvonia.events.WithdrawPwdSetEvent;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.check.CheckMobileActivity;

import de.greenrobot.event.EventBus;

public class CheckPwdActivity extends BaseActivity {

    public static void start(Context context){
        context.startActivity(new Intent(context, CheckPwdActivity.class));
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pswView)
    GridPasswordView pswView;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdraw_activity_check_pwd);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        showTitle();
        EventBus.getDefault().register(this);
    }

    private void showTitle(){
        title.setText("修改提现密码");
    }

    @OnClick(R.id.left_button)
    public void onLeftClick(View view){
        finish();
    }

    @OnClick(R.id.withdraw_forget_pwd_tv)
    public void onForgetClick(View view){
        // This screen stays open here; it closes later if a WithdrawPwdSetEvent is posted.
        CheckMobileActivity.startForgetPwd(this);
    }

    @OnClick(R.id.next_button)
    public void onNextClick(View view){
        final String password = pswView.getPassWord();
        // Input of any length other than six returns silently, with no toast, unlike the
        // set-password screens.
        if(TextUtils.isEmpty(password) || password.length() != 6){
            return;
        }

        // Only onSuccess is overridden, so a failure is left to ApiCallback and this screen stays
        // open for another try.
        WithdrawApi.submitWithdrawSecret(password, "check", new ApiCallback() {
            @Override
            protected void onSuccess(String data) {

                // password is final so the callback can capture it; it becomes the old-password
                // extra of the next screen.
                ResetPwdActivity.startWithOldPwd(CheckPwdActivity.this, password);
                CheckPwdActivity.this.finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unlike WithdrawIntroActivity there is no session check: any posted event closes this screen.
     */
    public void onEventMainThread(WithdrawPwdSetEvent event) {
        finish();
    }

}
