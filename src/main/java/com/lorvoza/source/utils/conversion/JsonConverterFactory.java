package com.lorvoza.source.utils.conversion;

/**
 * A Factory class for JSON converters
 */
public class JsonConverterFactory {
    /**
     * Created lazily on the first getInstance call and then shared by all callers.
     */
    private static volatile IJsonConverter converter;

    private JsonConverterFactory() {

    }

    /**
     * Get instance of {@link IJsonConverter}
     *
     * @return singleton instance of {@link IJsonConverter}
     */
    public static IJsonConverter getInstance() {
        if (converter == null)
            setConverter();

        return converter;
    }

    /**
     * The null check is repeated under the lock, so two threads that both saw null on a first call
     * still create only one GsonJsonConverter.
     */
    private static synchronized void setConverter() {
        if (converter == null) {
            converter = new GsonJsonConverter();
        }
    }
}
