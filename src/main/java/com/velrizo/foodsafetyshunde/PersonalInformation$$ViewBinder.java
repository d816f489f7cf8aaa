/*
 * Binds PersonalInformation's avatar image and its nickname, sex and password rows into fields by
 * id. Each of the four gets a debouncing listener that calls the shared onViewClicked(View) with
 * the clicked view, which the activity dispatches on by id. unbind clears all four fields.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PersonalInformation$$ViewBinder<T extends PersonalInformation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.nci_head, "field 'nciHead' and method 'onViewClicked'");
    target.nciHead = finder.castView(view, R.id.nci_head, "field 'nciHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password row is bound as a field as well as wired, so unbind clears it along with the
    // others.
    view = finder.findRequiredView(source, R.id.tv_password, "field 'tvPassword' and method 'onViewClicked'");
    target.tvPassword = finder.castView(view, R.id.tv_password, "field 'tvPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.nciHead = null;
    target.tvNickname = null;
    target.tvSex = null;
    target.tvPassword = null;
  }
}
