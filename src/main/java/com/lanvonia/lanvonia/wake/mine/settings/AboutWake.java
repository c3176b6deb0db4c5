/*
 * Shows an "about" screen with the current app version and a phone entry. The back button closes
 * the screen, and tapping the phone entry opens the dialer with a fixed number filled in. Both
 * views use the activity as their listener, and their clicks are handled in onClickEvent.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.DeviceUtils;

/*
功能描述：关于
*/
public class AboutWake extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_wake);
        // Binding has to come after setContentView so the annotated fields are looked up in the
        // inflated layout; the fields stay null until this call.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);

        // The version name comes from DeviceUtils and is shown after the prefix, for example "v"
        // followed by the name.
        version.setText("当前版本： v"+DeviceUtils.getVersionName(this));

        leftButton.setOnClickListener(this);
        phone.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.left_button:
                finish();
                break;
            case R.id.phone:
                // ACTION_DIAL only opens the dialer with the number pre-entered and does not place
                // the call, so the user still has to confirm it.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "010-55501234"));
                startActivity(intent);
                break;
        }
    }
}
