package com.lanvonia.lanvonia.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.storage.CacheStore;
import com.lanvonia.lanvonia.storage.PrefsHelper;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.user.login.LoginPageAct;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the app's activities: the login gate, the transparent status bar with its padding and
 * margin helpers, the preferences and the object cache.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    protected PrefsHelper prefs = PrefsHelper.getInstance();
    public PrefsHelper preferences = prefs;

    /** Request code of the login page that checkLogin opens. */
    public static final int REQUEST_CODE_LOGIN = 0x4c47;

    /** The app's activities that are created and not yet destroyed, oldest first. */
    private static final List<BaseAppCompatActivity> activityStack = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        activityStack.remove(this);
        super.onDestroy();
    }

    /**
     * Finishes every open activity of the app, this one included.
     */
    public void clearActivityStack() {
        for (BaseAppCompatActivity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * True when a user is signed in; otherwise opens the login page and returns false.
     */
    public boolean checkLogin() {
        if (UserSession.isLoggedIn()) {
            return true;
        }
        startActivityForResult(new Intent(this, LoginPageAct.class), REQUEST_CODE_LOGIN);
        overridePendingTransition(R.anim.slide_in_up, 0);
        return false;
    }

    /**
     * Called when the login page opened by checkLogin closes with a successful login; screens
     * override it to reload what depends on the user.
     */
    public void onLoginSuccess() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            onLoginSuccess();
        }
    }

    public boolean checkAccess() {
        return checkLogin();
    }

    public void showToast(String text) {
        ToastUtils.show(text);
    }

    /**
     * Lets the content draw under a transparent status bar; setStatusBarMargin/Padding move the top
     * views below it.
     */
    public void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setupStatusBar() {
        initStatusBar();
    }

    private int statusBarHeight() {
        int top = DisplayUtil.getStatusBarHeight(this);
        if (top == 0) {
            top = getResources().getDimensionPixelSize(R.dimen.top_padding);
        }
        return top;
    }

    public void setStatusBarPadding(View view) {
        if (view == null) return;
        int top = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? DisplayUtil.dp2px(this, 8) : statusBarHeight();
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public void setStatusBarMargin(View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, statusBarHeight(), params.rightMargin, params.bottomMargin);
        view.requestLayout();
    }

    public void cacheObject(String key, Object value) {
        CacheStore.put(key, value);
    }

    public Object getCachedObject(String key) {
        return CacheStore.get(key);
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideSoftInput() {
        hideKeyboard();
    }

    public void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
