/*
 * Sets a view's background to the night card colour when themeStyle is 1, and to the day colour
 * for any other value.
 */
package com.galvovex.product.util;

import android.app.Activity;
import android.view.View;

import com.galvovex.product.R;

public class ThemeUtils {

    /** Gives the view the day (0) or night (1) background. */
    public static void applyStyle(Activity activity, View view, int themeStyle) {
        view.setBackgroundColor(activity.getResources().getColor(
                themeStyle == 1 ? R.color.card_bg_night : R.color.card_bg_day));
    }
}
