/*
 * Hosts the lesson detail fragment for one lesson in a fullscreen window. The lesson id comes in
 * through the "bid" extra set by start, and it is handed to the fragment only when a new fragment
 * has to be made.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;

public class ComprehensiveBLessonDetailActivity extends BaseActivity {

    private long lessonId;


    public static void start(Context context, long bid) {
        Intent it = new Intent(context, ComprehensiveBLessonDetailActivity.class);
        it.putExtra("bid", bid);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_meditation_detail);
        readIntentData();
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the manager may still hold the fragment under this tag; reusing it
        // keeps its state and its original lesson id instead of building a second copy.
        ComprehensiveDetailFragment f = (ComprehensiveDetailFragment) fm.findFragmentByTag("Comprehensive");
        if (f == null) {
            f = ComprehensiveDetailFragment.newInstance(lessonId);
        }
        fm.beginTransaction().replace(R.id.my_content_view, f, "Comprehensive").commit();
    }

    private void readIntentData() {
        // If the extra is missing, the id falls back to 0.
        lessonId = getIntent().getLongExtra("bid", 0);
    }
}
