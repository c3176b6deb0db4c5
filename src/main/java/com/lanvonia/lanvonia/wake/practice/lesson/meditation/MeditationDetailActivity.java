/*
 * Shows a meditation detail fragment for the meditation id passed in the launching intent, and
 * hides the soft keyboard when the user touches outside a focused text field. start() writes the
 * id under the "bid" extra and onCreate reads it back before building the fragment, so both must
 * use the same key.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;

public class MeditationDetailActivity extends BaseActivity {

    private long meditationId;

    public static void start(Context context, long meditationId) {
        Intent meditationDetailIntent = new Intent(context, MeditationDetailActivity.class);
        meditationDetailIntent.putExtra("bid", meditationId);
        context.startActivity(meditationDetailIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_detail);
        readBidExtra();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a fragment already registered under the "meditation" tag, such as one restored
        // after recreation, instead of creating a second one. replace() registers under the same
        // tag so the next lookup finds it.
        MeditationDetailFragment meditationDetailFragment = (MeditationDetailFragment) fragmentManager.findFragmentByTag("meditation");
        if (meditationDetailFragment == null) {
            meditationDetailFragment = MeditationDetailFragment.newInstance(meditationId);
        }
        fragmentManager.beginTransaction().replace(R.id.my_content_view, meditationDetailFragment, "meditation").commit();
    }

    private void readBidExtra() {
        // Falls back to 0 when the extra is absent, so a launch that skips start() gets id 0.
        meditationId = getIntent().getLongExtra("bid", 0);
    }

    // Hides the soft keyboard when a touch lands outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();

            // The bounds are exclusive. With left 20, width 200, top 100 and height 50, a touch at
            // x 20 or x 220 counts as outside and hides the keyboard, while (100, 120) is inside
            // and leaves it up.
            if (!(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom)) {
                return true;
            }
        }

        return false;
    }
}
