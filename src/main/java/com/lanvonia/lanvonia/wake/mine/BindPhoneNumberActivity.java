/*
 * Lets the user attach a phone number to the logged-in account: the user first asks for a
 * verification code, then submits the number, the code and a password. requestAuthCode and
 * submitBind both start with validatePhoneNumber and send the base parameters plus the number
 * under "mn". A code request disables its button and, on success, hands the button to a countdown
 * task kept in countdownTask. cancelCountdown stops that task before a new one starts and when the
 * activity is destroyed. A successful bind updates the stored login user, posts events and closes
 * the screen.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.DKBean;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.energy.EnergyBonusHelper;
import com.lanvonia.lanvonia.events.BindPhoneSuccessEvent;
import com.lanvonia.lanvonia.events.EnergyBonusEvent;
import com.lanvonia.lanvonia.manager.RequestParams;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.AuthCodeCountDown;
import com.lanvonia.lanvonia.utils.InputValidator;
import com.lanvonia.lanvonia.utils.ResponseUtils;

import java.util.Map;

import de.greenrobot.event.EventBus;
import okhttp3.Call;

/**
 * Binds a mobile phone number to the account.
 */
public class BindPhoneNumberActivity extends BaseActivity{

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.get_auth_code_button)
    Button getAuthCodeButton;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.ok_button)
    Button okButton;
    /**
     * Holds the running countdown so that it can be cancelled; it is null until the first code
     * request succeeds.
     */
    private AsyncTask countdownTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_number);
        ButterKnife.bind(this);
        //back button finishes the activity
        leftButton.setOnClickListener(this);
        //request verification code
        getAuthCodeButton.setOnClickListener(this);
        //confirm binding
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){

            case R.id.left_button:
                finish();
                break;
//            request verification code
            case R.id.get_auth_code_button:
                requestAuthCode();
                break;
//            confirm binding
            case R.id.ok_button:
                submitBind();
                break;
        }
    }

//    Verify phone number
    private boolean validatePhoneNumber(){
        // The checks run in order, so an empty field shows the empty-number message and never
        // reaches the format check. Only a number that passes both returns true.
        boolean ok = false;
        String phoneNumber = editNumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_null));
        } else if (!InputValidator.isPhoneNumber(phoneNumber)) {
            showToast(getResources().getString(R.string.phonenumber_error));
        } else {
            ok = true;
        }
        return ok;
    }

//    request verification code
    private void requestAuthCode(){
        if (! validatePhoneNumber()){
            return;
        }
        //send verification code request
        String url = ApiUrls.BIND_PHONE_AUTH_CODE;
        Map<String, String> map = getBaseParams();
        map.put("mn", editNumber.getText().toString());
        // The button is disabled before sending to block duplicate requests. Only the failure paths
        // turn it back on here.
        getAuthCodeButton.setEnabled(false);
        HttpClient.newRequest().url(url).params(RequestParams.from(map)).build().execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showRequestError();
                // Turned back on after a failure so the user can try again; otherwise the button
                // would stay disabled.
                getAuthCodeButton.setEnabled(true);
            }

            @Override
            public void onResponse(String response) {
                String data = ResponseUtils.getData(response);
                // A "-" data value is handled as a failure: the button is turned back on and no
                // countdown starts.
                if ("-".equals(data)) {
                    getAuthCodeButton.setEnabled(true);
                    return;
                }
                // Any earlier countdown is cancelled first, so an old task is not left running on
                // the same button.
                cancelCountdown();
                // executeParallel runs the countdown on the parallel executor, so it does not wait
                // in a queue behind other AsyncTasks.
                countdownTask = AsyncTaskCompat.executeParallel(new AuthCodeCountDown(getAuthCodeButton, "重新获取"));
            }
        });
    }


//   confirm binding
    private void submitBind(){
        if (! validatePhoneNumber()){
            return;
        }

        String checkCode = editCode.getText().toString();
        if (TextUtils.isEmpty(checkCode)){
            showToast(getString(R.string.code_error));
            return;
        }

        String password = editPassword.getText().toString();
        if (TextUtils.isEmpty(password)){
            showToast(getString(R.string.password_null));
            return;
        }

        // Length is checked before the format rule: "abc12" has 5 characters and gets the
        // password_cn_6 message, not the password_error one.
        if (password.length() < 6){
            showToast(getString(R.string.password_cn_6));
            return;
        }

        if (! InputValidator.isValidPassword(password)){
            showToast(getString(R.string.password_error));
            return;
        }


        //bind the phone number
        String url = ApiUrls.BIND_PHONE;
        Map<String, String> map = getBaseParams();
        map.put("mn", editNumber.getText().toString());
        map.put("ckc", checkCode);
        // The password is passed through encodePassword rather than sent as typed.
        map.put("ps", encodePassword(password));
        // Only this request sets connect, read and write timeouts, each 5000 ms.
        HttpClient.newRequest().url(url).params(RequestParams.from(map)).build().connectTimeout(5000).readTimeout(5000).writeTimeout(5000).execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure only an error is shown; the fields keep their input so the user can
                // submit again.
                showRequestError();
            }

            @Override
            public void onResponse(String response) {
                String data = ResponseUtils.getData(response);
                // A "-" data value ends the handler with no toast and no change, and the screen
                // stays open.
                if (!data.equals("-")) {
                    com.orhanobut.logger.Logger.d((Object) data);
                    //binding succeeded
                    showToast("绑定成功");

                    //update energy value
                    DKBean dkBean = gson.fromJson(data, DKBean.class);
                    LoginBean user = getLoginUser();
                    // The cached user takes the entered number and the energy value from the reply
                    // before any bonus is applied to it.
                    user.mobile_number = editNumber.getText().toString();
                    user.ud_energy_value = dkBean.ud_energy_value;
                    //save energy bonus notice
                    EnergyBonusHelper.saveNotify(dkBean.energyTriggerBonusNotify);
                    EnergyBonusHelper.applyBonus(user, dkBean.energyTriggerBonusNotify);
                    //Save user information
                    saveLoginUser(user);

                    //notify about the energy bonus
                    if (dkBean.energyTriggerBonusNotify != null) {
                        // Energy-bonus listeners are told only when the reply has a bonus notice;
                        // BindPhoneSuccessEvent is posted on every success.
                        EventBus.getDefault().post(new EnergyBonusEvent());
                    }

                    //notify that the user information changed
                    EventBus.getDefault().post(new BindPhoneSuccessEvent());

                    finish();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep updating the button of a destroyed screen.
        cancelCountdown();
    }


    /**Cancel the mobile phone number verification code countdown */
    private void cancelCountdown(){
        // A task that is already cancelled is left in place, so countdownTask is set to null only
        // when this call cancels it. cancel(true) may interrupt the task's thread.
        if (countdownTask != null && !countdownTask.isCancelled()){
            countdownTask.cancel(true);
            countdownTask = null;
        }
    }
}
