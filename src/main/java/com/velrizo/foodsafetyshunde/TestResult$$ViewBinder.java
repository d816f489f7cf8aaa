/*
 * Connects the TestResult screen's layout to that activity's fields and click handler. bind looks
 * up ten text views by id and stores them on the target, then hooks both buttons to onViewClicked;
 * unbind nulls those fields again. bind has to run before showView reads any of the fields.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TestResult$$ViewBinder<T extends TestResult> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each findRequiredView fails with the quoted
    // description when its id is absent from source, so all listed views are mandatory in the
    // layout.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView casts the found view to the field's type. It fails with the same description if the
    // view is of another class.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.tv_total_time, "field 'tvTotalTime'");
    view = finder.findRequiredView(source, R.id.tv_answering_time, "field 'tvAnsweringTime'");
    target.tvAnsweringTime = finder.castView(view, R.id.tv_answering_time, "field 'tvAnsweringTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_accuracy, "field 'tvAccuracy'");
    target.tvAccuracy = finder.castView(view, R.id.tv_accuracy, "field 'tvAccuracy'");
    view = finder.findRequiredView(source, R.id.tv_do_right, "field 'tvDoRight'");
    target.tvDoRight = finder.castView(view, R.id.tv_do_right, "field 'tvDoRight'");
    view = finder.findRequiredView(source, R.id.tv_do_wrong, "field 'tvDoWrong'");
    target.tvDoWrong = finder.castView(view, R.id.tv_do_wrong, "field 'tvDoWrong'");
    view = finder.findRequiredView(source, R.id.tv_topic_sum, "field 'tvTopicSum'");
    target.tvTopicSum = finder.castView(view, R.id.tv_topic_sum, "field 'tvTopicSum'");
    // Both buttons share onViewClicked, which tells them apart by view id. The debouncing listener
    // drops a click that arrives while a previous one is still being handled.
    view = finder.findRequiredView(source, R.id.btn_again, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_analysis, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the ten text fields are cleared here. The click listeners stay attached to the two button
   * views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvTotal = null;
    target.tvScore = null;
    target.tvTotalTime = null;
    target.tvAnsweringTime = null;
    target.tvTime = null;
    target.tvAccuracy = null;
    target.tvDoRight = null;
    target.tvDoWrong = null;
    target.tvTopicSum = null;
  }
}
