package com.galvovex.product.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class AppUtils {

    /** WebSettings.setMediaPlaybackRequiresUserGesture exists from API 17. */
    public static boolean canSetAutoplay() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Whether the help screen is still to be shown (true until it has been shown once, kept in prefs
     * "helpMsg"); markShown records that it is shown now.
     */
    public static boolean isShowHelp(Context context, boolean markShown) {
        SharedPreferences prefs = context.getSharedPreferences("helpMsg", Context.MODE_PRIVATE);
        boolean show = prefs.getBoolean("showHelp", true);
        if (show && markShown) {
            prefs.edit().putBoolean("showHelp", false).apply();
        }
        return show;
    }
}
