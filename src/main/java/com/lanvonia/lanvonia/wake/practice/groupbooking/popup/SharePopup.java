/*
 * Shows a centred, fixed-size share popup with two share choices and a close button, and reports
 * each event to one listener as a string. The constructor inflates the views, wires the clicks and
 * shows the popup at once. It reports "show" when shown and "hide" when dismissed. The clicks
 * report "WX", "WX_CIRCLE" or "CLOSE".
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DisplayUtil;

/**
 * 分享弹框
 */
public class SharePopup implements View.OnClickListener {

    private TextView shareWxView;
    private TextView sharePyqView;
    private ImageView closeView;

    private PopupWindow popupWindow;
    private OnShareListener listener;
    private Context context;
    private View contentView;

    /**
     * Construction has a side effect: the popup is on screen when this returns, and the listener
     * has already been told "show".
     */
    public SharePopup(View parent, Context context,OnShareListener listener){
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_share,null);
        popupWindow = new PopupWindow(contentView, (int) DisplayUtil.dp2pxFloat(context,260), (int) DisplayUtil.dp2pxFloat(context,200));
        this.context = context;
        this.listener = listener;
        initViews(contentView);
        show(parent);
    }

    private void initViews(View contentView) {
        shareWxView = (TextView) contentView.findViewById(R.id.share_wx);
        sharePyqView = (TextView) contentView.findViewById(R.id.share_pyq);
        closeView = (ImageView) contentView.findViewById(R.id.close_);
        shareWxView.setOnClickListener(this);
        sharePyqView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void show(View parent){
        // A background drawable along with outside-touchable and focusable lets a touch outside
        // the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Centres the 260 x 200 dp window: on a 1080 px screen at 3x density, 260 dp is 780 px, so
        // xoff = 540 - 390 = 150; yoff works the same way from screen height.
        int xoff = DisplayUtil.getScreenWidth(context)/2 - (int) DisplayUtil.dp2pxFloat(context,260)/2;
        int yoff = DisplayUtil.getScreenHeight(context)/2 - (int) DisplayUtil.dp2pxFloat(context,200)/2;
        popupWindow.showAtLocation(parent, Gravity.LEFT|Gravity.TOP, xoff, yoff);
        popupWindow.update();

        // Every dismissal reports "hide", including one caused by the "CLOSE" path or an outside
        // touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onShare("hide");
            }
        });
        listener.onShare("show");
    }

    public void dismiss(){
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.share_wx:
                listener.onShare("WX");
                break;
            case R.id.share_pyq:
                listener.onShare("WX_CIRCLE");
                break;
            // Close only reports "CLOSE"; the popup stays open until something calls dismiss() or
            // the user touches outside it.
            case R.id.close_:
                listener.onShare("CLOSE");
                break;
        }
    }

    public interface OnShareListener{
        void onShare(String shareType);
    }


}
