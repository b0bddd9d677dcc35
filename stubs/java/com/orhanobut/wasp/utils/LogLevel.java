// Stand-in for the Wasp HTTP client (not served): the stand-in logs nothing.
package com.orhanobut.wasp.utils;

public enum LogLevel {
    NONE
}
