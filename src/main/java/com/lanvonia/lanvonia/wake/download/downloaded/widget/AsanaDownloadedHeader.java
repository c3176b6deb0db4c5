/*
 * Inflates a detached header for the downloaded-asanas list, fills its file count and total size,
 * and opens AsanasActivity when the download text is tapped. ButterKnife.bind in the constructor
 * fills the TextView fields that everything else uses.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.asanas.list.AsanasActivity;

public class AsanaDownloadedHeader {

    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.size_tv)
    TextView sizeTv;
    @BindView(R.id.download_tv)
    TextView downloadTv;

    public View headerView;

    public AsanaDownloadedHeader(Context context) {
        headerView = LayoutInflater.from(context).inflate(R.layout.view_downloaded_asana_header, null, false);
        ButterKnife.bind(this, headerView);

        downloadTv.setOnClickListener(AsanaDownloadedHeader::openAsanas);
    }

    private static void openAsanas(View v) {
        AsanasActivity.start(v.getContext());
    }

    public void setDownloadInfo(int count, String size) {
        // For count 3 and size "12MB" the labels read "3个文件" and "共12MB"; size is shown exactly as
        // given.
        countTv.setText(String.format("%s个文件", count));
        sizeTv.setText(String.format("共%s", size));
    }

}
