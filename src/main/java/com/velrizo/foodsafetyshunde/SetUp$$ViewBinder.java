/*
 * Connects the SetUp screen's views to its fields and its click handler. bind looks up each
 * required view by id in source and casts it into the matching field on target. For the feedback
 * and about labels, the cache row and the logout button it adds a debouncing listener that
 * forwards to onViewClicked. unbind clears the five fields, so bind must run before the activity
 * reads them.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SetUp$$ViewBinder<T extends SetUp> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted description if the layout has no view with this id,
    // so layout and fields must stay in step.
    view = finder.findRequiredView(source, R.id.sw_confirm, "field 'swConfirm'");
    target.swConfirm = finder.castView(view, R.id.sw_confirm, "field 'swConfirm'");
    view = finder.findRequiredView(source, R.id.sw_upgrade, "field 'swUpgrade'");
    target.swUpgrade = finder.castView(view, R.id.sw_upgrade, "field 'swUpgrade'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, which guards against double taps starting two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cache row and the logout button have no field, so only the listener is attached.
    view = finder.findRequiredView(source, R.id.ll_examination, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_out, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.swConfirm = null;
    target.swUpgrade = null;
    target.tvNumber = null;
    target.tvFeedback = null;
    target.tvAbout = null;
  }
}
