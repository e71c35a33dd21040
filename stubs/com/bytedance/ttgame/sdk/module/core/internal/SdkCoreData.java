// Stand-in for the SDK core: the app's config, which the host sets.
package com.bytedance.ttgame.sdk.module.core.internal;

public class SdkCoreData {
    private static final SdkCoreData INSTANCE = new SdkCoreData();
    private Config config;

    public static class Config {
        public String appId;

        public Config(String appId) {
            this.appId = appId;
        }
    }

    public static SdkCoreData getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }
}
