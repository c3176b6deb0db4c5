/*
 * Notice screen shown before the ability test. The back image closes it, and the enter text opens
 * TestAbilityReadyActivity while this screen stays on the stack. It registers on EventBus for its
 * whole life, so a TestPlaceholder event closes it together with the ready screen, which also
 * finishes on that event.
 */
package com.lanvonia.lanvonia.wake.mine.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.wake.mine.test.event.TestPlaceholder;

import de.greenrobot.event.EventBus;

public class TestAbilityImportantHintActivity extends BaseActivity  implements  View.OnClickListener{

    @BindView(R.id.return_img)
    ImageView returnImg;
    @BindView(R.id.enter_test)
    TextView enterTest;
    @BindView(R.id.topLayout)
    LinearLayout topLayout;

    public static void start(Context context){
        Intent intent = new Intent(context, TestAbilityImportantHintActivity.class);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ability_important_hint);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(topLayout);
        bindClickListeners();
        // Registration is paired with the unregister in onDestroy; without it, the bus would keep
        // the finished activity alive.
        EventBus.getDefault().register(this);
    }


    private void bindClickListeners() {
        returnImg.setOnClickListener(this);
        enterTest.setOnClickListener(this);
    }

    /**
     * Called by EventBus on the main thread because of the onEventMainThread name, so finish is
     * safe to call directly.
     */
    public void onEventMainThread(TestPlaceholder event) {
        finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Both views share this one listener, set in bindClickListeners, so the view id picks the
        // action.
        switch (v.getId()) {
            case R.id.return_img:
                finish();
                break;
            case R.id.enter_test:
                TestAbilityReadyActivity.start(this);
                break;
        }
    }
}
