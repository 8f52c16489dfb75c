package com.galvovex.product.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.product.ReaderApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The user's reading history, kept on the device as a JSON array of article rows, newest first.
 */
public class ArticleHistoryUtil {

    static final String PREFS = "articleHistory";
    static final String KEY = "history";

    /** Puts the row first; an earlier entry with the same fileId is dropped. */
    public static synchronized void add(HashMap<String, String> article) {
        SharedPreferences prefs = ReaderApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String fileId = String.valueOf(article.get("fileId"));
        JSONArray history = new JSONArray();
        history.put(new JSONObject(article));
        try {
            JSONArray old = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < old.length(); i++) {
                if (!fileId.equals(old.getJSONObject(i).optString("fileId"))) {
                    history.put(old.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        prefs.edit().putString(KEY, history.toString()).apply();
    }
}
