/*
 * Tests of the point-of-interest jobs against the local server. Each test registers fresh
 * services, builds an activity and grants the location and storage permissions, so no permission
 * screen is needed unless a test takes one away. report places a point at the device's fix, set to
 * longitude 116.4 and the given latitude. near searches from latitude 39.9, so a point's distance
 * follows from its latitude alone.
 */
package com.bytedance.ttgame.module.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.ttgame.module.location.Host.Result;
import com.bytedance.ttgame.module.location.api.ILocationService;
import com.bytedance.ttgame.module.location.api.model.lbs.NearPoiDataResult;
import com.bytedance.ttgame.module.location.api.model.lbs.NoDataResult;
import com.bytedance.ttgame.module.location.api.model.lbs.PoiFilter;
import com.bytedance.ttgame.module.location.impl.LocationServiceCom;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Points of interest reported, found nearby and deleted on the SDK server. */
@RunWith(RobolectricTestRunner.class)
public class PoiTest {
    private ILocationService service;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        service = Host.register();
        activity = Host.activity();
        Host.grantPermissions();
    }

    private Result<NoDataResult> report(String dataSet, String primaryKey, double latitude, String kind) {
        // The point is reported wherever the device is, so the fix is moved to the point's
        // latitude first.
        BDLocationClient.setResult(Host.fix(116.4, latitude), null);
        Result<NoDataResult> result = new Result<>();
        service.reportPoiData(activity, dataSet, primaryKey, Map.of("kind", kind), result);
        return result.await();
    }

    private Result<NearPoiDataResult> near(double min, double max, int count, List<PoiFilter> filters) {
        // Every search starts from longitude 116.4, latitude 39.9.
        BDLocationClient.setResult(Host.fix(116.4, 39.9), null);
        Result<NearPoiDataResult> result = new Result<>();
        service.getNearPoiData(activity, "shops", min, max, count, filters, result);
        return result.await();
    }

    private static String keys(Result<NearPoiDataResult> result) {
        // Joins the keys in answer order with commas; an empty list gives an empty string.
        return result.success.points.stream().map(poi -> poi.primaryKey).collect(Collectors.joining(","));
    }

    private Result<NoDataResult> delete(List<String> primaryKeys) {
        Result<NoDataResult> result = new Result<>();
        service.deletePoiPoint("shops", primaryKeys, result);
        return result.await();
    }

    @Test
    public void reportNearbyAndDelete() {
        assertEquals(0, report("shops", "tea-house", 39.901, "tea").success.code);
        Result<NearPoiDataResult> near = near(0, 1000, 10, List.of());
        assertEquals("tea-house", keys(near));
        // 0.001 degrees of latitude is about 111.2 metres, so the point at 39.901 lies that far
        // from the search position, checked to within 0.1.
        assertEquals(111.2, near.success.points.get(0).distance, 0.1);
        assertEquals(0, delete(List.of("tea-house")).success.code);
        // After deletion, the same search finds nothing.
        assertEquals("", keys(near(0, 1000, 10, List.of())));
    }

    @Test
    public void nearbyKeepsToDistanceFiltersAndCount() {
        // Distances from the search position: here 0 metres, north about 111, further about 222
        // and far about 1112.
        report("shops", "here", 39.9, "tea");
        report("shops", "north", 39.901, "tea");
        report("shops", "further", 39.902, "coffee");
        report("shops", "far", 39.91, "tea");
        // Minimum 50 drops here and maximum 500 drops far, leaving two points, nearest first.
        assertEquals("north,further", keys(near(50, 500, 10, List.of())));
        // The filter drops only further, whose kind is coffee.
        assertEquals("here,north,far", keys(near(0, 5000, 10, List.of(new PoiFilter("kind", "tea")))));
        // A count of 2 keeps the two nearest.
        assertEquals("here,north", keys(near(0, 5000, 2, List.of())));
    }

    @Test
    public void checksBeforeTheNetwork() {
        // An empty data set name fails report with -211007.
        assertEquals(-211007, report("", "tea-house", 39.9, "tea").failure.code);
        // An empty list of primary keys fails delete with the same -211007.
        assertEquals(-211007, delete(List.of()).failure.code);

        // Taking back fine location makes the search start the permission screen, which is then
        // answered with a refusal.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        Result<NearPoiDataResult> refused = new Result<>();
        service.getNearPoiData(activity, "shops", 0, 1000, 10, List.of(), refused);
        Host.answerPermissionScreen(false);
        // A refusal gives -211001, as it does for the current location.
        assertEquals(-211001, refused.await().failure.code);

        Host.grantPermissions();
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, report fails with -211002; the provider is turned back on so
        // later steps are unaffected.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertEquals(-211002, report("shops", "tea-house", 39.9, "tea").failure.code);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // An empty user and token give -211004 for all three jobs.
        GameSdkConfig.login("", "");
        assertEquals(-211004, report("shops", "tea-house", 39.9, "tea").failure.code);
        assertEquals(-211004, near(0, 1000, 10, List.of()).failure.code);
        assertEquals(-211004, delete(List.of("tea-house")).failure.code);
    }

    @Test
    public void serverRefusalsJoinItsCodeAndMessage() {
        // A user with an empty token still reaches the server, which refuses: report gets -211006,
        // near gets -211008 and delete gets -211009.
        GameSdkConfig.login("user-1", "");
        Result<NoDataResult> reported = report("shops", "tea-house", 39.9, "tea");
        assertEquals(-211006, reported.failure.code);
        // The message is the server's code followed by its text, with no separator.
        assertEquals("10001invalid access token", reported.failure.message);
        Result<NearPoiDataResult> near = near(0, 1000, 10, List.of());
        assertEquals(-211008, near.failure.code);
        assertEquals("10001invalid access token", near.failure.message);
        Result<NoDataResult> deleted = delete(List.of("tea-house"));
        assertEquals(-211009, deleted.failure.code);
        assertEquals("10001invalid access token", deleted.failure.message);
    }

    @Test
    public void serverDownIsANetworkFailure() {
        // With the server stopped, every job fails with -211003; a new, unregistered service
        // instance makes these calls.
        Host.server.stop();
        service = new LocationServiceCom();
        assertEquals(-211003, report("shops", "tea-house", 39.9, "tea").failure.code);
        assertEquals(-211003, near(0, 1000, 10, List.of()).failure.code);
        assertEquals(-211003, delete(List.of("tea-house")).failure.code);
    }
}
