/*
 * Test helper that plays the host app. It runs a local SdkServer, points the SDK's server URL at
 * it, sets the app config and a logged-in user, and registers the network, common-location and
 * location services in ModuleManager. Tests call register first, then drive the service, and use
 * answerPermissionScreen to play the user on the screen that the module starts. await idles the
 * main looper while polling, so work posted there runs before each check.
 */
package com.bytedance.ttgame.module.location;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.ttgame.framework.module.network.IRetrofitService;
import com.bytedance.ttgame.framework.module.network.RetrofitService;
import com.bytedance.ttgame.framework.module.spi.ModuleContext;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.module.location.api.ILocationService;
import com.bytedance.ttgame.module.location.api.callback.LbsCallback;
import com.bytedance.ttgame.module.location.api.model.lbs.ErrorRep;
import com.bytedance.ttgame.module.location.impl.LocationServiceCom;
import com.bytedance.ttgame.module.location.impl.permission.ProxyPermissionActivity;
import com.bytedance.ttgame.module.loccom.LocationCommonService;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ttgame.sdk.server.SdkServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * The host's part, for the example and the tests: the SDK server stand-in, the app's config, a
 * logged-in user, the services in ModuleManager, and the user on the permission screen.
 */
final class Host {
    /**
     * The server of the latest register call; tests add IP addresses and app settings to it and
     * may stop it.
     */
    static SdkServer server;

    /** Starts a new server, points the SDK at it and registers the services; returns the location service. */
    static ILocationService register() throws IOException {
        // Stopping the earlier server before replacing the static field keeps only one running
        // across tests.
        if (server != null) {
            server.stop();
        }
        server = new SdkServer(0);
        // Every Request path resolves under this URL, so all point-of-interest calls go to the
        // local server.
        ChannelConstants.GSDK_SERVER_URL = server.url();
        // App config "1807"; CurrentLocationTest expects geo-name ids only under this config.
        SdkCoreData.getInstance().setConfig(new SdkCoreData.Config("1807"));
        // PoiTest logs in again with empty values to get -211004, and with an empty token alone to
        // get a server refusal.
        GameSdkConfig.login("user-1", "token-1");
        ModuleManager.INSTANCE.registerService(IRetrofitService.class, new RetrofitService());
        ModuleManager.INSTANCE.registerService(ILocationCommonService.class, new LocationCommonService());
        // The service is both returned and registered, so Lifecycle's onInit reaches the same
        // instance that the caller drives.
        ILocationService service = new LocationServiceCom();
        ModuleManager.INSTANCE.registerService(ILocationService.class, service);
        return service;
    }

    static void start() {
        // Runs the module's onInit with the test application; LifecycleTest shows that this calls
        // initLocationSDK on the registered ILocationService and applies the server's location
        // settings.
        new Lifecycle().onInit(new ModuleContext(RuntimeEnvironment.getApplication()));
    }

    static Activity activity() {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Takes longitude before latitude; the names and ids are fixed, so only the coordinates differ
     * between fixes.
     */
    static BDLocation fix(double longitude, double latitude) {
        BDLocation fix = new BDLocation();
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        fix.setCountry("China");
        fix.setCountryCode("CN");
        fix.setCity("Beijing");
        fix.setCityAsciName("Beijing");
        fix.setCountryId(1814991);
        fix.setCityId(1816670);
        return fix;
    }

    static void grantPermissions() {
        // Grants location and storage permissions in the shadow application, so requests find them
        // already held and PoiTest needs no screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** The user grants or refuses every permission on the screen that the module started. */
    static void answerPermissionScreen(boolean grant) {
        Application application = RuntimeEnvironment.getApplication();
        // Must be called after the module has started the permission screen, since that activity's
        // intent carries the permissions and the ResultReceiver.
        Intent intent = shadowOf(application).getNextStartedActivity();
        // Building the screen with that intent runs its onCreate, which calls requestPermissions;
        // Robolectric records the request instead of showing a dialog.
        ProxyPermissionActivity screen = Robolectric.buildActivity(ProxyPermissionActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Java fills new int arrays with 0, which equals PackageManager.PERMISSION_GRANTED, so a
        // grant needs no fill.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            // Also grants in the shadow application, so the module's later permission checks pass
            // as well.
            shadowOf(application).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Delivers the user's answer by calling the screen's handler directly, with the request's
        // own code and permission names.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Idles the main looper so that anything the answer posted there runs now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    static void await(BooleanSupplier done) {
        // On passing this deadline, the wait fails the test with an AssertionError rather than
        // returning.
        long end = System.currentTimeMillis() + 5000;
        // Idling before the first check lets an answer already posted to the main looper count at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in five seconds");
            }
            // Sleeps 10 milliseconds between checks, giving work on other threads time to post to
            // the main looper before the next idle.
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What a job answers. */
    static class Result<T> implements LbsCallback<T> {
        /**
         * Both fields are written by the callbacks and never cleared, so a Result serves one
         * request only.
         */
        T success;
        ErrorRep failure;

        @Override
        public void onSuccess(T result) {
            success = result;
        }

        @Override
        public void onFailed(ErrorRep error) {
            failure = error;
        }

        Result<T> await() {
            // Waits until either callback has fired, then returns this, so calls chain as
            // result.await().success.
            Host.await(() -> success != null || failure != null);
            return this;
        }
    }
}
