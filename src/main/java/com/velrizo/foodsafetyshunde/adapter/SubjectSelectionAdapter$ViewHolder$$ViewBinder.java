/*
 * Binds a subject group row into SubjectSelectionAdapter.ViewHolder: the title text view and the
 * AutoLinefeedLayout that holds the subject items. unbind sets both fields back to null.
 */
package com.velrizo.foodsafetyshunde.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.mobile.control.AutoLinefeedLayout;
import com.velrizo.foodsafetyshunde.R;

public class SubjectSelectionAdapter$ViewHolder$$ViewBinder<T extends SubjectSelectionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.al_content, "field 'alContent'");
    target.alContent = finder.castView(view, R.id.al_content, "field 'alContent'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.alContent = null;
  }
}
