// Stand-in for the SDK's network library: a request's callback.
package com.bytedance.retrofit2;

public interface e<T> {
    /** The server answered. */
    void a(Call<T> call, y<T> response);

    /** The request failed before any answer. */
    void a(Call<T> call, Throwable throwable);
}
