/*
 * Lets the user change the password. It checks the three inputs locally, sends the old and new
 * passwords through encryptPassword, and on success logs the user out and closes.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.manager.RequestParams;
import com.lanvonia.lanvonia.manager.account.SessionManager;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.ResponseUtils;

import java.util.Map;

import okhttp3.Call;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.input_old_ps)
    EditText inputOldPs;
    @BindView(R.id.input_new_ps1)
    EditText inputNewPs1;
    @BindView(R.id.input_new_ps2)
    EditText inputNewPs2;
    @BindView(R.id.ok_button)
    Button okButton;

    /**
     * Saved login data, read once in onCreate.
     */
    LoginBean loginBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        loginBean = getLoginBean();

        leftButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.ok_button:
                submitPassword();
                break;
        }
    }

    private void submitPassword() {
        String oldPs = inputOldPs.getText().toString();
        String newPs1 = inputNewPs1.getText().toString();
        String newPs2 = inputNewPs2.getText().toString();


        // Checks stop at the first failure: any empty field, then any field shorter than six
        // characters, then a mismatch between the two new entries.
        if (TextUtils.isEmpty(oldPs) || TextUtils.isEmpty(newPs1) || TextUtils.isEmpty(newPs2)) {
            showToast(getString(R.string.password_null));
            return;
        }

        // Length is counted in chars, and the six-character minimum applies to all three fields,
        // including the old password.
        if(oldPs.length()<6||newPs1.length()<6||newPs2.length()<6){
            showToast(getString(R.string.password_cn_6));
            return;
        }

        // Example: old "abc123" with new entries "abcdef" and "abcdeg" passes both earlier checks
        // and stops here with the mismatch message.
        if (!newPs1.equals(newPs2)) {
            showToast("两次输入密码不匹配");
            return;
        }


        Map<String, String> params = getBaseParams();

        // Only newPs1 is sent as the new password, because the check above makes it equal to
        // newPs2.
        params.put("ops", encryptPassword(oldPs));
        params.put("ps", encryptPassword(newPs1));

        HttpClient.post()

        .url(ApiUrls.CHANGE_PASSWORD)
                .params(RequestParams.create(params))
                .build()
                .connTimeOut(5000)
                .readTimeOut(5000)
                .writeTimeOut(5000)
                .execute(new HttpCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showNetworkError();
                    }

                    @Override
                    public void onResponse(String responseString) {
                        if (!ResponseUtils.parse(responseString).equals("-")) {
                            showToast("密码修改成功,请重新登录");
                            // Logout follows the success toast, so the user must sign in again
                            // with the new password; finish then closes this screen.
                            SessionManager.logout();
                            finish();
                        }
                    }
                });
    }
}
