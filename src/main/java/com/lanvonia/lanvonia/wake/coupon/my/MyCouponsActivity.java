/*
 * Hosts the four coupon tabs under a toolbar whose right action opens an instructions page. start
 * puts an optional message into the intent; onCreate reads it back, and initViews hands it to
 * CouponPagerAdapter, which forwards it only to the all tab. dispatchTouchEvent hides the soft
 * keyboard when a press lands outside a focused EditText, then lets the touch continue as usual.
 */
package com.lanvonia.lanvonia.wake.coupon.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;

public class MyCouponsActivity extends BaseActivity {
    public static final String EXTRA_MESSAGE = "message";
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.my_coupons_viewpager)
    ViewPager myCouponsViewpager;
    private CouponPagerAdapter pagerAdapter;
    private String message;

    public static void start(Context context) {
        // The one-argument variant sends an empty string, so the extra is always present when the
        // activity is opened through start.
        start(context, "");
    }

    public static void start(Context context, String message) {
        Intent starter = new Intent(context, MyCouponsActivity.class);
        starter.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(starter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial press is checked, so moving or lifting a finger never closes the
        // keyboard on its own.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // isTouchOutsideEditText returns false when nothing is focused or the focus is not an
            // EditText, which also keeps the getWindowToken call below from running on null.
            if (isTouchOutsideEditText(view, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Called in every case, so the touch still reaches the tapped view after the keyboard is
        // hidden.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_coupons_activity);
        // Must come before setStatusBarMargin(toolbar), which would otherwise receive a null
        // toolbar field.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(toolbar);

        // Null if the activity was started by an intent that did not go through start and lacks
        // this extra.
        message = getIntent().getStringExtra(EXTRA_MESSAGE);
        initViews();
    }

    private void initViews() {
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setRightActionTvText("说明");
        toolbar.setRightActionTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5WithTitleActivity.start(MyCouponsActivity.this,
                        UrlConstants.couponInstructionsUrl, "优惠券说明");
            }
        });
        toolbar.setRightActionVisible(true);
        TextView tv = toolbar.getRightActionTv();
        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.coupon_instruction, 0, 0, 0);
        // 2 dp converted to pixels and truncated to int, used as the gap between the instruction
        // icon and its text.
        tv.setCompoundDrawablePadding((int) DisplayUtil.dp2pxFloat(this, 2));

        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), message);
        myCouponsViewpager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every tab's fragment alive, so switching tabs does
        // not recreate them or refetch on their own.
        myCouponsViewpager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(myCouponsViewpager);
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons count a touch exactly on an edge as outside. Example: an EditText
            // at window (20, 100), sized 200 by 50, spans x 20 to 220 and y 100 to 150. A press at
            // (100, 120) returns false and one at (100, 160) returns true.
            if ((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        // Reporting inside when the focus is not an EditText leaves the keyboard alone.
        return false;
    }
}
