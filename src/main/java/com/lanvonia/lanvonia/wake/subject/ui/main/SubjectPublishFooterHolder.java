/*
 * Inflates the subject publish footer layout with no parent into rootView for a caller to attach,
 * then binds it with ButterKnife.
 */
package com.lanvonia.lanvonia.wake.subject.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;

public class SubjectPublishFooterHolder {

    public View rootView;

    private Context context;


    public SubjectPublishFooterHolder(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_subject_publish_footer, null);
        ButterKnife.bind(this, rootView);
    }
}
