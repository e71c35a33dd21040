// Stand-in for the SDK's network library: the server's answer.
package com.bytedance.retrofit2;

public class y<T> {
    private final int status;
    private final T body;
    private final String errorBody;

    public y(int status, T body, String errorBody) {
        this.status = status;
        this.body = body;
        this.errorBody = errorBody;
    }

    /** The HTTP status. */
    public int c() {
        return status;
    }

    /** Whether the HTTP status is a success. */
    public boolean e() {
        return status >= 200 && status < 300;
    }

    /** The body, parsed. */
    public T f() {
        return body;
    }

    /** The body of an answer that failed. */
    public String g() {
        return errorBody;
    }
}
