/*
 * Looks up the required iv_code view in the given source, casts it into the target's ivCode field,
 * and unbind sets that field back to null.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;

public class AddToCustomer$$ViewBinder<T extends AddToCustomer> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
  }

  @Override
  public void unbind(T target) {
    target.ivCode = null;
  }
}
