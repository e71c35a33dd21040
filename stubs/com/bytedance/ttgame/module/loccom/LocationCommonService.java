// Stand-in for the SDK's common location module: asks the SDK server where the caller's address
// is, and keeps the last location that it resolved.
package com.bytedance.ttgame.module.loccom;

import android.content.Context;

import com.bytedance.ttgame.framework.module.network.RetrofitService;
import com.bytedance.ttgame.module.location.api.model.lbs.Response;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.bytedance.ttgame.sdk.module.location.model.Location;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public class LocationCommonService implements ILocationCommonService {
    public static final String PATH = "/gsdk/location/ip";
    private volatile Location lastLocation;

    @Override
    public Location getLocationByIpSync(Context context) {
        try {
            String answer = RetrofitService.exchange(ChannelConstants.GSDK_SERVER_URL + PATH, null).body();
            Response<Location> response = new Gson().fromJson(answer, new TypeToken<Response<Location>>() {}.getType());
            if (response != null && response.code == 0 && response.data != null) {
                lastLocation = response.data;
            }
            return response == null ? null : response.data;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Location getLocationInfo(Context context) {
        return lastLocation;
    }
}
