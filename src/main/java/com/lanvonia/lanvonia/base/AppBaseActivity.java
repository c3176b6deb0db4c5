package com.lanvonia.lanvonia.base;

/**
 * Base of a few older screens; everything they use comes from BaseActivity.
 */
public abstract class AppBaseActivity extends BaseActivity {
}
