/*
 * Builds and drives the header view shown above a downloading list. The constructor inflates the
 * layout, binds its child views and wires the icon that opens the downloaded screen. Callers
 * attach rootView themselves and then use the setters. The max count lives only in the text view:
 * setMaxCount writes it and getMaxCount parses it back.
 */
package com.lanvonia.lanvonia.wake.download.downloading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.wake.download.downloaded.ui.DownloadedActivity;

public class DownloadingHeader {
    public View rootView;
    @BindView(R.id.disk_size_tv)
    TextView diskSizeTv;
    @BindView(R.id.download_max_count_tv)
    TextView downloadMaxCountTv;
    @BindView(R.id.download_max_count_layout)
    LinearLayout downloadMaxCountLayout;
    @BindView(R.id.go_downloaded_image)
    ImageView goDownloadedImage;
    @BindView(R.id.te_edit)
    public TextView teEdit;

    public DownloadingHeader(Context context) {
        // The view is inflated with no parent, so it stays detached until the caller adds rootView
        // somewhere.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_downloading_header, null);
        // Binding must run before the listener below, because goDownloadedImage stays null until
        // it does.
        ButterKnife.bind(this, rootView);

        goDownloadedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the screen from BaseActivity.getCurrentInstance(), not from the context
                // passed to the constructor.
                DownloadedActivity.start(BaseActivity.getCurrentInstance());
            }
        });

    }

    public void setMaxCountClickListener(View.OnClickListener listener) {
        downloadMaxCountLayout.setOnClickListener(listener);
    }

    public void setEditClickListener(View.OnClickListener listener) {
        teEdit.setOnClickListener(listener);
    }

    public int getMaxCount() {
        // Parses the shown text, so "3" gives 3; empty or non-numeric text throws
        // NumberFormatException.
        return Integer.valueOf(downloadMaxCountTv.getText().toString());
    }

    public void setMaxCount(int count) {
        downloadMaxCountTv.setText(String.valueOf(count));
    }

    public void setDiskSize(CharSequence text) {
        diskSizeTv.setText(text);
    }

    public void setDownloadedIconVisible(boolean visible) {
        // GONE also frees the icon's layout space, which INVISIBLE would not.
        goDownloadedImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public DownloadingHeader setEditText(String text){
        teEdit.setText(text);
        return this;
    }

}
