/*
 * Screen that shows MyDistFragment inside a container under a title bar. start launches it from
 * any Context, and the left title-bar button closes it. onCreate must call ButterKnife.bind before
 * using topLayout or title, because both are null until binding.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;

public class MyDistActivity extends BaseActivity {
    private static final String TAG = "MyDistActivity";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyDistActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dist);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(topLayout);

        title.setText("我的提成");

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager may still hold the fragment under TAG. Reusing it
        // avoids building a second instance, and replace with the same tag keeps one in the
        // container.
        MyDistFragment fragment = (MyDistFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = MyDistFragment.newInstance();
        }
        fm.beginTransaction().replace(R.id.dist_my_dist_container, fragment, TAG).commit();
    }

    @OnClick({R.id.left_button})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }
}
