/*
 * Binds the confirm-password activity. The two new-password inputs are stored in target fields.
 * iv_back and btn_sure are looked up only to attach debounced listeners that forward to
 * onViewClicked.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ConfirmPassword$$ViewBinder<T extends ConfirmPassword> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_newpw_two, "field 'etNewpwTwo'");
    target.etNewpwTwo = finder.castView(view, R.id.et_newpw_two, "field 'etNewpwTwo'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two input fields are cleared; the back and confirm views were never stored, and
    // their listeners remain set.
    target.etNewPassword = null;
    target.etNewpwTwo = null;
  }
}
