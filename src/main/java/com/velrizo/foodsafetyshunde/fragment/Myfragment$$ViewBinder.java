/*
 * Connects the views of Myfragment's layout to its six fields and routes nine views' clicks to its
 * one handler. bind looks up every id in the fragment's root view through the ButterKnife Finder
 * and casts the six field views to their declared types. It then attaches a debouncing listener
 * that forwards to onViewClicked for each of the nine click targets, none of which is also a
 * field. unbind resets only the six fields. Any id missing from the layout makes bind fail, so the
 * layout and this id list must change together.
 */
package com.velrizo.foodsafetyshunde.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrizo.foodsafetyshunde.R;

public class Myfragment$$ViewBinder<T extends Myfragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind in Myfragment.initView. findRequiredView
   * fails with the quoted text if the id is absent, and castView fails if the view is not of the
   * field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.ima_head, "field 'imaHead'");
    target.imaHead = finder.castView(view, R.id.ima_head, "field 'imaHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // MainFragment binds the same tv_examination id, but each binder searches only the source view
    // it is given.
    view = finder.findRequiredView(source, R.id.tv_examination, "field 'tvExamination'");
    target.tvExamination = finder.castView(view, R.id.tv_examination, "field 'tvExamination'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_audit, "field 'tvAudit'");
    target.tvAudit = finder.castView(view, R.id.tv_audit, "field 'tvAudit'");
    // From here on the views are click targets only, so they are looked up but neither cast nor
    // stored.
    view = finder.findRequiredView(source, R.id.tv_my_curriculum, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap does not start the same screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_item_bank, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_problem, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_mistakes, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_collect, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_customer, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_set_up, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_examination, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // cv_user is clickable but has no field, so the fragment reaches it only through the view
    // argument of the click.
    view = finder.findRequiredView(source, R.id.cv_user, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Listeners set in bind stay on the views. Only the field references are dropped here.
   */
  @Override public void unbind(T target) {
    target.llMain = null;
    target.imaHead = null;
    target.tvName = null;
    target.tvExamination = null;
    target.tvPhone = null;
    target.tvAudit = null;
  }
}
