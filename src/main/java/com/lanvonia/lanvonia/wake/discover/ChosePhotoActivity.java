/*
 * Declares an activity whose click handler does nothing; everything else comes from BaseActivity.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.view.View;

import com.lanvonia.lanvonia.base.BaseActivity;

public class ChosePhotoActivity extends BaseActivity {


    @Override
    public void onClickEvent(View v) {

    }
}
