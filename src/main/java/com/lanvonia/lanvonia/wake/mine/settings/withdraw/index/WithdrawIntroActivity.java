/*
 * Intro screen for withdrawal whose confirm button starts the verification chain. It opens
 * CheckMobileActivity if the session account already has a bound mobile number, and
 * BindPhoneNumberActivity otherwise. The screen is registered with the default EventBus from
 * onCreate to onDestroy. It closes itself when a WithdrawPwdSetEvent arrives and the account
 * reports the pay-password flow finished. The register call must stay paired with the unregister
 * in onDestroy, or the bus keeps a reference to a destroyed activity.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.events.WithdrawPwdSetEvent;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.check.BindPhoneNumberActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.check.CheckMobileActivity;

import de.greenrobot.event.EventBus;

public class WithdrawIntroActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ok_tv)
    TextView okTv;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawIntroActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_intro);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        title.setText("提现说明");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread by its method name. The event alone is not enough:
     * the session account must also report hasFinishSetPayPwdFlow before the screen finishes.
     */
    public void onEventMainThread(WithdrawPwdSetEvent event) {
        if (UserSession.getInstance().getUserAccount().hasFinishSetPayPwdFlow()) {
            finish();
        }
    }

    /**
     * Only the back button is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.left_button)
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    /**
     * The intro stays open after either flow starts. It leaves only through back or the
     * password-set event.
     */
    @OnClick(R.id.ok_tv)
    public void onOkClick(){
        if(UserSession.getInstance().getUserAccount().hasBindMobile()){
            CheckMobileActivity.start(this);
        }else{
            BindPhoneNumberActivity.start(this);
        }
    }

}
