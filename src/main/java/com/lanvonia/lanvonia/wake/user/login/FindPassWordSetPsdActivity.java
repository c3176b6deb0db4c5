/*
 * Screen where the user enters a new password twice for a phone number and code handed over by
 * start() as intent extras. onCreate binds the views, reads the extras, then wires the listeners.
 * Two text watchers share one rule: the confirm button is enabled only while both fields hold at
 * least six characters, and each field's delete icon shows only while that field has text.
 * Pressing confirm runs submitNewPassword, which checks the input again and posts phone, code and
 * encoded password to the reset URL. On success it posts a CloseFindPassWordEvent on EventBus and
 * finishes.
 */
package com.lanvonia.lanvonia.wake.user.login;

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
import com.lanvonia.lanvonia.config.Urls;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.utils.PasswordUtils;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar1;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 找回密码 : 设置新密码
 */
public class FindPassWordSetPsdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleBar)
    CustomTitleBar1 titleBar;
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
     * Extra keys shared by start() and readIntentExtras(); both must use the same constants or the
     * values arrive as null.
     */
    private static final String _P_PHONENUM = "phonenum";
    private static final String _P_CODE = "code";
    /**
     * Filled once in readIntentExtras; they stay null when the extras are absent and are then put
     * into the request as they are.
     */
    private String phoneNum;
    private String phoneCode;


    /**
     * Callers pass the phone number and code gathered on an earlier screen; this screen cannot
     * obtain them any other way.
     */
    public static void start(Context c, String phoneNum, String code) {
        Intent intent = new Intent(c, FindPassWordSetPsdActivity.class);
        intent.putExtra(_P_PHONENUM, phoneNum);
        intent.putExtra(_P_CODE, code);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpsd_setpsd);
        // Binding must follow setContentView so the views exist, and must precede initListeners,
        // which uses every bound field.
        ButterKnife.bind(this);
        // Extras are read before any listener exists, so submitNewPassword never runs before
        // phoneNum and phoneCode are set.
        readIntentExtras();
        initListeners();
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            phoneNum = getIntent().getStringExtra(_P_PHONENUM);
            phoneCode = getIntent().getStringExtra(_P_CODE);
        }
    }

    private void initListeners() {
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        newPasswordEd.addTextChangedListener(newPasswordTextWatcher);
        newPasswordEdConfirm.addTextChangedListener(confirmPasswordTextWatcher);
        newPasswordDel.setOnClickListener(this);
        newPasswordDelConfirm.setOnClickListener(this);
        showPsdPic.setOnClickListener(this);
        showPsdPicConfirm.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Both fields start empty, so the button starts disabled; only the watchers turn it on.
        confirm.setEnabled(false);
    }


    /**
     * Watcher on the first field. It also reads the confirm field because a change in either field
     * can complete or break the pair. Example: first field "abc123" (6 chars) and confirm "abc12"
     * (5) leaves the button disabled; one more character in confirm lets the other watcher enable
     * it.
     */
    TextWatcher newPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                newPasswordDel.setVisibility(View.VISIBLE);
            } else {
                newPasswordDel.setVisibility(View.GONE);
            }

            String confirmPassWord = newPasswordEdConfirm.getText().toString();
            if (s.length() >= 6 && confirmPassWord.length() >= 6) {
                confirm.setEnabled(true);
                confirm.setBackgroundResource(R.drawable.login_confirm_bg_select1);
            } else {
                confirm.setEnabled(false);
                confirm.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Mirror of newPasswordTextWatcher for the confirm field, with the roles of the two fields
     * swapped.
     */
    TextWatcher confirmPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                newPasswordDelConfirm.setVisibility(View.VISIBLE);
            } else {
                newPasswordDelConfirm.setVisibility(View.GONE);
            }

            String newPassWord = newPasswordEd.getText().toString();
            if (s.length() >= 6 && newPassWord.length() >= 6) {
                confirm.setEnabled(true);
                confirm.setBackgroundResource(R.drawable.login_confirm_bg_select1);
            } else {
                confirm.setEnabled(false);
                confirm.setBackgroundResource(R.drawable.login_confirm_bg_normal1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Checks run in this order and the first failure shows its toast and returns: empty, shorter
     * than 6, rejected by PasswordUtils, then mismatch. So two different invalid passwords get
     * password_error, not the mismatch message. The length check repeats the button rule because
     * the button state alone does not guarantee it at this point.
     */
    private void submitNewPassword() {
        String newPsd = newPasswordEd.getText().toString();
        String newPsd1 = newPasswordEdConfirm.getText().toString();
        if (TextUtils.isEmpty(newPsd) || TextUtils.isEmpty(newPsd1)) {
            showToast(getString(R.string.password_null));
            return;
        }
        if (newPsd.length() < 6 || newPsd1.length() < 6) {
            showToast(getString(R.string.password_cn_6));
            return;
        }
        if (!PasswordUtils.isValidPassword(newPsd) || !PasswordUtils.isValidPassword(newPsd1)) {
            showToast(getString(R.string.password_error));
            return;
        }
        if (!newPsd.equals(newPsd1)) {
            showToast("请确认您两次输入的密码一致");
            return;
        }
        // Starts from the base parameter map and adds the phone number ("mn"), the code ("ckc")
        // and the encoded new password ("ps").
        Map<String, String> params = getBaseParams();
        params.put("mn", phoneNum);
        params.put("ckc", phoneCode);
        params.put("ps", encodePassword(newPsd));
        // Read, write and connect timeouts are each 5000 ms. Only onSuccess is overridden, so a
        // failure gets only ApiCallback's default handling.
        HttpClient.post().url(Urls.RESET_PASSWORD).params(ApiParams.build(params)).build().readTimeOut(5000L).writeTimeOut(5000L).connTimeOut(5000L).execute(new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                showToast("密码修改成功,请重新登陆");
                // The close event goes to EventBus subscribers before finish() closes this screen.
                EventBus.getDefault().post(new CloseFindPassWordEvent());
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                submitNewPassword();
                break;
            case R.id.new_password_del:
                // Setting empty text fires the watcher, which hides this icon and disables the
                // confirm button.
                newPasswordEd.setText("");
                break;
            case R.id.show_psd_pic:
                // The whole input type is compared to VISIBLE_PASSWORD alone. The hidden state
                // sets CLASS_TEXT plus VARIATION_PASSWORD, so each click alternates between the
                // two, and any other starting type from the layout turns visible on the first
                // click.
                if (newPasswordEd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    newPasswordEd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showPsdPic.setImageResource(R.drawable.hide_psd_icon);
                } else {
                    newPasswordEd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showPsdPic.setImageResource(R.drawable.show_psd_icon);
                }
                // After the input type changes, the cursor is placed after the last character; an
                // empty field is skipped.
                String text1 = newPasswordEd.getText().toString();
                if (!TextUtils.isEmpty(text1)) {
                    newPasswordEd.setSelection(text1.length());
                }
                break;
            case R.id.new_password_del_confirm:
                newPasswordEdConfirm.setText("");
                break;
            case R.id.show_psd_pic_confirm:
                // Same show/hide toggle and cursor placement as show_psd_pic, applied to the
                // confirm field.
                if (newPasswordEdConfirm.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    newPasswordEdConfirm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    showPsdPicConfirm.setImageResource(R.drawable.hide_psd_icon);
                } else {
                    newPasswordEdConfirm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showPsdPicConfirm.setImageResource(R.drawable.show_psd_icon);
                }
                String text = newPasswordEdConfirm.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    newPasswordEdConfirm.setSelection(text.length());
                }
                break;
            default:
                break;
        }
    }

}
