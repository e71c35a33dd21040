/*
 * JSON body for the nearby search: the data set, app id and access token, a distance band, a
 * result limit, the device's position and property filters.
 */
package com.bytedance.ttgame.module.location.impl;

import com.bytedance.ttgame.module.location.api.model.lbs.PoiFilter;

import java.util.List;

public class GetNearRequest {
    public String dataSet;
    public String appId;
    public String accessToken;
    // distances in metres
    public double max;
    public double min;
    public int count;
    public LatLng latLng;
    public List<PoiFilter> filters;

    /**
     * Takes max before min, the reverse of getNearPoiData's order, so arguments must be placed
     * with care.
     */
    public GetNearRequest(String dataSet, String appId, String accessToken, double max, double min, int count, LatLng latLng, List<PoiFilter> filters) {
        this.dataSet = dataSet;
        this.appId = appId;
        this.accessToken = accessToken;
        this.max = max;
        this.min = min;
        this.count = count;
        this.latLng = latLng;
        this.filters = filters;
    }
}
