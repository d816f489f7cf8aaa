/*
 * Connects MainActivity's views to its fields. bind looks up each required view in source by id
 * and casts it into the matching field. It gives the time view a debouncing click listener that
 * calls onViewClicked. unbind clears the same three fields.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap runs onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
    view = finder.findRequiredView(source, R.id.viewpager_add_bottom, "field 'viewpagerAddBottom'");
    target.viewpagerAddBottom = finder.castView(view, R.id.viewpager_add_bottom, "field 'viewpagerAddBottom'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.main = null;
    target.viewpagerAddBottom = null;
  }
}
