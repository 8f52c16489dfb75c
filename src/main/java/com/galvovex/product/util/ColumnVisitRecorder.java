/*
 * Keeps a visit count per column id in the "columnVisits" preferences, through one shared instance
 * tied to the application.
 */
package com.galvovex.product.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.product.ReaderApplication;

/**
 * Counts the user's visits to each column on the device.
 */
public class ColumnVisitRecorder {

    private static ColumnVisitRecorder instance;
    private final ReaderApplication app;
    private final SharedPreferences prefs;

    private ColumnVisitRecorder(ReaderApplication app) {
        this.app = app;
        prefs = app.getSharedPreferences("columnVisits", Context.MODE_PRIVATE);
    }

    /** One per application. */
    public static synchronized ColumnVisitRecorder getInstance(ReaderApplication app) {
        // Passing a different application object replaces the instance, so the preferences come
        // from that application.
        if (instance == null || instance.app != app) {
            instance = new ColumnVisitRecorder(app);
        }
        return instance;
    }

    public void record(int columnId) {
        // The key is the id as text: the first record(7) stores "7" as 1, and the next stores 2.
        String key = String.valueOf(columnId);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
