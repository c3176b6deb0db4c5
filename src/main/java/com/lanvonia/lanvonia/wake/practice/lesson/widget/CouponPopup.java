/*
 * Shows a coupon card in a PopupWindow centred on screen, and reports what happens to it as
 * strings. Creating an instance displays it, because the constructor binds the views, fills them
 * from the Coupon and shows the window. Every event goes to one CouponActionListener: "show",
 * "hide" on any dismissal, and "CLOSE" and "GOTO" from the two buttons. Neither button tap closes
 * the window; the caller does that with dismiss().
 */
package com.lanvonia.lanvonia.wake.practice.lesson.widget;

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
import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;

public class CouponPopup implements View.OnClickListener {
    private View contentView;
    private PopupWindow popupWindow;
    private Context context;

    private TextView valueText;
    private ImageView closeButton;
    private TextView unitText;
    private TextView titleText;
    private TextView validityText;
    private TextView goButton;

    private CouponActionListener listener;
    private Coupon coupon;

    /**
     * The fields are assigned before show(parent) because show reads context for sizing and calls
     * the listener before the constructor returns, so listener must not be null.
     */
    public CouponPopup(View parent, Context context, Coupon coupon, CouponActionListener listener) {

        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_coupon, null);
        popupWindow = new PopupWindow(contentView, (int) DisplayUtil.dp2pxFloat(context, 280),
                (int) DisplayUtil.dp2pxFloat(context, 250));

        this.context = context;
        this.listener = listener;
        this.coupon = coupon;
        bindViews(contentView);
        bindData();
        show(parent);

    }

    private void bindViews(View view) {
        valueText = (TextView) view.findViewById(R.id.tv_value);
        closeButton = (ImageView) view.findViewById(R.id.img_close);
        unitText = (TextView) view.findViewById(R.id.tv_unit);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        validityText = (TextView) view.findViewById(R.id.tv_validity);
        goButton = (TextView) view.findViewById(R.id.go_btn);

        closeButton.setOnClickListener(this);
        goButton.setOnClickListener(this);
    }

    private void bindData() {
        // With a null coupon the text views keep whatever the layout gives them, and the popup is
        // still shown.
        if (coupon == null) return;
        valueText.setText(coupon.getValueInShowWithout0());
        unitText.setText(coupon.getUnit());
        titleText.setText(coupon.coupon_title);
        validityText.setText("今日领取，" + coupon.getLimitDays());
    }


    public void show(View parent) {
        // A background drawable is set together with the two flags below because PopupWindow
        // relies on one to dismiss on an outside touch on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // center the popup on the screen
        int x = DisplayUtil.getScreenWidth(context)/2 - (int) DisplayUtil.dp2pxFloat(context,280)/2;
        // Worked example: on a 1920 px high screen where the 250 dp height converts to 750 px, y =
        // 960 - 375 = 585.
        int y = DisplayUtil.getScreenHeight(context)/2 - (int) DisplayUtil.dp2pxFloat(context,250)/2;
        popupWindow.showAtLocation(parent, Gravity.LEFT|Gravity.TOP, x, y);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every dismissal, whether it comes from dismiss(), an outside touch or
                // Back.
                listener.onAction("hide");
            }
        });

        listener.onAction("show");
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Both buttons only forward an upper-case action, so listeners must match these exact
        // strings, which differ in case from "show" and "hide".
        switch (v.getId()) {


            case R.id.img_close:
                listener.onAction("CLOSE");
                break;
            case R.id.go_btn:
                listener.onAction("GOTO");
                break;
            default:
                break;

        }
    }

    public interface CouponActionListener {
        void onAction(String action);
    }
}
