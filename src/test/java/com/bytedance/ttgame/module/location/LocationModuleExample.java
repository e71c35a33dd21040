/*
 * Runnable example that walks the whole API once against a local server. It applies server
 * settings, gets the current location through the permission screen, and reads the location by IP
 * and the stored info. It then reports two points, searches nearby with and without a filter,
 * deletes one point and searches again. Every answer is printed as JSON, and nothing is asserted.
 */
package com.bytedance.ttgame.module.location;

import android.app.Activity;

import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.ttgame.module.location.Host.Result;
import com.bytedance.ttgame.module.location.api.ILocationService;
import com.bytedance.ttgame.module.location.api.model.lbs.LocationDataResult;
import com.bytedance.ttgame.module.location.api.model.lbs.NearPoiDataResult;
import com.bytedance.ttgame.module.location.api.model.lbs.NoDataResult;
import com.bytedance.ttgame.module.location.api.model.lbs.PoiFilter;
import com.bytedance.ttgame.sdk.module.location.model.Location;
import com.bytedance.ttgame.sdk.module.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * README's example, not a test: does the host's part, starts the module and calls every job once,
 * printing what comes back. Run it with {@code mvn -B test -Dtest=LocationModuleExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationModuleExample {

    @Test
    public void run() throws Exception {
        ILocationService service = Host.register();
        // The same settings as LifecycleTest except report_wifi_max 10, so wifiNum prints as 10
        // and uploadInterval as 60000.
        Host.server.appSettings.put("locationsdk", Map.of("report_at_start", 1, "report_gps", 0, "report_interval_seconds", 60, "report_wifi_max", 10));
        Location paris = new Location();
        paris.setCountry("France");
        paris.setCity("Paris");
        paris.setLatitude(48.8566);
        paris.setLongitude(2.3522);
        Host.server.addresses.put("127.0.0.1", paris);

        // The module starts and applies the server's location settings.
        Host.start();
        // Settings apply asynchronously; a non-zero uploadInterval is the sign that they have
        // arrived.
        Host.await(() -> BDLocationConfig.uploadInterval != 0);
        print("Settings", Map.of("upload", BDLocationConfig.upload, "isUploadGPS", BDLocationConfig.isUploadGPS,
                "uploadInterval", BDLocationConfig.uploadInterval, "wifiNum", BDLocationConfig.wifiNum));

        // The user grants the permissions on the screen that the module shows.
        Activity activity = Host.activity();
        // Beijing fix at latitude 39.9087; the first report takes the device's position from this
        // fix.
        BDLocationClient.setResult(Host.fix(116.3975, 39.9087), null);
        Result<LocationDataResult> current = new Result<>();
        service.requestAndUpdateCurrentLocation(activity, current);
        // The request opens the permission screen because nothing was granted beforehand; granting
        // there also grants in the shadow application for the calls after it.
        Host.answerPermissionScreen(true);
        print("Current location", current.await().success);

        // getLocationByIp returns Paris at once; getLocationInfo, called after it, returns the
        // same location.
        print("Location by IP", service.getLocationByIp(activity));
        print("Location info", service.getLocationInfo(activity));

        // Two points, reported where the device is.
        print("Report tea-house", report(service, activity, "tea-house", "tea"));
        // Moves the device 0.0013 degrees north, about 145 metres, so the cafe is reported at a
        // different spot from the tea-house.
        BDLocationClient.setResult(Host.fix(116.3975, 39.9100), null);
        print("Report cafe", report(service, activity, "cafe", "coffee"));

        // The device is still at the cafe's fix, so nearest first puts the cafe at about 0 metres
        // ahead of the tea-house at about 145.
        print("Nearby", near(service, activity, List.of()));
        // The kind filter keeps only the tea-house.
        print("Nearby serving tea", near(service, activity, List.of(new PoiFilter("kind", "tea"))));

        Result<NoDataResult> deleted = new Result<>();
        // Deletes by primary key in the same shops data set the points were reported to.
        service.deletePoiPoint("shops", List.of("cafe"), deleted);
        print("Delete cafe", deleted.await());
        // Only the tea-house is left.
        print("Nearby after delete", near(service, activity, List.of()));
        // Stops the server at the end; the next register call would also stop it.
        Host.server.stop();
    }

    /**
     * Reports a point in the shops data set at the device's current fix and waits for the answer.
     */
    private static Result<NoDataResult> report(ILocationService service, Activity activity, String primaryKey, String kind) {
        Result<NoDataResult> result = new Result<>();
        service.reportPoiData(activity, "shops", primaryKey, Map.of("kind", kind), result);
        return result.await();
    }

    private static Result<NearPoiDataResult> near(ILocationService service, Activity activity, List<PoiFilter> filters) {
        Result<NearPoiDataResult> result = new Result<>();
        // After the data set come min 0, max 5000 metres and count 10.
        service.getNearPoiData(activity, "shops", 0, 5000, 10, filters, result);
        return result.await();
    }

    private static void print(String job, Object result) {
        // JsonUtil serialises whole objects, so a Result prints both its success and failure
        // fields.
        System.out.println(job + ": " + JsonUtil.toJsonString(result));
    }
}
