/*
 * Looks up the required tv_ver view in the given source, casts it and stores it in the target's
 * tvVer field; unbind clears that field again.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;

public class About$$ViewBinder<T extends About> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ver, "field 'tvVer'");
    target.tvVer = finder.castView(view, R.id.tv_ver, "field 'tvVer'");
  }

  @Override
  public void unbind(T target) {
    target.tvVer = null;
  }
}
