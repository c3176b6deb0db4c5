/*
 * Connects DownloadListDialog's fields and click handlers to views in its inflated layout. The
 * constructor looks up each required view by id, assigns it into the dialog and attaches listeners
 * that forward to the dialog's methods. The ButterKnife.bind call in the dialog's onCreate leads
 * here. unbind reverses all of this and may run only once; the view references kept in this class
 * exist so their listeners can be cleared then.
 */
package com.lanvonia.lanvonia.wake.download.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * Provides unbinding for {@link DownloadListDialog}
 */
public class DownloadListDialog_ViewBinding<T extends DownloadListDialog> implements Unbinder {
    /**
     * The dialog being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Views that were given click listeners, kept so unbind can detach them.
     */
    private View videoTypeLayoutView;
    private View closeView;
    private View onekeyDownloadView;
    private View goDownloadingView;

    @UiThread
    public DownloadListDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.video_type_layout, "field 'videoTypeLayout' and method 'onVideoTypeClick'");
        target.videoTypeLayout = Utils.castView(view, R.id.video_type_layout, "field 'videoTypeLayout'", LinearLayout.class);
        videoTypeLayoutView = view;
        // The debounced listener drops further clicks until the main thread has run its posted
        // re-enable, so a quick double tap reaches onVideoTypeClick only once.
        videoTypeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onVideoTypeClick(p0);
            }
        });
        // Views without click handlers are found and cast to their field types in one call each.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.downloadingAmountTv = Utils.findRequiredViewAsType(source, R.id.downloading_amount_tv, "field 'downloadingAmountTv'", TextView.class);
        target.videoTypeTv = Utils.findRequiredViewAsType(source, R.id.video_type_tv, "field 'videoTypeTv'", TextView.class);
        target.videoTypeArrowImage = Utils.findRequiredViewAsType(source, R.id.video_type_arrow_image, "field 'videoTypeArrowImage'", ImageView.class);
        target.diskSizeTv = Utils.findRequiredViewAsType(source, R.id.disk_size_tv, "field 'diskSizeTv'", TextView.class);
        // The close, download-all and go-to-downloading views are only click targets, not fields.
        view = Utils.findRequiredView(source, R.id.dialog_close_image, "method 'onCloseClick'");
        closeView = view;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.onekey_download_all_tv, "method 'onekey_download_all_tv'");
        onekeyDownloadView = view;
        onekeyDownloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards without the view, because this handler takes no parameters.
                target.onekey_download_all_tv();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_downloading_layout, "method 'go_downloading_layout'");
        goDownloadingView = view;
        goDownloadingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go_downloading_layout();
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the dialog's fields drops its references to the layout's views.
        target.videoTypeLayout = null;
        target.recycler = null;
        target.downloadingAmountTv = null;
        target.videoTypeTv = null;
        target.videoTypeArrowImage = null;
        target.diskSizeTv = null;

        // Listeners are removed before the references are dropped, so the views stop calling into
        // the dialog.
        videoTypeLayoutView.setOnClickListener(null);
        videoTypeLayoutView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        onekeyDownloadView.setOnClickListener(null);
        onekeyDownloadView = null;
        goDownloadingView.setOnClickListener(null);
        goDownloadingView = null;

        this.target = null;
    }
}
