/*
 * One point to report: the primary key that later deletes it, its string properties and its
 * position.
 */
package com.bytedance.ttgame.module.location.impl;

import java.util.Map;

public class Point {
    public String primaryKey;
    public Map<String, String> properties;
    public LatLng latLng;

    public Point(String primaryKey, Map<String, String> properties, LatLng latLng) {
        this.primaryKey = primaryKey;
        this.properties = properties;
        this.latLng = latLng;
    }
}
