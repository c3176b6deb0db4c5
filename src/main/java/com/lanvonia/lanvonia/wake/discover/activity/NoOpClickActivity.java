/*
 * Gives subclasses a BaseActivity whose onClickEvent hook ignores each click it receives.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.view.View;

import com.lanvonia.lanvonia.base.BaseActivity;

/**
 * 类描述：处理点击事件却又不做处理的activity
 */
public class NoOpClickActivity extends BaseActivity {
    @Override
    public void onClickEvent(View v) {
        // do nothing
    }
}
