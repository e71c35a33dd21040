// Stand-in for the location SDK: its report switches, kept so that a run can read them back.
package com.bytedance.bdlocation.client;

public class BDLocationConfig {
    public static boolean upload;
    public static boolean uploadPoi;
    public static long uploadInterval;
    public static boolean uploadMccAndSystemRegionInfo;
    public static boolean uploadBaseSite;
    public static int wifiNum;
    public static boolean isUploadGPS;
    public static boolean reportAtStart;

    public static void setUpload(boolean value) {
        upload = value;
    }

    public static void setUploadPoi(boolean value) {
        uploadPoi = value;
    }

    public static void setUploadInterval(long millis) {
        uploadInterval = millis;
    }

    public static void setUploadMccAndSystemRegionInfo(boolean value) {
        uploadMccAndSystemRegionInfo = value;
    }

    public static void setUploadBaseSite(boolean value) {
        uploadBaseSite = value;
    }

    public static void setWifiNum(int count) {
        wifiNum = count;
    }

    public static void setIsUploadGPS(boolean value) {
        isUploadGPS = value;
    }

    public static void setReportAtStart(boolean value) {
        reportAtStart = value;
    }
}
