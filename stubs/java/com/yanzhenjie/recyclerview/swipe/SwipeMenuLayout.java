// Stand-in for yanzhenjie SwipeRecyclerView 1.1.x (its dependency com.yanzhenjie:loading:1.0.2 is not on Maven Central): one list row: the item's view over its menu
// buttons; dragging it sideways reveals the left or right menu, which stays open past half its width.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuLayout extends FrameLayout {
    private final View content;
    private final LinearLayout leftMenu;
    private final LinearLayout rightMenu;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    SwipeMenuLayout(Context context, View content) {
        super(context);
        this.content = content;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        leftMenu = new LinearLayout(context);
        rightMenu = new LinearLayout(context);
        addView(leftMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(rightMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        setLayoutParams(lp != null ? new android.support.v7.widget.RecyclerView.LayoutParams(lp)
                : new android.support.v7.widget.RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, lp != null ? lp.height : LayoutParams.WRAP_CONTENT));
    }

    void setMenus(SwipeMenu left, SwipeMenu right, final MenuClick click) {
        fill(leftMenu, left, SwipeMenuBridge.LEFT_DIRECTION, click);
        fill(rightMenu, right, SwipeMenuBridge.RIGHT_DIRECTION, click);
    }

    interface MenuClick {
        void onMenuClick(SwipeMenuLayout layout, int direction, int position);
    }

    private void fill(LinearLayout menu, SwipeMenu swipeMenu, final int direction, final MenuClick click) {
        menu.removeAllViews();
        for (int i = 0; i < swipeMenu.items.size(); i++) {
            SwipeMenuItem item = swipeMenu.items.get(i);
            LinearLayout button = new LinearLayout(getContext());
            button.setGravity(Gravity.CENTER);
            button.setOrientation(LinearLayout.VERTICAL);
            button.setBackground(item.background);
            if (item.image != null) {
                ImageView image = new ImageView(getContext());
                image.setImageDrawable(item.image);
                button.addView(image);
            }
            if (item.text != null) {
                TextView text = new TextView(getContext());
                text.setText(item.text);
                text.setTextColor(item.textColor);
                button.addView(text);
            }
            final int position = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onMenuClick(SwipeMenuLayout.this, direction, position);
                }
            });
            menu.addView(button, new LinearLayout.LayoutParams(item.width, item.height == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : item.height));
        }
    }

    public boolean isMenuOpen() {
        return content.getTranslationX() != 0;
    }

    public void smoothOpenRightMenu() {
        content.animate().translationX(-rightMenu.getWidth()).setDuration(200).start();
    }

    public void smoothCloseMenu() {
        content.animate().translationX(0).setDuration(200).start();
    }

    /**
     * Only a sideways drag is intercepted here, so a tap on the content of an open row reaches the
     * content and the menu stays open, unlike the library, which closes the open menu on that tap.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = content.getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = startTranslation + ev.getX() - downX;
                content.setTranslationX(Math.max(-rightMenu.getWidth(), Math.min(leftMenu.getWidth(), x)));
                return true;
            // The row settles by position alone, open past half the menu width and closed
            // otherwise; unlike the library, the speed of a fling plays no part.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float t = content.getTranslationX();
                if (t < 0 && -t > rightMenu.getWidth() / 2f) {
                    smoothOpenRightMenu();
                } else if (t > 0 && t > leftMenu.getWidth() / 2f) {
                    content.animate().translationX(leftMenu.getWidth()).setDuration(200).start();
                } else {
                    smoothCloseMenu();
                }
                return true;
            default:
                return false;
        }
    }
}
