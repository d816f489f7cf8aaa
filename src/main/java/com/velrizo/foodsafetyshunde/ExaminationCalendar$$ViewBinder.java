/*
 * Binds the exam-calendar screen's five TextViews to their layout ids. Two of them, tvSpeed and
 * tvModify, also get a click listener, and both listeners call the activity's single
 * onViewClicked, which tells them apart by view id. unbind nulls all five fields.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ExaminationCalendar$$ViewBinder<T extends ExaminationCalendar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    // The description names both the field and the method, so a missing tv_speed reports both uses
    // in the error ButterKnife throws.
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = finder.castView(view, R.id.tv_speed, "field 'tvSpeed'");
    // DebouncingOnClickListener ignores a rapid second click, so a double tap opens
    // RegistrationProgress only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
    target.tvModify = finder.castView(view, R.id.tv_modify, "field 'tvModify'");
    // tvModify gets the same listener; when showView disables it, the view stops delivering these
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvSubject = null;
    target.tvState = null;
    target.tvSpeed = null;
    target.tvModify = null;
    target.tvTime = null;
  }
}
