/*
 * Lazily builds one shared Gson, held in a static field, that writes null fields, skips HTML
 * escaping, parses leniently and serializes complex map keys.
 */
package com.jalrovex.common.component.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {

    private static Gson gson;

    /**
     * The private constructor only fills the static field; getInstance creates a throwaway object
     * solely to run it when the field is still null.
     */
    private GsonUtils() {
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .setLenient()
                .enableComplexMapKeySerialization()
                .serializeNulls()
                .create();
    }

    public static Gson getInstance() {
        if (gson == null) {
            new GsonUtils();
        }
        return gson;
    }
}
