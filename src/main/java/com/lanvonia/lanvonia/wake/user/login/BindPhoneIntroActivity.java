/*
 * Shows the activity_bindphone_intro layout under a title bar titled 绑定手机号, whose left button
 * finishes the screen.
 */
package com.lanvonia.lanvonia.wake.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.wake.user.views.CustomTitleBar;

public class BindPhoneIntroActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    CustomTitleBar titleBar;

    /**
     * Uses startActivity, not startActivityForResult, so no result reaches the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneIntroActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone_intro);
        ButterKnife.bind(this);
        // titleBar is filled by ButterKnife.bind just above, which must run first or titleBar
        // would be null here.
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle("绑定手机号");
    }
}
