// Stand-in for the Wasp HTTP client (not served): parses response bodies with gson.
package com.orhanobut.wasp.parsers;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonParser {
    private final Gson gson;

    public GsonParser(Gson gson) {
        this.gson = gson;
    }

    public <T> T fromBody(String body, Type type) {
        return gson.fromJson(body, type);
    }
}
