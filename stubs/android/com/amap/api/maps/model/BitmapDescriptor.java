/** Stand-in for AMap's BitmapDescriptor (com.amap.api.maps.model): names a marker icon by its resource id. */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    /** The stand-in's own getter: the drawable resource the icon was made from. */
    public int getResId() {
        return resId;
    }
}
