/*
 * Shared base for the app's activities. On create it either hides the support action bar or turns
 * on its up arrow, as shouldHideActionBar decides, and on every start it recolours the status bar:
 * translucent when ModeSwitch.isEnabled() is true, white with dark icons otherwise. Subclasses
 * change behaviour by overriding the protected hooks. clearFragmentTags only has an effect if a
 * subclass calls it before super.onCreate, because that is where the framework restores saved
 * fragments.
 */
package com.meizu.flyme.indpay.process.base.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.meizu.flyme.indpay.process.R;
import com.meizu.flyme.indpay.process.base.util.ModeSwitch;
import com.meizu.flyme.indpay.process.base.util.StatusBarUtils;
import com.meizu.pay.common.util.ReflectHelper;

/**
 * Activity Base class
 */
public class BaseActivity  extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hide check comes first, so a subclass that returns true never gets the up-arrow
        // setup.
        if (shouldHideActionBar()) {
            if (getSupportActionBar() != null)
                getSupportActionBar().hide();
        } else {
            setupActionBar();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs on each start, not only on create, so the status bar follows ModeSwitch every
        // time the activity becomes visible again.
        if(ModeSwitch.isEnabled()){
            applyTranslucentStatusBar();
        }else {
            applyDefaultStatusBar();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home. The super call still runs afterwards, so the
        // return value is whatever the superclass gives.
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void navigateBack() {
        finish();
    }

    protected void setupActionBar() {


        ActionBar bar = getSupportActionBar();

        if (bar != null) {
            // Hides the app icon but shows the up arrow, whose taps reach onOptionsItemSelected as
            // android.R.id.home.
            bar.setDisplayShowHomeEnabled(false);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeButtonEnabled(true);

        }
    }

    protected void applyDefaultStatusBar() {

        StatusBarUtils.setStatusBarColor(this.getWindow(), Color.WHITE);
        StatusBarUtils.setDarkStatusIcons(getWindow(), true);

    }

    protected void applyTranslucentStatusBar() {
        StatusBarUtils.setStatusBarColor(this.getWindow(), getResources().getColor(R.color.ind_pay_dialog_translucent_background_color));
        StatusBarUtils.setStatusBarAppearance(getWindow(), false, true);
    }

    protected boolean shouldHideActionBar() {
        return false;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only these two trim levels request a garbage collection.
        if (level == TRIM_MEMORY_UI_HIDDEN || level == TRIM_MEMORY_MODERATE) {
            System.gc();
        }
    }

    protected void clearFragmentTags(Bundle savedInstanceState){
        if(savedInstanceState != null){
            try {
                // Each key name is read by reflection from a static FRAGMENTS_TAG field, one for
                // platform fragment state and one for support fragment state. If the second lookup
                // fails, the first key has already been removed.
                savedInstanceState.remove((String)   ReflectHelper.getStaticFieldValue(Activity.class.getName(), "FRAGMENTS_TAG"));
                savedInstanceState.remove((String)   ReflectHelper.getStaticFieldValue(FragmentActivity.class.getName(), "FRAGMENTS_TAG"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
