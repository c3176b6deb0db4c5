// Stand-in for zyyoona7 EasyPopup (not on Maven Central): EasyPopup under its obfuscated name; s() = create,
// a(context, layout) = setContentView, h(style) = setAnimationStyle, c(flag) = setFocusAndOutsideEnable, b() = apply,
// a(dismissListener) = setOnDismissListener, l(id) = findViewById, a(anchor, vert, horiz, x, y) = showAtAnchorView,
// r() = dismiss.
package com.zyyoona7.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class c_2 extends EasyPopup {
    public static c_2 s() {
        return new c_2();
    }

    public c_2 a(Context context, int layoutId) {
        setContentView(context, layoutId);
        return this;
    }

    public c_2 h(int animationStyle) {
        setAnimationStyle(animationStyle);
        return this;
    }

    public c_2 c(boolean focusAndOutsideEnable) {
        setFocusAndOutsideEnable(focusAndOutsideEnable);
        return this;
    }

    public c_2 b() {
        apply();
        return this;
    }

    public c_2 a(PopupWindow.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    public View l(int viewId) {
        return findViewById(viewId);
    }

    public void a(View anchor, int vertGravity, int horizGravity, int x, int y) {
        showAtAnchorView(anchor, vertGravity, horizGravity, x, y);
    }

    public void r() {
        dismiss();
    }
}
