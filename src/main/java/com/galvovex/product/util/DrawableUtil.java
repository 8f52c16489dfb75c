package com.galvovex.product.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;

/**
 * Shapes and filters drawn in code.
 */
public class DrawableUtil {

    /** A rounded rectangle; sizes in pixels, dashWidth 0 for a solid stroke. */
    public static GradientDrawable createRoundDrawable(int fillColor, int strokeColor, int strokeWidth,
                                                       int dashWidth, int dashGap, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** Turns a picture grey (saturation 0). */
    public static ColorMatrixColorFilter getGrayColorFilter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrix);
    }
}
