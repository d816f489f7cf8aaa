/*
 * Connects the views of MainFragment's layout to its fields and to its single click handler. bind
 * looks up each id in source through the ButterKnife Finder, casts it to the field's type and
 * stores it on the target, then wraps onViewClicked in a debouncing listener for eight views, two
 * of which are also fields. unbind clears only the twelve view fields, and the listeners stay
 * attached to the views. The id list and the fields of MainFragment must change together, since a
 * layout without one of these ids makes bind fail.
 */
package com.velrizo.foodsafetyshunde.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velrizo.foodsafetyshunde.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind in MainFragment.initView. findRequiredView
   * fails with the quoted description when the id is absent, and castView fails when the view's
   * class does not match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nv_top, "field 'nvTop'");
    target.nvTop = finder.castView(view, R.id.nv_top, "field 'nvTop'");
    view = finder.findRequiredView(source, R.id.vb_dynamic, "field 'vbDynamic'");
    target.vbDynamic = finder.castView(view, R.id.vb_dynamic, "field 'vbDynamic'");
    view = finder.findRequiredView(source, R.id.ll_curriculum, "field 'llCurriculum'");
    target.llCurriculum = finder.castView(view, R.id.ll_curriculum, "field 'llCurriculum'");
    view = finder.findRequiredView(source, R.id.rv_do_record, "field 'rvDoRecord'");
    target.rvDoRecord = finder.castView(view, R.id.rv_do_record, "field 'rvDoRecord'");
    view = finder.findRequiredView(source, R.id.al_main_content, "field 'alMainContent'");
    target.alMainContent = finder.castView(view, R.id.al_main_content, "field 'alMainContent'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.cv_not_record, "field 'cvNotRecord'");
    target.cvNotRecord = finder.castView(view, R.id.cv_not_record, "field 'cvNotRecord'");
    view = finder.findRequiredView(source, R.id.iv_news_head, "field 'ivNewsHead'");
    target.ivNewsHead = finder.castView(view, R.id.iv_news_head, "field 'ivNewsHead'");
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_time, "field 'tvNewsTime'");
    target.tvNewsTime = finder.castView(view, R.id.tv_news_time, "field 'tvNewsTime'");
    // head_click is both a field and a click target, so one lookup serves both: the view is cast
    // into the field and then given the listener.
    view = finder.findRequiredView(source, R.id.head_click, "field 'headClick' and method 'onViewClicked'");
    target.headClick = finder.castView(view, R.id.head_click, "field 'headClick'");
    // DebouncingOnClickListener forwards a click to doClick only when no other debounced click is
    // still pending, so a quick double tap does not start the same screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener in this method calls the same onViewClicked, which tells the views
          // apart by getId.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_go_curriculum, "field 'btnGoCurriculum' and method 'onViewClicked'");
    target.btnGoCurriculum = finder.castView(view, R.id.btn_go_curriculum, "field 'btnGoCurriculum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // From here on the views are click targets only, not fields, so nothing is cast and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_sign_up, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_curriculum, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_record, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_examination, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_do_more, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_to_title, "method 'onViewClicked'");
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
   * Only the fields are reset to null here. The listeners set in bind remain on the views and
   * still hold target.
   */
  @Override public void unbind(T target) {
    target.nvTop = null;
    target.vbDynamic = null;
    target.llCurriculum = null;
    target.rvDoRecord = null;
    target.alMainContent = null;
    target.swipeLayout = null;
    target.cvNotRecord = null;
    target.ivNewsHead = null;
    target.tvNewsTitle = null;
    target.tvNewsTime = null;
    target.headClick = null;
    target.btnGoCurriculum = null;
  }
}
