/*
 * Looks up each view of the subscribe column detail screen in the given source by resource id,
 * casts it to its field type and stores it on the activity. It also routes taps on five of those
 * views to the activity's single onClick. bind must run after the layout exists in source, because
 * each lookup is required and fails, quoting the field description, when the id is missing. unbind
 * nulls the same fifteen fields, so the activity must not use them afterwards.
 */
package com.galvovex.product.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

public class SubscribeColumnDetailActivity$$ViewBinder<T extends SubscribeColumnDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; after each castView it still holds the plain View,
        // and the click listeners below are attached to that.
        View view;
        // The text argument is used only in the failure message when no view with this id exists
        // in source.
        view = finder.findRequiredView(source, R.id.mydynamic_bg, "field 'bgView'");
        target.bgView = finder.castView(view, R.id.mydynamic_bg, "field 'bgView'");
        view = finder.findRequiredView(source, R.id.mydynamic_user_photo, "field 'photoView'");
        target.photoView = finder.castView(view, R.id.mydynamic_user_photo, "field 'photoView'");
        view = finder.findRequiredView(source, R.id.mydynamic_user_name, "field 'nameView'");
        target.nameView = finder.castView(view, R.id.mydynamic_user_name, "field 'nameView'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        // This id is bound both to a field and to the click handler, so the description names
        // both.
        view = finder.findRequiredView(source, R.id.addsubscribe_right_add, "field 'addSubcribeView' and method 'onClick'");
        target.addSubcribeView = finder.castView(view, R.id.addsubscribe_right_add, "field 'addSubcribeView'");
        // The debouncing listener ignores a tap that arrives before the re-enable posted by the
        // previous tap has run, so a fast double tap on the add button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners pass the tapped view to the same target.onClick, which tells
                // the buttons apart by v.getId().
                target.onClick(v);
            }
        });
        // Add and cancel are separate views; the activity shows only one of them at a time
        // according to the subscription state.
        view = finder.findRequiredView(source, R.id.addsubscribe_right_cancel, "field 'cancleSubcribeView' and method 'onClick'");
        target.cancleSubcribeView = finder.castView(view, R.id.addsubscribe_right_cancel, "field 'cancleSubcribeView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mydynamic_focus, "field 'subscribeNumView'");
        target.subscribeNumView = finder.castView(view, R.id.mydynamic_focus, "field 'subscribeNumView'");
        view = finder.findRequiredView(source, R.id.mydynamic_user_abstract, "field 'infoView'");
        target.infoView = finder.castView(view, R.id.mydynamic_user_abstract, "field 'infoView'");
        view = finder.findRequiredView(source, R.id.subcribedetail_top, "field 'topLayoutView'");
        target.topLayoutView = finder.castView(view, R.id.subcribedetail_top, "field 'topLayoutView'");
        // The back and share buttons use the same onClick entry point; the activity's switch
        // handles back and has no case for share.
        view = finder.findRequiredView(source, R.id.mydynamic_back, "field 'backView' and method 'onClick'");
        target.backView = finder.castView(view, R.id.mydynamic_back, "field 'backView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mydynamic_add, "field 'toolAddView' and method 'onClick'");
        target.toolAddView = finder.castView(view, R.id.mydynamic_add, "field 'toolAddView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.mydynamic_share, "field 'shareView' and method 'onClick'");
        target.shareView = finder.castView(view, R.id.mydynamic_share, "field 'shareView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The pager, indicator and app bar get no listeners here; the activity wires them in
        // initViews and initMagicIndicator.
        view = finder.findRequiredView(source, R.id.mydynamic_viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.mydynamic_viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.mydynamic_indicator, "field 'magicIndicator'");
        target.magicIndicator = finder.castView(view, R.id.mydynamic_indicator, "field 'magicIndicator'");
        view = finder.findRequiredView(source, R.id.appbar_layout, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.appbar_layout, "field 'mAppBarLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the views
        // themselves.
        target.bgView = null;
        target.photoView = null;
        target.nameView = null;
        target.title = null;
        target.addSubcribeView = null;
        target.cancleSubcribeView = null;
        target.subscribeNumView = null;
        target.infoView = null;
        target.topLayoutView = null;
        target.backView = null;
        target.toolAddView = null;
        target.shareView = null;
        target.mViewPager = null;
        target.magicIndicator = null;
        target.mAppBarLayout = null;
    }
}
