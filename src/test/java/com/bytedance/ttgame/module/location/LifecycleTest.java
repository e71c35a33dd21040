/*
 * Tests of Host.start, which runs the module's onInit. It must start the registered location
 * service with the application, and apply the server's locationsdk settings to BDLocationConfig.
 * Settings arrive asynchronously, so each test waits on a visible effect before asserting.
 */
package com.bytedance.ttgame.module.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.module.location.api.ILocationService;
import com.bytedance.ttgame.module.location.impl.LocationServiceCom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/** The module's start and the location settings that it applies. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void onInitStartsTheRegisteredService() throws Exception {
        Host.register();
        // A one-element array lets the anonymous subclass record the application, since captured
        // locals must be effectively final.
        Application[] started = new Application[1];
        // Registering again replaces the service that Host.register put in, so this override is
        // the one onInit calls.
        ModuleManager.INSTANCE.registerService(ILocationService.class, new LocationServiceCom() {
            @Override
            public void initLocationSDK(Application application) {
                started[0] = application;
            }
        });
        Host.start();
        assertSame(RuntimeEnvironment.getApplication(), started[0]);
    }

    @Test
    public void serverSettingsSetTheLocationSdk() throws Exception {
        Host.register();
        // Each value is preset opposite to what the settings give, so every assertion shows a
        // change; an interval of 0 also marks settings not yet applied.
        BDLocationConfig.setUpload(false);
        BDLocationConfig.setIsUploadGPS(true);
        BDLocationConfig.setUploadInterval(0);
        // report_at_start 1 turns upload on, and report_gps 0 turns GPS upload off.
        // report_interval_seconds 60 becomes an interval of 60000 milliseconds, and
        // report_wifi_max 7 sets wifiNum.
        Host.server.appSettings.put("locationsdk", Map.of("report_at_start", 1, "report_gps", 0, "report_interval_seconds", 60, "report_wifi_max", 7));
        Host.start();
        Host.await(() -> BDLocationConfig.uploadInterval != 0);
        assertEquals(60000, BDLocationConfig.uploadInterval);
        assertTrue(BDLocationConfig.upload);
        assertFalse(BDLocationConfig.isUploadGPS);
        assertEquals(7, BDLocationConfig.wifiNum);
    }

    @Test
    public void settingsWithoutTheSectionChangeNothing() throws Exception {
        Host.register();
        BDLocationConfig.setUploadInterval(5000);
        // The interval value sits under a key other than locationsdk, to show that it is ignored
        // there.
        Host.server.appSettings.put("other", Map.of("report_interval_seconds", 60));
        Host.start();
        // With no change to wait for, the test waits for the service's log line starting with
        // requestLocationSetting as a sign that the settings request has run.
        Host.await(() -> ShadowLog.getLogsForTag(LocationServiceCom.TAG).stream().anyMatch(log -> log.msg.startsWith("requestLocationSetting")));
        assertEquals(5000, BDLocationConfig.uploadInterval);
    }
}
