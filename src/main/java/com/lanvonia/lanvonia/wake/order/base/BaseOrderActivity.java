package com.lanvonia.lanvonia.wake.order.base;

import com.lanvonia.lanvonia.base.BaseActivity;

/**
 * Base of the order screens (prepare, choose pay path, detail, my orders); stands in for the
 * missing class of that name.
 */
public abstract class BaseOrderActivity extends BaseActivity {

    public void showLoading() {
        showLoadingDialog(null, true);
    }
}
