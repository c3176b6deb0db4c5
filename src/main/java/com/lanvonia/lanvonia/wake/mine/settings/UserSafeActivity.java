/*
 * Account-security menu that shows the rows suited to the session and opens the matching screen
 * for each tap. setupViews reads isQuickLogin and the cached account's mobile number once, at
 * creation. Quick-login sessions see numberLayout, accounts without a number see the bind row, and
 * accounts with a number see the change row with the number masked. The activity is registered
 * with EventBus between onCreate and onDestroy. While registered, a LogoutEvent or a
 * BindPhoneNumberSuccessEvent closes it, which is how ChangeBindNumberActivity removes it after a
 * successful change.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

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
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.events.LogoutEvent;
import com.lanvonia.lanvonia.events.BindPhoneNumberSuccessEvent;

import de.greenrobot.event.EventBus;

public class UserSafeActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;

    @BindView(R.id.bind_number_layout) LinearLayout bindNumberLayout;
    @BindView(R.id.change_binded_number_layout) LinearLayout changeBindedNumberLayout;
    @BindView(R.id.binded_user_number) TextView bindedUserNumber;
    @BindView(R.id.number_layout) LinearLayout numberLayout;
    @BindView(R.id.change_password_layout)RelativeLayout changePasswordlayout;
    @BindView(R.id.change_number_layout)RelativeLayout changeNumberLayout;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_safe);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupViews();
    }

    /**
     * Listeners are set on every row whatever the session. This method only ever makes rows
     * VISIBLE, so any row the layout leaves hidden stays hidden.
     */
    private void setupViews() {
        bindNumberLayout.setOnClickListener(this);
        changeBindedNumberLayout.setOnClickListener(this);
        changeNumberLayout.setOnClickListener(this);
        changePasswordlayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        if (isQuickLogin()) {
            numberLayout.setVisibility(View.VISIBLE);
        } else {
            UserAccount userAccount = UserManager.getInstance().getUserAccount();
            String userMobileNumber = userAccount.mobile_number;
            if (TextUtils.isEmpty(userMobileNumber)) {
                bindNumberLayout.setVisibility(View.VISIBLE);
            } else {
                changeBindedNumberLayout.setVisibility(View.VISIBLE);
                // A number of 7 or more characters keeps its first three characters and everything
                // from index 7, so "13812345678" becomes "138****5678". A shorter number is shown
                // unmasked, which also keeps substring(7) in range.
                String newMoblieNumber = userMobileNumber.length() < 7 ? userMobileNumber : String.format("%s****%s",
                    userMobileNumber.substring(0, 3), userMobileNumber.substring(7));//隐藏中间四位
                bindedUserNumber.setText(String.format("已绑定手机号：%s", newMoblieNumber));
            }
        }
    }

    /**
     * EventBus calls this on the main thread because of its method name; a logout from another
     * screen closes this menu.
     */
    public void onEventMainThread(LogoutEvent logoutEvent) {
        log("UserSafeActivity", "LogoutEvent: " + getClass().getName());
        finish();
    }

    /**
     * Posted after a successful number change; closing here keeps the old masked number from
     * staying on screen.
     */
    public void onEventMainThread(BindPhoneNumberSuccessEvent bindPhoneNumberSuccessEvent) {
        log("UserSafeActivity", "BindPhoneNumberSuccessEvent: " + getClass().getName());
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every row except the back button starts an activity. The change-bound-number row and the
     * change-number row both lead to YZPhoneNumberActivity, which verifies the current number
     * first.
     */
    @Override public void onClickEvent(View v) {
        if (v.getId() == R.id.left_button) {
            finish();
        } else {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.bind_number_layout:// 绑定手机号界面
                    intent.setClass(UserSafeActivity.this, BindPhoneNumberActivity.class);
                    break;
                case R.id.change_binded_number_layout: // 更新绑定
                    intent.setClass(UserSafeActivity.this, YZPhoneNumberActivity.class);
                    break;
                case R.id.change_password_layout://更改用户密码
                    intent.setClass(UserSafeActivity.this, ChangePasswordActivity.class);
                    break;
                case R.id.change_number_layout:// 更改绑定手机号
                    intent.setClass(UserSafeActivity.this, YZPhoneNumberActivity.class);
                    break;
            }
            startActivity(intent);
        }
    }
}
