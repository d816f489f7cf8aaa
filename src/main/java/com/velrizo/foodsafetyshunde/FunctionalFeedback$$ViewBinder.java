/*
 * Looks up the feedback screen's views in source, stores the text field and picture grid on
 * target, and sends taps on the submit button to onViewClicked through a debounced listener.
 * unbind clears only those two stored fields.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FunctionalFeedback$$ViewBinder<T extends FunctionalFeedback> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.gridView1, "field 'gridView1'");
    target.gridView1 = finder.castView(view, R.id.gridView1, "field 'gridView1'");
    // The submit button gets a listener but is never stored on target, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_submission, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      	target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etContent = null;
    target.gridView1 = null;
  }
}
