/*
 * Shows the activity_clike_hint layout with no click handling; onClickEvent is empty, so any click
 * routed to it does nothing.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;

public class ClikeHintActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clike_hint);


    }

    @Override
    public void onClickEvent(View view) {

    }
}
