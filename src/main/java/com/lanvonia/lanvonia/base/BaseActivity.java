/*
 * Shared base for the app's activities. It drops rapid repeat clicks, shows and hides a
 * LoadingDialog2 for both loading-callback interfaces, and keeps the most recently resumed
 * activity in a static field. It also wraps permission requests, cache access, lesson records and
 * Qiniu uploads. The permission flow is split across two methods: requestPermissions2 stores one
 * pending Runnable, and onRequestPermissionsResult later runs or drops it. Uploads share one
 * UploadManager per activity, built on first use. onResume and onDestroy keep the static instance
 * in step with the lifecycle, and onDestroy also cancels HTTP requests tagged with the activity.
 */
package com.lanvonia.lanvonia.base;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvonia.lanvonia.config.ThirdPartyConfig;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.bean.lesson.LessonRecordBean;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.google.gson.Gson;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.net.callback.LoadingCallback;
import com.lanvonia.lanvonia.net.callback.LoadingNewCallback;
import com.lanvonia.lanvonia.storage.CacheKeys;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.Md5Utils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.views.LoadingDialog2;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseActivity extends BaseAppCompatActivity
        implements View.OnClickListener, LoadingCallback.LoadingView, LoadingNewCallback.LoadingNewView {

    /**
     * Time in ms of the last click that isClickAllowed let through; the starting 0 lets the first
     * click pass.
     */
    private long lastClickTime = 0;

    protected Gson gson = GsonHolder.GSON;

    /**
     * Holds the most recently resumed BaseActivity and is null before any has resumed or once that
     * activity is destroyed. getInstance and getCurrentInstance both return it.
     */
    private static volatile BaseActivity instance;

    /**
     * Built on the first upload by initUploadManager and reused for every later upload from this
     * activity.
     */
    private UploadManager uploadManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android 8.0 上半透明的 Activity 先重置屏幕方向
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.O){
            if (ViewUtils.isActivityTranslucent(this)) {
                ViewUtils.resetScreenOrientation(this);
            }
        }
        super.onCreate(savedInstanceState);

    }

    public void showToast(String content) {
        ToastUtils.show(content);
    }

    public void onClickEvent(View v) {

    }

    @Override
    public void onClick(View v) {


        // Clicks that arrive within 600 ms of the last accepted one are dropped, so subclasses
        // handle clicks in onClickEvent rather than in onClick.
        if (isClickAllowed()) {
            onClickEvent(v);
        }
    }

    public boolean isClickAllowed() {

        // Example: the last accepted click was at 1000 ms. A click at 1500 ms (500 apart) is
        // refused and leaves lastClickTime alone, while one at 1700 ms (700 apart) passes and
        // becomes the new mark.
        if (System.currentTimeMillis() - lastClickTime > 600) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }

    @Deprecated
    public void showCancelableLoading() {
        // Shows no dialog when AndroidLifecycleUtils.canLoadImage reports that the activity can't
        // be used.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
        showLoadingDialog(null, true);
    }

    @Deprecated
    public void showLoading(String msg) {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
        showLoadingDialog(msg, true);
    }

    /**
     * Both loading-callback interfaces map onto the same non-cancelable dialog and onto
     * dismissLoading.
     */
    @Override
    public void showNoncancelableLoading() {
        showLoadingNoCancel();
    }

    @Override
    public void dismissNoncancelableLoading() {
        dismissLoading();
    }

    @Override
    public void showNoncancelableLoadingNew() {
        showLoadingNoCancel();
    }

    @Override
    public void dismissNoncancelableLoadingNew() {
        dismissLoading();
    }

    public void showLoadingNoCancel() {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
        showLoadingDialog(null, false);
    }

    public void showLoadingNoCancel(String msg) {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
        showLoadingDialog(msg, false);

    }

    /**
     * Every show path ends here, so a subclass can override this one method to change how the
     * dialog appears.
     */
    protected void showLoadingDialog(String msg, boolean cancelable) {
        LoadingDialog2.show(this, cancelable);
    }

    public void dismissLoading() {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
        LoadingDialog2.dismiss(this);
    }

    /**
     * getInstance, getTopInstance and getCurrentInstance return the same field. It can be null,
     * and it can point at a paused activity because onPause leaves it set.
     */
    public static BaseActivity getInstance() {
        return instance;
    }

    public static BaseActivity getTopInstance() {
        return instance;
    }

    public static BaseActivity getCurrentInstance() {
        return instance;
    }

    private void setInstance(BaseActivity instance) {
        BaseActivity.instance = instance;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume, so the activity that has just resumed is the one the static
        // getters return.
        setInstance(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Deprecated
    public Map<String, String> getLegacyParams() {
        return RequestParams.timestampParams();
    }

    /**
     * getBaseParams, buildParams and createParams all return RequestParams.commonParams, while
     * getLegacyParams returns the timestamp set.
     */
    public Map<String, String> getBaseParams() {
        return RequestParams.commonParams();
    }

    public Map<String, String> buildParams() {
        return RequestParams.commonParams();
    }

    public Map<String, String> createParams() {
        return RequestParams.commonParams();
    }

    /**
     * The signed-in user in the older LoginBean form, read from the saved session.
     */
    public LoginBean getLoginBean() {
        UserSession session = UserSession.getInstance();
        return LoginBean.from(session.getUserAccount(), session.getUserAccountDetail(), session.getToken());
    }

    /**
     * Saves the edited fields of a LoginBean from getLoginBean into the session's account.
     */
    public void saveLoginBean(LoginBean loginBean) {
        UserSession session = UserSession.getInstance();
        UserAccount account = session.getUserAccount();
        // copyTo writes into the session's current account object, which setUserAccount then
        // stores back.
        loginBean.copyTo(account);
        session.setUserAccount(account);
    }

    /**
     * True when the session was signed in with the phone number (LOGIN_TYPE "0" password or "4"
     * SMS code), so the bound number is the login itself.
     */
    public boolean isQuickLogin() {
        // When no type is stored it reads as "-1", which counts as not a quick login.
        String loginType = preferences.getString(CacheKeys.loginType, "-1");
        return "4".equals(loginType) || "0".equals(loginType);
    }

    public void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public void trackEvent(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }

    public String md5(String password) {
        // encryptPassword and encodePassword both route here, so all three return the same
        // Md5Utils hash.
        return Md5Utils.md5Hash(password);
    }

    public String encryptPassword(String password) {
        return md5(password);
    }

    public String encodePassword(String password) {
        return md5(password);
    }

    /**
     * False, with a toast, while the user agreement box is unticked.
     */
    public boolean checkAgreement(CheckBox agreeBox) {
        // A null box counts as agreed.
        if (agreeBox != null && !agreeBox.isChecked()) {
            showToast("请先阅读并同意用户协议和隐私政策");
            return false;
        }
        return true;
    }

    public void togglePasswordVisibility(EditText editText, CheckBox visibleBox) {
        editText.setTransformationMethod(visibleBox.isChecked()
                ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Puts the cursor back at the end of the text after the transformation is swapped.
        editText.setSelection(editText.getText().length());
    }

    public void onCommentDialogDismiss() {
        hideKeyboard();
    }

    /**
     * Request code that ties onRequestPermissionsResult back to requestPermissions2.
     */
    private static final int PERMISSION_REQUEST = 0x1001;
    /**
     * Holds a single action: a second request made before the first answer replaces the earlier
     * action.
     */
    private Runnable pendingPermissionAction;

    /**
     * Runs the action at once when every permission is held; otherwise asks for them and runs it
     * once all are granted.
     */
    public void requestPermissions2(String[] permissions, Runnable action) {
        boolean granted = true;
        // Checks every permission rather than stopping at the first missing one. An empty array
        // leaves granted true, so the action runs at once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            action.run();
            return;
        }
        pendingPermissionAction = action;
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
    }

    /**
     * runWithPermissions, requestPermissions and checkPermissions are all aliases for
     * requestPermissions2.
     */
    public void runWithPermissions(String[] permissions, Runnable action) {
        requestPermissions2(permissions, action);
    }

    public void requestPermissions(String[] permissions, Runnable action) {
        requestPermissions2(permissions, action);
    }

    public void checkPermissions(String[] permissions, Runnable action) {
        requestPermissions2(permissions, action);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or results with no action pending, go no further than
        // the superclass call above.
        if (requestCode != PERMISSION_REQUEST || pendingPermissionAction == null) return;
        Runnable action = pendingPermissionAction;
        // The pending action is cleared before any check, so it runs at most once per request.
        pendingPermissionAction = null;
        // An empty result, which Android delivers when the request is interrupted, drops the
        // action without a toast or a call to onPermissionDenied.
        if (grantResults.length == 0) return;
        for (int result : grantResults) {
            // One refusal is enough: the action is dropped, a toast is shown and
            // onPermissionDenied is called.
            if (result != PackageManager.PERMISSION_GRANTED) {
                showToast("缺少必要的权限");
                onPermissionDenied();
                return;
            }
        }
        action.run();
    }

    /**
     * Called when a permission asked for by requestPermissions2 is refused.
     */
    public void onPermissionDenied() {
    }

    /**
     * saveCache and putCache delegate here, and getCache and readCache delegate to
     * getCachedString.
     */
    public void cacheString(String key, String value) {
        CacheManager.from(this).putString(key, value);
    }

    public String getCachedString(String key) {
        return CacheManager.from(this).getString(key);
    }

    public void saveCache(String key, String value) {
        cacheString(key, value);
    }

    public void putCache(String key, String value) {
        cacheString(key, value);
    }

    public String getCache(String key) {
        return getCachedString(key);
    }

    public String readCache(String key) {
        return getCachedString(key);
    }


    /**
     * 保存课程记录
     */
    public void saveLessonRecord(final long courseId, final int courseStatus) {

        // The key is "lrecord" plus the course id, for example course 7 gives "lrecord7".
        // removeLessonRecord and getLessonRecordAction use the same key.
        CacheManager.from(this).putString("lrecord" + courseId, GsonHolder.GSON.toJson(new LessonRecordBean(courseStatus)));
    }

    /**
     * 删除课程记录
     */
    public void removeLessonRecord(final long courseId) {
        CacheManager.from(this).remove("lrecord" + courseId);
    }


    /**
     * 获取课程记录中的 action，没有记录时返回 0
     */
    public int getLessonRecordAction(final long courseId) {
        final JSONObject jsonObject = CacheManager.from(this).getJson("lrecord" + courseId);

        if (jsonObject != null) {
            LessonRecordBean resultsBean = GsonHolder.GSON.fromJson(jsonObject.toString(), LessonRecordBean.class);
            // Returns 0 both when no record exists and when the stored JSON maps to null.
            return resultsBean != null ? resultsBean.getAction() : 0;
        }

        return 0;
    }

    /**
     * 文件上传
     */
    public void uploadFile(File file, String token, UpCompletionHandler handler) {
        // Both uploadFile overloads build the manager on first use, then put the file under a key
        // from generateFileName with no extra options.
        initUploadManager();
        if (uploadManager == null) return;
        uploadManager.put(file, generateFileName(), token, handler, null);
    }

    /**
     * synchronized so that two threads starting uploads at the same moment still create only one
     * manager for this activity.
     */
    private synchronized void initUploadManager() {
        if (uploadManager == null) {
            uploadManager = newUploadManager();
        }
    }

    /**
     * A Qiniu upload manager. With ThirdPartyConfig.qiniuUpHostDefault set, it uploads to that host
     * over http instead of the hosts that the SDK looks up.
     */
    public static UploadManager newUploadManager() {
        // When no host is configured, the SDK's default configuration is used.
        if (ThirdPartyConfig.qiniuUpHostDefault == null) {
            return new UploadManager();
        }
        return new UploadManager(new com.qiniu.android.storage.Configuration.Builder().useHttps(false)
                .zone(new FixedZone(new String[]{ThirdPartyConfig.qiniuUpHostDefault})).build());
    }

    public void uploadFile(String file, String token, UpCompletionHandler handler) {
        initUploadManager();
        if (uploadManager == null) return;
        uploadManager.put(file, generateFileName(), token, handler, null);
    }

    public static String generateFileName() {
        Long ms = System.currentTimeMillis();
        // Example: user 42 at 5000 ms gives "42_5000.jpg". Two uploads by the same user in the
        // same millisecond get the same key.
        return UserSession.getInstance().getUserId() + "_" + ms + ".jpg";
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 上半透明的 Activity 不设置屏幕方向
        if(Build.VERSION.SDK_INT==Build.VERSION_CODES.O){
            // Returning early avoids the platform error for translucent activities. Any other
            // exception from the framework is caught and printed.
            if (ViewUtils.isActivityTranslucent(this)){
                return;
            }
        }
        try{
            super.setRequestedOrientation(requestedOrientation);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public Resources getResources() {
        try {
            // Applies a default Configuration, which has a font scale of 1, on every call, so the
            // system font-size setting does not change this activity's resources. On any failure
            // the unmodified resources are returned.
            Resources res = super.getResources();
            Configuration config = new Configuration();
            config.setToDefaults(); // 重点, 设置回默认值
            res.updateConfiguration(config, res.getDisplayMetrics());
            return res;
        }catch (Exception e) {
            return super.getResources();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Cancels HTTP requests tagged with this activity. Errors are printed rather than
            // thrown, so destruction carries on.
            HttpClient.getInstance().cancelByTag(this);
        }catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the static reference only when no newer activity has resumed since this one.
        if (instance == this) {
            setInstance(null);
        }
        super.onDestroy();
    }
}
