// Stand-in for the SDK's network library: one request.
package com.bytedance.retrofit2;

public interface Call<T> {
    void enqueue(Callback<T> callback);
}
