/*
 * Binds ModifyNickname's text field and confirm button by id into its fields. Confirm clicks go
 * through a debouncing listener to onViewClicked, and unbind clears both fields.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ModifyNickname$$ViewBinder<T extends ModifyNickname> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.ed_nick, "field 'edNick'");
    target.edNick = finder.castView(view, R.id.ed_nick, "field 'edNick'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.edNick = null;
    target.btnConfirm = null;
  }
}
