/*
 * Collects a recipient name, phone number and address and submits them to the server. A static
 * starter passes a result id and, optionally, a source type, and onCreate reads both extras. The
 * submit button calls submitAddress, which validates the inputs in order and then posts them
 * through one of two ActivityApi calls picked by the source type. On success the screen returns
 * RESULT_OK to its caller and finishes.
 */
package com.lanvonia.lanvonia.wake.taskcenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.api.ActivityApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.views.ClearEditText;

public class WriteAddressAct extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @BindView(R.id.edt_input_name)
    ClearEditText edtInputName;
    @BindView(R.id.edt_input_phone)
    ClearEditText edtInputPhone;
    @BindView(R.id.edt_input_address)
    ClearEditText edtInputAddress;

    private String receiverName;
    private String phone;
    private String address;

    /**
     * 0 selects createAddress; any other value from the fromType extra selects updateAddress.
     */
    private int sourceType = 0;
    /**
     * Sent with every submission; it stays 0 when the starting intent lacks the extra.
     */
    private int turntableResultId;

    /**
     * Plain start with no request code, so no caller receives the RESULT_OK set on success.
     * fromType is absent, so it defaults to 0.
     */
    public static void start(Context context, int _id) {
        Intent intent = new Intent(context, WriteAddressAct.class);
        intent.putExtra("turntableResultId", _id);
        context.startActivity(intent);
    }

    /**
     * Request code 1314 lets the caller's onActivityResult recognise this screen. fromType is
     * omitted, so submission creates rather than updates.
     */
    public static void startForResult(Activity activity, int _id) {
        Intent intent = new Intent(activity, WriteAddressAct.class);
        intent.putExtra("turntableResultId", _id);
        activity.startActivityForResult(intent, 1314);
    }

    /**
     * The only starter that sets fromType; any nonzero _fromType makes submit go through
     * updateAddress.
     */
    public static void startForResultWithType(Activity activity, int _id, int _fromType) {
        Intent intent = new Intent(activity, WriteAddressAct.class);
        intent.putExtra("turntableResultId", _id);
        intent.putExtra("fromType", _fromType);
        activity.startActivityForResult(intent, 1314);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_address);
        ButterKnife.bind(this);
        setStatusBarMargin(topLayout);
        initStatusBar();
        title.setText("填写地址");

        sourceType = getIntent().getIntExtra("fromType", 0);
        turntableResultId = getIntent().getIntExtra("turntableResultId", 0);
    }

    @OnClick({R.id.left_button, R.id.tv_lesson_reservation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_button://返回按钮
                finish();
                break;
            case R.id.tv_lesson_reservation://提交按钮
                submitAddress();
                break;
        }
    }

    /**
     * 提交地址
     */
    private void submitAddress() {
        // Checks run in on-screen order and stop at the first failure with a toast, so only one
        // message appears. Example: a filled name with an empty phone shows the phone prompt and
        // never reads the address.
        receiverName = edtInputName.getText().toString();
        if (StringUtils3.isEmpty(receiverName)) {
            showToast("请填写收货人姓名");
            return;
        }
        phone = edtInputPhone.getText().toString();
        if (StringUtils3.isEmpty(phone)) {
            showToast("请填写联系电话");
            return;
        }
        // The format check runs only after the empty check, so an empty phone gets the fill-in
        // prompt rather than the invalid-number one.
        if (!PhoneUtils.isValidPhone(phone)) {
            showToast("请填写正确联系电话");
            return;
        }
        address = edtInputAddress.getText().toString();
        if (StringUtils3.isEmpty(address)) {
            showToast("请填写收货地址");
            return;
        }
        if (sourceType == 0) {
            createAddress();
        } else {
            updateAddress();
        }

    }

    private void createAddress() {
        // Sends the values stored by submitAddress. On success the toast, setResult(RESULT_OK) and
        // finish run in that order, so a caller that started for result sees success only after
        // the request succeeded.
        ActivityApi.postReceiveInfoResult(turntableResultId, receiverName, phone, address, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                showToast("提交成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });

    }

    private void updateAddress() {
        // Same flow as createAddress but through postEnergyReceiveInfo, reached only when fromType
        // was nonzero.
        ActivityApi.postEnergyReceiveInfo(turntableResultId, receiverName, phone, address, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                showToast("提交成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });

    }
}
