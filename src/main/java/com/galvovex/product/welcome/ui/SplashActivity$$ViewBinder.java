/*
 * Wires SplashActivity's layout into its fields. bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target. For the four clickable views
 * it also installs a listener that forwards the click to target.onClick. unbind clears the same
 * nine fields, so bind must run before any field is read.
 */
package com.galvovex.product.welcome.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;
import com.galvovex.product.view.VideoView;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so each of these
    // views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.viewpagerSpash, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpagerSpash, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ivSpash, "field 'ivSpash' and method 'onClick'");
    target.ivSpash = finder.castView(view, R.id.ivSpash, "field 'ivSpash'");
    // The debouncing listener drops repeated taps that arrive close together, so one press reaches
    // onClick once; all four listeners call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vdoViSpash, "field 'vdoViSpash'");
    target.vdoViSpash = finder.castView(view, R.id.vdoViSpash, "field 'vdoViSpash'");
    view = finder.findRequiredView(source, R.id.flSplashWebview, "field 'flSplashWebview'");
    target.flSplashWebview = finder.castView(view, R.id.flSplashWebview, "field 'flSplashWebview'");
    view = finder.findRequiredView(source, R.id.btnSplashSkip, "field 'btnSplashSkip' and method 'onClick'");
    target.btnSplashSkip = finder.castView(view, R.id.btnSplashSkip, "field 'btnSplashSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSplashjump, "field 'btnSplashjump' and method 'onClick'");
    target.btnSplashjump = finder.castView(view, R.id.btnSplashjump, "field 'btnSplashjump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.layout_splash, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout_splash, "field 'layout'");
  }

  /**
   * Nulls exactly the fields bind set; the click listeners installed by bind are not removed from
   * the views.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.ivSpash = null;
    target.vdoViSpash = null;
    target.flSplashWebview = null;
    target.btnSplashSkip = null;
    target.btnSplashjump = null;
    target.layoutError = null;
    target.layoutContent = null;
    target.layout = null;
  }
}
