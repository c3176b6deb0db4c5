/*
 * Shows the signed-in user's login method, phone and WeChat/QQ/Weibo bindings and password entry,
 * and lets the user bind, unbind, change the password or cancel the account. Each refresh
 * (onResume, pull-to-refresh, a finished bind or unbind, a password event) runs refreshAll.
 * refreshAll reads the user session, the stored LOGIN_TYPE preference and the MineHome cached
 * under "mineOther", then sets the views and the bound flags. Binding fetches platform info
 * through UMShareAPI and posts it to the server. Unbinding goes through a confirm dialog and a
 * request whose reply replaces the cached counts. onClick and isOnlyLoginMethod read the bound
 * flags, so those flags are only as current as the last refreshAll.
 */
package com.lanvonia.lanvonia.wake.mine.settings.accountsafe;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.BaseResponse;
import com.lanvonia.lanvonia.bean.user.MineHome;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.AppConfig;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.StringUtils2;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.mine.settings.ChangePasswordActivity;
import com.lanvonia.lanvonia.wake.mine.settings.accountsafe.dialog.CancelUserAccountDialog;
import com.lanvonia.lanvonia.wake.mine.settings.accountsafe.dialog.CancleUserAccountEvent;
import com.lanvonia.lanvonia.wake.mine.settings.accountsafe.thirdparty.AccountBindingCounts;
import com.lanvonia.lanvonia.wake.mine.settings.event.ChangePassWordEvent;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

import de.greenrobot.event.EventBus;

import java.util.Map;

