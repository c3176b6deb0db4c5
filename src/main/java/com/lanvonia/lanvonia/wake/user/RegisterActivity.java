/*
 * Registers an account with a phone number, an SMS verification code and a password, or signs the
 * user in through WeChat, QQ or Weibo. For a phone account, requestIdentifyCode asks the server to
 * send a code, and doRegister checks the fields and posts them. WeChat logins start with
 * doOauthVerify, then getPlatformInfo and then platformInfoListener. QQ logins go straight to
 * getPlatformInfo. Weibo logins go from the login button to WeiboAuthCallback, then a user-info
 * request, then weiboUserInfoListener. Each path ends in handleLoginResponse, which saves the
 * session, opens the next screen and finishes; onActivityResult must forward SDK results for the
 * third-party callbacks to run.
 */
package com.lanvonia.lanvonia.wake.user;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.config.ChannelUtils;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.LoginResp;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.events.LoginEvent;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.utils.CountdownTask;
import com.lanvonia.lanvonia.utils.DeviceUtils;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.ScreenUtils;
import com.lanvonia.lanvonia.utils.StringUtils;
import com.lanvonia.lanvonia.views.AccessTokenStore;
import com.lanvonia.lanvonia.views.LoginButton;
import com.lanvonia.lanvonia.views.WeiboFriendApi;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate through the generated RegisterActivity_ViewBinding;
     * every bound field is null before that call and after unbind.
     */
    @BindView(R.id.btn_get_identify_code)
    Button btnGetIdentifyCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.edit_identify_code)
    TextInputEditText editIdentifyCode;
    @BindView(R.id.edit_password)
    TextInputEditText editPassword;
    @BindView(R.id.edit_phoneNumber)
    TextInputEditText editPhoneNumber;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.loginweibo_button)
    LoginButton loginweiboButton;
    @BindView(R.id.pengyouquan_check)
    CheckBox pengyouquanCheck;
    @BindView(R.id.qzone_check)
    CheckBox qzoneCheck;
    @BindView(R.id.relatLayout_QQ_layout)
    RelativeLayout relatLayoutQQLayout;
    @BindView(R.id.relatLayout_wb_layout)
    RelativeLayout relatLayoutWbLayout;
    @BindView(R.id.relatLayout_weixin_layout)
    RelativeLayout relatLayoutWeixinLayout;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.weibo_check)
    CheckBox weiboCheck;
    /**
     * Created in WeiboAuthCallback.onComplete only after a valid access token is parsed; it stays
     * null until a Weibo login succeeds.
     */
    private WeiboFriendApi weiboUserRequest;
    /**
     * Stays null until initViews runs in onCreate; authVerifyListener checks for null before using
     * it.
     */
    private UMShareAPI shareApi = null;
    // Guards against sending a second verification code request while one is pending
    private boolean canRequestCode = true;
    /**
     * Receives the result of the OAuth step started by doOauthVerify. On success it asks for the
     * profile through getPlatformInfo, which is delivered to platformInfoListener. Only WeChat
     * reaches this listener from onClickEvent, because QQ skips the verify step.
     */
    private UMAuthListener authVerifyListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (RegisterActivity.this.shareApi != null) {
                switch (share_media) {
                    case QQ:
                        RegisterActivity.this.shareApi.getPlatformInfo(RegisterActivity.this, share_media, RegisterActivity.this.platformInfoListener);
                        return;
                    case WEIXIN:
                        RegisterActivity.this.shareApi.getPlatformInfo(RegisterActivity.this, share_media, RegisterActivity.this.platformInfoListener);
                        return;
                    default:
                        return;
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable th) {
            Toast toast = Toast.makeText(RegisterActivity.this.getApplicationContext(), "认证失败", Toast.LENGTH_SHORT);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast toast = Toast.makeText(RegisterActivity.this.getApplicationContext(), "取消登录", Toast.LENGTH_SHORT);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
        }
    };
    /**
     * Turns a WeChat or QQ profile map into third-party login parameters and hands them to
     * submitThirdPartyLogin.
     */
    private UMAuthListener platformInfoListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // A missing map or an empty "openid" stops the login with a toast, and no request is
            // sent.
            if (map == null || StringUtils.isEmpty(map.get("openid"))) {
                RegisterActivity.this.showToast("登录失败，请稍后重试");
                return;
            }
            // Every third-party request carries the openid as ideni3, the dev3 to dev9 device
            // fields and site. The jregi field is added only when a RegistrationID is stored.
            Map baseParams = RegisterActivity.this.getBaseParams();
            baseParams.put("ideni3", map.get("openid"));
            baseParams.put("dev3", DeviceUtils.getDeviceId(RegisterActivity.this));
            baseParams.put("dev4", DeviceUtils.getMacAddress(RegisterActivity.this));
            baseParams.put("dev5", Build.BRAND + " " + Build.MODEL);
            baseParams.put("dev6", "" + ScreenUtils.getScreenWidth(RegisterActivity.this));
            baseParams.put("dev7", "" + ScreenUtils.getScreenHeight(RegisterActivity.this));
            baseParams.put("dev8", "android");
            baseParams.put("dev9", Build.VERSION.RELEASE);
            baseParams.put("site", "_2");
            String string = RegisterActivity.this.preferences.getString("RegistrationID", "");
            if (!StringUtils.isEmpty(string)) {
                baseParams.put("jregi", string);
            }
            // WeChat sets LOGIN_TYPE "1", ident3 "0" and puts the unionid in idengi3. QQ sets
            // LOGIN_TYPE "2", ident3 "1" and puts the access token in acctk3. A missing optional
            // value is sent as "", so the key is still present. Any other platform submits only
            // the base fields.
            switch (share_media) {
                case WEIXIN:
                    RegisterActivity.this.preferences.put("LOGIN_TYPE", "1");
                    baseParams.put("ident3", "0");
                    baseParams.put("nkn3", StringUtils.isEmpty(map.get("screen_name")) ? "" : map.get("screen_name"));
                    baseParams.put("icul3", StringUtils.isEmpty(map.get("profile_image_url")) ? "" : map.get("profile_image_url"));
                    baseParams.put("idengi3", StringUtils.isEmpty(map.get("unionid")) ? "" : map.get("unionid"));
                    RegisterActivity.this.trackEvent("wechat_login_success");
                    break;
                case QQ:
                    RegisterActivity.this.preferences.put("LOGIN_TYPE", "2");
                    baseParams.put("ident3", "1");
                    baseParams.put("nkn3", StringUtils.isEmpty(map.get("screen_name")) ? "" : map.get("screen_name"));
                    baseParams.put("icul3", StringUtils.isEmpty(map.get("profile_image_url")) ? "" : map.get("profile_image_url"));
                    baseParams.put("acctk3", StringUtils.isEmpty(map.get("access_token")) ? "" : map.get("access_token"));
                    RegisterActivity.this.trackEvent("QQ_login_success");
                    break;
                default:
                    break;
            }
            RegisterActivity.this.submitThirdPartyLogin(baseParams);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable th) {
            Toast toast = Toast.makeText(RegisterActivity.this.getApplicationContext(), "认证失败", Toast.LENGTH_SHORT);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast toast = Toast.makeText(RegisterActivity.this.getApplicationContext(), "取消登录", Toast.LENGTH_SHORT);
            if (toast instanceof Toast) {
                VdsAgent.showToast(toast);
            } else {
                toast.show();
            }
        }
    };
    /**
     * Parses the Weibo user-info JSON into the same login parameters that the WeChat and QQ path
     * uses, with ident3 "2" and LOGIN_TYPE "3".
     */
    private RequestListener weiboUserInfoListener = new RequestListener() {
        @Override
        public void onComplete(String json) {
            // An empty response is ignored without a message, so the login simply does not
            // continue.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                // getString throws JSONException if screen_name, id or avatar_large is missing. In
                // that case the stack trace is printed and nothing is submitted.
                JSONObject init = NBSJSONObjectInstrumentation.init(json);
                Map baseParams = RegisterActivity.this.getBaseParams();
                baseParams.put("ident3", "2");
                baseParams.put("nkn3", init.getString("screen_name"));
                baseParams.put("ideni3", init.getString("id"));
                baseParams.put("icul3", init.getString("avatar_large"));
                baseParams.put("dev3", DeviceUtils.getDeviceId(RegisterActivity.this));
                baseParams.put("dev4", DeviceUtils.getMacAddress(RegisterActivity.this));
                baseParams.put("dev5", Build.BRAND + " " + Build.MODEL);
                baseParams.put("dev6", "" + ScreenUtils.getScreenWidth(RegisterActivity.this));
                baseParams.put("dev7", "" + ScreenUtils.getScreenHeight(RegisterActivity.this));
                baseParams.put("dev8", "android");
                baseParams.put("dev9", Build.VERSION.RELEASE);
                baseParams.put("site", "_2");
                String string = RegisterActivity.this.preferences.getString("RegistrationID", "");
                if (!StringUtils.isEmpty(string)) {
                    baseParams.put("jregi", string);
                }
                RegisterActivity.this.preferences.put("LOGIN_TYPE", "3");
                RegisterActivity.this.submitThirdPartyLogin(baseParams);
                RegisterActivity.this.trackEvent("weibo_login_success");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onWeiboException(WeiboException weiboException) {
            RegisterActivity.this.showToast("微博授权异常");
        }
    };

    /**
     * Opens this screen from the given context with a plain Intent that has no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    /**
     * The layout must be set before ButterKnife.bind, and binding must finish before setupViews
     * and initViews, because both of them dereference the bound fields.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setupViews();
        initViews();
    }

    /**
     * Creates shareApi and shows a login entry only for each third-party app installed on the
     * device. Weibo is checked as SHARE_MEDIA.SINA. GONE removes a hidden entry from the layout
     * entirely.
     */
    private void initViews() {
        this.shareApi = UMShareAPI.get(this);
        if (this.shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            this.relatLayoutWeixinLayout.setVisibility(View.VISIBLE);
        } else {
            this.relatLayoutWeixinLayout.setVisibility(View.GONE);
        }
        if (this.shareApi.isInstall(this, SHARE_MEDIA.SINA)) {
            this.relatLayoutWbLayout.setVisibility(View.VISIBLE);
        } else {
            this.relatLayoutWbLayout.setVisibility(View.GONE);
        }
        if (this.shareApi.isInstall(this, SHARE_MEDIA.QQ)) {
            this.relatLayoutQQLayout.setVisibility(View.VISIBLE);
        } else {
            this.relatLayoutQQLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Routes the clicks of the three check boxes, the three login rows, the back button, both
     * action buttons and the protocol link to this activity.
     */
    private void setupViews() {
        this.weiboCheck.setOnClickListener(this);
        this.pengyouquanCheck.setOnClickListener(this);
        this.qzoneCheck.setOnClickListener(this);
        this.leftButton.setOnClickListener(this);
        this.btnGetIdentifyCode.setOnClickListener(this);
        this.btnRegister.setOnClickListener(this);
        this.tvProtocol.setOnClickListener(this);
        this.relatLayoutWeixinLayout.setOnClickListener(this);
        this.relatLayoutQQLayout.setOnClickListener(this);
        this.relatLayoutWbLayout.setOnClickListener(this);
        // 8 is Paint.UNDERLINE_TEXT_FLAG. It is added to the paint's existing flags so they are
        // kept.
        this.tvProtocol.getPaint().setFlags(this.tvProtocol.getPaint().getFlags() | 8);
        // The code button is green and clickable only while the phone field has text.
        // onTextChanged runs after beforeTextChanged and sees the new text, so its state is the
        // one that stays. For example, deleting the last digit of "1": beforeTextChanged sees "1"
        // and sets green, then onTextChanged sees "" and sets gray and not clickable.
        this.editPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if (!TextUtils.isEmpty(charSequence)) {
                    RegisterActivity.this.btnGetIdentifyCode.setBackgroundColor(RegisterActivity.this.getResources().getColor(R.color.appgreen));
                    RegisterActivity.this.btnGetIdentifyCode.setClickable(true);
                    return;
                }
                RegisterActivity.this.btnGetIdentifyCode.setBackgroundColor(RegisterActivity.this.getResources().getColor(R.color.gay));
                RegisterActivity.this.btnGetIdentifyCode.setClickable(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.isEmpty(charSequence)) {
                    RegisterActivity.this.btnGetIdentifyCode.setClickable(true);
                    RegisterActivity.this.btnGetIdentifyCode.setBackgroundColor(RegisterActivity.this.getResources().getColor(R.color.appgreen));
                    return;
                }
                RegisterActivity.this.btnGetIdentifyCode.setClickable(false);
                RegisterActivity.this.btnGetIdentifyCode.setBackgroundColor(RegisterActivity.this.getResources().getColor(R.color.gay));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Each third-party login has both a row and a check box mapped to the same action. WeChat runs
     * the OAuth verify step first, while QQ asks for the profile directly.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                return;
            case R.id.relatLayout_QQ_layout:
            case R.id.qzone_check:
                this.shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, this.platformInfoListener);
                return;
            case R.id.relatLayout_wb_layout:
            case R.id.weibo_check:
                // The login button is configured with the app key, redirect URL, scopes and a
                // WeiboAuthCallback. performClick then starts the authorization it was just given.
                this.loginweiboButton.authorize(new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"), new WeiboAuthCallback());
                this.loginweiboButton.performClick();
                return;
            case R.id.relatLayout_weixin_layout:
            case R.id.pengyouquan_check:
                this.shareApi.doOauthVerify(this, SHARE_MEDIA.WEIXIN, this.authVerifyListener);
                return;
            case R.id.btn_get_identify_code:
                // The flag is cleared before the request, so repeated taps are ignored while it is
                // pending. Every exit of requestIdentifyCode sets it back to true: empty phone,
                // invalid phone, network error and success.
                if (this.canRequestCode) {
                    this.canRequestCode = false;
                    requestIdentifyCode();
                    return;
                }
                return;
            case R.id.btn_register:
                doRegister();
                return;
            case R.id.tv_protocol:
                H5WithTitleActivity.start(this, ApiUrls.USER_PROTOCOL_URL, "用户协议");
                return;
            default:
                return;
        }
    }

    /**
     * Checks the phone field and then asks the server to send a verification code to the number,
     * which is passed as "mn".
     */
    private void requestIdentifyCode() {
        String url = ApiUrls.SEND_CODE_URL;
        String phone = this.editPhoneNumber.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            if (!PhoneUtils.isValidPhone(phone)) {
                showToast(getResources().getString(R.string.phonenumber_error));
                this.canRequestCode = true;
                return;
            }
            // The request is tagged with SEND_CODE_URL so that onDestroy can cancel it.
            Map<String, String> baseParams = getBaseParams();
            baseParams.put("mn", phone);
            HttpClient.newRequest().url(url).tag(ApiUrls.SEND_CODE_URL).params(ApiParams.encode(baseParams)).tag(ApiUrls.SEND_CODE_URL).build().enqueue(new ApiCallback() {
                @Override
                public void onError(Exception exc) {
                    super.onError(exc);
                    // The button is re-enabled on error so the user can retry.
                    RegisterActivity.this.btnGetIdentifyCode.setEnabled(true);
                    RegisterActivity.this.canRequestCode = true;
                }

                @Override
                public void onSuccess(String data) {
                    // On success a CountdownTask is started on the code button, with the given
                    // label for retrying.
                    CountdownTask countdownTask = new CountdownTask(RegisterActivity.this.btnGetIdentifyCode, "重新获取");
                    Void[] voidArr = new Void[0];
                    if (countdownTask instanceof AsyncTask) {
                        NBSAsyncTaskInstrumentation.execute(countdownTask, voidArr);
                    } else {
                        countdownTask.execute(voidArr);
                    }
                    RegisterActivity.this.canRequestCode = true;
                }
            });
        } else {
            showToast(getResources().getString(R.string.phonenumber_null));
            this.canRequestCode = true;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing the error on that
     * field without sending anything. The order is: phone empty, phone invalid, code empty, code
     * shorter than 6, password empty, password shorter than 6, password rejected by
     * isValidPassword. For example, phone valid and code "12345" (5 characters) sets code_error,
     * and the password is not checked at all.
     */
    private void doRegister() {
        String phone = this.editPhoneNumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            this.editPhoneNumber.setEnabled(true);
            this.editPhoneNumber.setError(getString(R.string.phonenumber_null));
        } else if (!PhoneUtils.isValidPhone(phone)) {
            this.editPhoneNumber.setError(getString(R.string.phonenumber_error));
        } else {
            String code = this.editIdentifyCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                this.editIdentifyCode.setError(getString(R.string.code_null));
            } else if (code.length() < 6) {
                this.editIdentifyCode.setError(getString(R.string.code_error));
            } else {
                String password = this.editPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    this.editPassword.setError(getString(R.string.password_null));
                } else if (password.length() < 6) {
                    this.editPassword.setError(getString(R.string.password_cn_6));
                } else if (!PhoneUtils.isValidPassword(password)) {
                    this.editPassword.setError(getString(R.string.password_error));
                } else {
                    // The loading indicator is dismissed on both success and error.
                    showLoading(null);
                    Map baseParams = getBaseParams();
                    baseParams.put("mn", phone);
                    baseParams.put("ckc", code);
                    // The password is sent only after passing through encryptPassword, never as
                    // typed.
                    baseParams.put("ps", encryptPassword(password));
                    baseParams.put("dev3", DeviceUtils.getDeviceId(this));
                    baseParams.put("dev4", DeviceUtils.getMacAddress(this));
                    baseParams.put("dev5", Build.BRAND + " " + Build.MODEL);
                    baseParams.put("dev6", "" + ScreenUtils.getScreenWidth(this));
                    baseParams.put("dev7", "" + ScreenUtils.getScreenHeight(this));
                    baseParams.put("dev8", "android");
                    baseParams.put("dev9", Build.VERSION.RELEASE);
                    baseParams.put("channel", ChannelUtils.getChannel(this));
                    String string = this.preferences.getString("RegistrationID", "");
                    if (!StringUtils.isEmpty(string)) {
                        baseParams.put("jregi", string);
                    }
                    // Tagged with REGISTER_URL for cancellation in onDestroy. Connect, read and
                    // write timeouts are each 10000 ms, that is 10 s.
                    HttpClient.newRequest().url(ApiUrls.REGISTER_URL).params(ApiParams.encode(baseParams)).tag(ApiUrls.REGISTER_URL).build().connectTimeout(10000L).readTimeout(10000L).writeTimeout(10000L).enqueue(new ApiCallback() {
                        @Override
                        public void onError(Exception exc) {
                            super.onError(exc);
                            RegisterActivity.this.dismissLoading();
                        }

                        @Override
                        public void onSuccess(String data) {
                            RegisterActivity.this.dismissLoading();
                            RegisterActivity.this.handleLoginResponse(data);
                            RegisterActivity.this.trackEvent("signin_success");
                        }
                    });
                }
            }
        }
    }

    /**
     * Shared by phone registration and third-party login. It parses the response, saves it to
     * UserSession and then chooses the next screen. A user without a mobile number is sent to
     * BindingMobilePhone; any other user goes to MainActivity. LoginEvent is posted for
     * subscribers before this screen finishes.
     */
    private void handleLoginResponse(String json) {
        LoginResp loginResp = GsonHolder.GSON.fromJson(json, LoginResp.class);
        UserSession.save(loginResp);
        if (TextUtils.isEmpty(loginResp.user.mobile_number)) {
            BindingMobilePhone.start(this);
        } else {
            MainActivity.launch(this);
        }
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    /**
     * Sets the integer preference "logintype" to 3, which is a different key from the string
     * "LOGIN_TYPE" set by the callers. It then adds channel and jregi, replacing any jregi already
     * in the map with the same stored value.
     */
    private void submitThirdPartyLogin(Map<String, String> map) {
        this.preferences.put("logintype", 3);
        map.put("channel", ChannelUtils.getChannel(this));
        String string = this.preferences.getString("RegistrationID", "");
        if (!StringUtils.isEmpty(string)) {
            map.put("jregi", string);
        }
        // Only onSuccess is overridden, so errors are handled by ApiCallback's own onError. No
        // loading indicator is shown on this path.
        HttpClient.newRequest().url(ApiUrls.THIRD_LOGIN_URL).params(ApiParams.encode(map)).tag(ApiUrls.THIRD_LOGIN_URL).build().connectTimeout(10000L).readTimeout(10000L).writeTimeout(10000L).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                RegisterActivity.this.handleLoginResponse(data);
            }
        });
    }

    /**
     * Forwards activity results to UMShareAPI and to the Weibo login button, so that the WeChat,
     * QQ and Weibo auth callbacks can receive their outcomes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        this.loginweiboButton.handleActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Cancels any pending request tagged with one of the three URLs used in this class, so that no
     * callback is delivered to a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpClient.getInstance().cancel(ApiUrls.SEND_CODE_URL);
        HttpClient.getInstance().cancel(ApiUrls.THIRD_LOGIN_URL);
        HttpClient.getInstance().cancel(ApiUrls.REGISTER_URL);
    }

    /**
     * Handles the Weibo authorization result that loginweiboButton delivers.
     */
    private class WeiboAuthCallback implements WeiboAuthListener {
        private WeiboAuthCallback() {
        }

        @Override
        public void onComplete(Bundle bundle) {
            // A null or expired token ends the flow silently, with no toast.
            Oauth2AccessToken parseAccessToken = Oauth2AccessToken.parseAccessToken(bundle);
            if (parseAccessToken == null || !parseAccessToken.isSessionValid()) {
                return;
            }
            // The token is stored first, then the user info for its uid is requested and returned
            // to weiboUserInfoListener. Long.parseLong throws NumberFormatException if the uid is
            // not numeric.
            AccessTokenStore.save(RegisterActivity.this.getApplicationContext(), parseAccessToken);
            RegisterActivity.this.weiboUserRequest = new WeiboFriendApi(RegisterActivity.this, "YOUR_WEIBO_APP_KEY", parseAccessToken);
            RegisterActivity.this.weiboUserRequest.requestUserInfo(Long.parseLong(parseAccessToken.getUid()), RegisterActivity.this.weiboUserInfoListener);
        }

        @Override
        public void onWeiboException(WeiboException weiboException) {
            RegisterActivity.this.showToast("微博授权异常");
        }

        @Override
        public void onCancel() {
            RegisterActivity.this.showToast("取消登录");
        }
    }
}
