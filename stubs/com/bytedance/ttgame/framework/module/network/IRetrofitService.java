// Stand-in for the SDK's network library: the service that makes clients for a server.
package com.bytedance.ttgame.framework.module.network;

public interface IRetrofitService {
    IRetrofit createNewRetrofit(String baseUrl);
}
