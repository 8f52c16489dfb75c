package com.galvovex.product.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.product.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers on the device which articles the user has opened, so the lists can show them in the
 * read colour when the settings turn read marking on.
 */
public class ReadStateUtil {

    private static final String PREFS = "readState";
    private static final String KEY = "readIds";

    public static void markRead(Activity activity, Context context, int fileId) {
        SharedPreferences prefs = prefs(context);
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY, new HashSet<String>()));
        if (ids.add(String.valueOf(fileId))) {
            prefs.edit().putStringSet(KEY, ids).apply();
        }
    }

    public static boolean isRead(Activity activity, Context context, int fileId) {
        return prefs(context).getStringSet(KEY, new HashSet<String>()).contains(String.valueOf(fileId));
    }

    /** The settings resource's readMarkEnabled. */
    public static boolean isReadMarkEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.readMarkEnabled);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
