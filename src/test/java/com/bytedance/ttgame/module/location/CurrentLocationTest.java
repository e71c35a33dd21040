/*
 * Robolectric tests of the current-location job and the two synchronous lookups. Each test starts
 * with a new server and registered services from Host, and a device fix at longitude 116.3975,
 * latitude 39.9087. Permissions are not granted up front, so a current-location request starts the
 * permission screen unless a test grants them first. Answers arrive on callbacks and are awaited
 * through Host.Result.
 */
package com.bytedance.ttgame.module.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.ttgame.module.location.Host.Result;
import com.bytedance.ttgame.module.location.api.ILocationService;
import com.bytedance.ttgame.module.location.api.model.lbs.LocationDataResult;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ttgame.sdk.module.location.model.Location;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The current location, the location by IP and the location info. */
@RunWith(RobolectricTestRunner.class)
public class CurrentLocationTest {
    private ILocationService service;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        service = Host.register();
        activity = Host.activity();
        // Host.fix takes longitude first; this fix answers every later request until a test sets
        // another result.
        BDLocationClient.setResult(Host.fix(116.3975, 39.9087), null);
    }

    /**
     * Starts a request and returns its Result without waiting, so the test can answer the
     * permission screen before calling await.
     */
    private Result<LocationDataResult> current() {
        Result<LocationDataResult> result = new Result<>();
        service.requestAndUpdateCurrentLocation(activity, result);
        return result;
    }

    @Test
    public void grantedOnThePermissionScreen() {
        Result<LocationDataResult> result = current();
        // After the grant, the answer carries the fix's names and coordinates; the coordinate
        // checks allow a tolerance of 1e-9.
        Host.answerPermissionScreen(true);
        Location location = result.await().success.location;
        assertEquals("China", location.getCountry());
        assertEquals("Beijing", location.getCity());
        assertEquals(39.9087, location.getLatitude(), 1e-9);
        assertEquals(116.3975, location.getLongitude(), 1e-9);
    }

    @Test
    public void refusedOnThePermissionScreen() {
        Result<LocationDataResult> result = current();
        Host.answerPermissionScreen(false);
        // A refusal on the screen ends in failure code -211001 rather than a location.
        assertEquals(-211001, result.await().failure.code);
    }

    @Test
    public void locationSdkErrorCodesGoAfterTheirPrefix() {
        // Permissions granted up front, so these requests need no answer on the screen.
        Host.grantPermissions();
        BDLocationClient.setResult(null, new BDLocationException("5", "timed out"));
        // A bare error code "5" comes back as -215.
        assertEquals(-215, current().await().failure.code);
        BDLocationClient.setResult(null, new BDLocationException("E5", "timed out"));
        Result<LocationDataResult> failed = current().await();
        // With the code "E5" the failure becomes -211005 and keeps the exception's message text.
        assertEquals(-211005, failed.failure.code);
        assertEquals("timed out", failed.failure.message);
    }

    @Test
    public void geoNameIdsOnlyForApp1807() {
        Host.grantPermissions();
        // With the config "1807" that Host.register sets, the city id 1816670 from the fix reaches
        // cityGeoNameId.
        assertEquals(1816670, current().await().success.location.getCityGeoNameId());
        SdkCoreData.getInstance().setConfig(new SdkCoreData.Config("1808"));
        // Under config "1808" the same fix gives a cityGeoNameId of 0, the field's default.
        assertEquals(0, current().await().success.location.getCityGeoNameId());
    }

    @Test
    public void onlyCode10011FromTheScreenDelivers() {
        Result<LocationDataResult> result = current();
        // Takes the ResultReceiver from the intent of the permission screen that the request
        // started, so the test can play the screen's answer directly.
        ResultReceiver receiver = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra("result_receiver");
        receiver.send(10012, new Bundle());
        // Code 10012 must be ignored: idling the main looper runs anything it posted, and neither
        // callback fires.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result.success);
        assertNull(result.failure);
        // Code 10011, even with an empty bundle of grant results, lets the request finish with a
        // location.
        receiver.send(10011, new Bundle());
        assertNotNull(result.await().success);
    }

    @Test
    public void locationByIpAndLocationInfo() {
        Location paris = new Location();
        paris.setCity("Paris");
        Host.server.addresses.put("127.0.0.1", paris);
        // Before any IP lookup, getLocationInfo returns null.
        assertNull(service.getLocationInfo(activity));
        assertEquals("Paris", service.getLocationByIp(activity).getCity());
        // getLocationInfo now returns what the IP lookup found.
        assertEquals("Paris", service.getLocationInfo(activity).getCity());
    }
}
