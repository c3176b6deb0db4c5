/*
 * Shows the installed app's version name on the about screen and lets the user go back or dial a
 * phone number. onCreate binds the views, writes the version text and registers the click
 * handlers. The back button is handed to the activity itself and handled by id in onClickEvent.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;

/**
 * About page showing the app version and the contact phone number.
 */
public class AboutWake extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;

    @BindView(R.id.version)
    TextView version;

    @BindView(R.id.phone)
    TextView phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_wake);
        ButterKnife.bind(this);
        version.setText("当前版本： v" + getVersionName());
        leftButton.setOnClickListener(this);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:010-00000000"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }


    private String getVersionName() {
        String versionName;
        try {
            PackageInfo pkgInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            versionName = pkgInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "1.0";
        }

        return versionName;
    }
}
