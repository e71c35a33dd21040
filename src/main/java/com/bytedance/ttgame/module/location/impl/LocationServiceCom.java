/*
 * Implements the location service. It fetches remote settings that switch the location library's
 * upload options, asks for location permissions, takes single device fixes and turns them into
 * Location objects, and sends report, nearby-query and delete requests for points of interest to
 * the server at ChannelConstants.GSDK_SERVER_URL. Each POI call checks its arguments first. Report
 * and nearby queries then check permission, GPS state and login, get a fix and enqueue a request;
 * delete checks only login before its request. Every outcome reaches the caller's LbsCallback as
 * onSuccess, or as onFailed with an ErrorRep whose negative code names the failing step.
 */
package com.bytedance.ttgame.module.location.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.HttpResponse;
import com.bytedance.ttgame.framework.module.network.AppExecutors;
import com.bytedance.ttgame.framework.module.network.IRetrofit;
import com.bytedance.ttgame.framework.module.network.IRetrofitService;
import com.bytedance.ttgame.framework.module.settings.SettingsFetcher;
import com.bytedance.ttgame.framework.module.spi.ModuleManager;
import com.bytedance.ttgame.module.location.api.ILocationService;
import com.bytedance.ttgame.module.location.api.callback.LbsCallback;
import com.bytedance.ttgame.module.location.api.model.lbs.ErrorRep;
import com.bytedance.ttgame.module.location.api.model.lbs.LocationDataResult;
import com.bytedance.ttgame.module.location.api.model.lbs.NearPoiDataResult;
import com.bytedance.ttgame.module.location.api.model.lbs.NoDataResult;
import com.bytedance.ttgame.module.location.api.model.lbs.PoiFilter;
import com.bytedance.ttgame.module.location.api.model.lbs.Response;
import com.bytedance.ttgame.module.location.impl.permission.LocationPermissionUtil;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;
import com.bytedance.ttgame.sdk.module.location.model.Location;
import com.bytedance.ttgame.sdk.module.utils.JsonUtil;
import com.bytedance.ttgame.sdk.module.utils.LogUtil;

import gsdk.optional.location.LocationListener;
import gsdk.optional.location.PermissionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Shares two fields across calls: mContext, set only by initLocationSDK, and retrofit, set once in
 * the constructor and read by all three POI request methods.
 */
public class LocationServiceCom implements ILocationService {
    /**
     * The same tag feeds logUtil and the Timber calls. logUtil copies the value when the class
     * initialises, so reassigning this public field later only changes the Timber tag.
     */
    public static String TAG = "gsdk_location_service";
    private Context mContext;

    /**
     * Settings key read by requestLocationSetting: an int value of 1 turns the library's upload
     * switch on, and any other number turns it off.
     */
    public static final String REPORT_AT_START = "report_at_start";
    /**
     * Although it is named as a maximum, requestLocationSetting reads this key as a switch: 1
     * enables POI upload and any other value disables it.
     */
    public static final String REPORT_POI_MAX = "report_poi_max";
    // report_interval_seconds 流动上报时间间隔（秒）
    public static final String REPORT_INTERVAL_SECONDS = "report_interval_seconds";
    // report_device_info 是否上报设备信息
    public static final String REPORT_DEVICE_INFO = "report_device_info";
    /**
     * Read as a switch like REPORT_POI_MAX: 1 enables base-site upload and any other value
     * disables it.
     */
    public static final String REPORT_BSS_MAX = "report_bss_max";
    // report_wifi_max 上报给服务端的数量上限
    public static final String REPORT_WIFI_MAX = "report_wifi_max";
    // report_gps 是否上报 GPS
    public static final String REPORT_GPS = "report_gps";
    // report_device_info_at_start 是否在启动时立刻上报设备信息
    public static final String REPORT_DEVICE_INFO_AT_START = "report_device_info_at_start";

    public static final String SETTINGS_ID = "locationsdk";

    /**
     * Name of the JSON object inside the fetched app settings that holds all of the report_* keys
     * above.
     */
    public static final String KEY = "locationsdk";

    // 定位SDK 错误码前缀，用于和业务错误码区分开
    public static final String LOCATION_PREFIX = "-21";
    /**
     * Passed to setLocationTimeOut by both getLocationPoint overloads, so a single fix request
     * waits up to 30000 ms.
     */
    private static final int LOCATION_TIMEOUT = 30000; //30s

    public static final LogUtil logUtil =
            new LogUtil(TAG);

