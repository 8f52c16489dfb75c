package com.galvovex.product.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ArticleParser {

    /**
     * Parses a JSON array of flat article objects into rows of string fields. Nested values, such
     * as "info" and "module", are kept as their JSON text.
     */
    public static ArrayList<HashMap<String, String>> parseArticleList(String json) throws JSONException {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            HashMap<String, String> row = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                row.put(key, object.isNull(key) ? "" : object.get(key).toString());
            }
            rows.add(row);
        }
        return rows;
    }
}
