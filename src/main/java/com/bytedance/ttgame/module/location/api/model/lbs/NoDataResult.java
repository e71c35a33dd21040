/*
 * Success answer for report and delete, which return no payload.
 */
package com.bytedance.ttgame.module.location.api.model.lbs;

public class NoDataResult {
    public int code;
    public String message;

    public NoDataResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
