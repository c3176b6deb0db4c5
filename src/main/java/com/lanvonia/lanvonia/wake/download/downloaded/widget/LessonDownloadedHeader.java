/*
 * Inflates a detached header for the downloaded-lessons list with a title and a download text
 * whose click action the caller supplies. setTitleAndListener must follow the constructor, which
 * binds both TextViews through ButterKnife.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;

public class LessonDownloadedHeader {

    @BindView(R.id.downloaded_title_tv)
    TextView downloadedTitleTv;
    @BindView(R.id.download_tv)
    TextView downloadTv;

    public View headerView;

    public LessonDownloadedHeader(Context context) {
        headerView = LayoutInflater.from(context).inflate(R.layout.view_downloaded_lesson_header, null, false);
        ButterKnife.bind(this, headerView);

    }

    /**
     * Each call replaces the previous title and listener.
     */
    public void setTitleAndListener(String title, View.OnClickListener onClickListener) {
        downloadedTitleTv.setText(title);
        downloadTv.setOnClickListener(onClickListener);
    }
}
