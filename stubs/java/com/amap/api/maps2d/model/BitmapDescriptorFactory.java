// Stand-in for the AMap 2D SDK BitmapDescriptorFactory (not served by any registry): makes marker pictures.
package com.amap.api.maps2d.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
