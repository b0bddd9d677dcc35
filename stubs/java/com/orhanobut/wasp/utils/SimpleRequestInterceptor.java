// Stand-in for the Wasp HTTP client (not served): headers and retry policy for every request.
package com.orhanobut.wasp.utils;

import java.util.Map;

public class SimpleRequestInterceptor {

    public void onHeadersAdded(Map<String, String> headers) {
    }

    public WaspRetryPolicy getRetryPolicy() {
        return new WaspRetryPolicy(2500, 1, 1f);
    }
}