    /**
     * Built once and shared by every request. It stays null when no IRetrofitService exists, and
     * each request method then fails with -211003 and an empty message.
     */
    private IRetrofit retrofit;

    /**
     * Looks up the network service through ModuleManager once. Only a successful lookup creates
     * the retrofit that the POI requests depend on.
     */
    public LocationServiceCom() {
        IRetrofitService retrofitService = ModuleManager.INSTANCE.getService(IRetrofitService.class);
        if (retrofitService != null) {
            retrofit = retrofitService.createNewRetrofit(ChannelConstants.GSDK_SERVER_URL);
            logUtil.debug("LocationServiceCom", "retrofit uri: " + ChannelConstants.GSDK_SERVER_URL);
        }
    }

    @Override
    public void initLocationSDK(Application application) {
        // mContext is set only here; requestLocationSetting uses it, so it runs at the end.
        mContext = application.getApplicationContext();
        logUtil.info("LocationServiceCom", "initLocationSDK:" + application);
        requestLocationSetting();
    }

    @Override
    public void requestAndUpdateCurrentLocation(Activity activity, LbsCallback<LocationDataResult> callback) {
        // The permission callback is a value-returning function, so each branch ends by returning
        // null.
        LocationPermissionUtil.INSTANCE.checkAndRequest(activity, getLocationPermissions(), (isGranted, error) -> {
            if (isGranted) {
                // Uses the LbsCallback overload, which hands back a converted Location. This path
                // checks neither GPS state nor login, unlike the POI methods.
                getLocationPoint(callback);
            } else {
                // Uses the same code and text as the onDenied branches of the POI methods, so
                // callers see one denial error.
                callback.onFailed(new ErrorRep(-211001, "please enable gps-related permissions, includes READ_EXTERNAL_STORAGE and ACCESS_FINE_LOCATION"));
            }
            return null;
        });
    }

