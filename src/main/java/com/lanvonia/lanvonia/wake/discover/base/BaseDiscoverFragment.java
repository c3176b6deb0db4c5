/*
 * Base for discover fragments: it inflates the layout from getLayoutId, binds its views with
 * Butter Knife and releases that binding in onDestroyView. It also supplies the toast and
 * progress-dialog methods and keeps at most one dialog in progressDialog, because each show call
 * first dismisses the previous one.
 */
package com.lanvonia.lanvonia.wake.discover.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.LazyFragment;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.utils.ToastUtils;

public abstract class BaseDiscoverFragment extends LazyFragment {

    /**
     * Null whenever no dialog is held; dismissProgressDialog resets it.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in onCreateView and null before that, hence the null check in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            // Cleared even when the dialog is already hidden, so the next show builds a fresh
            // dialog.
            progressDialog = null;
        }
    }

    @Override
    public void showProgressDialog() {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("加载中...");
        // The new dialog is always a ProgressDialog, so it is shown through VdsAgent.showDialog; a
        // BadTokenException, raised when the window token is no longer valid, is logged instead of
        // crashing.
        try {
            if (!(progressDialog instanceof ProgressDialog)) {
                progressDialog.show();
            } else {
                VdsAgent.showDialog(progressDialog);
            }
        } catch (WindowManager.BadTokenException e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void showProgressDialog(String content) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(content);
        // Unlike the no-argument version, this dialog ignores touches outside it, and a
        // BadTokenException only prints its stack trace.
        progressDialog.setCanceledOnTouchOutside(false);
        try {
            if (!(progressDialog instanceof ProgressDialog)) {
                progressDialog.show();
            } else {
                VdsAgent.showDialog(progressDialog);
            }
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String content) {
        ToastUtils.show(content);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(getLayoutId(),container,false);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder!=null)
            unbinder.unbind();
    }

    /**
     * Can be overridden to supply another layout; the default is the shared discover layout.
     */
    public int getLayoutId(){
        return R.layout.fragment_base_discover;
    }
}
