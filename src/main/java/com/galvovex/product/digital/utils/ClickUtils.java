package com.galvovex.product.digital.utils;

import android.os.SystemClock;

/**
 * Tells a hurried repeat tap from a real one.
 */
public class ClickUtils {

    private static final long MIN_INTERVAL = 500;
    /** Time of the last tap that got through; none yet at the start. */
    private static long lastClickTime = -1;

    /** True when the last tap that got through was less than 500 ms ago; the first tap never is. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now >= lastClickTime && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
