package com.galvovex.product.util;

import com.google.gson.Gson;

public class JsonParseUtils {

    /** Parses JSON text into an object of the given class. */
    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
