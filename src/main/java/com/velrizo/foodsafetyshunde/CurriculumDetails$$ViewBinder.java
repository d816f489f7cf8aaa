/*
 * Binds the CurriculumDetails screen. bind stores the player and list views in target fields and
 * sends iv_back clicks to the no-argument onViewClicked. unbind clears both fields and leaves the
 * listener in place. A missing or wrongly typed view throws an exception that names the field.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CurriculumDetails$$ViewBinder<T extends CurriculumDetails> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.videoplayer = null;
    target.rvContent = null;
  }
}
