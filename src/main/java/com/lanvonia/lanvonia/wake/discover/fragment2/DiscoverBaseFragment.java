/*
 * Base for fragments in the discover module: it inflates a layout and binds its views in
 * onCreateView, and it manages one progress dialog at a time. Each show call first dismisses and
 * drops any existing dialog, then builds a new one. Subclasses can change the layout by overriding
 * getLayoutId.
 */
package com.lanvonia.lanvonia.wake.discover.fragment2;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.LazyFragment;
import com.lanvonia.lanvonia.utils.TaggedLog;

/**
 * 发现模块的fragment基类
 */

public abstract class DiscoverBaseFragment extends LazyFragment {
    /**
     * Holds at most one dialog, and it is null whenever no dialog has been created or after it has
     * been dismissed.
     */
    private ProgressDialog progressDialog;

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared even if the dialog was not showing, so the next show always builds a new
            // instance.
            progressDialog = null;
        }
    }

    @Override
    public void showProgressDialog() {
        // Dismissing first keeps repeated show calls from leaving an older dialog on screen
        // without a reference to close it.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("加载中...");
        try {
            // show can throw BadTokenException when the hosting window is no longer valid, for
            // example while the activity is finishing, and the exception is only logged.
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            TaggedLog.verboseDefault(e.getMessage());
        }
    }

    @Override
    public void showProgressDialog(String message) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(message);
        // Unlike the no-argument version, this dialog cannot be closed by touching outside it.
        progressDialog.setCanceledOnTouchOutside(false);
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here because the fragment system adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.fragment_publish_discover_list;
    }
}
