// Stand-in for the Wasp HTTP client (not served): what a service method returns.
package com.orhanobut.wasp;

public class WaspRequest {
}
