// Stand-in for the Wasp HTTP client (not served): marks a method whose body is form-encoded.
package com.orhanobut.wasp.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FormUrlEncoded {
}
