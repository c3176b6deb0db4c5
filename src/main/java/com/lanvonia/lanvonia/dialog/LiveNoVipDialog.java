/*
 * Shows a modal notice with a close view and a customer-service view. Neither view dismisses the
 * dialog; each click is only forwarded to the caller's Listener. Instances come only from
 * showNoVipDialog, which shows the dialog at once and returns it so the caller can attach that
 * listener.
 */
package com.lanvonia.lanvonia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvonia.lanvonia.R;

public class LiveNoVipDialog extends Dialog implements View.OnClickListener {

    private Listener listener;

    /**
     * The constructor is private, so this is the only way to get an instance; onCreate runs inside
     * show(), before the caller can call setListener.
     */
    public static LiveNoVipDialog showNoVipDialog(Context context) {
        LiveNoVipDialog dialog = new LiveNoVipDialog(context);
        dialog.show();
        return dialog;
    }

    private LiveNoVipDialog(@NonNull Context context) {
        super(context, R.style.loadingDialogStyle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        setContentView(R.layout.dialog_live_novip);
        findViewById(R.id.ivCloseDialog).setOnClickListener(this);
        findViewById(R.id.tvCustomerService).setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // With both back and outside taps blocked, the listener callbacks are the only way out, so
        // the caller has to dismiss the dialog there.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ivCloseDialog){
            // Dereferences listener directly, so setListener must have been called before either
            // view is tapped.
            listener.onCloseClick();
        }else if(v.getId() == R.id.tvCustomerService){
            listener.onCustomerServiceClick();
        }
    }

    public interface Listener{
        void onCustomerServiceClick();
        void onCloseClick();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
