package com.lanvonia.lanvonia.base;

/**
 * Base of a few older screens; everything they use comes from BaseActivity.
 */
public abstract class AppBaseActivity extends BaseActivity {

    public static BaseActivity getCurrentActivity() {
        return getInstance();
    }

    public static BaseActivity getTopActivity() {
        return getInstance();
    }
}
