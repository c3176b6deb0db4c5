/*
 * Runs the second step of changing the login password: the user types a new password twice, and
 * the screen sends it to one of two server endpoints. start puts the phone number and either an
 * old password or an SMS code into the intent; onCreate binds the views and reads those extras
 * back. The two text watchers keep the confirm button enabled only while both fields hold at least
 * six characters. Confirm runs submitNewPassword, which validates the input, then picks
 * changePasswordByOld when an old password was passed, else resetPasswordBySms when a code was
 * passed. On success either request shows a toast, posts ChangePassWordEvent on the default
 * EventBus and finishes the activity.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.wake.mine.settings.event.ChangePassWordEvent;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * The activity is its own click listener for the confirm button, both clear icons and both
 * show/hide icons, and onClick dispatches on the view id.
 */
public class ChangePassWordSecondActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;
    @BindView(R.id.new_password_ed)
    EditText newPasswordEd;
    @BindView(R.id.show_psd_pic)
    ImageView showPsdPic;
    @BindView(R.id.new_password_del)
    ImageView newPasswordDel;

    @BindView(R.id.new_password_ed_confirm)
    EditText newPasswordEdConfirm;
    @BindView(R.id.show_psd_pic_confirm)
    ImageView showPsdPicConfirm;
    @BindView(R.id.new_password_del_confirm)
    ImageView newPasswordDelConfirm;

    @BindView(R.id.confirm)
    Button confirm;
    /**
     * The three fields below come only from intent extras. oldPassword and verifyCode stay null
     * when start left them out, and that is what selects the request path.
     */
    private String phoneNumber;
    private String oldPassword;
    private String verifyCode;


    /**
     * The keys written here must match the ones read in loadIntentExtras. An empty or null
     * oldPassword or code is not stored, so start(ctx, phone, "", "1234") leads to the SMS reset
     * path.
     */
    public static void start(Context context, String phoneNumber, String oldPassword, String code) {
        Intent intent = new Intent(context, ChangePassWordSecondActivity.class);
        intent.putExtra("phonenum", phoneNumber);
        if (!TextUtils.isEmpty(oldPassword))
            intent.putExtra("oldpsd", oldPassword);
        if (!TextUtils.isEmpty(code))
            intent.putExtra("code", code);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psd_second);
        // Must follow setContentView, because the views are looked up in the inflated layout;
        // setupViews relies on every bound field being non-null.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(titleBar);
        // Extras are read before setupViews, so the fields are set before any click can reach
        // submitNewPassword.
        loadIntentExtras();
        setupViews();
    }

    private void loadIntentExtras() {
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra("phonenum");
            oldPassword = getIntent().getStringExtra("oldpsd");
            verifyCode = getIntent().getStringExtra("code");
        }
    }

    private void setupViews() {
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePassWordSecondActivity.this.finish();
            }
        });
        titleBar.setTitle("修改登录密码");

        newPasswordEd.addTextChangedListener(passwordWatcher);
        newPasswordEdConfirm.addTextChangedListener(confirmPasswordWatcher);
        newPasswordDel.setOnClickListener(this);
        newPasswordDelConfirm.setOnClickListener(this);
        showPsdPic.setOnClickListener(this);
        showPsdPicConfirm.setOnClickListener(this);

        confirm.setOnClickListener(this);
        // Starts disabled because the watchers fire only when text changes, and with both fields
        // empty the six-character rule is not met.
        confirm.setEnabled(false);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty field, shorter than 6,
     * rejected by PhoneUtils.isValidPassword, then mismatch. For example, "abc12" in both fields
     * stops at the length check.
     */
    private void submitNewPassword() {
        String password = newPasswordEd.getText().toString();
        String confirmPassword = newPasswordEdConfirm.getText().toString();

        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            showToast(getString(R.string.password_null));
            return;
        }

        if (password.length() < 6 || confirmPassword.length() < 6) {
            showToast(getString(R.string.password_cn_6));
            return;
        }

        if (!PhoneUtils.isValidPassword(password) || !PhoneUtils.isValidPassword(confirmPassword)) {
            showToast(getString(R.string.password_error));
            return;
        }

        // Compared only after both strings pass the same checks, so the mismatch message appears
        // only for input that is otherwise acceptable.
        if (!password.equals(confirmPassword)) {
            showToast("请确认您两次输入的密码一致");
            return;
        }

        // Old password given: change it; otherwise reset it with the SMS code
        if (!TextUtils.isEmpty(oldPassword)) {
            changePasswordByOld(confirmPassword);
        } else if (!TextUtils.isEmpty(verifyCode)) {
            resetPasswordBySms(confirmPassword);
        }
    }


    /**
     * Reset path for a user without the old password. It sends the phone number, md5 of the new
     * password and the SMS code as a signed JSON body to resetPasswordUrl.
     */
    private void resetPasswordBySms(String newPassword) {
        Map<String, String> map = RequestParams.defaultParams();
        map.put("mobileNumber", phoneNumber);
        map.put("passWord", md5(newPassword));
        map.put("smsCode", verifyCode);
        String body = RequestParams.signAndSerialize(map);
        HttpClient.head().url(ApiEndpoints.resetPasswordUrl).content(body).addHeader("Content-Type", "application/json").tag("ChangePassWordSecondActivity").build()
                .execute(new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String msg) {
                        // Listeners of ChangePassWordEvent are notified before this screen closes,
                        // as in changePasswordByOld.
                        showToast("密码修改成功");
                        EventBus.getDefault().post(new ChangePassWordEvent());
                        finish();
                    }

                    // Only defers to ApiNewCallback's handling; finish is not called, so the
                    // screen stays open for another try.
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Change path: starts from getBaseParams, adds md5 of the old and new passwords, and posts the
     * encoded signed body with 5000 ms connect, read and write timeouts. With no onError override,
     * failures go to ApiCallback's own handling.
     */
    private void changePasswordByOld(String newPassword) {
        Map<String, String> map = getBaseParams();
        map.put("ops", md5(oldPassword));
        map.put("ps", md5(newPassword));

        HttpClient.post().url(ApiEndpoints2.changePasswordUrl).content(RequestParams.encodeSignedBody(map)).build().connTimeout(5000L).readTimeout(5000L).writeTimeout(5000L).execute(new ApiCallback() {
            @Override
            public void onSuccess(String msg) {
                showToast("密码修改成功");
                EventBus.getDefault().post(new ChangePassWordEvent());
                finish();
            }
        });
    }

    /**
     * Runs on every edit of the first field. It shows the clear icon only when the field has text,
     * and sets the confirm button's enabled state and background from the six-character rule on
     * both fields; six characters here with five in the confirm field keeps the button disabled.
     */
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                newPasswordDel.setVisibility(View.VISIBLE);
            } else {
                newPasswordDel.setVisibility(View.GONE);
            }

            // This local String shadows the button field, which is why the button is reached as
            // ChangePassWordSecondActivity.this.confirm below.
            String confirm = newPasswordEdConfirm.getText().toString();
            if (s.length() >= 6 && confirm.length() >= 6) {
                ChangePassWordSecondActivity.this.confirm.setEnabled(true);
                ChangePassWordSecondActivity.this.confirm.setBackgroundResource(R.drawable.phone_code_select_btn_bg);
            } else {
                ChangePassWordSecondActivity.this.confirm.setEnabled(false);
                ChangePassWordSecondActivity.this.confirm.setBackgroundResource(R.drawable.phone_code_btn_bg);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Mirror of passwordWatcher for the confirm field. Both must apply the same rule, otherwise
     * the button state would depend on which field was edited last.
     */
    TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                newPasswordDelConfirm.setVisibility(View.VISIBLE);
            } else {
                newPasswordDelConfirm.setVisibility(View.GONE);
            }

            String password = newPasswordEd.getText().toString();
            if (s.length() >= 6 && password.length() >= 6) {
                ChangePassWordSecondActivity.this.confirm.setEnabled(true);
                ChangePassWordSecondActivity.this.confirm.setBackgroundResource(R.drawable.phone_code_select_btn_bg);
            } else {
                ChangePassWordSecondActivity.this.confirm.setEnabled(false);
                ChangePassWordSecondActivity.this.confirm.setBackgroundResource(R.drawable.phone_code_btn_bg);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Ids without a case are ignored. The confirm case is reachable only while the watchers have
     * enabled the button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                submitNewPassword();
                break;
            case R.id.new_password_del:
                // Setting empty text fires passwordWatcher, which hides this icon and disables
                // confirm.
                newPasswordEd.setText("");
                break;

            case R.id.show_psd_pic:
                // 144 = visible password text, 129 = hidden password text
                if (newPasswordEd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    newPasswordEd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showPsdPic.setImageResource(R.drawable.hide_psd_icon);
                } else {
                    newPasswordEd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showPsdPic.setImageResource(R.drawable.show_psd_icon);
                }
                // After the input type switch, the cursor is set to the end of the existing text
                // so typing continues there; with empty text there is nothing to place.
                String ed = newPasswordEd.getText().toString();
                if (!TextUtils.isEmpty(ed)) {
                    newPasswordEd.setSelection(ed.length());
                }
                break;
            case R.id.new_password_del_confirm:
                newPasswordEdConfirm.setText("");
                break;
            // Same toggle as show_psd_pic, applied to the confirm field and its own icon.
            case R.id.show_psd_pic_confirm:
                if (newPasswordEdConfirm.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    newPasswordEdConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showPsdPicConfirm.setImageResource(R.drawable.hide_psd_icon);
                } else {
                    newPasswordEdConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showPsdPicConfirm.setImageResource(R.drawable.show_psd_icon);
                }
                String ed2 = newPasswordEdConfirm.getText().toString();
                if (!TextUtils.isEmpty(ed2)) {
                    newPasswordEdConfirm.setSelection(ed2.length());
                }
                break;
        }
    }


}
