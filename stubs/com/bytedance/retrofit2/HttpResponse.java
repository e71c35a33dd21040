// Stand-in for the SDK's network library: the server's answer.
package com.bytedance.retrofit2;

public class HttpResponse<T> {
    private final int status;
    private final T body;
    private final String errorBody;

    public HttpResponse(int status, T body, String errorBody) {
        this.status = status;
        this.body = body;
        this.errorBody = errorBody;
    }

    /** The HTTP status. */
    public int code() {
        return status;
    }

    /** Whether the HTTP status is a success. */
    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    /** The body, parsed. */
    public T body() {
        return body;
    }

    /** The body of an answer that failed. */
    public String errorBody() {
        return errorBody;
    }
}
