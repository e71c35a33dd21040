/*
 * Receives either a BDLocation fix or an error message.
 */
package gsdk.optional.location;

import com.bytedance.bdlocation.BDLocation;

public interface LocationListener {
    void onLocationResult(BDLocation location);

    void onLocationError(String message);
}
