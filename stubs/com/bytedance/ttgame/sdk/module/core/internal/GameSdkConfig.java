// Stand-in for the SDK's login: the logged-in user, empty until the host logs one in.
package com.bytedance.ttgame.sdk.module.core.internal;

public class GameSdkConfig {
    private static String uniqueId = "";
    private static String accessToken = "";

    public static void login(String uniqueId, String accessToken) {
        GameSdkConfig.uniqueId = uniqueId;
        GameSdkConfig.accessToken = accessToken;
    }

    public static String getUniqueId() {
        return uniqueId;
    }

    public static String getAccessToken() {
        return accessToken;
    }
}
