/*
 * Runs the login screen: phone plus SMS code, phone plus password, and third-party sign-in through
 * WeChat and QQ (via UMShareAPI), Weibo, Huawei HMS and Xiaomi. Phone logins and each provider
 * callback check their input or build a map of login parameters, then hand it to the LoginRequest
 * held in loginPresenter. handleLoginResult takes a login response, stores the session and login
 * history, and then either finishes or opens phone binding. The loginType field records which path
 * is in flight and falls back to defaultLoginType on every failure or cancel. A saved login
 * history decides the keyboard mode and whether a panel for re-entering the last third-party
 * account appears.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.hwid.handler.SignInHandler;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.LoginResp;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.events.LoginSuccessEvent;
import com.lanvonia.lanvonia.net.callback.AppConfig;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.LoginResponseHandler;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.user.XiaomiCache;
import com.lanvonia.lanvonia.utils.ContextStrings;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.PhoneUtils;
import com.lanvonia.lanvonia.utils.StringUtils2;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ClearEditText;
import com.lanvonia.lanvonia.views.LoginButton;
import com.lanvonia.lanvonia.views.TokenStore;
import com.lanvonia.lanvonia.views.WeiboShareApi;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;
import com.lanvonia.lanvonia.wake.user.login.history.LoginHistory;
import com.lanvonia.lanvonia.wake.user.register.RegisterActivityNew;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Acts as its own listener for text changes and for the Huawei, Weibo, Weibo user-info, UMShareAPI
 * and Xiaomi callbacks, so all those SDK results land in methods of this activity and share its
 * fields.
 */
public class LoginPageAct extends BaseActivity implements TextWatcher, SignInHandler, WbAuthListener, RequestListener, UMAuthListener, OnLoginProcessListener {

