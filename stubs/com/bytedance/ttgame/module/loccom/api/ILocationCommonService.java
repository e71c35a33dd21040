// Stand-in for the SDK's common location module: its service interface.
package com.bytedance.ttgame.module.loccom.api;

import android.content.Context;

import com.bytedance.ttgame.sdk.module.location.model.Location;

public interface ILocationCommonService {
    Location getLocationByIpSync(Context context);

    Location getLocationInfo(Context context);
}
