/*
 * Runs the settings screen: one click handler routes each menu row to another screen, a dialog or
 * an action, and onResume repaints the account-binding icons from cached profile data and the user
 * session. Logging out needs a confirm dialog whose onConfirm sends the logout request. Only a
 * successful response runs initUploadManager, which clears the push alias, signs out of Huawei
 * when needed, clears the user cache, posts LogoutEvent and finishes. The update check compares
 * the installed version with one stored in preferences and hands any download to UpdateManager.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.hwid.handler.SignOutHandler;
import com.huawei.hms.support.api.hwid.SignOutResult;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.user.MineHome;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.config.MarketChannel;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.dialog.FollowWechatDialog;
import com.lanvonia.lanvonia.events.LogoutEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DeviceUtils;
import com.lanvonia.lanvonia.utils.IntentUtils;
import com.lanvonia.lanvonia.utils.StringUtils2;
import com.lanvonia.lanvonia.utils.UpdateManager;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;
import com.lanvonia.lanvonia.wake.mine.certificate.MyCertificateActivity;
import com.lanvonia.lanvonia.wake.mine.settings.accountsafe.AccountSafeActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.index.ModifyInfoActivity;
import com.lanvonia.lanvonia.wake.mine.settings.withdraw.index.WithdrawIntroActivity;
import com.lanvonia.lanvonia.wake.mine.vip.VipRefundListActivity;

import de.greenrobot.event.EventBus;

import java.util.Set;

public class SettingsActivity extends BaseActivity implements CommonTipsDialog.ConfirmListener {

    @BindView(R.id.sina_pic)
    ImageView sinaPic;
    @BindView(R.id.qq_pic)
    ImageView qqPic;
    @BindView(R.id.wx_pic)
    ImageView wxPic;
    @BindView(R.id.phone_pic)
    ImageView phonePic;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * Cached profile, reread on every resume; null when nothing is cached.
     */
    MineHome mineInfo;

    public static void start(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, SettingsActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
    }

    @OnClick({R.id.download_layout, R.id.setting_pay_pwd_item, R.id.zzxx_layout, R.id.yjfk_layout, R.id.delay_layout, R.id.hc_layout, R.id.jcgx_layout,
            R.id.yhxy_layout, R.id.ysxy_layout, R.id.rl_compliance, R.id.zh_safe, R.id.gywm_layout, R.id.loginout_layout, R.id.left_button,
            R.id.rl_certificate, R.id.layout_mine_follow_wechat})
    public void onViewClicked(View view) {
        // Returns at once when BaseActivity's isClickAllowed reports false, so no row reacts.
        if (!isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_certificate:
                MyCertificateActivity.start(this);
                break;
            case R.id.zh_safe:
                AccountSafeActivity.start(this);
                break;
            case R.id.left_button:
                finish();
                break;
            case R.id.download_layout:
                DownloadSetActivity.start(this);
                break;
            case R.id.loginout_layout:
                // Confirming calls onConfirm on this activity, which starts the logout request.
                CommonTipsDialog.show(this)
                        .setTip("确定退出登录吗？")
                        .setConfirmListener(this);
                break;
            case R.id.yhxy_layout:
                // 用户协议
                H5WithTitleActivity.start(this, UrlConstants.userAgreementUrl, "用户协议");
                break;
            case R.id.zzxx_layout:
                H5WithTitleActivity.start(this, UrlConstants.licenseInfoUrl, "证照信息");
                break;
            case R.id.yjfk_layout:
                // Opens the feedback screen with no attached picture.
                IntentUtils.startActivity(this, OpinionFeedBack.class);
                break;
            case R.id.delay_layout:
                AutoVIPDelayActivity.start(this);
                break;
            case R.id.hc_layout:
                CacheMangerActivity.start(this);
                break;
            case R.id.jcgx_layout:
                checkUpdate();
                break;
            case R.id.ysxy_layout:
                H5WithTitleActivity.start(this, "http://h5.example/app_html/privacyAgr.html?v=648&pt=a", "隐私政策");
                break;
            case R.id.rl_compliance:
                VipRefundListActivity.start(this);
                break;
            case R.id.gywm_layout:
                IntentUtils.startActivity(this, AboutWake.class);
                break;
            case R.id.setting_pay_pwd_item:
                openPayPwdSetting();
                break;
            case R.id.layout_mine_follow_wechat:
                FollowWechatDialog.newInstance().show(getSupportFragmentManager(), "wechat");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the icons follow binding changes made while another screen was
        // on top.
        refreshBindState();
    }

    @Override
    public void onConfirm(int index) {
        // The confirm index is not used; the loading indicator is dismissed in logout's callbacks.
        showLoading(null);
        logout();
    }

    private int getCoachAuthStatus() {
        return UserSession.getInstance().getUserAccount().coach_authentication_status;
    }

    private void refreshBindState() {
        // Profile data comes from the cache under "mineOther", not from the network.
        mineInfo = (MineHome) CacheManager.get(Utils.getApp()).getAsObject("mineOther");
        // With no cache or no account counts, the method returns and every icon keeps its layout
        // drawable, the phone icon included.
        if (null == mineInfo || null == mineInfo.user3rdPartCountMap) {
            return;
        }
        // A third-party count above zero selects the bound drawable; zero or less selects the
        // unbound one.
        if (mineInfo.user3rdPartCountMap.weiboAccounts > 0) {
            sinaPic.setBackgroundResource(R.drawable.bind_sina_pic);
        } else {
            sinaPic.setBackgroundResource(R.drawable.unbind_sina_pic);
        }

        if (mineInfo.user3rdPartCountMap.qqAccounts > 0) {
            qqPic.setBackgroundResource(R.drawable.bind_qq_pic);
        } else {
            qqPic.setBackgroundResource(R.drawable.unbind_qq_pic);
        }

        if (mineInfo.user3rdPartCountMap.weixinAccounts > 0) {
            wxPic.setBackgroundResource(R.drawable.bind_wx_pic);
        } else {
            wxPic.setBackgroundResource(R.drawable.unbind_wx_pic);
        }

        // The phone icon follows the session account's mobile number instead of the cached counts.
        if (TextUtils.isEmpty(UserSession.getInstance().getUserAccount().mobile_number)) {
            phonePic.setBackgroundResource(R.drawable.unbind_phone_pic);
        } else {
            phonePic.setBackgroundResource(R.drawable.bind_phone_pic);
        }
    }

    private void logout() {
        // The request body is the signed encoding of the common parameters only.
        String body = RequestParams.encodeSignedBody(RequestParams.commonParams());
        HttpClient
                .post()
                .url(ApiEndpoints2.logoutUrl)
                .content(body)
                .build()
                .execute(new ApiCallback() {
                    @Override
                    protected void onSuccess(String msg) {
                        // Local logout state is cleared only after the server accepts the request;
                        // on error the indicator closes and nothing local is cleared.
                        dismissLoading();
                        initUploadManager();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        dismissLoading();
                    }

                });
    }

    private void initUploadManager() {
        // reset
        BaseApplication.pushState = "0";
        // 退出登录清除别名
        JPushInterface.setAlias(this, "", (code, alias, tags) -> onSetAlias(code, alias, tags));
        // 判断是否需要退出华为账号
        String loginType = getLoginType();
        // Huawei sign-out runs only when the channel needs HMS and the stored login type is "5";
        // the type is read before clearUserCache runs.
        if (MarketChannel.needsHuaweiHmsInstall(this) && "5".equals(loginType)) {
            signOutHuawei();
        }
        // 清除缓存
        BaseApplication.instance.clearUserCache();
        // Posted after the cache is cleared and before finish, so subscribers see the logged-out
        // state.
        EventBus.getDefault().post(new LogoutEvent());
        finish();
    }

    private void signOutHuawei() {
        // The sign-out result is ignored, and logout continues without waiting for it.
        HMSAgent.Hwid.signOut(new SignOutHandler() {
            @Override
            public void onResult(int retCode, SignOutResult signOutResult) {
            }
        });
    }

    /**
     * Receives the alias-clearing result; nothing is done with it.
     */
    private static void onSetAlias(int responseCode, String alias, Set tags) {
    }

    private void openPayPwdSetting() {
        // A user who has finished the pay-password flow goes to ModifyInfoActivity; anyone else
        // starts at WithdrawIntroActivity.
        if (UserSession.getInstance().getUserAccount().hasFinishSetPayPwdFlow()) {
            ModifyInfoActivity.start(this);
        } else {
            WithdrawIntroActivity.start(this);
        }
    }

    private String getLoginType() {
        // Defaults to "-1", so a missing value never matches the Huawei login-type check.
        return prefs.getString("LOGIN_TYPE", "-1");
    }

    private void checkUpdate() {
        // Both values come from preferences; with no stored URL, or a server version that
        // DeviceUtils.isNewerVersion doesn't report as newer, a toast says the app is current.
        String downloadUrl = prefs.getString("APP_NEW_VERSION_APK_URL", "");
        String newVer = prefs.getString("APP_VERSION_ON_SERVER", "");
        String currentVer = DeviceUtils.getVersionName(this);
        if (DeviceUtils.isNewerVersion(currentVer, newVer) && StringUtils2.isNotEmpty(downloadUrl)) {
            // Passing "0" as forceUpdate makes this an optional update; the version and hash
            // arguments are empty.
            downloadApk(downloadUrl, "", "", "0");
        } else {
            showToast("已是最新版本!");
        }
    }

    public void downloadApk(String downLoadUrl, String newVersion, String newAppHash, String forceUpdate) {
        // Any forceUpdate other than "0" forces the upgrade; with "0", forcesUpgrade is false and
        // startDownload receives true.
        boolean forcesUpgrade = !forceUpdate.equals("0");
        UpdateManager manager = new UpdateManager(this, downLoadUrl, forcesUpgrade);
        manager.startDownload(!forcesUpgrade);
    }

}
