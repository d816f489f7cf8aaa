/*
 * Finds the login screen's views in source and stores ten of them on target. Six clickable views
 * get debounced listeners that all call onViewClicked with the tapped view. Passing p0 lets Login
 * switch on the view id to tell the controls apart. unbind clears only the ten stored fields.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class Login$$ViewBinder<T extends Login> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When an id is missing from the layout, findRequiredView fails, and the quoted description
    // names the field in its message.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // tvGetCode, tvAgreement and tvPassword are both stored and clickable. Each listener is
    // therefore set while view still points at that widget, before view is reassigned.
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_getCode, "field 'tvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      	target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      	target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_password, "field 'tvPassword' and method 'onViewClicked'");
    target.tvPassword = finder.castView(view, R.id.tv_password, "field 'tvPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      	target.onViewClicked(p0);
      }
    });
    // These five views are only stored and get no listener.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.rl_code, "field 'rlCode'");
    target.rlCode = finder.castView(view, R.id.rl_code, "field 'rlCode'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.tl_password, "field 'tlPassword'");
    target.tlPassword = finder.castView(view, R.id.tl_password, "field 'tlPassword'");
    view = finder.findRequiredView(source, R.id.rl_password_login, "field 'rlPasswordLogin'");
    target.rlPasswordLogin = finder.castView(view, R.id.rl_password_login, "field 'rlPasswordLogin'");
    // btn_login, tv_code_login and tv_forget are only clickable and never stored, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      	target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      	target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      	target.onViewClicked(p0);
      }
    });
  }

  /**
   * The listeners stay on the views after unbind and still hold target. Only the field references
   * are dropped.
   */
  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvAgreement = null;
    target.tvPassword = null;
    target.tvType = null;
    target.rlCode = null;
    target.etPassword = null;
    target.tlPassword = null;
    target.rlPasswordLogin = null;
  }
}
