package com.galvovex.product.common;

import java.util.Map;

/**
 * Reads the string fields of an article row.
 */
public class MapUtils {

    /** The value under key as text, or "" when the map or the value is missing. */
    public static String getString(Map<String, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : value.toString();
    }

    /** The value under key as an int, or 0 when it is missing or not a whole number. */
    public static int getInt(Map<String, ?> map, String key) {
        try {
            return Integer.parseInt(getString(map, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
