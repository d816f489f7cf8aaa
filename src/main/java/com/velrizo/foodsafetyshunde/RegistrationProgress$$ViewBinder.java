/*
 * Connects the registration-progress screen's thirteen annotated fields to views found by id in
 * the source. It also routes clicks on the four image views to RegistrationProgress.onViewClicked.
 * Each view is looked up as required and cast to the field's type. unbind later nulls all thirteen
 * fields. The click listeners are debouncing ones, so a burst of taps on an image is handled as
 * one click rather than several.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class RegistrationProgress$$ViewBinder<T extends RegistrationProgress> implements ViewBinder<T> {
  /**
   * Views are looked up in the declared field order. The first id missing from the layout stops
   * binding, leaving the later fields unset.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tv_unit_name, "field 'tvUnitName'");
    target.tvUnitName = finder.castView(view, R.id.tv_unit_name, "field 'tvUnitName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The description names both the field and the click method, so a failed lookup reports every
    // use of this id.
    view = finder.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onViewClicked'");
    target.ivBusinessLicense = finder.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'");
    // The listener holds the final target and forwards the tapped view, so onViewClicked can tell
    // the four images apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_customer, "field 'ivCustomer' and method 'onViewClicked'");
    target.ivCustomer = finder.castView(view, R.id.iv_customer, "field 'ivCustomer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_id_positive, "field 'ivIdPositive' and method 'onViewClicked'");
    target.ivIdPositive = finder.castView(view, R.id.iv_id_positive, "field 'ivIdPositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_id_back, "field 'ivIdBack' and method 'onViewClicked'");
    target.ivIdBack = finder.castView(view, R.id.iv_id_back, "field 'ivIdBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The three invoice rows are bound as LinearLayouts so getData can toggle their visibility as
    // whole rows.
    view = finder.findRequiredView(source, R.id.ll_not_invoice, "field 'llNotInvoice'");
    target.llNotInvoice = finder.castView(view, R.id.ll_not_invoice, "field 'llNotInvoice'");
    view = finder.findRequiredView(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
    target.tvInvoiceTitle = finder.castView(view, R.id.tv_invoice_title, "field 'tvInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.ll_invoice_title, "field 'llInvoiceTitle'");
    target.llInvoiceTitle = finder.castView(view, R.id.ll_invoice_title, "field 'llInvoiceTitle'");
    view = finder.findRequiredView(source, R.id.tv_invoice_number, "field 'tvInvoiceNumber'");
    target.tvInvoiceNumber = finder.castView(view, R.id.tv_invoice_number, "field 'tvInvoiceNumber'");
    view = finder.findRequiredView(source, R.id.ll_invoice_number, "field 'llInvoiceNumber'");
    target.llInvoiceNumber = finder.castView(view, R.id.ll_invoice_number, "field 'llInvoiceNumber'");
  }

  /**
   * Only field references are cleared here. The click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.tvSubject = null;
    target.tvUnitName = null;
    target.tvPhone = null;
    target.tvName = null;
    target.ivBusinessLicense = null;
    target.ivCustomer = null;
    target.ivIdPositive = null;
    target.ivIdBack = null;
    target.llNotInvoice = null;
    target.tvInvoiceTitle = null;
    target.llInvoiceTitle = null;
    target.tvInvoiceNumber = null;
    target.llInvoiceNumber = null;
  }
}
