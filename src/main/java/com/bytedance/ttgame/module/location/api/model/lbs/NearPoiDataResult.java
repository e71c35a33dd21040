/*
 * Holds the answer to a nearby search, which Request.getPOIDataList's Response carries as its
 * data. Each PoiData entry carries the key it was reported under, its string properties, its
 * coordinates and its distance from the search position.
 */
package com.bytedance.ttgame.module.location.api.model.lbs;

import java.util.List;
import java.util.Map;

/**
 * The points near the device, nearest first.
 */
public class NearPoiDataResult {
    public List<PoiData> points;

    public NearPoiDataResult(List<PoiData> points) {
        this.points = points;
    }

    public static class PoiData {
        public String primaryKey;
        public Map<String, String> properties;
        public double longitude;
        public double latitude;
        // metres from the device
        public double distance;

        public PoiData(String primaryKey, Map<String, String> properties, double longitude, double latitude, double distance) {
            this.primaryKey = primaryKey;
            this.properties = properties;
            this.longitude = longitude;
            this.latitude = latitude;
            this.distance = distance;
        }
    }
}
