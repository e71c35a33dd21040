// Stand-in for the SDK's utilities: JSON through Gson.
package com.bytedance.ttgame.sdk.module.utils;

import com.google.gson.Gson;

public class JsonUtil {
    public static String toJsonString(Object value) {
        return new Gson().toJson(value);
    }
}
