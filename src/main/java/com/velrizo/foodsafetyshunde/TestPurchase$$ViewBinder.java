/*
 * Binds the eight text views of TestPurchase and attaches a debouncing listener to the purchase
 * button. The listener calls onViewClicked with no arguments, since that handler takes no view.
 * unbind clears the eight text fields.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TestPurchase$$ViewBinder<T extends TestPurchase> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_examination_name, "field 'tvExaminationName'");
    target.tvExaminationName = finder.castView(view, R.id.tv_examination_name, "field 'tvExaminationName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.tv_mechanism, "field 'tvMechanism'");
    target.tvMechanism = finder.castView(view, R.id.tv_mechanism, "field 'tvMechanism'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The purchase button has no field, so only its click listener is set up.
    view = finder.findRequiredView(source, R.id.btn_purchase, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target method has no parameter.
        target.onViewClicked();
      }
    });
  }

  /**
   * The button has no field, so only the text views are cleared.
   */
  @Override
  public void unbind(T target) {
    target.tvExaminationName = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvScore = null;
    target.tvTotal = null;
    target.tvDuration = null;
    target.tvMechanism = null;
    target.tvContent = null;
  }
}
