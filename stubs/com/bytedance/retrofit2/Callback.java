// Stand-in for the SDK's network library: a request's callback.
package com.bytedance.retrofit2;

public interface Callback<T> {
    /** The server answered. */
    void onResponse(Call<T> call, HttpResponse<T> response);

    /** The request failed before any answer. */
    void onFailure(Call<T> call, Throwable throwable);
}
