package com.galvovex.product.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies the app's font (a file in assets) to the text of a view tree.
 */
public class FontsUtil {

    /** Does nothing for a null view or a blank font type; a missing font file is only logged. */
    public static void changeFont(Context context, View view, String fontType) {
        if (view == null || fontType == null || fontType.trim().isEmpty()) {
            return;
        }
        try {
            apply(view, Typeface.createFromAsset(context.getAssets(), fontType));
        } catch (RuntimeException e) {
            Log.w("FontsUtil", "font " + fontType + " not loaded", e);
        }
    }

    private static void apply(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), typeface);
            }
        }
    }
}
