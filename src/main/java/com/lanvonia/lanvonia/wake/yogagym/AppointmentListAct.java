/*
 * Shows the booking-management screen: a header with a back button over a paged view with a tab
 * indicator. onCreate binds the views and runs setupViews. setupViews links the MyMagicIndicator
 * to the MyViewPager and then gives the pager a YogaFragmentPagerAdapter backed by the support
 * fragment manager. The only click handled is the back button, which finishes the activity.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.views.MyViewPager;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaFragmentPagerAdapter;

/**
 * 预约管理界面.
 */

public class AppointmentListAct extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.magicIndicator)
    MyMagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AppointmentListAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_list);
        // Binding must precede setStatusBarMargin and setupViews, which use the bound fields.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        setupViews();

    }

    private void setupViews() {
        title.setText("预约管理");
        leftButton.setOnClickListener(this);
        // The indicator is linked to the pager before the adapter is set.
        magicIndicator.setupWithViewPager(viewPager);
        viewPager.setAdapter(new YogaFragmentPagerAdapter(getSupportFragmentManager()));
        // The offscreen page limit is set to 3, so up to three pages on each side of the current
        // one are kept alive.
        viewPager.setOffscreenPageLimit(3);

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }
}
