// Stand-in for the Wasp HTTP client (not served): the result of a call, on the main thread.
package com.orhanobut.wasp;

public interface Callback<T> {
    void onSuccess(Response response, T t);

    void onError(WaspError error);
}
