/*
 * Binds the four required views of a course video row to CurriculumDetailsAdapter.ViewHolder, and
 * nulls them all on unbind.
 */
package com.velrizo.foodsafetyshunde.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velrizo.foodsafetyshunde.R;

public class CurriculumDetailsAdapter$ViewHolder$$ViewBinder<T extends CurriculumDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_state, "field 'ivState'");
    target.ivState = finder.castView(view, R.id.iv_state, "field 'ivState'");
    // bottomDivision is a plain View field, so it is stored without castView. The lookup still
    // fails if bottom_division is absent.
    view = finder.findRequiredView(source, R.id.bottom_division, "field 'bottomDivision'");
    target.bottomDivision = view;
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.ivState = null;
    target.bottomDivision = null;
  }
}
