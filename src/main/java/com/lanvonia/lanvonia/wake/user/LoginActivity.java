/*
 * Signs a user in with a phone number and password, with QQ or WeChat through the Umeng share API,
 * or with Weibo through a LoginButton driven from code. On success each path reaches
 * handleLoginResponse, which saves the session, opens the phone-binding screen or the main screen,
 * posts a LoginEvent and finishes. Third-party paths first build a map from the profile, device
 * fields and the stored registration id, and then hand it to loginWithParams. Weibo takes three
 * steps: the button's authorization reports to WeiboLoginCallback, which stores the token and
 * requests the user record, and that JSON reaches weiboRequestListener.
 */
package com.lanvonia.lanvonia.wake.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.lanvonia.lanvonia.utils.DeviceUtils;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.ScreenUtils;
import com.lanvonia.lanvonia.utils.StringUtils;
import com.lanvonia.lanvonia.views.AccessTokenStore;
import com.lanvonia.lanvonia.views.LoginButton;
import com.lanvonia.lanvonia.views.WeiboFriendApi;

import de.greenrobot.event.EventBus;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    //友盟SDK封装1的类
    private UMShareAPI shareApi = null;
    //友盟sdk封装2的类，用于回调处理
    private UMAuthListener umAuthListener = new UMAuthListener() {

        // Receives the QQ or WeChat profile from getPlatformInfo. A null map or an empty "openid"
        // ends the flow with a toast and no request. Otherwise the map gets, in order, the base
        // params, the openid as "ideni3", the device fields, "site", the optional registration id
        // and the per-platform fields. It then goes to loginWithParams.
        @Override
        public void onComplete(SHARE_MEDIA shareMedia, int i, Map<String, String> map) {
            if ((map == null) || (StringUtils.isEmpty(map.get("openid")))){
                showToast("登录失败，请稍后重试");
                return;
            }
            Map<String,String> mParams = getBaseParams();
            mParams.put("ideni3", map.get("openid"));
            mParams.put("dev3", DeviceUtils.getDeviceId(LoginActivity.this));
            mParams.put("dev4",DeviceUtils.getDeviceInfo(LoginActivity.this));
            // Brand and model are joined by one space, so brand "acme" with model "X1" is sent as
            // "acme X1".
            mParams.put("dev5", Build.BRAND + " " + android.os.Build.MODEL);
            mParams.put("dev6", ScreenUtils.getScreenWidth(LoginActivity.this)+"");//屏幕宽
            mParams.put("dev7", ScreenUtils.getScreenHeight(LoginActivity.this)+"");//屏幕高
            mParams.put("dev8", "android");
            mParams.put("dev9", android.os.Build.VERSION.RELEASE);//系统版本

            // 1微信 2QQ 3sina0手机
            mParams.put("site","_2");
            // The registration id is read with "" as its default, so a missing value and an empty
            // one both leave "jregi" out.
            String registrationID = preferences.getString("RegistrationID","");
            if(!StringUtils.isEmpty(registrationID)){
                mParams.put("jregi",registrationID);
            }
            // QQ stores LOGIN_TYPE "2" and sends the access token. WeChat stores "1" and sends the
            // union id as "idengi3". A null or empty profile value becomes "", so no null reaches
            // the map. Any other platform adds nothing here but still goes on to log in.
            switch (shareMedia) {
                case QQ:
                    preferences.put("LOGIN_TYPE","2");
                    mParams.put("nkn3",(StringUtils.isEmpty(map.get("screen_name")) ? "" : map.get("screen_name")));
                    mParams.put("icul3",(StringUtils.isEmpty(map.get("profile_image_url")) ? "" : map.get("profile_image_url")));
                    mParams.put("ident3", "1");
                    mParams.put("acctk3",(StringUtils.isEmpty(map.get("access_token")) ? "" : map.get("access_token")));
                    trackEvent("QQ_login_success");
                    break;
                case WEIXIN:
                    preferences.put("LOGIN_TYPE","1");
                    mParams.put("nkn3", (StringUtils.isEmpty(map.get("screen_name")) ? "" : map.get("screen_name")));
                    mParams.put("icul3", (StringUtils.isEmpty(map.get("profile_image_url")) ? "" : map.get("profile_image_url")));
                    mParams.put("ident3", "0");
                    mParams.put("idengi3", (StringUtils.isEmpty(map.get("unionid")) ? "" : map.get("unionid")));
                    trackEvent("wechat_login_success");
                    break;
                default:
                    break;
            }
            // 第三方登录网络请求，构建好mParams，然后执行请求
            loginWithParams(mParams);
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, int i, Throwable throwable) {
            // An authorization failure only shows a toast, and no login request is made.
            Toast.makeText(getApplicationContext(), "认证失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia, int i) {
            Toast.makeText(getApplicationContext(), "取消登录", Toast.LENGTH_SHORT).show();
        }
    };

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.edit_phoneNumber)
    TextInputEditText editPhoneNumber;
    @BindView(R.id.edit_password)
    TextInputEditText editPassword;
    @BindView(R.id.tv_forgotten_password)
    TextView tvForgottenPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.relatLayout_weixin_layout)
    RelativeLayout relatLayoutWeixinLayout;
    @BindView(R.id.relatLayout_wb_layout)
    RelativeLayout relatLayoutWbLayout;
    @BindView(R.id.relatLayout_QQ_layout)
    RelativeLayout relatLayoutQQLayout;
    @BindView(R.id.layout_identify_code)
    RelativeLayout layoutIdentifyCode;
    /**
     * The Weibo rows configure this button and click it in code, and onActivityResult passes it
     * the results.
     */
    @BindView(R.id.loginweibo_button)
    LoginButton loginweiboButton;
    @BindView(R.id.pengyouquan_check)
    CheckBox pengyouquanCheck;
    @BindView(R.id.weibo_check)
    CheckBox weiboCheck;
    @BindView(R.id.qzone_check)
    CheckBox qzoneCheck;
    /**
     * Created only after a valid Weibo token arrives.
     */
    private WeiboFriendApi weiboProfileLoader;
    /**
     * Handles the Weibo user record. An empty response is ignored. Otherwise the JSON must hold
     * "screen_name", "id" and "avatar_large", because getString throws on a missing key, and the
     * catch below then ends the flow with no request and no toast.
     */
    private RequestListener weiboRequestListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject responseJSON = new JSONObject(response);
                    Log.e("3rdpart_login", "callback: " + response);
                    Map<String, String> paramsThird = getBaseParams();
                    paramsThird.put("ident3", "2");
                    paramsThird.put("nkn3", responseJSON.getString("screen_name"));
                    paramsThird.put("ideni3", responseJSON.getString("id"));
                    paramsThird.put("icul3", responseJSON.getString("avatar_large"));
                    paramsThird.put("dev3", DeviceUtils.getDeviceId(LoginActivity.this));
                    paramsThird.put("dev4",DeviceUtils.getDeviceInfo(LoginActivity.this));
                    paramsThird.put("dev5", Build.BRAND + " " + android.os.Build.MODEL);
                    paramsThird.put("dev6", ScreenUtils.getScreenWidth(LoginActivity.this)+"");//屏幕宽
                    paramsThird.put("dev7", ScreenUtils.getScreenHeight(LoginActivity.this)+"");//屏幕高
                    paramsThird.put("dev8", "android");
                    paramsThird.put("dev9", android.os.Build.VERSION.RELEASE);//系统版本

                    // 1微信 2QQ 3sina0手机
                    paramsThird.put("site","_2");
                    String registrationID = preferences.getString("RegistrationID","");
                    if(!StringUtils.isEmpty(registrationID)){
                        paramsThird.put("jregi",registrationID);
                    }
                    // LOGIN_TYPE "3" is stored before the request is sent, so it is set even if
                    // the request then fails.
                    preferences.put("LOGIN_TYPE","3");
                    // 第三方登录网络请求，构建好mParams，然后执行请求
                    loginWithParams(paramsThird);
                    trackEvent("weibo_login_success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            showToast("微博授权异常");
        }
    };

    public static void launch(Context context){
        context.startActivity(new Intent(context,LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Only SYSTEM_UI_FLAG_LAYOUT_STABLE is set, which keeps the content insets steady while
        // the system bars show or hide.
        decorView.setSystemUiVisibility(option);
        setContentView(R.layout.activity_login);
        // Views must be bound before initViews and updateShareButtons, because both use the bound
        // fields.
        ButterKnife.bind(this);
        initViews();
        updateShareButtons();
    }

    /**
     * Registers this activity as the click listener for the back button, the login button, the
     * forgotten-password link, the three platform rows and the three check boxes.
     */
    private void initViews() {
        shareApi = UMShareAPI.get(LoginActivity.this);
        leftButton.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvForgottenPassword.setOnClickListener(this);
        relatLayoutQQLayout.setOnClickListener(this);
        relatLayoutWbLayout.setOnClickListener(this);
        relatLayoutWeixinLayout.setOnClickListener(this);
        pengyouquanCheck.setOnClickListener(this);
        weiboCheck.setOnClickListener(this);
        qzoneCheck.setOnClickListener(this);
    }

    /**
     * Each platform row is shown only when isInstall reports that platform's app, and it is set to
     * GONE otherwise so it takes no space. layoutIdentifyCode is hidden every time.
     */
    private void updateShareButtons() {
        shareApi = UMShareAPI.get(LoginActivity.this);

        if (shareApi.isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
            relatLayoutWeixinLayout.setVisibility(View.VISIBLE);
        } else {
            relatLayoutWeixinLayout.setVisibility(View.GONE);
        }

        if (shareApi.isInstall(LoginActivity.this, SHARE_MEDIA.SINA)) {
            relatLayoutWbLayout.setVisibility(View.VISIBLE);
        } else {
            relatLayoutWbLayout.setVisibility(View.GONE);
        }

        if (shareApi.isInstall(LoginActivity.this, SHARE_MEDIA.QQ)) {
            relatLayoutQQLayout.setVisibility(View.VISIBLE);
        } else {
            relatLayoutQQLayout.setVisibility(View.GONE);
        }

        layoutIdentifyCode.setVisibility(View.GONE);
    }

    @Override
    public void onClickEvent(View v) {
        // Ids come in pairs that share one action: the QQ row and qzone box, the Weibo row and
        // weibo box, and the WeChat row and pengyouquan box each start the same login.
        switch (v.getId()){
            case R.id.left_button:
                finish();
                break;
            case R.id.btn_login:
                attemptPhoneLogin();
                break;
            case R.id.tv_forgotten_password:
                ForgottenPasswordActivity.start(this);
                break;
            case R.id.relatLayout_QQ_layout:
            case R.id.qzone_check:
                shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                break;
            case R.id.relatLayout_wb_layout:
            case R.id.weibo_check:
                // A fresh AuthInfo carries the app key, the OAuth redirect address and the scopes,
                // which the concatenation joins into one comma-separated string with no trailing
                // comma.
                AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                        "https://api.weibo.com/oauth2/default.html",
                        "email," +
                                "direct_messages_read," +
                                "direct_messages_write," +
                                "friendships_groups_read," +
                                "friendships_groups_write," +
                                "statuses_to_me_read," +
                                "follow_app_official_microblog," +
                                "invitation_write");
                // A new callback is attached on each click. The button is then clicked in code so
                // its own authorization flow runs with this info.
                LoginActivity.WeiboLoginCallback weiboLogin = new LoginActivity.WeiboLoginCallback();
                loginweiboButton.setWeiboAuthInfo(authInfo, weiboLogin);
                loginweiboButton.performClick();
                break;
            case R.id.relatLayout_weixin_layout:
            case R.id.pengyouquan_check:
                shareApi.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: empty phone, a phone rejected by
     * isMobileNumber, a null encrypted password, an empty raw password, then a raw length under 6.
     * For example "12345" has length 5 and shows password_cn_6. The length is checked on the raw
     * text, while the encrypted value is what gets sent.
     */
    private void attemptPhoneLogin() {
        String phoneNumber = editPhoneNumber.getText().toString();
        String password = encryptPassword(editPassword.getText().toString());
        // 检验手机
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getString(R.string.phonenumber_null));
        } else {
            if (!PhoneUtils.isMobileNumber(phoneNumber)) {
                showToast(getString(R.string.phonenumber_error));
            } else {
                // 检验密码
                if (password == null) {
                    showToast(getString(R.string.password_null));
                } else {
                    if (!editPassword.getText().toString().equals("")) {
                        if (editPassword.getText().toString().length() < 6) {
                            showToast(getString(R.string.password_cn_6));
                        } else {
                            // 网络请求
                            showLoading(null);
                            Map<String, String> mParams = getBaseParams();
                            // The phone number goes as "mn" and the encrypted password as "ps".
                            // The device fields match those of the third-party logins.
                            mParams.put("mn", phoneNumber);
                            mParams.put("ps", password);
                            mParams.put("dev3", DeviceUtils.getDeviceId(this));
                            mParams.put("dev4",DeviceUtils.getDeviceInfo(this));
                            mParams.put("dev5", Build.BRAND + " " + android.os.Build.MODEL);
                            mParams.put("dev6", ScreenUtils.getScreenWidth(this)+"");//屏幕宽
                            mParams.put("dev7", ScreenUtils.getScreenHeight(this)+"");//屏幕高
                            mParams.put("dev8", "android");
                            mParams.put("dev9", android.os.Build.VERSION.RELEASE);//系统版本
                            String registrationID = preferences.getString("RegistrationID","");
                            if(!StringUtils.isEmpty(registrationID)){
                                mParams.put("jregi",registrationID);
                            }
                            String signedUrl = ApiParams.build(mParams);
                            // The read, write and connect timeouts are each 10000 ms, which is 10
                            // seconds.
                            HttpClient.newRequest().url(ApiUrls.LOGIN)
                                    .content(signedUrl)
                                    .build()
                                    .readTimeout(10000L)
                                    .writeTimeout(10000L)
                                    .connectTimeout(10000L)
                                    .execute(new ApiCallback() {

                                        @Override
                                        public void onError(Exception e) {
                                            super.onError(e);
                                            dismissLoading();
                                        }

                                        @Override
                                        public void onSuccess(String response) {
                                            dismissLoading();
                                            preferences.put("logintype",0);
                                            preferences.put("LOGIN_TYPE", "0");
                                            handleLoginResponse(response);
                                            trackEvent("phone_login_success");
                                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                                    InputMethodManager.HIDE_NOT_ALWAYS);
                                        }
                                    });
                        }
                    } else {
                        showToast(getString(R.string.password_null));
                    }
                }
            }
        }
    }

    /**
     * Parses the body with Gson into LoginResp and saves it through UserSession before navigating.
     * A user with an empty mobile_number goes to BindingMobilePhone, and anyone else goes to
     * MainActivity. Posting LoginEvent lets subscribers such as GuideActivity close, and this
     * screen finishes last.
     */
    private void handleLoginResponse(String json){
        LoginResp loginResp = GsonHolder.GSON.fromJson(json, LoginResp.class);
        UserSession.save(loginResp);
        if(TextUtils.isEmpty(loginResp.user.mobile_number)){
            BindingMobilePhone.start(this);
        }else {
            MainActivity.launch(this);
        }
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }


    /**
     * The shared sender for QQ, WeChat and Weibo. It stores logintype 3 for all of them, while the
     * LOGIN_TYPE each caller sets tells them apart. The channel from ChannelUtils is added before
     * ApiParams.build turns the map into the request content.
     */
    private void loginWithParams(Map<String, String> paramsThird){
        preferences.put("logintype",3);
        paramsThird.put("channel", ChannelUtils.getChannel(this));
        String signedUrl = ApiParams.build(paramsThird);
        String registrationID = preferences.getString("RegistrationID","");
        if(!StringUtils.isEmpty(registrationID)){
            paramsThird.put("jregi",registrationID);
        }
        // Only success is overridden here, so failures are left to ApiCallback's own onError.
        HttpClient.newRequest().url(ApiUrls.THIRD_PARTY_LOGIN)
                .content(signedUrl)
                .build()
                .readTimeout(10000L)
                .writeTimeout(10000L)
                .connectTimeout(10000L)
                .execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        handleLoginResponse(response);
                    }
                });
    }

    /**
     * Both SDKs deliver authorization through activity results, so each result goes to Umeng for
     * QQ and WeChat and to the Weibo button for WeiboLoginCallback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
        loginweiboButton.onActivityResult(requestCode, resultCode, data);
    }


    //微博登陆回调接口
    private class WeiboLoginCallback implements WeiboAuthListener {

        /**
         * Turns the returned bundle into a token and continues only when it is non-null and its
         * session is valid. Otherwise nothing happens and no toast is shown. The token is saved
         * through AccessTokenStore, its uid is parsed as a long, and the user record is requested
         * for weiboRequestListener.
         */
        @Override
        public void onComplete(Bundle values) {
            Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
            if (token != null && token.isSessionValid()) {
                AccessTokenStore.writeAccessToken(getApplicationContext(), token);

                weiboProfileLoader = new WeiboFriendApi(LoginActivity.this, "YOUR_WEIBO_APP_KEY", token);
                long uid = Long.parseLong(token.getUid());
                weiboProfileLoader.requestUser(uid, weiboRequestListener);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            showToast("微博授权异常");
        }

        @Override
        public void onCancel() {
            // Cancelling Weibo authorization shows a toast and leaves the user on this screen.
            showToast("取消登录");
        }
    }

}
