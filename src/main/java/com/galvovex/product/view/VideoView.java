/*
 * Subclasses the platform VideoView and adds nothing beyond the XML-inflation constructor.
 */
package com.galvovex.product.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The splash screen's video view.
 */
public class VideoView extends android.widget.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
