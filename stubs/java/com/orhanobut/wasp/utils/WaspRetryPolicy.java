// Stand-in for the Wasp HTTP client (not served): timeout, retries and backoff multiplier.
package com.orhanobut.wasp.utils;

public class WaspRetryPolicy {
    public final int timeoutMs;
    public final int maxRetries;
    public final float backoffMultiplier;

    public WaspRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
