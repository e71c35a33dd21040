package com.bytedance.ttgame.module.location.api.model.lbs;

/**
 * The server's JSON body: code 0 is success.
 */
public class Response<T> {
    public int code;
    public String message;
    /**
     * Report and delete use Object, so data stays untyped there.
     */
    public T data;
}
