/*
 * Binds the course sign-up form. bind looks up twelve views in source and stores each one in its
 * target field. Four of them, the three picture slots and the sign-up button, also get a listener
 * that calls target.onViewClicked with the clicked view. unbind clears all twelve fields.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CurriculumSignUp$$ViewBinder<T extends CurriculumSignUp> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the four anonymous listeners can capture it. A missing or wrongly typed
   * view throws at its own lookup, and the description string names the field in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tv_unit_name, "field 'tvUnitName'");
    target.tvUnitName = finder.castView(view, R.id.tv_unit_name, "field 'tvUnitName'");
    view = finder.findRequiredView(source, R.id.tv_send_phone, "field 'tvSendPhone'");
    target.tvSendPhone = finder.castView(view, R.id.tv_send_phone, "field 'tvSendPhone'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.cb_is_invoice, "field 'cbIsInvoice'");
    target.cbIsInvoice = finder.castView(view, R.id.cb_is_invoice, "field 'cbIsInvoice'");
    view = finder.findRequiredView(source, R.id.tv_paragraph, "field 'tvParagraph'");
    target.tvParagraph = finder.castView(view, R.id.tv_paragraph, "field 'tvParagraph'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_tax, "field 'llTax'");
    target.llTax = finder.castView(view, R.id.ll_tax, "field 'llTax'");
    // One lookup serves both the field and the click listener. The description names both uses, so
    // an error message covers each.
    view = finder.findRequiredView(source, R.id.iv_business, "field 'ivBusiness' and method 'onViewClicked'");
    target.ivBusiness = finder.castView(view, R.id.iv_business, "field 'ivBusiness'");
    // All four listeners call the same method, which tells them apart by view id. Debouncing drops
    // a repeat click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_id_positive, "field 'ivIdPositive' and method 'onViewClicked'");
    target.ivIdPositive = finder.castView(view, R.id.iv_id_positive, "field 'ivIdPositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_id_back, "field 'ivIdBack' and method 'onViewClicked'");
    target.ivIdBack = finder.castView(view, R.id.iv_id_back, "field 'ivIdBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onViewClicked'");
    target.btnSignUp = finder.castView(view, R.id.btn_sign_up, "field 'btnSignUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the four listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvSubject = null;
    target.tvUnitName = null;
    target.tvSendPhone = null;
    target.tvName = null;
    target.cbIsInvoice = null;
    target.tvParagraph = null;
    target.tvTitle = null;
    target.llTax = null;
    target.ivBusiness = null;
    target.ivIdPositive = null;
    target.ivIdBack = null;
    target.btnSignUp = null;
  }
}
