/*
 * Connects the four views of one RefreshActivity list row to its ViewHolder fields by id, and
 * clears those fields again in unbind.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class RefreshActivity$MyAdapter$ViewHolder$$ViewBinder<T extends RefreshActivity.MyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'ivState'");
    target.ivState = finder.castView(view, R.id.iv_state, "field 'ivState'");
    view = finder.findRequiredView(source, R.id.bottom_division, "field 'bottomDivision'");
    // The holder declares bottomDivision as a plain View, so the found view is stored without a
    // cast.
    target.bottomDivision = view;
  }

  /**
   * Only the references held by the holder are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.ivState = null;
    target.bottomDivision = null;
  }
}
