// Stand-in for the location SDK: a failed location request, with the SDK's code.
package com.bytedance.bdlocation.client;

public class BDLocationException extends Exception {
    private final String code;

    public BDLocationException(String code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getDetailMessage() {
        return getMessage();
    }
}
