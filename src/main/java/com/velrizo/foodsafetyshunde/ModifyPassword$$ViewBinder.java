/*
 * Binds ModifyPassword's new-password and confirm-password fields by id. It wires the confirm
 * button, which has no field of its own, to onViewClicked through a debouncing listener, and
 * unbind clears only the two fields.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ModifyPassword$$ViewBinder<T extends ModifyPassword> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'etConfirmPassword'");
    // This view is looked up only to attach the click listener, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etNewPassword = null;
    target.etConfirmPassword = null;
  }
}
