/*
 * Opens a coach's web page inside the titled web screen. It shows the coach's name as the title
 * and adds a right button that builds a share dialog for the coach. The coach arrives as a
 * serializable intent extra alongside the url.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.bean.coach.CoachBean;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.ShareDialogListener;

/**
 * A coach's home page (missing from the sources; written from its callers, which pass the page url
 * and the coach). The titled web page of H5WithTitleActivity; its right button shares the coach.
 */
public class CoachDetailActivity extends H5WithTitleActivity {

    ImageButton rightButton;

    private CoachBean coachBean;

    /**
     * Puts the url and the serializable coach in the intent. A context that is not an Activity
     * needs FLAG_ACTIVITY_NEW_TASK to start one.
     */
    public static void start(Context context, String url, CoachBean coachBean) {
        Intent intent = new Intent(context, CoachDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("coachBean", coachBean);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate sets the layout, binds the views and starts loading the url before
        // the coach is read here.
        super.onCreate(savedInstanceState);
        rightButton = (ImageButton) findViewById(R.id.right_button);
        coachBean = (CoachBean) getIntent().getSerializableExtra("coachBean");
        if (coachBean != null) {
            // start sets no title extra, so the parent's title stays null and a page title
            // received later can replace this name.
            tvTitle.setText(coachBean.coach_fullname);
        }
        // The button is hidden without a coach, so onClick only reaches the share branch when
        // coachBean is set.
        rightButton.setVisibility(coachBean == null ? View.GONE : View.VISIBLE);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.right_button) {
            final ShareHelper shareHelper = new ShareHelper(this, coachBean.getShareBean());
            new ShareDialog(this, new ShareDialogListener() {
                @Override
                public void onChannelSelected(ShareDialog.ShareChannel shareChannel) {
                    shareHelper.shareToPlatform(ShareDialog.toShareMedia(shareChannel));
                }
            });
            // Returns early so the parent's refresh and back handling never sees this click.
            return;
        }
        super.onClick(v);
    }
}
