/*
 * Hosts a ComprehensiveDetailFragment for one lesson. start puts the lesson id into the intent
 * under "bid", and onCreate reads it back. onCreate then shows the fragment in the meditation
 * detail layout under the tag "Comprehensive".
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;

public class ComprehensiveDetailActivity extends BaseActivity {

    /**
     * Defaults to 0 when the intent carries no "bid" extra.
     */
    private long lessonId;

    /**
     * @param ctx
     * @param lessonId 课程id
     */
    public static void start(Context ctx, long lessonId) {
        Intent intent = new Intent(ctx, ComprehensiveDetailActivity.class);
        intent.putExtra("bid", lessonId);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_detail);
        readExtras();
        // 设置课程详情内容
        FragmentManager fragmentManager = getSupportFragmentManager();
        String tag = "Comprehensive";
        // After recreation, the fragment already registered under the tag is reused instead of
        // building a new one from lessonId.
        ComprehensiveDetailFragment f = (ComprehensiveDetailFragment) fragmentManager.findFragmentByTag(tag);
        if (null == f) {
            f = ComprehensiveDetailFragment.newInstance(lessonId);
        }
        // replace puts this fragment into the content container in place of whatever the container
        // held.
        fragmentManager.beginTransaction().replace(R.id.my_content_view, f, tag).commit();
    }

    private void readExtras() {
        Intent intent = getIntent();
        lessonId = intent.getLongExtra("bid", 0);
    }

}
