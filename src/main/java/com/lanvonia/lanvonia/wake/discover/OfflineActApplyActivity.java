/*
 * Screen where a user applies to host an offline activity. The user fills in name, WeChat id,
 * phone, city, head count and a description, and a text watcher keeps a live character count for
 * the description. On submit, submitForm checks the fields in order, stops at the first failure
 * with a toast, and sends the values through ApiManager.applyOfflineAct. A response whose data is
 * not "-" opens a success dialog that closes the screen when it is confirmed or cancelled.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.manager.ApiManager;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.InputValidator;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.views.SimpleTextWatcher;

import okhttp3.Call;

public class OfflineActApplyActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_wechat)
    EditText editWechat;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_city)
    EditText editCity;
    @BindView(R.id.edit_total)
    EditText editTotal;
    @BindView(R.id.edit_desc)
    EditText editDesc;

    /**
     * Shows the description length against the 255 limit that submitForm enforces.
     */
    @BindView(R.id.count)
    TextView count;

    public static void start(Context context) {
        Intent intent = new Intent(context, OfflineActApplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_act_apply);
        ButterKnife.bind(this);

        // Attached after binding, because the watcher writes to the bound count view.
        editDesc.addTextChangedListener(textWatcher);
    }

    /**
     * Updates the counter after every edit; for example, 12 characters shows "12/255". The watcher
     * only displays the length and does not stop input past 255.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            count.setText(s.length() + "/255");
        }
    };

    @OnClick
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.button_submit:
                submitForm();
                break;
        }
    }

    /**
     * The checks run in a fixed order, and each returns at the first problem, so one tap shows at
     * most one toast.
     */
    private void submitForm() {
        String wechat = editWechat.getText().toString();
        // the WeChat id is optional, but must be valid when given
        if (!TextUtils.isEmpty(wechat) && !InputValidator.isValidWechat(wechat)) {
            showToast("请填写正确的微信号，可从微信确认之后填写");
            return;
        }

        // Phone is required; an empty value fails before the validator is consulted.
        String phone = editPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || !InputValidator.isValidPhone(phone)) {
            showToast("请填写正确的手机号");
            return;
        }

        String city = editCity.getText().toString();
        if (TextUtils.isEmpty(city)) {
            showToast("请填写城市");
            return;
        }

        // Head count must be non-empty and pass isValidNumber. It is sent as the entered string,
        // not as a parsed number.
        String total = editTotal.getText().toString();
        if (TextUtils.isEmpty(total) || !InputValidator.isValidNumber(total)) {
            showToast("请填写正确的人数");
            return;
        }

        // The description must be 1 to 255 characters, matching the counter; 256 characters shows
        // the too-long toast.
        String desc = editDesc.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            showToast("请填写活动信息");
            return;
        } else if (desc.length() > 255) {
            showToast("活动信息过长，删减到255个字以内哦~");
            return;
        }

        // Name has no check and may be sent empty.
        String name = editName.getText().toString();

        ApiManager.applyOfflineAct(this, name, wechat, phone, desc, city, total, new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showNetworkError();
            }

            @Override
            public void onResponse(String response) {
                // Data equal to "-" counts as failure. In that case the response is only logged
                // and the user sees nothing.
                String data = ResponseUtils.getData(response);
                LogUtils.log(response);
                if(!data.equals("-")) {
                    // 提交申请成功
                    showSuccessDialog();
                }
            }
        });
    }

    /**
     * Confirming and cancelling both dismiss the dialog and finish the activity, so the same form
     * cannot be sent again from this screen.
     */
    private void showSuccessDialog() {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                finish();
            }
        };

        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                finish();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("申请成功，Sunmat 工作人员会在3个工作日内评估后与您联系。")
                .setPositiveButton("确定", positiveListener)
                .setOnCancelListener(onCancelListener)
                .show();
    }

    /**
     * Left empty; this screen handles its clicks in onButtonClick.
     */
    @Override
    public void onClickEvent(View v) {

    }
}
