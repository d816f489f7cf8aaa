/*
 * Wires the four views of a headlines row into a HeadlinesPageAdapter.ViewHolder and clears them
 * again. bind looks up each view by id in the source. It casts three of them to their field types
 * and stores bottomView as is, since that field is a plain View. unbind sets every field back to
 * null so the holder stops referring to those views.
 */
package com.velrizo.foodsafetyshunde.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velrizo.foodsafetyshunde.R;

public class HeadlinesPageAdapter$ViewHolder$$ViewBinder<T extends HeadlinesPageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = view;
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.bottomView = null;
  }
}
