// Stand-in for the SDK core: where the SDK server is. The host points it at its server.
package com.bytedance.ttgame.sdk.module.core.internal;

public class ChannelConstants {
    public static String GSDK_SERVER_URL = "http://localhost";
}
