/*
 * Binds the CourseDetails screen. bind looks up thirteen views in source and stores each one in
 * its matching target field. It also hooks the back and sign-up views to target.onViewClicked.
 * unbind clears those thirteen fields again. The finder decides how source is searched.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CourseDetails$$ViewBinder<T extends CourseDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can capture it. The lookups run in order, and
   * a missing or wrongly typed view stops binding at that point with an exception that names the
   * field from its description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so every field set here is non-null once
    // bind returns. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.tv_do_more, "field 'tvDoMore'");
    target.tvDoMore = finder.castView(view, R.id.tv_do_more, "field 'tvDoMore'");
    view = finder.findRequiredView(source, R.id.ima_head, "field 'imaHead'");
    target.imaHead = finder.castView(view, R.id.ima_head, "field 'imaHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'tvEvaluateContent'");
    target.tvEvaluateContent = finder.castView(view, R.id.tv_evaluate_content, "field 'tvEvaluateContent'");
    view = finder.findRequiredView(source, R.id.ll_not, "field 'llNot'");
    target.llNot = finder.castView(view, R.id.ll_not, "field 'llNot'");
    view = finder.findRequiredView(source, R.id.ll_image, "field 'llImage'");
    target.llImage = finder.castView(view, R.id.ll_image, "field 'llImage'");
    // The back and sign-up views are not kept in fields; only their listeners are attached. Both
    // listeners pass the clicked view, so onViewClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sign_up, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the thirteen field references are cleared; the click listeners set in bind stay attached
   * to their views.
   */
  @Override public void unbind(T target) {
    target.ivTop = null;
    target.videoplayer = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTeacher = null;
    target.tvDoMore = null;
    target.imaHead = null;
    target.tvName = null;
    target.tvCommentNum = null;
    target.tvEvaluateContent = null;
    target.llNot = null;
    target.llImage = null;
  }
}
