/*
 * The interface games call for location and point-of-interest work. The current location and the
 * three point jobs answer later through an LbsCallback, with an ErrorRep on failure. The two
 * lookups return a Location directly, and the tests show getLocationInfo returning null until
 * getLocationByIp has found one. Point jobs act on a named data set, and points are keyed by
 * primaryKey for deletion.
 */
package com.bytedance.ttgame.module.location.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.ttgame.module.location.api.callback.LbsCallback;
import com.bytedance.ttgame.module.location.api.model.lbs.LocationDataResult;
import com.bytedance.ttgame.module.location.api.model.lbs.NearPoiDataResult;
import com.bytedance.ttgame.module.location.api.model.lbs.NoDataResult;
import com.bytedance.ttgame.module.location.api.model.lbs.PoiFilter;
import com.bytedance.ttgame.sdk.module.location.model.Location;

import java.util.List;
import java.util.Map;

/**
 * The location service that the module hands to games.
 */
public interface ILocationService {
    void initLocationSDK(Application application);

    void requestAndUpdateCurrentLocation(Activity activity, LbsCallback<LocationDataResult> callback);

    Location getLocationByIp(Context context);

    Location getLocationInfo(Context context);

    void reportPoiData(Activity activity, String dataSet, String primaryKey, Map<String, String> properties, LbsCallback<NoDataResult> callback);

    /**
     * min and max bound the distance from the device in metres, and count caps how many points
     * come back.
     */
    void getNearPoiData(Activity activity, String dataSet, double min, double max, int count, List<PoiFilter> filters, LbsCallback<NearPoiDataResult> callback);

    void deletePoiPoint(String dataSet, List<String> primaryKeys, LbsCallback<NoDataResult> callback);
}
