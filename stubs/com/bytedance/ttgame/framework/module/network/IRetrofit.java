// Stand-in for the SDK's network library: a client for one server.
package com.bytedance.ttgame.framework.module.network;

public interface IRetrofit {
    <T> T create(Class<T> service);
}