    /**
     * 定位所需的权限列表
     */
    private String[] getLocationPermissions() {
        String[] permissions;
        // From API 28 (P) the list also includes coarse location, giving three permissions instead
        // of two.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE"};
        } else {
            permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION","android.permission.READ_EXTERNAL_STORAGE"};
        }
        return permissions;
    }

    @Override
    public Location getLocationByIp(Context context) {
        // Synchronous: returns whatever the common service gives, or null when that service is not
        // registered.
        ILocationCommonService commonService = ModuleManager.INSTANCE.getService(ILocationCommonService.class);
        Location location = null;
        if (commonService != null) {
            location = commonService.getLocationByIpSync(context);
        }
        return location;
    }
    
    @Override
    public Location getLocationInfo(Context context) {
        // Differs from the protected getLocationInfo(BDLocation) overload: this one asks the
        // common service and returns null when it is absent.
        ILocationCommonService commonService = ModuleManager.INSTANCE.getService(ILocationCommonService.class);
        Location location = null;
        if (commonService != null) {
            location = commonService.getLocationInfo(context);
        }

        return location;
    }

    @Override
    public void reportPoiData(final Activity activity, final String dataSet, final String primaryKey, final Map<String, String> properties, final LbsCallback<NoDataResult> callback) {
        logUtil.debug("reportPoiData", "dataSet: " + dataSet + " primaryKey: " + primaryKey + " properties:" + JsonUtil.toJsonString(properties));
        // Runs before any permission prompt, so null or empty keys fail at once with -211007 and
        // never trigger a dialog.
        if (TextUtils.isEmpty(dataSet) || TextUtils.isEmpty(primaryKey)) {
            callback.onFailed(new ErrorRep(-211007, "dataSet or primaryKey should not be empty"));
            return;
        }
        checkGPSPermission(activity, new PermissionListener() {
            @Override
            public void onGranted() {
                // 检测 gps 是否打开
                if (checkGPSOpen(activity)) {
                    // 未打开
                    callback.onFailed(new ErrorRep(-211002, "please open gps"));
                    return;
                }
                // An empty unique id is treated as not logged in. The request needs the access
                // token that is read after this check.
                if (TextUtils.isEmpty(GameSdkConfig.getUniqueId())) {
                    callback.onFailed(new ErrorRep(-211004, "please login"));
                    return;
                }
                getLocationPoint(new LocationListener() {
                    @Override
                    public void onLocationResult(BDLocation location) {
                        List<Point> pointList = new ArrayList<>();
                        // The report holds exactly one point. LatLng receives longitude first and
                        // latitude second, in that order.
                        pointList.add(new Point(primaryKey, properties, new LatLng(location.getLongitude(), location.getLatitude())));
                        // The app id and access token are read when the fix arrives, not when
                        // reportPoiData was called.
                        ReportDataRequest request = new ReportDataRequest(dataSet, SdkCoreData.getInstance().getConfig().appId, GameSdkConfig.getAccessToken(), pointList);
                        logUtil.debug("reportPoiData", String.valueOf(request));
                        // retrofit stays null when no IRetrofitService was available at
                        // construction.
                        if (retrofit == null) {
                            callback.onFailed(new ErrorRep(-211003, ""));
                            return;
                        }
                        // A fresh Request proxy is created for each call; nothing is cached
                        // between calls.
                        Request requestService = retrofit.create(Request.class);
                        requestService.reportPOIData(request).enqueue(new Callback<Response<Object>>() {
                            @Override
                            public void onResponse(Call<Response<Object>> call, HttpResponse<Response<Object>> response) {
                                if (response != null) {
                                    logUtil.debug("reportPoiData", response.body() + ";" + response.errorBody());
                                }
                                if (response != null && response.isSuccessful()) {
                                    // Server code 0 means success. For any other code, the code
                                    // and message are joined with no separator: code 5 with
                                    // message "bad" gives "5bad".
                                    if (response.body().code == 0) {
                                        callback.onSuccess(new NoDataResult(response.body().code, response.body().message));
                                    } else {
                                        callback.onFailed(new ErrorRep(-211006, response.body().code + response.body().message));
                                    }
                                } else {
                                    // This branch is also reached when response is null, and
                                    // response.code() would then throw, so the null case does not
                                    // reach the callback as a failure.
                                    callback.onFailed(new ErrorRep(-211006, "report data failed," + "http status:" + response.code()));
                                }
                            }

                            @Override
                            public void onFailure(Call<Response<Object>> call, Throwable throwable) {
                                // Covers transport failures with no HTTP response, reported as the
                                // generic network error -211003.
                                logUtil.error("reportPoiData", String.valueOf(throwable));
                                callback.onFailed(new ErrorRep(-211003, "network abnormal,request failed"));
                            }
                        });
                    }

                    @Override
                    public void onLocationError(String message) {
                        logUtil.error("reportPoiData", message);
                        // Location failures use -211005, and the library's message follows the
                        // "get location failed:" prefix.
                        callback.onFailed(new ErrorRep(-211005, "get location failed:" + message));
                    }
                });
            }

            @Override
            public void onDenied() {
                callback.onFailed(new ErrorRep(-211001, "please enable gps-related permissions, includes READ_EXTERNAL_STORAGE and ACCESS_FINE_LOCATION"));
            }
        });
    }

    /**
     * Creates a new location client on every call and stops it after the first callback, so each
     * call yields at most one fix. Results are posted to the main thread, so listeners may touch
     * UI.
     */
    private void getLocationPoint(LocationListener listener) {
        BDLocationClient locationClient = new BDLocationClient("projectG-lbs");
        locationClient.setLocationMode(2).setLocationTimeOut(LOCATION_TIMEOUT).getLocation(new BDLocationClient.Callback() {
            @Override
            public void onLocationChanged(@Nullable BDLocation bdLocation) {
                AppExecutors.getInstance().mainThread().execute(() -> {
                    if (bdLocation == null) {
                        // A callback without a location is turned into an error, so
                        // onLocationResult never receives null.
                        listener.onLocationError("get location failed");
                    } else {
                        listener.onLocationResult(bdLocation);
                    }
                });
                // Stops the client on the library's callback thread right after posting. The
                // posted task has already captured bdLocation, so stopping does not affect what
                // the listener receives.
                locationClient.stopLocation();
            }

            @Override
            public void onError(@Nullable BDLocationException e) {
                AppExecutors.getInstance().mainThread().execute(() -> {
                    if (e != null) {
                        listener.onLocationError(e.getDetailMessage());
                    } else {
                        // When no exception object is given, the listener receives the literal
                        // text "null".
                        listener.onLocationError("null");
                    }
                });
                locationClient.stopLocation();
            }
        });

    }

    /**
     * Same single-fix flow as the LocationListener overload. This one converts the fix through
     * getLocationInfo and reports LbsCallback results with numeric codes.
     */
    private void getLocationPoint(LbsCallback<LocationDataResult> callback) {
        BDLocationClient locationClient = new BDLocationClient("projectG-lbs");
        locationClient.setLocationMode(2).setLocationTimeOut(LOCATION_TIMEOUT).getLocation(new BDLocationClient.Callback() {
            @Override
            public void onLocationChanged(@Nullable BDLocation bdLocation) {
                AppExecutors.getInstance().mainThread().execute(() -> {
                    if (bdLocation != null) {
                        Location location = getLocationInfo(bdLocation);
                        callback.onSuccess(new LocationDataResult(0, location));
                    } else {
                        // A null fix is reported with the network error code -211003, not the
                        // location error -211005.
                        callback.onFailed(new ErrorRep(-211003, "network abnormal,request failed"));
                    }
                });
                locationClient.stopLocation();
            }

            @Override
            public void onError(@Nullable BDLocationException e) {
                // Here the client is stopped before the result is posted, the reverse of
                // onLocationChanged. The posted task only reads the captured exception.
                locationClient.stopLocation();
                AppExecutors.getInstance().mainThread().execute(() -> {
                    // The default is -211005. A library code is prefixed with "-21", so code "42"
                    // becomes "-2142" and then -2142. A non-numeric code such as "abc" makes
                    // parseInt throw, the exception is swallowed, and -211005 is kept.
                    int errorCode = -211005;
                    if (e != null) {
                        if (!TextUtils.isEmpty(e.getCode())) {
                            try {
                                errorCode = Integer.parseInt(LOCATION_PREFIX + e.getCode());
                            } catch (Exception ignored) {
                            }
                        }
                        callback.onFailed(new ErrorRep(errorCode, e.getDetailMessage()));
                    } else {
                        callback.onFailed(new ErrorRep(errorCode, "get location failed"));
                    }
                });
            }
        });
    }

    @NotNull
    protected Location getLocationInfo(BDLocation bdLocation) {
        return bdLocationToLocation(bdLocation);
    }

    /**
     * Builds a new Location from the fix field by field. The library's administrative area and
     * subdivision names fill the province fields.
     */
    protected Location bdLocationToLocation(BDLocation bdLocation) {
        Location location = new Location();
        location.setCountry(bdLocation.getCountry());
        location.setCountryCode(bdLocation.getCountryCode());
        location.setProvince(bdLocation.getAdministrativeArea());
        location.setCity(bdLocation.getCity());
        location.setDistrict(bdLocation.getDistrict());
        location.setDisputed(bdLocation.getIsDisputed());
        location.setLatitude(bdLocation.getLatitude());
        location.setLongitude(bdLocation.getLongitude());
        location.setCountryAsci(bdLocation.getCountryAsciName());
        location.setProvinceAsci(bdLocation.getSubdivisionAsciName());
        location.setCityAsci(bdLocation.getCityAsciName());
        location.setDistrictAsci(bdLocation.getDistrictAsciName());
        // The four GeoName ids are copied only when isTgameAppId is true; otherwise they keep the
        // Location defaults.
        if (isTgameAppId()) {
            location.setCountryGeoNameId(bdLocation.getCountryId());
            location.setAdministrativeAreaGeoNameId(bdLocation.getSubdivisionId());
            location.setCityGeoNameId(bdLocation.getCityId());
            location.setDistrictGeoNameId(bdLocation.getDistrictId());
        }
        return location;
    }

    @Override
    public void getNearPoiData(final Activity activity, final String dataSet, double start, double end, int count, List<PoiFilter> list, LbsCallback<NearPoiDataResult> callback) {
        logUtil.debug("getNearPoiData", "dataSet:" + dataSet + " min:" + start + " max:" + end + " num:" + count + " filter:" + list);
        if (TextUtils.isEmpty(dataSet)) {
            callback.onFailed(new ErrorRep(-211007, "dataSet should not be empty"));
            return;
        }
        checkGPSPermission(activity, new PermissionListener() {
            @Override
            public void onGranted() {
                // 检测 gps 是否打开
                if (checkGPSOpen(activity)) {
                    // 未打开
                    callback.onFailed(new ErrorRep(-211002, "please open gps"));
                    return;
                }
                if (TextUtils.isEmpty(GameSdkConfig.getUniqueId())) {
                    callback.onFailed(new ErrorRep(-211004, "please login"));
                    return;
                }
                getLocationPoint(new LocationListener() {
                    @Override
                    public void onLocationResult(BDLocation location) {
                        logUtil.debug("getNearPoiData", String.valueOf(location));
                        // The arguments follow the GetNearRequest constructor order: end is passed
                        // before start, and LatLng again takes longitude then latitude.
                        GetNearRequest getNearRequest = new GetNearRequest(dataSet, SdkCoreData.getInstance().getConfig().appId, GameSdkConfig.getAccessToken(), end, start, count, new LatLng(location.getLongitude(), location.getLatitude()), list);

                        if (retrofit == null) {
                            callback.onFailed(new ErrorRep(-211003, ""));
                            return;
                        }
                        Request requestService = retrofit.create(Request.class);
                        requestService.getPOIDataList(getNearRequest).enqueue(new Callback<Response<NearPoiDataResult>>() {
                            @Override
                            public void onResponse(Call<Response<NearPoiDataResult>> call, HttpResponse<Response<NearPoiDataResult>> response) {
                                if (response != null) {
                                    logUtil.debug("getNearPoiData", response.body() + " " + response.errorBody());
                                }

                                if (response != null && response.isSuccessful()) {
                                    if (response.body().code == 0) {
                                        // On success the server's data object is passed through
                                        // unchanged. reportPoiData instead builds a NoDataResult
                                        // from the code and message.
                                        callback.onSuccess(response.body().data);
                                    } else {
                                        // Nearby-query failures use -211008, with the server code
                                        // and message joined as in reportPoiData.
                                        callback.onFailed(new ErrorRep(-211008, response.body().code + response.body().message));
                                    }
                                } else {
                                    callback.onFailed(new ErrorRep(-211008, "get near poi data failed," + "http status:" + response.code()));
                                }
                            }

                            @Override
                            public void onFailure(Call<Response<NearPoiDataResult>> call, Throwable throwable) {
                                logUtil.debug("getNearPoiData", String.valueOf(throwable));
                                callback.onFailed(new ErrorRep(-211003, "network abnormal,request failed"));
                            }
                        });
                    }

                    @Override
                    public void onLocationError(String message) {
                        // Unlike reportPoiData, this path does not log the location error before
                        // reporting -211005.
                        callback.onFailed(new ErrorRep(-211005, "get location failed:" + message));
                    }
                });
            }

            @Override
            public void onDenied() {
                callback.onFailed(new ErrorRep(-211001, "please enable gps-related permissions, includes READ_EXTERNAL_STORAGE and ACCESS_FINE_LOCATION"));
            }
        });
    }

    @Override
    public void deletePoiPoint(final String dataSet, final List<String> list, LbsCallback<NoDataResult> callback) {
        logUtil.debug("deletePoiPoint", "dataSet:" + dataSet + " primary:" + list);
        // Rejects a null or empty key list with -211007. No permission or GPS check follows,
        // because deleting by key needs no position.
        if (TextUtils.isEmpty(dataSet) || list == null || list.size() <= 0) {
            callback.onFailed(new ErrorRep(-211007, "dataSet and primaryKeys should not be empty"));
            return;
        }
        if (TextUtils.isEmpty(GameSdkConfig.getUniqueId())) {
            callback.onFailed(new ErrorRep(-211004, "please login"));
            return;
        }
        // The request carries the caller's key list itself, with the app id and the current access
        // token.
        DelDataRequest request = new DelDataRequest(dataSet, SdkCoreData.getInstance().getConfig().appId, GameSdkConfig.getAccessToken(), list);
        if (retrofit == null) {
            callback.onFailed(new ErrorRep(-211003, ""));
            return;
        }
        Request requestService = retrofit.create(Request.class);
        requestService.deletePOIData(request).enqueue(new Callback<Response<Object>>() {
            @Override
            public void onResponse(Call<Response<Object>> call, HttpResponse<Response<Object>> response) {
                if (response != null) {
                    logUtil.debug("deletePoiPoint", String.valueOf(response.body()));
                }
                if (response != null && response.isSuccessful()) {
                    if (response.body().code == 0) {
                        callback.onSuccess(new NoDataResult(response.body().code, response.body().message));
                    } else {
                        // Delete failures use -211009, with the server code and message joined
                        // without a separator.
                        callback.onFailed(new ErrorRep(-211009, response.body().code + response.body().message));
                    }
                } else {
                    callback.onFailed(new ErrorRep(-211009, "delete poi data failed," + "http status:" + response.code()));
                }
            }

            @Override
            public void onFailure(Call<Response<Object>> call, Throwable throwable) {
                logUtil.debug("deletePoiPoint", String.valueOf(throwable));
                callback.onFailed(new ErrorRep(-211003, "network abnormal,request failed"));
            }
        });
    }

    /**
     * Both POI methods fail with -211002 when this returns true. The activity serves only as the
     * context for the LocationManager lookup.
     */
    private boolean checkGPSOpen(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS 未开启时返回 true
        boolean open = !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        logUtil.info("checkGPSOpen", "open: " + open);
        return open;
    }

    /**
     * Adapts the permission utility's boolean result to a PermissionListener, using the same
     * permission list as requestAndUpdateCurrentLocation.
     */
    private void checkGPSPermission(Activity activity, PermissionListener listener) {
        LocationPermissionUtil.INSTANCE.checkAndRequest(activity, getLocationPermissions(), (isGranted, error) -> {
            if (isGranted) {
                listener.onGranted();
            } else {
                listener.onDenied();
            }
            return null;
        });
    }

    //请求定位配置并设置上报开关
    protected void requestLocationSetting(){
        // Fetches settings with no extra params. A null result leaves every library option at its
        // current value.
        SettingsFetcher.INSTANCE.with(mContext).params(null).fetch(data -> {
            if (data == null){
                return null;
            }
            logUtil.debug("requestLocationSetting", String.valueOf(data.getAppSettings()));
            try {
                // org.json's getJSONObject throws JSONException when the key is missing or is not
                // an object. The exception is caught below, so none of the settings are applied.
                JSONObject jsonObject = data.getAppSettings().getJSONObject(KEY);
                if (jsonObject == null) {
                    return null;
                }

                Timber.tag(TAG).i(jsonObject.toString());

                // Each option is set only when its key is present, so absent keys leave the
                // library's value unchanged. optInt returns 0 for a non-numeric value, which turns
                // that switch off.
                if (jsonObject.has(REPORT_AT_START)) {
                    int reportAtStart = jsonObject.optInt(REPORT_AT_START);
                    BDLocationConfig.setUpload(reportAtStart == 1);
                }
                if (jsonObject.has(REPORT_POI_MAX)) {
                    int reportPoiMax = jsonObject.optInt(REPORT_POI_MAX);
                    BDLocationConfig.setUploadPoi(reportPoiMax == 1);
                }
                if (jsonObject.has(REPORT_INTERVAL_SECONDS)) {
                    long reportIntervalSeconds = jsonObject.optLong(REPORT_INTERVAL_SECONDS);
                    // The setting is in seconds and is multiplied by 1000, so 60 becomes 60000.
                    BDLocationConfig.setUploadInterval(reportIntervalSeconds * 1000);
                }
                if (jsonObject.has(REPORT_DEVICE_INFO)) {
                    int reportDeviceInfo = jsonObject.optInt(REPORT_DEVICE_INFO);
                    BDLocationConfig.setUploadMccAndSystemRegionInfo(reportDeviceInfo == 1);
                }
                if (jsonObject.has(REPORT_BSS_MAX)) {
                    int reportBssMax = jsonObject.optInt(REPORT_BSS_MAX);
                    BDLocationConfig.setUploadBaseSite(reportBssMax == 1);
                }
                if (jsonObject.has(REPORT_WIFI_MAX)) {
                    int reportWifiMax = jsonObject.optInt(REPORT_WIFI_MAX);
                    // Unlike the other keys, this value is passed through as a count rather than
                    // compared with 1.
                    BDLocationConfig.setWifiNum(reportWifiMax);
                }
                if (jsonObject.has(REPORT_GPS)) {
                    int reportGps = jsonObject.optInt(REPORT_GPS);
                    BDLocationConfig.setIsUploadGPS(reportGps == 1);
                }
                if (jsonObject.has(REPORT_DEVICE_INFO_AT_START)) {
                    int reportDeviceInfoAtStart = jsonObject.optInt(REPORT_DEVICE_INFO_AT_START);
                    BDLocationConfig.setReportAtStart(reportDeviceInfoAtStart == 1);
                }

            } catch (JSONException e) {
                // Only the getJSONObject call above can throw here, because has and the opt
                // getters do not. A failure therefore applies no settings, and it is logged at
                // debug level only.
                Timber.tag(TAG).d(e);
            }
            return null;
        });
    }

    /**
     * Returns true only when the configured app id equals the literal "1807". A missing config
     * leaves appId empty, and a null appId also makes equals return false.
     */
    private boolean isTgameAppId() {
        String appId = "";
        if (SdkCoreData.getInstance().getConfig() != null) {
            appId = SdkCoreData.getInstance().getConfig().appId;
        }
        return "1807".equals(appId);
    }
}