    /**
     * Static, so it outlives this instance: set once the history panel has been shown and cleared
     * only in onDestroy. A second login page opened before this one is destroyed therefore skips
     * the panel.
     */
    public static boolean loginHistoryShown = false;
    @BindView(R.id.cbPwdVisible)
    CheckBox cbPwdVisible;
    @BindView(R.id.cbAgreeProtocol)
    CheckBox cbAgreeProtocol;
    @BindView(R.id.editPhone)
    ClearEditText editPhone;
    @BindView(R.id.tvPhoneLoginTips)
    TextView tvPhoneLoginTips;
    @BindView(R.id.llSmsLayout)
    LinearLayout llSmsLayout;
    @BindView(R.id.edtSmsCode)
    ClearEditText edtSmsCode;
    @BindView(R.id.btnSmsCode)
    public TextView btnSmsCode;
    @BindView(R.id.llPwdLayout2)
    LinearLayout llPwdLayout2;
    @BindView(R.id.edtLoginPwd)
    ClearEditText edtLoginPwd;
    @BindView(R.id.llPwdLayout)
    LinearLayout llPwdLayout;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.tvLoginType)
    TextView tvLoginType;
    @BindView(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.btnLoginType)
    TextView btnLoginType;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.ivXmLogin)
    ImageView ivXmLogin;
    @BindView(R.id.tvPhoneTips)
    TextView tvPhoneTips;
    @BindView(R.id.tvCodeTips)
    TextView tvCodeTips;
    @BindView(R.id.tvPwdTips)
    TextView tvPwdTips;
    @BindView(R.id.ivHwLogin)
    ImageView ivHwLogin;
    @BindView(R.id.login_history_pic)
    CircleImageView loginHistoryPic;
    @BindView(R.id.login_history_name)
    TextView loginHistoryName;
    @BindView(R.id.login_history_hw)
    LinearLayout loginHistoryHw;
    @BindView(R.id.login_history_sina)
    LinearLayout loginHistorySina;
    @BindView(R.id.login_history_qq)
    LinearLayout loginHistoryQq;
    @BindView(R.id.login_history_wx)
    LinearLayout loginHistoryWx;
    @BindView(R.id.third_login_close)
    ImageView thirdLoginClose;
    @BindView(R.id.third_login_layout)
    RelativeLayout thirdLoginLayout;

    //登录请求服务
    private LoginRequest loginPresenter;

    // 1微信 2qq 3微博 4华为 -1验证码 0密码 9小米
    private int loginType = -1;
    /**
     * The phone mode to return to: -1 for SMS code or 0 for password. switchLoginType keeps it
     * equal to loginType, and every failed or cancelled third-party attempt copies it back into
     * loginType.
     */
    private int defaultLoginType = -1;
    /**
     * JSON of the last third-party login as written by saveLoginHistory; empty means no history
     * panel and a visible keyboard.
     */
    private String loginHistory;

    //用于微博登陆
    private LoginButton sinaLoginButton;
    //获得分享api
    private UMShareAPI shareApi = null;
    /**
     * Set only in handleLoginResult; finishWithResult turns it into RESULT_OK, and into
     * RESULT_CANCELED otherwise.
     */
    private boolean loginSucceeded;
    /**
     * Kept so that a new dialog replaces one already showing, and so that its buttons, handled in
     * onClickEvent, can close it.
     */
    private Dialog registerDialog;

    // 是否是小米登陆
    private boolean isXiaomiLogin = false;

    /**
     * Huawei sign-in callback. It casts data to SignInHuaweiId, so null data reaches
     * onHuaweiLoginResult as null and is handled there as a failure.
     */
    @Override
    public void onResult(int rst, Object data) {
        onHuaweiLoginResult(rst, (SignInHuaweiId) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initLoginHistory, which reads the loginHistory field this fills; it also
        // sets the keyboard mode before the layout is inflated.
        initUploadManager();
        setContentView(R.layout.activity_login_page);
        // Binding has to come before every init call below, since they all use the bound views.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(rlTitleBar);
        initInputViews();
        initLoginHistory();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Loads the saved login history and sets the soft keyboard: shown on entry when there is no
     * history, hidden when there is one.
     */
    private void initUploadManager() {
        //登陆历史
        loginHistory = LoginHistory.getInstance().getLoginInfo();

        if (TextUtils.isEmpty(loginHistory)) {
            //设置键盘模式, SOFT_INPUT_ADJUST_PAN,SOFT_INPUT_STATE_VISIBLE意思为进入界面后键盘默认为显示状态
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    private void initInputViews() {

        // The Huawei and Xiaomi icons are only ever made visible here, each when its MarketChannel
        // check passes; nothing in this page hides them again.
        if (MarketChannel.needsHuaweiHmsInstall(this)) {
            ivHwLogin.setVisibility(View.VISIBLE);
        }
        if (MarketChannel.isXiaomiMarketReady(this)) {
            ivXmLogin.setVisibility(View.VISIBLE);
        }
        ViewUtils.setSmallHint(editPhone, "请输入您的手机号码", 12);
        ViewUtils.setSmallHint(edtSmsCode, "请输入六位验证码", 12);
        ViewUtils.setSmallHint(edtLoginPwd, "请输入登录密码", 12);

        // All three fields share this activity as their TextWatcher; onInputChanged tells them
        // apart by which view has focus.
        editPhone.addTextChangedListener(this);
        edtSmsCode.addTextChangedListener(this);
        edtLoginPwd.addTextChangedListener(this);

        editPhone.setTipsView(tvPhoneTips);
        edtSmsCode.setTipsView(tvCodeTips);
        edtLoginPwd.setTipsView(tvPwdTips);

        //登陆接口请求服务
        loginPresenter = new LoginRequest(this);
        // Creates the Weibo login button and UMShareAPI. The click handlers and onActivityResult
        // use both, and shareApi is released in onDestroy.
        initLoginSdks();
    }

    //微博登陆需要
    private void initLoginSdks() {
        // Never added to the layout here; it is used only through setAuthInfo, performClick and
        // onActivityResult to drive Weibo authorization.
        sinaLoginButton = new LoginButton(this);
        shareApi = UMShareAPI.get(this);
    }

    private void initLoginHistory() {
        // These views get this activity as their listener; their clicks are handled in
        // onClickEvent.
        loginHistorySina.setOnClickListener(this);
        loginHistoryQq.setOnClickListener(this);
        loginHistoryWx.setOnClickListener(this);
        thirdLoginClose.setOnClickListener(this);


        // Skipped when there is no history or when the static flag shows the panel was already
        // displayed.
        if (TextUtils.isEmpty(loginHistory) || loginHistoryShown) {
            thirdLoginLayout.setVisibility(View.GONE);
        } else {
            loginHistoryShown = true;
            // A missing loginpic, loginname or logintype key throws JSONException into the catch.
            // That leaves the panel visible with whatever was filled in up to that point.
            try {
                thirdLoginLayout.setVisibility(View.VISIBLE);
                JSONObject jo = new JSONObject(loginHistory);
                String loginpic = jo.getString("loginpic");
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, loginpic, loginHistoryPic, R.mipmap.user_head);
                String loginname = jo.getString("loginname");
                if (!TextUtils.isEmpty(loginname)) {
                    loginHistoryName.setText(loginname);
                }
                int logintype = jo.getInt("logintype");

                // Xiaomi history hides the whole panel; the value 9 then also reaches the final
                // else, which hides every entry.
                if (9 == logintype) {
                    thirdLoginLayout.setVisibility(View.GONE);
                }
                // At most one entry stays visible, the one matching the saved type; an unknown
                // type hides all four.
                if (1 == logintype) {
                    // 微信
                    loginHistorySina.setVisibility(View.GONE);
                    loginHistoryQq.setVisibility(View.GONE);
                    loginHistoryHw.setVisibility(View.GONE);
                    loginHistoryWx.setVisibility(View.VISIBLE);
                } else if (2 == logintype) {
                    // QQ
                    loginHistoryHw.setVisibility(View.GONE);
                    loginHistorySina.setVisibility(View.GONE);
                    loginHistoryQq.setVisibility(View.VISIBLE);
                    loginHistoryWx.setVisibility(View.GONE);
                } else if (3 == logintype) {
                    // 新浪微博
                    loginHistoryHw.setVisibility(View.GONE);
                    loginHistorySina.setVisibility(View.VISIBLE);
                    loginHistoryQq.setVisibility(View.GONE);
                    loginHistoryWx.setVisibility(View.GONE);
                } else if (4 == logintype) {
                    // 华为
                    loginHistoryHw.setVisibility(View.VISIBLE);
                    loginHistorySina.setVisibility(View.GONE);
                    loginHistoryQq.setVisibility(View.GONE);
                    loginHistoryWx.setVisibility(View.GONE);
                } else {
                    loginHistorySina.setVisibility(View.GONE);
                    loginHistoryQq.setVisibility(View.GONE);
                    loginHistoryWx.setVisibility(View.GONE);
                    loginHistoryHw.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Handles every clickable in the main layout. The login button and each third-party icon first
     * pass checkAgreement and return early when it fails.
     */
    @OnClick({R.id.ivWechaLogin, R.id.ivSinaLogin, R.id.ivQQLogin, R.id.ivXmLogin, R.id.llBack, R.id.btnLoginType, R.id.btnSmsCode, R.id.btnLogin, R.id.cbPwdVisible, R.id.tvForgetPwd, R.id.ivHwLogin, R.id.tvChargeServiceAgreement, R.id.tvUserAgreement, R.id.tvPrivacyAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPrivacyAgreement:
                H5WithTitleActivity.start(this, "http://h5.app.example/pages/privacyAgr.html?v=648&pt=a", "隐私政策");
                break;
            case R.id.tvUserAgreement:
                H5WithTitleActivity.start(this, UrlConstants.userAgreementUrl, "用户协议");
                break;
            case R.id.tvChargeServiceAgreement:
                H5WithTitleActivity.start(this, UrlConstants.vipPayAgreementUrl, "服务协议");
                break;
            case R.id.llBack:
                //返回按钮
                finishWithResult();
                break;
            case R.id.btnLoginType:
                // Changing mode changes which field updateLoginButton checks, so the button state
                // is recomputed at once.
                switchLoginType();
                updateLoginButton();
                break;
            case R.id.btnSmsCode:
                sendSmsCode();
                break;
            case R.id.btnLogin:
                if (!checkAgreement(cbAgreeProtocol)) {
                    return;
                }

                // Only 0 selects password login; -1, and any third-party value still held in
                // loginType, go to SMS login.
                if (loginType == 0) {
                    loginWithPassword();
                } else {
                    loginWithSms();
                }
                break;
            case R.id.cbPwdVisible:
                togglePasswordVisibility(edtLoginPwd, cbPwdVisible);
                break;
            case R.id.tvForgetPwd:
                requestPasswordReset();
                break;
            // -------------------------------分享登陆-------------------------------------
            case R.id.ivSinaLogin:
                //点击新浪微博登录，调用新浪微博登录接口

                if (!checkAgreement(cbAgreeProtocol)) {
                    return;
                }

                // The AuthInfo is rebuilt on every click and attached to the hidden LoginButton.
                // performClick starts authorization, whose outcome arrives in onSuccess, cancel or
                // onFailure.
                String appKey = "YOUR_WEIBO_APP_KEY";
                String redUrl = "https://api.weibo.com/oauth2/default.html";
                String scope = "email,direct_messages_read,direct_messages_write," +
                        "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                        "follow_app_official_microblog," + "invitation_write";
                AuthInfo authInfo = new AuthInfo(this, appKey, redUrl, scope);
                sinaLoginButton.setAuthInfo(authInfo, this);
                sinaLoginButton.performClick();
                break;
            case R.id.ivQQLogin:
                //点击QQ登录，调用QQ登录接口
                if (!checkAgreement(cbAgreeProtocol)) {
                    return;
                }
                // QQ and WeChat need their apps installed, otherwise only a toast is shown. The
                // cancelable loading shown before getPlatformInfo is closed in onError or
                // onCancel.
                if (!shareApi.isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtils.show("请先安装QQ客户端");
                } else {
                    showCancelableLoading();
                    shareApi.getPlatformInfo(LoginPageAct.this, SHARE_MEDIA.QQ, LoginPageAct.this);
                }
                break;
            case R.id.ivWechaLogin:
                if (!checkAgreement(cbAgreeProtocol)) {
                    return;
                }
                if (!shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.show("请先安装微信客户端");
                } else {
                    showCancelableLoading();
                    shareApi.getPlatformInfo(LoginPageAct.this, SHARE_MEDIA.WEIXIN, LoginPageAct.this);
                }
                break;
            case R.id.ivHwLogin:
                if (!checkAgreement(cbAgreeProtocol)) {
                    return;
                }
                // The outcome arrives in onResult.
                HMSAgent.Hwid.signIn(true, this);
                break;
            case R.id.ivXmLogin:
                if (!checkAgreement(cbAgreeProtocol)) {
                    return;
                }
                loginWithXiaomi();
                break;
        }

        // Runs after the switch for each click that did not return early. A failed checkAgreement
        // returns before this point, so the value set by the previous click remains.
        if (R.id.ivXmLogin == view.getId()) {
            isXiaomiLogin = true;
        } else {
            isXiaomiLogin = false;
        }
    }


    /**
     * Passes this activity as both context and listener, so the outcome arrives in
     * finishLoginProcess.
     */
    private void loginWithXiaomi() {
        MiCommplatform.getInstance().miLogin(this, this, 2, "mi_sdk", null);
    }

    // 三方登陆回调
    // 华为返回信息
    public void onHuaweiLoginResult(int rst, SignInHuaweiId data) {
        // Success needs rst 0, non-null data and a non-empty open id. Any other case shows a toast
        // and restores loginType to the phone mode.
        if (rst == 0 && data != null) {
            // 用户登录成功
            if (data.getOpenId() == null || StringUtils2.isEmpty(data.getOpenId())) {
                showToast("登录失败，请稍后重试");
                loginType = defaultLoginType;
                return;
            }
            // The common third-party payload: provider id in ideni3, device details in dev3 to
            // dev9, site, and jregi only when a RegistrationID is stored.
            Map<String, String> loginParams = getLegacyParams();
            loginParams.put("ideni3", data.getOpenId());
            loginParams.put("dev3", ContextStrings.getPrimaryInfo(this));
            loginParams.put("dev4", ContextStrings.getSecondaryInfo(this));
            loginParams.put("dev5", Build.BRAND + " " + Build.MODEL);
            loginParams.put("dev6", "" + DisplayUtil.getScreenHeight(this));
            loginParams.put("dev7", "" + DisplayUtil.getScreenWidth(this));
            loginParams.put("dev8", "android");
            loginParams.put("dev9", Build.VERSION.RELEASE);
            loginParams.put("site", "_2");
            String regi = PrefsHelper.getInstance().getString("RegistrationID", "");
            if (!StringUtils2.isEmpty(regi)) {
                loginParams.put("jregi", regi);
            }
            // The Xiaomi path sends the same ident3 value of 4.
            loginParams.put("ident3", "4");

            //保存登录信息
            //昵称，头像
            String nickname = data.getDisplayName();
            String icon = data.getPhotoUrl();
            loginParams.put("nkn3", nickname);
            loginParams.put("icul3", icon);
            //第三方登陆上传idengi3
            loginParams.put("idengi3", data.getUnionId());
            // The stored LOGIN_TYPE is 5 while loginType becomes 4; saveLoginHistory later records
            // 4.
            PrefsHelper.getInstance().putString("LOGIN_TYPE", "5");

            loginType = 4;

            // loginType is set before the request so that saveLoginHistory, run from
            // handleLoginResult, records this provider.
            loginPresenter.thirdPartyLogin(loginParams);
        } else {
            // 登录异常
            Log.i("登录---error: ", "" + rst);
            showToast("登录失败，请稍后重试");
            loginType = defaultLoginType;
        }
    }

    // 三方登陆回调
    // 小米返回数据
    @Override
    public void finishLoginProcess(int state, @Nullable MiAccountInfo miAccountInfo) {
        // Only state -3007 with account info proceeds. The session and uid are cached in
        // XiaomiCache before the uid check, so an empty uid is cached too.
        if (-3007 == state && miAccountInfo != null) {
            XiaomiCache.getInstance().setSession(miAccountInfo != null ? miAccountInfo.getSessionId() : "");
            XiaomiCache.getInstance().setUid(miAccountInfo.getUid());

            if (miAccountInfo.getUid() == null || StringUtils2.isEmpty(miAccountInfo.getUid())) {
                showToast("登录失败，请稍后重试");
                loginType = defaultLoginType;
                return;
            }
            // Same device payload as the Huawei path, with the Xiaomi uid used for both ideni3 and
            // idengi3.
            Map<String, String> loginParams = getLegacyParams();
            loginParams.put("ideni3", miAccountInfo.getUid());
            loginParams.put("dev3", ContextStrings.getPrimaryInfo(this));
            loginParams.put("dev4", ContextStrings.getSecondaryInfo(this));
            loginParams.put("dev5", Build.BRAND + " " + Build.MODEL);
            loginParams.put("dev6", "" + DisplayUtil.getScreenHeight(this));
            loginParams.put("dev7", "" + DisplayUtil.getScreenWidth(this));
            loginParams.put("dev8", "android");
            loginParams.put("dev9", Build.VERSION.RELEASE);
            loginParams.put("site", "_2");
            String regi = PrefsHelper.getInstance().getString("RegistrationID", "");
            if (!StringUtils2.isEmpty(regi)) {
                loginParams.put("jregi", regi);
            }
            loginParams.put("ident3", "4");

            //保存登录信息
            //昵称，头像
            String nickname = miAccountInfo.getNickName();
            String icon = miAccountInfo.getHeadImg();
            loginParams.put("nkn3", nickname);
            loginParams.put("icul3", icon);

            //第三方登陆上传idengi3
            loginParams.put("idengi3", miAccountInfo.getUid());
            // Both LOGIN_TYPE and loginType become 9; saveLoginHistory then records 9, which
            // initLoginHistory answers by hiding the panel.
            PrefsHelper.getInstance().putString("LOGIN_TYPE", "9");

            loginType = 9;

            loginPresenter.thirdPartyLogin(loginParams);
        } else {
            // 登录异常
            Log.i("登录---error: ", "" + state);
            showToast("登录失败，请稍后重试");
            loginType = defaultLoginType;
        }
    }

    /**
     * Handles the two register-dialog buttons and the history panel. History entries start the
     * same flows as the main icons but without the checkAgreement step, and clicks here never
     * change isXiaomiLogin.
     */
    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.btn_cancel) {        // 下次再说
            if (registerDialog != null)
                registerDialog.cancel();
        } else if (view.getId() == R.id.btn_login) {    // 立即注册

            // Register closes the dialog if it is showing and opens registration; the login page
            // stays open underneath.
            if (registerDialog != null && registerDialog.isShowing())
                registerDialog.dismiss();
            RegisterActivityNew.start(this);
        } else if (view.getId() == R.id.login_history_sina) {
            //点击新浪微博登录，调用新浪微博登录接口
            String appKey = "YOUR_WEIBO_APP_KEY";
            String redUrl = "https://api.weibo.com/oauth2/default.html";
            String scope = "email,direct_messages_read,direct_messages_write," +
                    "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                    "follow_app_official_microblog," + "invitation_write";
            AuthInfo authInfo = new AuthInfo(LoginPageAct.this, appKey, redUrl, scope);
            sinaLoginButton.setAuthInfo(authInfo, this);
            sinaLoginButton.performClick();
        } else if (view.getId() == R.id.login_history_qq) {
            //点击QQ登录，调用QQ登录接口
            if (!shareApi.isInstall(this, SHARE_MEDIA.QQ)) {
                ToastUtils.show("请先安装QQ客户端");
            } else {
                //qq授权登录
                showCancelableLoading();
                shareApi.getPlatformInfo(LoginPageAct.this, SHARE_MEDIA.QQ, LoginPageAct.this);
            }
        } else if (view.getId() == R.id.login_history_wx) {
            if (!shareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.show("请先安装微信客户端");
            } else {
                showCancelableLoading();
                shareApi.getPlatformInfo(LoginPageAct.this, SHARE_MEDIA.WEIXIN, LoginPageAct.this);
            }
        } else if (view.getId() == R.id.login_history_hw) {
            HMSAgent.Hwid.signIn(true, this);
        } else if (view.getId() == R.id.third_login_close) {
            // Close slides the panel away; the static flag keeps it from coming back until
            // onDestroy.
            ViewUtils.hideSlideDown(this, thirdLoginLayout);
        }
    }

    /**
     * Weibo authorization result. A null token restores loginType with a toast. If the re-parsed
     * token is null or has no valid session, the method returns with no toast and loginType
     * unchanged.
     */
    @Override
    public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
        if (oauth2AccessToken == null) {
            loginType = defaultLoginType;
            showToast("微博登录异常，请重试");
            return;
        }
        Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(oauth2AccessToken.getBundle());

        if (mAccessToken == null || !mAccessToken.isSessionValid()) {
            return;
        }
        // 存储 token
        TokenStore.saveToken(getApplicationContext(), mAccessToken);

        String appKey = "YOUR_WEIBO_APP_KEY";

        // Requests the Weibo user profile; because this activity is the RequestListener, the JSON
        // reply arrives in onComplete(String).
        WeiboShareApi api = new WeiboShareApi(this,
                appKey,
                mAccessToken);

        // Long.parseLong throws NumberFormatException on a non-numeric uid, and that exception
        // propagates out of this callback.
        long uid = Long.parseLong(mAccessToken.getUid());

        api.requestUserInfo(uid, this);
    }

    /**
     * Weibo authorization was cancelled; no loading dialog is opened for Weibo, so only loginType
     * is restored.
     */
    @Override
    public void cancel() {
        loginType = defaultLoginType;
        showToast("取消登录");
    }

    @Override
    public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
        //授权失败
        loginType = defaultLoginType;
        showToast("微博授权异常");
    }

    /**
     * 解析微博用户信息
     *
     * @param text Response
     */
    @Override
    public void onComplete(String text) {
        // Clears the UMShareAPI authorization for Weibo before checking the text, so it runs even
        // on an empty reply.
        shareApi.deleteOauth(this, SHARE_MEDIA.SINA, null);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Requires screen_name, id and avatar_large. A missing key throws JSONException, which
        // restores loginType without a toast.
        try {
            JSONObject object = new JSONObject(text);
            Map<String, String> loginParams = getLegacyParams();
            // ident3 2 marks Weibo; unlike the Huawei, Xiaomi and WeChat paths, no idengi3 is
            // sent.
            loginParams.put("ident3", "2");
            loginParams.put("nkn3", object.getString("screen_name"));
            loginParams.put("ideni3", object.getString("id"));
            loginParams.put("icul3", object.getString("avatar_large"));

            loginParams.put("dev3", ContextStrings.getPrimaryInfo(this));
            loginParams.put("dev4", ContextStrings.getSecondaryInfo(this));
            loginParams.put("dev5", Build.BRAND + " " + Build.MODEL);
            loginParams.put("dev6", "" + DisplayUtil.getScreenHeight(this));
            loginParams.put("dev7", "" + DisplayUtil.getScreenWidth(this));
            loginParams.put("dev8", "android");
            loginParams.put("dev9", Build.VERSION.RELEASE);
            loginParams.put("site", "_2");
            String regi = PrefsHelper.getInstance().getString("RegistrationID", "");
            if (!StringUtils2.isEmpty(regi)) {
                loginParams.put("jregi", regi);
            }

            PrefsHelper.getInstance().putString("LOGIN_TYPE", "3");

            // Set before the request so that saveLoginHistory records 3.
            loginType = 3;

            loginPresenter.thirdPartyLogin(loginParams);

            Map<String, Object> param = new HashMap<>();
            param.put("用户WID", UserSession.getInstance().getUserAccount().wid);
            param.put("注册时间", DateUtils.nowString());
            param.put("下载渠道", MarketChannel.getChannel(this));
            param.put("注册类型", "微博");
            param.put("手机机型", (Build.BRAND + " " + Build.MODEL));

        } catch (JSONException e) {
            loginType = defaultLoginType;
            e.printStackTrace();
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        //授权异常
        loginType = defaultLoginType;
        showToast("微博授权异常");
    }

    /**
     * Empty start hook of UMAuthListener; it is separate from the lifecycle onStart() above.
     */
    @Override
    public void onStart(SHARE_MEDIA socialMedia) {
    }

    /**
     * UMShareAPI result for QQ or WeChat. The authorization is deleted first; then a null map or
     * an empty openid fails with a toast and restores loginType.
     */
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        shareApi.deleteOauth(this, platform, null);
        if (data == null || StringUtils2.isEmpty(data.get("openid"))) {
            loginType = defaultLoginType;
            showToast("登录失败，请稍后重试");
            return;
        }

        String registerType = "";

        Map<String, String> loginParams = getLegacyParams();
        loginParams.put("ideni3", data.get("openid"));
        loginParams.put("dev3", ContextStrings.getPrimaryInfo(this));
        loginParams.put("dev4", ContextStrings.getSecondaryInfo(this));
        loginParams.put("dev5", Build.BRAND + " " + Build.MODEL);
        loginParams.put("dev6", "" + DisplayUtil.getScreenHeight(this));
        loginParams.put("dev7", "" + DisplayUtil.getScreenWidth(this));
        loginParams.put("dev8", "android");
        loginParams.put("dev9", Build.VERSION.RELEASE);
        loginParams.put("site", "_2");
        String regi = PrefsHelper.getInstance().getString("RegistrationID", "");
        if (!StringUtils2.isEmpty(regi)) {
            loginParams.put("jregi", regi);
        }
        // Only WEIXIN and QQ fill nkn3, icul3 and ident3 and set loginType. Missing optional
        // values are sent as empty strings, so no unionid gives an idengi3 of "".
        switch (platform) {
            case WEIXIN:
                PrefsHelper.getInstance().putString("LOGIN_TYPE", "1");
                loginType = 1;
                registerType = "微信";
                loginParams.put("nkn3", StringUtils2.isEmpty(data.get("screen_name")) ? "" : data.get("screen_name"));
                loginParams.put("icul3", StringUtils2.isEmpty(data.get("profile_image_url")) ? "" : data.get("profile_image_url"));
                // WeChat sends ident3 0 and the unionid; QQ sends ident3 1 and its access token in
                // acctk3.
                loginParams.put("ident3", "0");
                loginParams.put("idengi3", StringUtils2.isEmpty(data.get("unionid")) ? "" : data.get("unionid"));
                break;
            case QQ:
                registerType = "QQ";
                PrefsHelper.getInstance().putString("LOGIN_TYPE", "2");
                loginType = 2;
                loginParams.put("nkn3", StringUtils2.isEmpty(data.get("screen_name")) ? "" : data.get("screen_name"));
                loginParams.put("icul3", StringUtils2.isEmpty(data.get("profile_image_url")) ? "" : data.get("profile_image_url"));
                loginParams.put("ident3", "1");
                loginParams.put("acctk3", StringUtils2.isEmpty(data.get("access_token")) ? "" : data.get("access_token"));
                break;
        }

        Map<String, Object> param = new HashMap<>();
        param.put("用户WID", UserSession.getInstance().getUserAccount().wid);
        param.put("注册时间", DateUtils.nowString());
        param.put("下载渠道", MarketChannel.getChannel(this));
        param.put("注册类型", registerType);
        param.put("手机机型", (Build.BRAND + " " + Build.MODEL));

        loginPresenter.thirdPartyLogin(loginParams);
    }

    /**
     * Both UMShareAPI failure callbacks close the loading dialog opened before getPlatformInfo and
     * restore the phone mode.
     */
    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        loginType = defaultLoginType;
        dismissLoading();
        Toast.makeText(getApplicationContext(), "认证失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        loginType = defaultLoginType;
        dismissLoading();
        Toast.makeText(getApplicationContext(), "取消登录", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Every text change in any of the three fields ends here; the other two TextWatcher methods
     * are empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        onInputChanged();
    }

    /**
     * The focused view shows which field changed. A change while no view has focus leaves the
     * button state as it was.
     */
    private void onInputChanged() {
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            return;
        }
        if (currentFocus == editPhone) {
            //输入手机号
            updateLoginButton();
        } else if (currentFocus == edtSmsCode) {
            updateLoginButton();
        } else if (currentFocus == edtLoginPwd) {
            updateLoginButton();
            // The password visibility checkbox is hidden while the password is empty.
            updateVisibilityByText(edtLoginPwd, cbPwdVisible);
        }
    }

    /**
     * Hides view while the field is empty; otherwise shows it, calling setVisibility only when it
     * is not already VISIBLE.
     */
    private void updateVisibilityByText(EditText editText, final View view) {
        if (editText.length() == 0) {
            view.setVisibility(View.GONE);
        } else if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables login only when the phone has at least 11 characters and the field of the current
     * mode has at least 6. For example, an 11-digit phone with a 5-digit code in mode -1 leaves
     * the button disabled. When loginType holds a third-party value, both mode checks are skipped
     * and the phone length alone decides.
     */
    private void updateLoginButton() {
        if (StringUtils3.isEmpty(editPhone.getText().toString()) || editPhone.length() < 11) {
            btnLogin.setEnabled(false);
            return;
        }
        // 是验证码登陆并且 验证码长度小于6 直接返回
        if (loginType == -1 && (StringUtils3.isEmpty(edtSmsCode.getText().toString()) || edtSmsCode.length() < 6)) {
            btnLogin.setEnabled(false);
            return;
        }
        // 是密码登陆并且 密码长度小于6 直接返回
        if (loginType == 0 && (StringUtils3.isEmpty(edtLoginPwd.getText().toString()) || edtLoginPwd.length() < 6)) {
            btnLogin.setEnabled(false);
            return;
        }
        //除上面几种特殊情况外 登陆按钮可点击
        btnLogin.setEnabled(true);
    }

    /**
     * Toggles between SMS mode (-1) and password mode (0), updating loginType and defaultLoginType
     * together and swapping the visible fields and labels. Any loginType other than -1, including
     * a third-party value, switches to SMS mode.
     */
    private void switchLoginType() {
        if (loginType == -1) {
            loginType = 0;
            defaultLoginType = 0;
            btnLoginType.setText("免密登录");
            tvLoginType.setText("密码登录");

            llSmsLayout.setVisibility(View.GONE);
            llPwdLayout.setVisibility(View.VISIBLE);

            edtSmsCode.setVisibility(View.GONE);
            llPwdLayout2.setVisibility(View.VISIBLE);

            btnSmsCode.setVisibility(View.GONE);
            tvPhoneLoginTips.setVisibility(View.GONE);

            tvForgetPwd.setVisibility(View.VISIBLE);
        } else {
            loginType = -1;
            defaultLoginType = -1;
            btnLoginType.setText("密码登录");
            tvLoginType.setText("手机号码登录");

            llSmsLayout.setVisibility(View.VISIBLE);
            llPwdLayout.setVisibility(View.GONE);

            edtSmsCode.setVisibility(View.VISIBLE);
            llPwdLayout2.setVisibility(View.GONE);

            btnSmsCode.setVisibility(View.VISIBLE);
            tvPhoneLoginTips.setVisibility(View.VISIBLE);

            tvForgetPwd.setVisibility(View.GONE);
        }
    }

    /*
     * 密码登录
     * */
    private void loginWithPassword() {
        // Checks run in order: phone present, valid mobile, password present, at least 6
        // characters. The first check that fails shows its toast and stops.
        String phone = editPhone.getText().toString();
        String password = edtLoginPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phonenumber_null));
            return;
        }
        if (!PhoneUtils.isValidMobile(phone)) {
            showToast(getString(R.string.phonenumber_error));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.password_null));
            return;
        }
        if (password.length() < 6) {
            showToast(getString(R.string.password_cn_6));
            return;
        }
        // The password goes through md5 rather than being sent as typed; from the button this
        // method runs only when loginType is 0.
        loginPresenter.resumeAction(phone, md5(password), loginType);
    }

    /*
     * 验证码登录
     * */
    public void loginWithSms() {
        // Same phone checks as password login, then a code of at least 6 characters; the code is
        // sent as entered, together with the current loginType.
        String smsCode = edtSmsCode.getText().toString();
        String phone = editPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phonenumber_null));
            return;
        }
        if (!PhoneUtils.isValidMobile(phone)) {
            showToast(getString(R.string.phonenumber_error));
            return;
        }
        if (TextUtils.isEmpty(smsCode) || smsCode.length() < 6) {
            ToastUtils.show("请输入正确的验证码");
            return;
        }
        //验证码注册登录
        loginPresenter.resumeAction(phone, smsCode, loginType);
    }

    /**
     * Validates the phone as the login methods do, then calls resumeAction with a null credential
     * and a fixed third argument of 1 instead of loginType.
     */
    private void sendSmsCode() {
        String phone = editPhone.getText().toString();
        if (StringUtils2.isEmpty(phone)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return;
        }
        if (!PhoneUtils.isValidMobile(phone)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            return;
        }
        loginPresenter.resumeAction(phone, null, 1);
    }

    /**
     * 忘记密码
     */
    private void requestPasswordReset() {
        // Uses isValidPhone rather than the isValidMobile check of the login methods, then asks
        // loginPresenter for the find-password code.
        String phone = editPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            showToast(getResources().getString(R.string.phonenumber_error));
            return;
        }
        loginPresenter.requestFindPasswordCode(phone);
    }

    /**
     * Same phone checks as the reset request, but with a literal toast text, then calls
     * sendResetCode.
     */
    private void requestResetSmsCode() {
        String phone = editPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.phonenumber_null));
            return;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        loginPresenter.sendResetCode(phone);
    }

    private void submitResetSmsCode() {
        // Validates the phone and a code of at least 6 characters as SMS login does, then passes
        // both to registerWithChannel.
        String smsCode = edtSmsCode.getText().toString();
        String phone = editPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phonenumber_null));
            return;
        }
        if (!PhoneUtils.isValidMobile(phone)) {
            showToast(getString(R.string.phonenumber_error));
            return;
        }
        if (TextUtils.isEmpty(smsCode) || smsCode.length() < 6) {
            ToastUtils.show("请输入正确的验证码");
            return;
        }
        loginPresenter.registerWithChannel(phone, smsCode);
    }

    /*****************************
     * 登陆请求回调
     **************************/
    public void handleLoginResult(String response) {
        // Set before anything else, so every later finishWithResult reports RESULT_OK, including a
        // back press after the binding screen has opened.
        loginSucceeded = true;
        // 小米渠道记录是否为小米登陆
        if (MarketChannel.isXiaomiMarketReady(this)) {
            XiaomiCache.getInstance().setXiaomiLogin(isXiaomiLogin);
        }
        // 小米渠道 && 不是小米登陆
        if (!isXiaomiLogin && MarketChannel.isXiaomiMarketReady(this)) {
            LoginResp loginRespInfo = GsonHolder.GSON.fromJson(response, LoginResp.class);

            MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
                @Override
                public void finishLoginProcess(int state, @Nullable MiAccountInfo miAccountInfo) {
                    XiaomiCache.getInstance().setSession(miAccountInfo != null ? miAccountInfo.getSessionId() : "");
                    XiaomiCache.getInstance().setUid(miAccountInfo != null ? miAccountInfo.getUid() : "");
                }
            }, 0, "app", "" + loginRespInfo.user.id);

        }

        // A user with a mobile number completes login: session handler, history, closing the page,
        // then LoginSuccessEvent. Otherwise phone binding opens with the id from user, or from
        // user_detail when user is null, plus the token and loginType.
        final LoginResp loginResp = GsonHolder.GSON.fromJson(response, LoginResp.class);
        if (loginResp.user != null && !TextUtils.isEmpty(loginResp.user.mobile_number)) {
            LoginResponseHandler.onLogin(loginResp);
            saveLoginHistory();
            // 登陆成功
            finishWithResult();
            EventBus.getDefault().post(new LoginSuccessEvent());
        } else {
            try {
                // 未绑定手机号，跳转绑定手机号页面
                BindPhoneActivity.start20(this, loginResp.user == null ? loginResp.user_detail.user_id : loginResp.user.id, loginResp.token, loginType);
                // Session and history are saved only after start20 returns. An exception there
                // skips both, shows the toast and leaves the page open.
                LoginResponseHandler.onLogin(loginResp);
                saveLoginHistory();
            } catch (Exception e) {
                showToast("登录失败");
            }

        }
    }

    /**
     * Phone logins (loginType -1 or 0) erase the history. Third-party logins store logintype,
     * loginpic and loginname, the keys initLoginHistory reads, all taken from the current user
     * account.
     */
    private void saveLoginHistory() {
        // 手机号登陆不保存登陆历史
        if (loginType < 1) {
            LoginHistory.getInstance().clearLoginInfo();
        } else {
            JSONObject jo = new JSONObject();
            try {
                jo.put("logintype", loginType);
                jo.put("loginpic", UserSession.getInstance().getUserAccount().u_icon_url_big);
                jo.put("loginname", UserSession.getInstance().getUserAccount().nickname);
                LoginHistory.getInstance().saveLoginInfo(jo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    // 手机号未注册时弹出此对话框提示【下次再说】【立即注册】
    public void showRegisterDialog() {
        // Closes any dialog already showing before building a new one, so at most one is on
        // screen.
        if (registerDialog != null && registerDialog.isShowing()) {    //  Dialog不空且正在显示，那么先关闭
            registerDialog.dismiss();
        }
        registerDialog = new Dialog(LoginPageAct.this, R.style.loadingDialogStyle);
        View dialogView = LayoutInflater.from(LoginPageAct.this).inflate(R.layout.dialog_register, null);
        Button btn_cancel = dialogView.findViewById(R.id.btn_cancel);           // 下次再说
        Button btn_login = dialogView.findViewById(R.id.btn_login);             // 立即注册
        TextView dialog_title = dialogView.findViewById(R.id.dialog_title);     // 弹框title
        TextView dialog_tip = dialogView.findViewById(R.id.dialog_tip);         // 弹框副title

        dialog_tip.setVisibility(View.GONE);
        dialog_title.setText("该手机号暂未注册");
        btn_login.setText("立即注册");

        // Both buttons report to this activity and are handled in onClickEvent.
        btn_cancel.setOnClickListener(this);
        btn_login.setOnClickListener(this);

        // Touches outside the dialog do not close it.
        registerDialog.setCanceledOnTouchOutside(false);
        registerDialog.setContentView(dialogView);
        registerDialog.show();

        // Width and height are set on the dialog window after show(), converting 250 and 150 dp to
        // pixels.
        WindowManager.LayoutParams params =
                registerDialog.getWindow().getAttributes();
        params.width = (int) DisplayUtil.dp2pxFloat(this, 250);
        params.height = (int) DisplayUtil.dp2pxFloat(this, 150);
        registerDialog.getWindow().setAttributes(params);
    }

    /**
     * 关闭页面并返回登录结果
     */
    public void finishWithResult() {
        // Hides the keyboard and reports RESULT_OK only if handleLoginResult has run,
        // RESULT_CANCELED otherwise, then closes with a slide-down exit animation.
        hideSoftInput();
        if (loginSucceeded) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    /**
     * 绑定手机号及第三方登陆回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful phone binding closes the page without a new setResult. Every other result,
        // including a cancelled binding, is passed to UMShareAPI and the Weibo button so their
        // flows can finish, and any exception is only printed.
        if (requestCode == BindPhoneActivity.REQUEST_CODE_BIND_PHONE && resultCode == RESULT_OK) {
            finish();
        } else {
            try {
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
                sinaLoginButton.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the first back press (repeat count 0), an open history panel is slid away and the
        // event consumed; otherwise the page finishes with its result, and the event still goes to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (thirdLoginLayout.getVisibility() == View.VISIBLE) {
                ViewUtils.hideSlideDown(this, thirdLoginLayout);
                return true;
            }
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Resetting the static flag lets the next login page show the history panel again; the
        // countdown held by loginPresenter is cancelled together with the page.
        loginHistoryShown = false;
        shareApi.release();
        loginPresenter.cancelCountdown();
        super.onDestroy();
    }
}
