/*
 * Binds the five MyCourse views into its fields by id. Clicks on both the course-selection image
 * and the choose button go to the same onViewClicked(View), which tells them apart by id. The
 * choose button is only wired, not stored, so unbind clears just the five fields.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCourse$$ViewBinder<T extends MyCourse> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.iv_course_selection, "field 'ivCourseSelection' and method 'onViewClicked'");
    target.ivCourseSelection = finder.castView(view, R.id.iv_course_selection, "field 'ivCourseSelection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'llDefault'");
    target.llDefault = finder.castView(view, R.id.ll_default, "field 'llDefault'");
    // No field receives this view; it is fetched only for its listener.
    view = finder.findRequiredView(source, R.id.btn_choose, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.llTitle = null;
    target.ivCourseSelection = null;
    target.rvContent = null;
    target.llDefault = null;
  }
}
