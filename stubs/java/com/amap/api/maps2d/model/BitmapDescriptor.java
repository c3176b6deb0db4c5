// Stand-in for the AMap 2D SDK BitmapDescriptor (not served by any registry): the picture of a marker (a drawable resource).
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
