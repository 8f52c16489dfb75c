/*
 * Gives an image view a height tied to its width. With a positive ratio the height is width /
 * ratio; with zero or a negative ratio ImageView measures as usual.
 */
package com.galvovex.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width: height = width / ratio (no ratio set: measured as
 * usual).
 */
public class SelfadaptionRoundImageView extends ImageView {

    private float ratio;

    public SelfadaptionRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        // Requests a new layout only when the value changes, so setting the same ratio twice does
        // nothing.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Takes the spec's size whatever its mode. For example, width 300 and ratio 1.5 give a
        // height of 200; any fraction is truncated by the cast.
        setMeasuredDimension(width, (int) (width / ratio));
    }
}
