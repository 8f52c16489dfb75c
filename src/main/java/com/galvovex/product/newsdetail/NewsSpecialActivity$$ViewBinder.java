/*
 * Binds three views of the special-topic screen onto the target's fields in bind and clears them
 * in unbind. Each lookup uses findRequiredView, whose description string names the field in the
 * error raised when the id is missing from the layout.
 */
package com.galvovex.product.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

/**
 * Binds the special screen's back image, list and progress bar, and routes the back image's
 * clicks to onClick.
 */
public class NewsSpecialActivity$$ViewBinder<T extends NewsSpecialActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
        target.imgSpecialBack = finder.castView(view, R.id.img_special_back, "field 'imgSpecialBack'");
        // Clicks reach target.onClick through ButterKnife's debouncing listener, which filters out
        // rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lv_special_activity, "field 'lvSpecialActivity'");
        target.lvSpecialActivity = finder.castView(view, R.id.lv_special_activity, "field 'lvSpecialActivity'");
        view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views; they must not be used
        // after this.
        target.imgSpecialBack = null;
        target.lvSpecialActivity = null;
        target.contentInitProgressbar = null;
    }
}
