/*
 * Converts objects to and from JSON with one Gson instance, which is created with the converter
 * and reused by both calls.
 */
package com.lorvoza.source.utils.conversion;

import com.google.gson.Gson;

/**
 * {@link IJsonConverter} over gson.
 */
public class GsonJsonConverter implements IJsonConverter {

    private final Gson gson = new Gson();

    @Override
    public String toJson(Object object) {
        return gson.toJson(object);
    }

    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
