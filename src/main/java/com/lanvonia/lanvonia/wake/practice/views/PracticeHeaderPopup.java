/*
 * Bundles a practice fragment, the activity it is attached to when this object is built, and a
 * header view holder into one object that can be posted as a Runnable and registered as a popup's
 * dismiss listener.
 */
package com.lanvonia.lanvonia.wake.practice.views;

import android.app.Activity;
import android.widget.PopupWindow;

import com.lanvonia.lanvonia.wake.practice.PracticeFragment;
import com.lanvonia.lanvonia.wake.practice.PracticeHeaderViewHolder;

public class PracticeHeaderPopup implements PopupWindow.OnDismissListener, Runnable {

    private Activity activity;
    private PracticeFragment fragment;
    private PracticeHeaderViewHolder headerHolder;

    private int state;

    public PracticeHeaderPopup(PracticeFragment fragment, PracticeHeaderViewHolder headerHolder) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.headerHolder = headerHolder;
    }

    @Override
    public void run() {

    }

    @Override
    public void onDismiss() {

    }
}
