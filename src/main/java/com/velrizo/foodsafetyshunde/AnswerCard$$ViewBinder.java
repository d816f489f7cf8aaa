/*
 * Wires the answer-card activity to its layout. Each required view is found in the source, cast
 * and stored in the matching target field. The again and end buttons also get debounced click
 * listeners that forward to onViewClicked. Unbind nulls the same seven fields.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AnswerCard$$ViewBinder<T extends AnswerCard> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.tv_do_right, "field 'tvDoRight'");
    target.tvDoRight = finder.castView(view, R.id.tv_do_right, "field 'tvDoRight'");
    view = finder.findRequiredView(source, R.id.tv_do_wrong, "field 'tvDoWrong'");
    target.tvDoWrong = finder.castView(view, R.id.tv_do_wrong, "field 'tvDoWrong'");
    view = finder.findRequiredView(source, R.id.tv_not_done, "field 'tvNotDone'");
    target.tvNotDone = finder.castView(view, R.id.tv_not_done, "field 'tvNotDone'");
    // The description names both the field and the method, so an error for a missing btn_again
    // view mentions both bindings.
    view = finder.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onViewClicked'");
    target.btnAgain = finder.castView(view, R.id.btn_again, "field 'btnAgain'");
    // The debouncing listener ignores rapid repeated taps, so one burst of clicks does not run
    // onViewClicked several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_end, "field 'btnEnd' and method 'onViewClicked'");
    target.btnEnd = finder.castView(view, R.id.btn_end, "field 'btnEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_not, "field 'ivNot'");
    target.ivNot = finder.castView(view, R.id.iv_not, "field 'ivNot'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to their
    // views.
    target.rvContent = null;
    target.tvDoRight = null;
    target.tvDoWrong = null;
    target.tvNotDone = null;
    target.btnAgain = null;
    target.btnEnd = null;
    target.ivNot = null;
  }
}
