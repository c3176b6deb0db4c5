// Stand-in for zyyoona7 EasyPopup (not on Maven Central): a PopupWindow built from a layout, shown next to an anchor
// view at a chosen vertical/horizontal gravity (VerticalGravity: 0 center, 1 above, 2 below, 3 align top, 4 align
// bottom; HorizontalGravity: 0 center, 1 left of, 2 right of, 3 align left, 4 align right) plus offsets.
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private PopupWindow popupWindow;
    private View contentView;
    private int animationStyle;
    private boolean focusAndOutsideEnable = true;
    private PopupWindow.OnDismissListener onDismissListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(listener);
        }
        return this;
    }

    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(onDismissListener);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return this;
    }

    public <T extends View> T findViewById(int viewId) {
        return contentView == null ? null : contentView.<T>findViewById(viewId);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int dx;
        int dy;
        switch (vertGravity) {
            case 1:
                dy = -(height + anchor.getHeight());
                break;
            case 2:
                dy = 0;
                break;
            case 3:
                dy = -anchor.getHeight();
                break;
            case 4:
                dy = -height;
                break;
            default:
                dy = -(height + anchor.getHeight()) / 2;
        }
        switch (horizGravity) {
            case 1:
                dx = -width;
                break;
            case 2:
                dx = anchor.getWidth();
                break;
            case 3:
                dx = 0;
                break;
            case 4:
                dx = anchor.getWidth() - width;
                break;
            default:
                dx = (anchor.getWidth() - width) / 2;
        }
        popupWindow.showAsDropDown(anchor, dx + x, dy + y);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
