/*
 * Finds the gender screen's radio group, confirm button and three radio buttons in source and
 * stores all five on target. Taps on confirm go through a debounced listener to onViewClicked.
 * unbind nulls the five fields.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GenderSelection$$ViewBinder<T extends GenderSelection> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_container, "field 'rgContainer'");
    target.rgContainer = finder.castView(view, R.id.rg_container, "field 'rgContainer'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    // view still holds the confirm button at this point, so the listener goes on that button
    // before view is reused for the radio buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      	target.onViewClicked();
      }
    });
    // The radio buttons are only stored. The group's checked id, not these fields, decides the
    // result in onViewClicked.
    view = finder.findRequiredView(source, R.id.rb_male, "field 'rbMale'");
    target.rbMale = finder.castView(view, R.id.rb_male, "field 'rbMale'");
    view = finder.findRequiredView(source, R.id.rb_female, "field 'rbFemale'");
    target.rbFemale = finder.castView(view, R.id.rb_female, "field 'rbFemale'");
    view = finder.findRequiredView(source, R.id.rb_secrecy, "field 'rbSecrecy'");
    target.rbSecrecy = finder.castView(view, R.id.rb_secrecy, "field 'rbSecrecy'");
  }

  @Override
  public void unbind(T target) {
    target.rgContainer = null;
    target.btnConfirm = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rbSecrecy = null;
  }
}
