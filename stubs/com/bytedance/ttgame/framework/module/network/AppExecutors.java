// Stand-in for the SDK's network library: its executors.
package com.bytedance.ttgame.framework.module.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    /** Runs each task on the main looper. */
    public Executor mainThread() {
        return command -> new Handler(Looper.getMainLooper()).post(command);
    }
}
