/*
 * Connects the answering screen's eighteen views to ExaminationPattern's fields. These include
 * text views for question type, countdown, page, title and the answer panel, a LinearLayout for
 * the options, a CardView for the analysis and the ll_not layout. Six of them also get a debounced
 * click listener that forwards to the activity's onViewClicked: the previous and next arrows, the
 * answer card, hand-in, collection and show-answer. bind must run after the layout is set, since
 * each findRequiredView throws when its id is absent. unbind clears all eighteen fields.
 */
package com.velrizo.foodsafetyshunde;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ExaminationPattern$$ViewBinder<T extends ExaminationPattern> implements ButterKnife.ViewBinder<T> {
  /**
   * The view variable is reused for every lookup, so each listener is attached right after its own
   * cast, before the next reassignment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown'");
    target.tvCountDown = finder.castView(view, R.id.tv_count_down, "field 'tvCountDown'");
    view = finder.findRequiredView(source, R.id.tv_page, "field 'tvPage'");
    target.tvPage = finder.castView(view, R.id.tv_page, "field 'tvPage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    // castView converts to the field's declared type; if ll_content is not a LinearLayout, binding
    // fails here with an error that names the field.
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tv_answer_title, "field 'tvAnswerTitle'");
    target.tvAnswerTitle = finder.castView(view, R.id.tv_answer_title, "field 'tvAnswerTitle'");
    view = finder.findRequiredView(source, R.id.tv_correct, "field 'tvCorrect'");
    target.tvCorrect = finder.castView(view, R.id.tv_correct, "field 'tvCorrect'");
    view = finder.findRequiredView(source, R.id.tv_right_key, "field 'tvRightKey'");
    target.tvRightKey = finder.castView(view, R.id.tv_right_key, "field 'tvRightKey'");
    view = finder.findRequiredView(source, R.id.tv_my_key, "field 'tvMyKey'");
    target.tvMyKey = finder.castView(view, R.id.tv_my_key, "field 'tvMyKey'");
    view = finder.findRequiredView(source, R.id.tv_analysis, "field 'tvAnalysis'");
    target.tvAnalysis = finder.castView(view, R.id.tv_analysis, "field 'tvAnalysis'");
    // Views that have both a field and a click handler get a description naming both, so a missing
    // id reports every use.
    view = finder.findRequiredView(source, R.id.iv_lost, "field 'ivLost' and method 'onViewClicked'");
    target.ivLost = finder.castView(view, R.id.iv_lost, "field 'ivLost'");
    // Each anonymous listener reads the target parameter, which is why bind declares it final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Debouncing means a quick double tap on hand-in results in one submitAnswers call, not two.
    view = finder.findRequiredView(source, R.id.tv_hand, "field 'tvHand' and method 'onViewClicked'");
    target.tvHand = finder.castView(view, R.id.tv_hand, "field 'tvHand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_answer_show, "field 'tvAnswerShow' and method 'onViewClicked'");
    target.tvAnswerShow = finder.castView(view, R.id.tv_answer_show, "field 'tvAnswerShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cd_analysis and ll_not get no listener; the presenter reaches them only through the
    // activity's getters.
    view = finder.findRequiredView(source, R.id.cd_analysis, "field 'cdAnalysis'");
    target.cdAnalysis = finder.castView(view, R.id.cd_analysis, "field 'cdAnalysis'");
    view = finder.findRequiredView(source, R.id.ll_not, "field 'llNot'");
    target.llNot = finder.castView(view, R.id.ll_not, "field 'llNot'");
  }

  /**
   * The fields are cleared in the same set that bind filled, so the activity no longer points at
   * the old layout's views.
   */
  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvCountDown = null;
    target.tvPage = null;
    target.tvTitle = null;
    target.llContent = null;
    target.tvAnswerTitle = null;
    target.tvCorrect = null;
    target.tvRightKey = null;
    target.tvMyKey = null;
    target.tvAnalysis = null;
    target.ivLost = null;
    target.tvAnswer = null;
    target.tvHand = null;
    target.tvCollection = null;
    target.tvAnswerShow = null;
    target.ivNext = null;
    target.cdAnalysis = null;
    target.llNot = null;
  }
}
