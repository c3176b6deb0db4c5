/*
 * Settings screen that wires each settings row to its action: opening sub-screens, sharing an
 * invite, checking for an update, and logging out. onCreate binds the views, registers with the
 * event bus and builds the share texts once. onResume re-reads the current user's
 * coach-authentication status, so the status row's label and tap action always follow it. Taps on
 * the rows registered with this activity are routed by view id in onClickEvent. A LogoutEvent on
 * the bus closes the activity, including the one this screen posts itself, and onDestroy
 * unregisters from the bus to match the registration in onCreate.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareContent;
import com.lanvonia.lanvonia.api.ApiUrls;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.events.LogoutEvent;
import com.lanvonia.lanvonia.utils.ActivityUtils;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.utils.StringUtils;
import com.lanvonia.lanvonia.utils.UpdateDialog;
import com.lanvonia.lanvonia.utils.VersionUtils;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.ShareTypeListener;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;
import com.lanvonia.lanvonia.wake.user.GuideActivity;

import de.greenrobot.event.EventBus;

import java.util.Set;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.sqrz_layout)
    RelativeLayout sqrzLayout;
    @BindView(R.id.usetinfo_setting_layout)
    RelativeLayout usetinfoSettingLayout;
    @BindView(R.id.zh_safe)
    RelativeLayout zhSafe;
    @BindView(R.id.hc_layout)
    RelativeLayout hcLayout;
    @BindView(R.id.tj_layout)
    RelativeLayout tjLayout;
    @BindView(R.id.jcgx_layout)
    RelativeLayout jcgxLayout;
    @BindView(R.id.yjfk_layout)
    RelativeLayout yjfkLayout;
    @BindView(R.id.yhxy_layout)
    RelativeLayout yhxyLayout;
    @BindView(R.id.gywm_layout)
    RelativeLayout gywmLayout;
    @BindView(R.id.loginout_layout)
    RelativeLayout loginoutLayout;
    @BindView(R.id.text_authentication_status)
    TextView mTextAuthStatus;
    /**
     * Filled once in onCreate and read by every branch of showShareDialog.
     */
    private String shareTitle;
    private String shareText;
    private String websiteUrl;

    /**
     * The Intent carries no extras; the screen takes all its state from the logged-in user.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must come before the setOnClickListener calls below, because they dereference
        // the bound fields.
        ButterKnife.bind( this);
        // Paired with the unregister in onDestroy, so every LogoutEvent posted during the screen's
        // lifetime reaches onEventMainThread.
        EventBus.getDefault().register(this);
        // The status row sqrzLayout is deliberately not registered here; refreshAuthStatus gives
        // it a status-dependent listener instead.
        leftButton.setOnClickListener(this);
        usetinfoSettingLayout.setOnClickListener(this);
        zhSafe.setOnClickListener(this);
        hcLayout.setOnClickListener(this);
        tjLayout.setOnClickListener(this);
        jcgxLayout.setOnClickListener(this);
        yjfkLayout.setOnClickListener(this);
        yhxyLayout.setOnClickListener(this);
        gywmLayout.setOnClickListener(this);
        loginoutLayout.setOnClickListener(this);

        shareTitle = "我的瑜伽生活,你一定要看看!";
        LoginBean loginBean = getLoginBean();
        // The nickname is read only once, at creation; with no logged-in user the quotes enclose
        // an empty name.
        shareText = "在Lotus里搜\"" + (loginBean != null ? loginBean.nickname : "") + "\"加我！";
        websiteUrl = "http://www.sample-app.example/";
        trackEvent("home_setting");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on each resume, so the row's label and listener are rebuilt whenever the screen
        // returns to the foreground.
        refreshAuthStatus();
    }

    private void refreshAuthStatus() {
        LogUtils.log("教练申请状态：" + getCoachAuthStatus());
        // Only status 0 shows the in-review label and an information dialog. Every other value,
        // including 99 for no logged-in user, offers the application flow. Each call replaces the
        // row's previous listener.
        if (getCoachAuthStatus() == 0) {
            mTextAuthStatus.setText("审核中");
            sqrzLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    // Reports the tap to the click-tracking agent before acting on it.
                    VdsAgent.onClick(this, view);
                    new android.support.v7.app.AlertDialog.Builder(SettingsActivity.this)
                            .setMessage("你的申请正在审核中，请耐心等待")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            });

        } else {
            mTextAuthStatus.setText("立即申请");
            sqrzLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The application flow starts from CFirstActivity; when it returns, onResume
                    // refreshes this row.
                    CFirstActivity.start(SettingsActivity.this);
                }
            });
        }
    }

    // 99 when no user is logged in
    private int getCoachAuthStatus() {

        // Falls back to 99 rather than failing when there is no login bean; callers treat 99 like
        // any non-zero status.
        LoginBean loginBean = getLoginBean();
        return loginBean != null ? loginBean.coach_authentication_status : 99;
    }

    @Override
    public void onClickEvent(View view) {
        // Dispatches on the id of the tapped row. Any id not listed here, such as the status
        // row's, falls through with no action.
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.usetinfo_setting_layout:
                UserInfoSettingActivity.start(this);
                // Besides the screen-open event in onCreate, this row is the only one that records
                // a tracking event.
                trackEvent("home_setting_info");
                break;
            case R.id.zh_safe:
                Intent intent = new Intent();
                intent.setClass(this, UserSafeActivity.class);
                startActivity(intent);
                break;
            case R.id.hc_layout:
                CacheMangerActivity.start(this);
                break;
            case R.id.tj_layout:
                showShareDialog();
                break;
            case R.id.jcgx_layout:
                checkAppUpdate();
                break;
            case R.id.yjfk_layout:
                ActivityUtils.startActivity(this, OpinionFeedBack.class);
                break;
            case R.id.yhxy_layout:
                H5WithTitleActivity.start(this, ApiUrls.USER_AGREEMENT_URL, "用户协议");
                break;
            case R.id.gywm_layout:
                ActivityUtils.startActivity(this, AboutWake.class);
                break;
            case R.id.loginout_layout:
                // Logout asks for confirmation first. The negative button has a null listener, so
                // it only closes the dialog.
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage("确定退出登录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // The steps run in this order: reset the shared user id to "0",
                                // clear the push alias, broadcast LogoutEvent, call the
                                // application's logout, then open the guide screen.
                                BaseApplication.userId = "0";

                                // Setting an empty alias clears the push alias for this device;
                                // the callback ignores the result.
                                JPushInterface.setAlias(BaseApplication.instance, "", new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {
                                    }
                                });

                                // This activity also receives the event, through
                                // onEventMainThread, and finishes itself.
                                EventBus.getDefault().post(new LogoutEvent());
                                BaseApplication.instance.logout();
                                // Starting the guide screen still works after finish() was
                                // requested by the event above.
                                GuideActivity.start(SettingsActivity.this);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();

                break;
        }
    }

    private void showShareDialog() {
        new ShareDialog(this, new ShareTypeListener() {
            @Override
            public void onTypeSelected(ShareDialog.SHATE_TYPE type) {
                // Each branch builds its own logo image and share action. The Weibo branch sets no
                // title or target URL, so it packs the text, a mention and the URL into a single
                // string.
                if (type == ShareDialog.SHATE_TYPE.WB) {
                    com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(SettingsActivity.this, R.mipmap.logo_192);
                    new ShareAction(SettingsActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(ShareContent.getShareCallback()).withText(shareText + " @Lotus " + websiteUrl)
                            .withMedia(image)
                            .share();
                }
                if (type == ShareDialog.SHATE_TYPE.WX) {
                    com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(SettingsActivity.this, R.mipmap.logo_192);
                    // WeChat chat shares use the title joined with the invite text as their title.
                    // The moments, QQ and QZone branches use the title alone.
                    new ShareAction(SettingsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(ShareContent.getShareCallback()).withTitle(shareTitle + shareText)
                            .withText(shareText)
                            .withMedia(image)
                            .withTargetUrl(websiteUrl)
                            .share();
                }
                if (type == ShareDialog.SHATE_TYPE.PYQ) {
                    com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(SettingsActivity.this, R.mipmap.logo_192);

                    new ShareAction(SettingsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(ShareContent.getShareCallback()).withTitle(shareTitle)
                            .withText(shareText)
                            .withMedia(image)
                            .withTargetUrl(websiteUrl)
                            .share();

                }
                if (type == ShareDialog.SHATE_TYPE.QQ) {
                    com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(SettingsActivity.this, R.mipmap.logo_192);
                    new ShareAction(SettingsActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(ShareContent.getShareCallback()).withTitle(shareTitle)
                            .withText(shareText)
                            .withMedia(image)
                            .withTargetUrl(websiteUrl)
                            .share();
                }

                if (type == ShareDialog.SHATE_TYPE.QZONE) {
                    com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(SettingsActivity.this, R.mipmap.logo_192);
                    new ShareAction(SettingsActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(ShareContent.getShareCallback()).withTitle(shareTitle)
                            .withText(shareText)
                            .withMedia(image)
                            .withTargetUrl(websiteUrl)
                            .share();
                }

                // Copy puts only the URL on the clipboard, not the invite text, and confirms with
                // a toast.
                if (type == ShareDialog.SHATE_TYPE.COPY) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    cmb.setText(websiteUrl);
                    showToast("已复制到剪贴板");
                }

            }
        });
    }

    //监听登出事件
    public void onEventMainThread(LogoutEvent event) {
        // The event bus calls this on the main thread for each LogoutEvent. That includes the one
        // this screen posts itself, so the settings screen leaves the back stack on logout.
        log("SettingsActivity", "LogoutEvent: " + getClass().getName());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here, and not earlier in the lifecycle, keeps logout delivery working
        // while the screen is paused in the background.
        EventBus.getDefault().unregister(this);
    }

    private void checkAppUpdate() {

        // Both values are read from stored preferences. The empty defaults stand for no known
        // download link and no known server version.
        String url = PreferenceUtils.getString("APP_NEW_VERSION_APK_URL", "");
        String lastet_version = PreferenceUtils.getString("APP_VERSION_ON_SERVER", "");

        // The update dialog opens only when the server version is newer than the installed version
        // name and a download URL is stored. Otherwise the "already latest" toast is shown.
        if (VersionUtils.isNewVersion(VersionUtils.getVersionName(this), lastet_version) && StringUtils.isNotEmpty(url)) {
            // Version and message are passed as empty strings and isForce as "0", so this path
            // always opens a non-mandatory dialog.
            showUpdateDialog(url, "", "", "0");
        } else {
            showToast("已是最新版本!");
        }
    }

    public void showUpdateDialog(String apkUrl, String newVersion, String message, String isForce) {
        // Any value other than "0" makes the update mandatory. isForce must be non-null, because
        // equals is called on it.
        boolean is_must_update = !isForce.equals("0");
        new UpdateDialog(this, apkUrl, newVersion, is_must_update).show();
    }

}
