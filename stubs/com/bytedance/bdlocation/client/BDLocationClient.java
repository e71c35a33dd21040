// Stand-in for the location SDK's client, in place of the device's location provider: it answers
// with the fix or the error that the host has set with setResult.
package com.bytedance.bdlocation.client;

import com.bytedance.bdlocation.BDLocation;

public class BDLocationClient {
    private static BDLocation fix;
    private static BDLocationException error;

    public interface Callback {
        void onLocationChanged(BDLocation location);

        void onError(BDLocationException e);
    }

    /** What the device answers from now on: a fix, or else an error. */
    public static void setResult(BDLocation fix, BDLocationException error) {
        BDLocationClient.fix = fix;
        BDLocationClient.error = error;
    }

    public BDLocationClient(String name) {
    }

    public BDLocationClient setLocationMode(int mode) {
        return this;
    }

    public BDLocationClient setLocationTimeOut(int millis) {
        return this;
    }

    public void getLocation(Callback callback) {
        if (fix != null) {
            callback.onLocationChanged(fix);
        } else {
            callback.onError(error != null ? error : new BDLocationException(null, "no location fix"));
        }
    }

    public void stopLocation() {
        // The answer is given at once, so no request is left running.
    }
}
