/*
 * Retrofit interface for the three point-of-interest calls; each POSTs a JSON request and receives
 * a Response whose code 0 means success.
 */
package com.bytedance.ttgame.module.location.impl;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.ttgame.module.location.api.model.lbs.NearPoiDataResult;
import com.bytedance.ttgame.module.location.api.model.lbs.Response;

/**
 * The SDK server's point-of-interest API, under ChannelConstants.GSDK_SERVER_URL.
 */
public interface Request {
    @POST("/gsdk/lbs/poi/report")
    Call<Response<Object>> reportPOIData(@Body ReportDataRequest request);

    /**
     * Only this call types its data, as a NearPoiDataResult; the other two leave it as Object.
     */
    @POST("/gsdk/lbs/poi/near")
    Call<Response<NearPoiDataResult>> getPOIDataList(@Body GetNearRequest request);

    @POST("/gsdk/lbs/poi/delete")
    Call<Response<Object>> deletePOIData(@Body DelDataRequest request);
}
