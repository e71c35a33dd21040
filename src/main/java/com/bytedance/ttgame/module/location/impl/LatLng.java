/*
 * A position in degrees; the constructor takes longitude before latitude.
 */
package com.bytedance.ttgame.module.location.impl;

public class LatLng {
    public double longitude;
    public double latitude;

    public LatLng(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
