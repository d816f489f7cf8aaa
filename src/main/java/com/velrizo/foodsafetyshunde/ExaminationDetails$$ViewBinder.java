/*
 * Binds eight TextViews of the exam-details layout to the activity's fields. It also hooks
 * btn_examination and btn_purchase to onViewClicked without keeping them in fields. Each lookup
 * uses findRequiredView, so a layout lacking any of these ids fails at bind time with the
 * description string in the error. unbind clears the eight text fields only.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ExaminationDetails$$ViewBinder<T extends ExaminationDetails> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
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
    // The buttons have no field, so the description mentions only the method, and the view
    // hierarchy alone holds them.
    view = finder.findRequiredView(source, R.id.btn_examination, "method 'onViewClicked'");
    // Both buttons share this forwarding; the activity's switch on view id decides practice or
    // exam.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_purchase, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * There are no button fields, so only the text views are reset.
   */
  @Override public void unbind(T target) {
    target.textView = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvScore = null;
    target.tvTotal = null;
    target.tvDuration = null;
    target.tvMechanism = null;
    target.tvContent = null;
  }
}
