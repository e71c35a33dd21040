// Stand-in for the SDK's network library: a POST to a path under the base URL.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface POST {
    String value();
}
