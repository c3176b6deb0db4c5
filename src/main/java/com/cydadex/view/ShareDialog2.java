/*
 * Inflates a share layout with cancel, download and delete actions, dismisses itself on any of
 * them, and reports download or delete to a registered ShareListener. The delete action's
 * visibility can be set before or after the view exists. setDeleteVisible always stores the flag,
 * onCreateView applies it when the layout is inflated, and a call made after inflation also
 * updates the live view directly.
 */
package com.cydadex.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aliyun.demo.recorder.view.dialog.BaseChooser;
import com.cydadex.R;

public class ShareDialog2 extends BaseChooser implements View.OnClickListener {

    private ShareListener listener;
    private LinearLayout deleteView;
    private boolean deleteVisible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.alivc_little_share_download).setOnClickListener(this);
        deleteView = view.findViewById(R.id.alivc_little_share_delete);
        deleteView.setOnClickListener(this);
        // Applies a flag stored by any setDeleteVisible call made before the view was created.
        if (deleteVisible) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses before notifying. With a null listener, download and delete only
        // close the dialog.
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if (v.getId() == R.id.alivc_little_share_download) {
            dismiss();
            if (listener!=null){
                listener.onDownload();
            }
        } else if (v.getId() == R.id.alivc_little_share_delete) {
            dismiss();
            if (listener!=null){
                listener.onDelete();
            }
        }
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setDeleteVisible(boolean visible){
        deleteVisible = visible;
        // Before onCreateView runs, deleteView is null, so only the flag is stored and
        // onCreateView applies it later.
        if (deleteView == null){
            return;
        }
        if (visible){
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
    }

    public interface ShareListener{
        void onDownload();

        void onDelete();
    }
}
