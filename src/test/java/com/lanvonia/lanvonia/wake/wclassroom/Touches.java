package com.lanvonia.lanvonia.wake.wclassroom;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import static org.robolectric.Shadows.shadowOf;

/** Taps a view the way a finger does: down and up at its centre, sent to the list that holds it. */
public final class Touches {

    private Touches() {
    }

    public static void tap(ViewGroup list, View view) {
        Rect bounds = new Rect();
        view.getDrawingRect(bounds);
        list.offsetDescendantRectToMyCoords(view, bounds);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bounds.exactCenterX(), bounds.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bounds.exactCenterX(), bounds.exactCenterY(), 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
