/*
 * Checks how Service.BaseCallBack turns a WaspError into the text its onError(String) hands to
 * screens. shownFor builds an error from a status, message and body, passes it to
 * onError(WaspError) and returns what reached onError(String); status 0 with a null body means no
 * response came. An unknown host gives the no-network text, a timeout or a 500 the internal-error
 * text, and a 404 body passes through unchanged.
 */
package com.lorvoza.source.network;

import static org.junit.Assert.assertEquals;

import com.lorvoza.source.AppTest;
import com.lorvoza.source.R;
import com.lorvoza.source.models.ChargingResponseModel;
import com.orhanobut.wasp.Response;
import com.orhanobut.wasp.WaspError;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ServiceTest extends AppTest {
    private String shown;

    private String shownFor(int status, String message, String body) {
        new Service.BaseCallBack<ChargingResponseModel>() {
            @Override public void onSuccess(String body, ChargingResponseModel responseModel) { }
            @Override public void onError(String message) { shown = message; }
        }.onError(new WaspError(new Response(status, body), message, null));
        return shown;
    }

    @Test
    public void failedCallsBecomeTheTextTheScreensShow() {
        String internal = RuntimeEnvironment.getApplication().getString(R.string.err_internal_server_error);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cannot_reach_to_network),
                shownFor(0, "java.net.UnknownHostException: Unable to resolve host", null));
        assertEquals(internal, shownFor(0, "java.net.SocketTimeoutException: timeout", null));
        assertEquals(internal, shownFor(500, "", "{\"status\":false}"));
        assertEquals("{\"status\":false,\"message\":\"not found\"}", shownFor(404, "", "{\"status\":false,\"message\":\"not found\"}"));
    }
}
