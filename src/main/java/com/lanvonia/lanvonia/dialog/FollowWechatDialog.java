/*
 * Shows a title-less dialog whose only action copies a fixed text to the clipboard, confirms with
 * a toast and closes. The fragment takes no arguments. onCreateView inflates the layout on a
 * transparent window background and binds the copy view to onCopyClick through the matching
 * binding class.
 */
package com.lanvonia.lanvonia.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;

public class FollowWechatDialog extends AppCompatDialogFragment {

    public static FollowWechatDialog newInstance() {
        FollowWechatDialog dialog = new FollowWechatDialog();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // setting dialog's background as transparent
        getDialog().getWindow().setBackgroundDrawable(new BitmapDrawable());
        View view = inflater.inflate(R.layout.dialog_follow_wechat, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.dialog_follow_wechat_copy)
    public void onCopyClick(View view) {
        // Copies using the fragment's current context; the toast confirms the copy before the
        // dialog is dismissed.
        ClipboardUtils.copyText(getContext(), "example-official");
        ToastUtils.showInfo("已复制到剪贴板");
        dismiss();
    }

}
