package com.galvovex.product.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.product.ReaderApplication;

/**
 * Counts the user's visits to each column on the device.
 */
public class ColumnVisitRecorder {

    private static ColumnVisitRecorder instance;
    private final SharedPreferences prefs;

    private ColumnVisitRecorder(ReaderApplication app) {
        prefs = app.getSharedPreferences("columnVisits", Context.MODE_PRIVATE);
    }

    public static synchronized ColumnVisitRecorder getInstance(ReaderApplication app) {
        if (instance == null) {
            instance = new ColumnVisitRecorder(app);
        }
        return instance;
    }

    public void record(int columnId) {
        String key = String.valueOf(columnId);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
