/*
 * Shows the account-security menu and opens the phone-binding, phone-change or password screens.
 * initViews picks the phone section: phone accounts get numberLayout, and other accounts get
 * either a bind entry or a masked bound number, depending on whether the cached bean has a mobile
 * number. The screen registers with EventBus in onCreate and unregisters in onDestroy, closing
 * itself on a logout or on a successful phone binding.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.events.BindPhoneSuccessEvent;
import com.lanvonia.lanvonia.events.LogoutEvent;

import de.greenrobot.event.EventBus;

//账号安全
public class UserSafeActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.bind_number_layout)
    LinearLayout bindNumberLayout;
    @BindView(R.id.change_binded_number_layout)
    LinearLayout changeBindedNumberLayout;
    @BindView(R.id.binded_user_number)
    TextView bindedUserNumber;
    @BindView(R.id.number_layout)
    LinearLayout numberLayout;
    @BindView(R.id.change_password_layout)
    RelativeLayout changePasswordlayout;
    @BindView(R.id.change_number_layout)
    RelativeLayout changeNumberLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_safe);
        ButterKnife.bind(this);

        // Registration must happen before LogoutEvent or BindPhoneSuccessEvent is posted for this
        // screen to close on them; onDestroy undoes it.
        EventBus.getDefault().register(this);

        initViews();
    }

    private void initViews() {
        bindNumberLayout.setOnClickListener(this);
        changeBindedNumberLayout.setOnClickListener(this);
        changeNumberLayout.setOnClickListener(this);
        changePasswordlayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);

        // 显示绑定、修改手机号 布局
        if(isPhoneAccount()){
            numberLayout.setVisibility(View.VISIBLE);
        }else{
            if(TextUtils.isEmpty(getLoginBean().mobile_number)){
                bindNumberLayout.setVisibility(View.VISIBLE);
            }else {
                changeBindedNumberLayout.setVisibility(View.VISIBLE);

                String number = getLoginBean().mobile_number;
                // Keeps the first three digits and everything from index 7 onward, e.g.
                // "12345678901" becomes "123****8901". A shorter number is shown as it is.
                String hideNumber = number.length() < 7 ? number : String.format("%s****%s", number.substring(0, 3), number.substring(7));
                bindedUserNumber.setText(String.format("已绑定手机号：%s", hideNumber));

            }
        }
    }

    // 退出登录，结束当前页面
    public void onEventMainThread(LogoutEvent logoutEvent){
        // EventBus delivers events to onEventMainThread methods on the main thread, so finish() is
        // called there whenever the user logs out.
        logDebug("UserSafeActivity","LogoutEvent: "+getClass().getName());
        finish();
    }

    // 绑定手机号成功、结束当前页面
    public void onEventMainThread(BindPhoneSuccessEvent event){
        // After a phone is bound the menu closes, so opening it again runs initViews with the new
        // number.
        logDebug("UserSafeActivity","BindPhoneNumberSuccessEvent: "+getClass().getName());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClickEvent(View view) {
        // Back is handled first, so the switch below has a target screen for every other view
        // registered in initViews.
        if(view.getId() == R.id.left_button) {
            finish();
            return;
        }

        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bind_number_layout:
                intent.setClass(this, BindPhoneNumberActivity.class);
                break;
            // Both phone-change entries first verify the current number through
            // YZPhoneNumberActivity.
            case R.id.change_binded_number_layout:
                intent.setClass(this, YZPhoneNumberActivity.class);//验证手机号码
                break;
            case R.id.change_password_layout:
                intent.setClass(this, ChangePasswordActivity.class);
                break;
            case R.id.change_number_layout:
                intent.setClass(this, YZPhoneNumberActivity.class);//验证码验证
                break;
        }
        startActivity(intent);
    }
}