@SuppressWarnings("deprecation")
public class AccountSafeActivity extends BaseActivity implements View.OnClickListener,RecyclerRefreshLayout.OnRefreshListener{

    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.bind_status_phone)
    TextView phoneStatus;
    @BindView(R.id.bind_status_qq)
    TextView qqStatus;
    @BindView(R.id.bind_status_sina)
    TextView sinaStatus;
    @BindView(R.id.bind_status_wx)
    TextView wxStatus;


    @BindView(R.id.bind_phone)
    TextView bindPhone;
    @BindView(R.id.bind_wx_nickname)
    TextView bindWxNickname;


    @BindView(R.id.bind_phone_btn)
    Button bindPhoneBtn;
    @BindView(R.id.bind_qq_btn)
    Button bindQQBtn;
    @BindView(R.id.bind_sina_btn)
    Button bindSinaBtn;
    @BindView(R.id.bind_wx_btn)
    Button bindWxBtn;

    @BindView(R.id.bind_phone_layout)
    RelativeLayout bindPhoneLayout;
    @BindView(R.id.bind_qq_layout)
    RelativeLayout bindQQLayout;
    @BindView(R.id.bind_sina_layout)
    RelativeLayout bindSinaLayout;
    @BindView(R.id.bind_wx_layout)
    RelativeLayout bindWxLayout;

    @BindView(R.id.current_login_pic)
    ImageView loginPic;

    @BindView(R.id.current_login_tx)
    TextView loginWay;

    @BindView(R.id.current_login_name)
    TextView loginName;

    @BindView(R.id.account_logout)
    RelativeLayout accountLogout;

    @BindView(R.id.set_password)
    RelativeLayout setPsdLayout;
    @BindView(R.id.set_password_tv)
    TextView setPsdTv;
    @BindView(R.id.change_login_phonenum)
    RelativeLayout changeLoginPhoneLayout;

    /**
     * Mirrors emptyPasswd == 1 from the session account. refreshPasswordText sets it, and the
     * set_password click uses it to pick mode 0 (set a password) or mode 1 (change it).
     */
    private boolean passwordEmpty=true;
    private UMShareAPI shareApi=null;
    /**
     * The bound flags are written only by refreshBindStatus. They decide whether a button click
     * binds or unbinds, and whether isOnlyLoginMethod finds another way to log in.
     */
    private boolean phoneBound=false;
    private boolean weixinBound=false;
    private boolean qqBound=false;
    private boolean weiboBound=false;

    /**
     * Nothing on this screen binds or unbinds Huawei. This flag is read only by isOnlyLoginMethod,
     * so a Huawei binding counts as a second login method.
     */
    private boolean huaweiBound = false;

    /**
     * Holds the current unbind-confirm dialog so showTipDialog can dismiss an earlier one, and so
     * the btn_cancel and btn_login clicks can close it.
     */
    private Dialog dialog = null;
    private MineHome mineHome;
    /**
     * Set in bindThirdParty before the request starts, so updateBindState can write the WeChat
     * nickname into the cache once the server confirms.
     */
    private String weixinNickName;

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;


    /**
     * 解绑的第三方账号类型 0:微信；1:QQ; 2:微博
     */
    int unbindType=-1;

    /**
     * Only needs a Context. When it is not an Activity, startActivity needs
     * FLAG_ACTIVITY_NEW_TASK, which this intent does not add.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountsafe);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(titleBar);
        // Registered here and unregistered in onDestroy, so the two onEventMainThread handlers
        // only receive events while this activity exists.
        EventBus.getDefault().register(this);
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded on every resume, so changes made in the phone-binding, phone-change and
        // password screens show up on return without an explicit result.
        refreshAll();
    }


    private void initViews() {
        // The share API is kept in a field so onDestroy can release it; authPlatform uses it for
        // every bind request.
        shareApi= UMShareAPI.get(this);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setTitle("账号安全");

        // 设置修改密码的布局和第登录手机号的布局都隐藏
        setPsdLayout.setVisibility(View.GONE);
        // Both rows stay hidden until refreshBindStatus finds a bound phone, because setting or
        // changing the password and the login phone need a mobile number.
        changeLoginPhoneLayout.setVisibility(View.GONE);

        // 下拉刷新
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);

        accountLogout.setVisibility(View.VISIBLE);
    }

    private void bindClickListeners() {
        bindPhoneBtn.setOnClickListener(this);
        bindQQBtn.setOnClickListener(this);
        bindSinaBtn.setOnClickListener(this);
        bindWxBtn.setOnClickListener(this);
        setPsdLayout.setOnClickListener(this);
        changeLoginPhoneLayout.setOnClickListener(this);
        accountLogout.setOnClickListener(this);
    }

    /**
     * Reads the session on each call rather than caching, so it picks up the emptyPasswd change
     * made by the ChangePassWordEvent handler.
     */
    private void refreshPasswordText() {
        if (UserSession.getInstance().getUserAccount().emptyPasswd == 1) {
            passwordEmpty = true;
        } else {
            passwordEmpty = false;
        }
        if (passwordEmpty) {
            setPsdTv.setText("设置密码");
        } else {
            setPsdTv.setText("修改登录密码");
        }
    }

    /**
     * Fills the current-login row from LOGIN_TYPE. The default "-1" matches no branch, which
     * leaves the row as the layout defines it. The phone-type branches ("0" and "4") also show the
     * password and phone-change rows, but refreshBindStatus runs after this method and sets those
     * rows again.
     */
    private void initUploadManager() {
        String loginType = getLoginType();
        // The mobile number is read with no null check in this branch, so a phone login is
        // expected to always have one stored.
        if ("0".equals(loginType)) { // 表示手机号登陆
            loginPic.setBackgroundResource(R.drawable.phone_pic_small);
            loginWay.setText("手机号");
            String phoneNmber = UserSession.getInstance().getUserAccount().mobile_number;
            // Masks the middle digits, e.g. "13812345678" becomes "138****5678". A number shorter
            // than 7 characters is shown as it is.
            String newPhoneNum = phoneNmber.length() < 7 ? phoneNmber : String.format("%s****%s", phoneNmber.substring(0, 3), phoneNmber.substring(7));
            loginName.setText(newPhoneNum);
            setPsdLayout.setVisibility(View.VISIBLE);
            changeLoginPhoneLayout.setVisibility(View.VISIBLE);
        } else if ("1".equals(loginType)) { // 表示微信登陆
            loginPic.setBackgroundResource(R.drawable.login_wx_pic);
            loginWay.setText("微信");
            loginName.setText(UserSession.getInstance().getUserAccount().nickname);
        } else if ("2".equals(loginType)) { //  qq 登陆
            loginPic.setBackgroundResource(R.drawable.login_qq_pic);
            loginWay.setText("QQ");
            loginName.setText(UserSession.getInstance().getUserAccount().nickname);
        } else if ("3".equals(loginType)) { // 微博登陆
            loginPic.setBackgroundResource(R.drawable.login_sina_pic);
            loginWay.setText("微博");
            loginName.setText(UserSession.getInstance().getUserAccount().nickname);
        } else if ("4".equals(loginType)) {
            loginPic.setBackgroundResource(R.drawable.phone_pic_small);
            loginWay.setText("手机号");
            String phoneNmber = UserSession.getInstance().getUserAccount().mobile_number;
            // Same masking as the "0" branch: the first three digits and everything from index 7
            // on stay visible.
            String newPhoneNum = phoneNmber.length() < 7 ? phoneNmber : String.format("%s****%s", phoneNmber.substring(0, 3), phoneNmber.substring(7));
            loginName.setText(newPhoneNum);
            setPsdLayout.setVisibility(View.VISIBLE);
            changeLoginPhoneLayout.setVisibility(View.VISIBLE);
        } else if ("5".equals(loginType)) {   // 表示华为登陆
            loginWay.setText("华为账号");
            loginName.setText(UserSession.getInstance().getUserAccount().nickname);
        }
    }


    /**
     * Sets the phone row from the session, then the third-party rows from the cached binding
     * counts. A count above zero means bound. If the cache has no count map, the method returns
     * early, so the third-party rows and flags keep their earlier values.
     */
    private void refreshBindStatus() {
        String mobileNumber = UserSession.getInstance().getUserAccount().mobile_number;
        if (TextUtils.isEmpty(mobileNumber)){
            phoneBound=false;
            bindPhoneBtn.setVisibility(View.VISIBLE);
            bindPhoneBtn.setText("去绑定");
            bindPhoneBtn.setTextColor(getResources().getColor(R.color.white));
            bindPhoneBtn.setBackgroundResource(R.drawable.bind_select_btn_bg);
            phoneStatus.setVisibility(View.VISIBLE);
            bindPhone.setVisibility(View.GONE);
            // These visibility calls run after initUploadManager, so they win. With no phone
            // bound, both password rows are hidden whatever the login type.
            setPsdLayout.setVisibility(View.GONE);
            changeLoginPhoneLayout.setVisibility(View.GONE);

        } else {
            phoneBound=true;
            bindPhoneBtn.setVisibility(View.GONE);
            // Same masking as on the login row: "13812345678" shows as "138****5678".
            String newPhoneNum = mobileNumber.length() < 7 ? mobileNumber : String.format("%s****%s", mobileNumber.substring(0, 3), mobileNumber.substring(7));
            bindPhone.setText(newPhoneNum);
            bindPhone.setVisibility(View.VISIBLE);
            phoneStatus.setVisibility(View.GONE);
            setPsdLayout.setVisibility(View.VISIBLE);
            changeLoginPhoneLayout.setVisibility(View.VISIBLE);
        }
        mineHome = loadMineHome();

        if (mineHome == null || mineHome.user3rdPartCountMap == null) return;

        // Both flags are set here, before the QQ branch, because the QQ unbind button is only
        // enabled when another binding exists. Example: qq=1, weixin=0, weibo=0, no phone, so the
        // QQ button is grey and not clickable.
        weixinBound = mineHome.user3rdPartCountMap.weixinAccounts > 0;
        weiboBound = mineHome.user3rdPartCountMap.weiboAccounts > 0;
        if (mineHome.user3rdPartCountMap.qqAccounts>0){
            qqBound=true;
            bindQQBtn.setText("去解绑");

            // A last remaining QQ binding can't be removed here, so the user keeps at least one
            // way in.
            if (phoneBound||weixinBound||weiboBound){
                bindQQBtn.setBackgroundResource(R.drawable.bind_select_btn_bg);
                bindQQBtn.setClickable(true);
            } else {
                bindQQBtn.setBackgroundResource(R.drawable.bind_normal_btn_bg);
                bindQQBtn.setClickable(false);
            }
            qqStatus.setText("已绑定");
        } else {
            qqBound=false;
            bindQQBtn.setClickable(true);
            bindQQBtn.setText("去绑定");
            qqStatus.setText("未绑定");
        }
        if (mineHome.user3rdPartCountMap.weiboAccounts>0){
            weiboBound=true;
            bindSinaBtn.setText("去解绑");

            // Same rule as for QQ. qqBound was set just above, so a user with only QQ and Weibo
            // can unbind Weibo.
            if (phoneBound||weixinBound||qqBound){
                bindSinaBtn.setBackgroundResource(R.drawable.bind_select_btn_bg);
                bindSinaBtn.setClickable(true);
            } else {
                bindSinaBtn.setBackgroundResource(R.drawable.bind_normal_btn_bg);
                bindSinaBtn.setClickable(false);
            }
            sinaStatus.setText("已绑定");
        } else {
            weiboBound=false;
            bindSinaBtn.setClickable(true);
            bindSinaBtn.setText("去绑定");
            sinaStatus.setText("未绑定");
        }

        if (mineHome.user3rdPartCountMap.weixinAccounts>0){
            weixinBound=true;
            // Once WeChat is bound, its button is hidden and the nickname is shown instead. No
            // WeChat unbind control is visible in this state.
            bindWxBtn.setVisibility(View.GONE);
            wxStatus.setVisibility(View.GONE);

            if (mineHome != null) {
                // An empty or missing nickname leaves the text as it was, but the nickname view is
                // still made visible.
                if (mineHome.user3rdPartCountMap.weixinNickName != null && !mineHome.user3rdPartCountMap.weixinNickName.equals("")) {
                    bindWxNickname.setText(mineHome.user3rdPartCountMap.weixinNickName);
                }
                bindWxNickname.setVisibility(View.VISIBLE);
            }
        } else {
            weixinBound=false;
            bindWxBtn.setText("去绑定");
            bindWxBtn.setBackgroundResource(R.drawable.bind_select_btn_bg);
            bindWxBtn.setVisibility(View.VISIBLE);
            bindWxNickname.setVisibility(View.GONE);
            wxStatus.setVisibility(View.VISIBLE);
        }

        // Only the flag is updated; no Huawei row is drawn.
        if (mineHome.user3rdPartCountMap.huaWeiAccounts > 0) {
            huaweiBound = true;
        } else {
            huaweiBound = false;
        }
    }

    /**
     * 得到登录方式， 0 ：表示手机登陆； 1 ：表示微信登陆；2：表示qq登录；3：表示微博登陆
     */
    private String getLoginType() {
        // Besides the documented 0–3, initUploadManager and isOnlyLoginMethod also handle "4"
        // (shown as a phone login) and "5" (Huawei). "-1" means nothing was stored.
        return PrefsHelper.getInstance().getString("LOGIN_TYPE", "-1");
    }

    @Nullable
    private MineHome loadMineHome() {
        MineHome home = (MineHome) CacheManager.getInstance(Utils.getApp()).getObject("mineOther");
        return home == null ? new MineHome() : home;
    }


    /**
     * Sets unbindType for the later btn_login click and shows the confirm dialog. The codes are
     * WeChat 0, QQ 1, Weibo 2, the same values authPlatform sends as "ident3". Any other platform
     * leaves unbindType unchanged and the platform name empty.
     */
    private void confirmUnbind(SHARE_MEDIA from) {
        String type = "";
        if (from == SHARE_MEDIA.SINA) {
            type = "微博";
            unbindType=2;
        } else if (from == SHARE_MEDIA.WEIXIN) {
            type = "微信";
            unbindType=0;
        } else if (from == SHARE_MEDIA.QQ) {
            type = "QQ";
            unbindType=1;
        }
        showTipDialog("确定解除"+type+"账号的绑定吗？", "确定");
    }


    /**
     * Both dialog buttons call back into this activity's onClick, where btn_cancel and btn_login
     * are handled.
     */
    private void showTipDialog(String tipStr, String buttonText) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this, R.style.loadingDialogStyle);
        View loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_unbind_layout, null);

        Button cancleBtn = (Button) loadingView.findViewById(R.id.btn_cancel);
        Button loginBtn = (Button) loadingView.findViewById(R.id.btn_login);
        TextView tip = (TextView) loadingView.findViewById(R.id.dialog_tip);
        tip.setText(tipStr);
        loginBtn.setText(buttonText);
        cancleBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(loadingView);
        dialog.show();
        //将对话框的宽度按屏幕宽度的百分比设置
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 80% of the screen, e.g. 1080 px wide gives 864 px. The height is a fixed
        // 125 dp, converted to pixels for the device.
        lp.width = (int) (DisplayUtil.getScreenWidth(this) * 0.8);
        lp.height = (int) DisplayUtil.dp2pxFloat(this, 125);
        dialog.getWindow().setAttributes(lp);
    }


    /**
     * Asks the platform SDK for the user's profile and maps it into the bind request. The result
     * only arrives if onActivityResult forwards to UMShareAPI. Errors and cancels do nothing.
     */
    private void authPlatform(SHARE_MEDIA from) {
        shareApi.getPlatformInfo(this, from, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA from) {

            }

            @Override
            public void onComplete(SHARE_MEDIA from, int i, Map<String, String> data) {
                // Null data shows a toast and sends nothing. Optional fields become "" when empty,
                // but the openid (or Weibo "id") is passed as given.
                if (data != null) {
                    Map<String, String> stringStringMap = RequestParams.commonParams();
                    switch (from) {
                        case WEIXIN:
                            stringStringMap.put("ideni3", data.get("openid"));
                            stringStringMap.put("nkn3", StringUtils2.isEmpty(data.get("screen_name")) ? "" : data.get("screen_name"));
                            stringStringMap.put("icul3", StringUtils2.isEmpty(data.get("profile_image_url")) ? "" : data.get("profile_image_url"));
                            // "ident3" uses the same 0/1/2 platform codes as unbindType: WeChat 0,
                            // QQ 1, Weibo 2.
                            stringStringMap.put("ident3", "0");
                            // WeChat alone also sends its unionid, and QQ alone sends its access
                            // token.
                            stringStringMap.put("idengi3", StringUtils2.isEmpty(data.get("unionid")) ? "" : data.get("unionid"));
                            break;
                        case QQ:
                            stringStringMap.put("ideni3", data.get("openid"));
                            stringStringMap.put("nkn3", StringUtils2.isEmpty(data.get("screen_name")) ? "" : data.get("screen_name"));
                            stringStringMap.put("icul3", StringUtils2.isEmpty(data.get("profile_image_url")) ? "" : data.get("profile_image_url"));
                            stringStringMap.put("ident3", "1");
                            stringStringMap.put("acctk3", StringUtils2.isEmpty(data.get("access_token")) ? "" : data.get("access_token"));
                            break;
                        case SINA:
                            stringStringMap.put("ident3", "2");
                            stringStringMap.put("nkn3", StringUtils2.isEmpty(data.get("screen_name")) ? "" : data.get("screen_name"));
                            // Weibo's profile uses "id" and "avatar_large" instead of "openid" and
                            // "profile_image_url".
                            stringStringMap.put("ideni3", data.get("id"));
                            stringStringMap.put("icul3", StringUtils2.isEmpty(data.get("avatar_large")) ? "" : data.get("avatar_large"));
                            break;
                    }
                    bindThirdParty(stringStringMap, from);
                } else {
                    showToast("登录失败，请稍后重试");
                }
            }

            @Override
            public void onError(SHARE_MEDIA from, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA from, int i) {
            }
        });
    }


    /**
     * Posts the signed parameters with 10-second connect, read and write timeouts. On success,
     * updateBindState marks the platform as bound in the cache before refreshAll redraws from that
     * cache, so that order matters.
     */
    private void bindThirdParty(Map<String, String> params, final SHARE_MEDIA from) {

        if (from == SHARE_MEDIA.WEIXIN) {
            weixinNickName = params.get("nkn3");
        }

        String body = RequestParams.encodeSignedBody(params);

        showLoading(null);
        HttpClient.post()
                .url(ApiEndpoints2.bindThirdPartyUrl)
                .body(body)
                .build()
                .setConnectTimeout(10000L)
                .setReadTimeout(10000L)
                .setWriteTimeout(10000L)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        dismissLoading();
                        ToastUtils.show("绑定成功");
                        updateBindState(from);
                        refreshAll();
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        dismissLoading();

                    }
                });
    }


    /**
     * Updates the cache locally instead of fetching again. It sets the platform's count to 1 and,
     * for WeChat, stores the nickname kept in weixinNickName. Nothing is written if the cached map
     * is missing.
     */
    private void updateBindState(SHARE_MEDIA from) {
        mineHome = loadMineHome();

        if (mineHome == null || mineHome.user3rdPartCountMap == null) return;

        switch (from) {
            case WEIXIN:
                mineHome.user3rdPartCountMap.weixinAccounts = 1;
                mineHome.user3rdPartCountMap.weixinNickName = weixinNickName;
                break;
            case QQ:
                mineHome.user3rdPartCountMap.qqAccounts = 1;
                break;
            case SINA:
                mineHome.user3rdPartCountMap.weiboAccounts = 1;
                break;
        }
        saveMineHome(mineHome);
    }

    private void saveMineHome(MineHome home) {
        CacheManager.getInstance(Utils.getApp()).putObject("mineOther", home);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the SDK. Without this, the platform login page returns and
        // authPlatform's listener is never called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The order matters: refreshBindStatus runs after initUploadManager so its visibility calls
     * win. The refreshing indicator is stopped last, which also covers refreshes not started by a
     * pull.
     */
    private void refreshAll() {
        refreshPasswordText();
        initUploadManager();
        refreshBindStatus();
        refresh.setRefreshing(false);
    }


    /**
     * 解绑第三方登录
     * @param type 解绑的第三方账号类型
     */
    private void unbindThirdParty(int type) {
        showLoading(null);
        Map<String, String> defaultParams = RequestParams.defaultParams();
        defaultParams.put("identifyType", String.valueOf(type));
        String signedBody = RequestParams.signAndSerialize(defaultParams);

        HttpClient.head().url(ApiEndpoints.unbindThirdAccountCheckUrl)
                .body(signedBody).addHeader("Content-Type", "application/json")
                .build()
                .enqueue(new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String v) {
                        dismissLoading();

                        showToast("解绑成功");
                        // This replaces the whole count map, Huawei and nickname included, with
                        // what the server returned.
                        AccountBindingCounts tAccountBindingCounts = GsonHolder.GSON.fromJson(v, AccountBindingCounts.class);

                        mineHome = loadMineHome();
                        mineHome.user3rdPartCountMap = tAccountBindingCounts;
                        saveMineHome(mineHome);

                        refreshAll();
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        dismissLoading();
                    }
                });
    }


    /**
     * 注销用户账号
     */
    private void logoutAccount() {
        showLoading(null);
        Map<String, String> defaultParams = RequestParams.defaultParams();
        defaultParams.put("logoutReason ", "用户申请注销账号");
        String signedBody = RequestParams.signAndSerialize(defaultParams);

        HttpClient.head().url(ApiEndpoints.userLogoutApplyForUrl)
                .body(signedBody).addHeader("Content-Type", "application/json")
                .build()
                .enqueue(new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String v) {
                        dismissLoading();

                        BaseResponse baseResponse = GsonHolder.GSON.fromJson(v, BaseResponse.class);
                        showToast(baseResponse.msg);
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        dismissLoading();
                    }
                });
    }

    /**
     * 取消用户账号
     */
    private void cancelAccount(int type) {
        showLoading(null);
        Map<String, String> defaultParams = RequestParams.defaultParams();
        defaultParams.put("identifyType", String.valueOf(type));
        String signedBody = RequestParams.signAndSerialize(defaultParams);

        HttpClient.head().url(ApiEndpoints.unbindThirdAccountUrl)
                .body(signedBody).addHeader("Content-Type", "application/json")
                .build()
                .enqueue(new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String v) {
                        dismissLoading();
                        showToast("该账号已注销成功");
                        AppConfig.clear();
                        finish();

                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        dismissLoading();
                    }
                });
    }

    private void goBindPhone() {
        ThirdLoginBindPhoneActivity.launch(this);

    }

    /**
     * Passes the masked-free mobile number and whether the phone is the only login method to the
     * unbind screen. The empty-number guard also covers calls made while phoneBound is stale.
     */
    private void goUnbindPhone() {

        // 如果手机没有绑定， 先提示用户，绑定手机之后，再进行该操作
        String mobileNumber = UserSession.getInstance().getUserAccount().mobile_number;
        if (TextUtils.isEmpty(mobileNumber)) {
            ToastUtils.show("请绑定手机之后，再进行该操作");
            return;
        }

        UnBindPhoneNumActivity.start(this, UserSession.getInstance().getUserAccount().mobile_number, isOnlyLoginMethod());
    }

    /**
     * 是否是唯一的登陆方式 ：手机号，微信，qq,微博
     */
    private boolean isOnlyLoginMethod(){
        String loginType = getLoginType();
        boolean result = false;
        mineHome = loadMineHome();
        switch (loginType) {
            case "0":
            case "4":
                if (!weiboBound && !weixinBound && !qqBound && !huaweiBound) {
                    result = true;
                }
                break;
            case "1":
                if (!phoneBound && !qqBound && !weiboBound && !huaweiBound) {
                    result = true;
                }
                break;
            case "2":
                if (!phoneBound && !weixinBound && !weiboBound && !huaweiBound) {
                    result = true;
                }
                break;
            case "3":
                if (!phoneBound && !qqBound && !weixinBound && !huaweiBound) {
                    result = true;
                }
                break;
            case "5":
                if (!phoneBound && !qqBound && !weixinBound && !weiboBound) {
                    result = true;
                }
                break;
        }
        return result;
    }

    /**
     * @param type 需要解绑的第三方登录的类型
     */
    private void showPasswordDialog(int type) {
        CancelUserAccountDialog.show(this, type);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.account_logout:
                // The confirm callback's id is ignored; confirming always calls logoutAccount.
                CommonTipsDialog.show(this)
                        .setTip("是否确认注销此账号，注销后账号数据将不再保留.")
                        .setConfirmListener(new CommonTipsDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(int id) {

                                logoutAccount();
                            }
                        });

                break;
            case R.id.bind_phone_btn:
                // Each binding button flips between bind and unbind by its bound flag. Those flags
                // only change in refreshBindStatus, so a click right after an action uses the
                // state from the last refresh.
                if (!phoneBound){
                    goBindPhone();
                } else {
                    goUnbindPhone();
                }
                break;
            case R.id.bind_wx_btn:
                if (!weixinBound){
                    authPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    confirmUnbind(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.bind_qq_btn:
                if (!qqBound){
                    authPlatform(SHARE_MEDIA.QQ);
                } else {
                    confirmUnbind(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.bind_sina_btn:
                if (!weiboBound){
                    authPlatform(SHARE_MEDIA.SINA);
                } else {
                    confirmUnbind(SHARE_MEDIA.SINA);
                }
                break;

            case R.id.set_password:
                // Mode 0 opens the set-password flow and mode 1 the change-password flow, based on
                // emptyPasswd read during the last refresh.
                if (passwordEmpty) {
                    ChangePasswordActivity.start(this, 0);
                } else {
                    ChangePasswordActivity.start(this, 1);
                }
                break;

            case R.id.change_login_phonenum:
                ChangePhoneNumActivity.start12(this,
                        UserSession.getInstance().getUserAccount().mobile_number);

                break;
            // btn_cancel and btn_login belong to the unbind dialog built in showTipDialog, which
            // routes its buttons to this listener.
            case R.id.btn_cancel:
                if (dialog != null) {
                    dialog.cancel();
                }
                break;
            case R.id.btn_login:
                // If the platform being unbound is the only way in, the request turns into the
                // cancel-account dialog. Otherwise the unbind is sent with the unbindType set in
                // confirmUnbind. The dialog is closed and cleared either way.
                if (isOnlyLoginMethod()){
                    showPasswordDialog(unbindType);
                } else {
                    unbindThirdParty(unbindType);
                }
                if (dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                    dialog=null;
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        refreshAll();
    }

    /**
     * 注销事件
     */
    public void onEventMainThread(CancleUserAccountEvent ev) {
        // Codes other than 0, 1 and 2 are ignored.
        if(ev.type == 0 || ev.type == 1 || ev.type == 2) {
            cancelAccount(ev.type);
        }
    }

    /**
     * 修改密码事件
     */
    public void onEventMainThread(ChangePassWordEvent ev) {
        // The password is now set, so the session is updated before refreshAll redraws, and the
        // row switches to the "change password" label.
        if (UserSession.getInstance().getUserAccount().emptyPasswd == 1) {
            UserAccount userAccount = UserSession.getInstance().getUserAccount();
            userAccount.emptyPasswd = 0;
            UserSession.getInstance().setUserAccount(userAccount);
        }
        refreshAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK and stops event delivery, undoing the setup in initViews and onCreate.
        shareApi.release();
        EventBus.getDefault().unregister(this);
    }
}
