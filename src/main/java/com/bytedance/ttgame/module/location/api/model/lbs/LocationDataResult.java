/*
 * Success answer for a current-location request: a status code and the Location built from the
 * device's fix.
 */
package com.bytedance.ttgame.module.location.api.model.lbs;

import com.bytedance.ttgame.sdk.module.location.model.Location;

public class LocationDataResult {
    public int code;
    public Location location;

    public LocationDataResult(int code, Location location) {
        this.code = code;
        this.location = location;
    }
}
