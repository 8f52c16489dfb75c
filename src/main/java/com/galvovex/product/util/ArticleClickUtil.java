package com.galvovex.product.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.ReaderApplication;

/**
 * Counts the user's taps on articles on the device: per article ("article:" + fileId) and per
 * column node ("column:" or, in a special column, "special:" + fullNodeName).
 */
public class ArticleClickUtil {

    private static ArticleClickUtil instance;
    private final ReaderApplication app;
    private final SharedPreferences prefs;

    private ArticleClickUtil(ReaderApplication app) {
        this.app = app;
        prefs = app.getSharedPreferences("articleClicks", Context.MODE_PRIVATE);
    }

    /** One per application. */
    public static synchronized ArticleClickUtil getInstance(ReaderApplication app) {
        if (instance == null || instance.app != app) {
            instance = new ArticleClickUtil(app);
        }
        return instance;
    }

    public void record(String fileId, String fullNodeName, boolean isSpecialColumn) {
        SharedPreferences.Editor editor = prefs.edit();
        increment(editor, "article:" + fileId);
        if (!StringUtils.isBlank(fullNodeName)) {
            increment(editor, (isSpecialColumn ? "special:" : "column:") + fullNodeName);
        }
        editor.apply();
    }

    private void increment(SharedPreferences.Editor editor, String key) {
        editor.putInt(key, prefs.getInt(key, 0) + 1);
    }
}
