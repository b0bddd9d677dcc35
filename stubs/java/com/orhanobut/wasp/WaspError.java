// Stand-in for the Wasp HTTP client (not served): a failed call, with its response.
package com.orhanobut.wasp;

import com.orhanobut.wasp.parsers.GsonParser;

import java.lang.reflect.Type;

public class WaspError {
    private final Response response;
    private final String errorMessage;
    private final GsonParser parser;

    public WaspError(Response response, String errorMessage, GsonParser parser) {
        this.response = response;
        this.errorMessage = errorMessage;
        this.parser = parser;
    }

    public Response getResponse() {
        return response;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public <T> T getBodyAs(Type type) {
        return parser.fromBody(response.getBody(), type);
    }

    @Override
    public String toString() {
        return "WaspError{status=" + response.getStatusCode() + ", message=" + errorMessage
                + ", body=" + response.getBody() + "}";
    }
}
