// Stand-in for the SDK's network library: the argument sent as the JSON body.
package com.bytedance.retrofit2.http;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Body {
}
