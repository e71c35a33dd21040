// Stand-in for the SDK's utilities: a logger that writes to android.util.Log under one tag.
package com.bytedance.ttgame.sdk.module.utils;

import android.util.Log;

public class LogUtil {
    private final String tag;

    public LogUtil(String tag) {
        this.tag = tag;
    }

    public void debug(String method, String message) {
        Log.d(tag, method + ": " + message);
    }

    public void info(String method, String message) {
        Log.i(tag, method + ": " + message);
    }

    public void error(String method, String message) {
        Log.e(tag, method + ": " + message);
    }

    public void log(String method, String message) {
        Log.v(tag, method + ": " + message);
    }
}
