package com.lorvoza.source.utils.conversion;

/**
 * This interface represents a base for json converters.
 */
public interface IJsonConverter {
    /**
     * Converts object class to JSON
     *
     * @param object object to be converted to JSON
     * @return the converted JSON
     */
    String toJson(Object object);

    /**
     * Converts JSON to <T> clazz
     *
     * @param json  JSON string to be converted to class <T>
     * @param clazz class to be converted to
     * @return <T>
     */
    <T> T fromJson(String json, Class<T> clazz);
}
