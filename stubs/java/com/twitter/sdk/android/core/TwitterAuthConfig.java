// Stand-in for the Twitter Kit (not served): the app's consumer key and secret (unused here).
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
