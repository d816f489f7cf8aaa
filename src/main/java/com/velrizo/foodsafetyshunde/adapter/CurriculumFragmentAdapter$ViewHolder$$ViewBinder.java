/*
 * Binds the five required views of a course list row to CurriculumFragmentAdapter.ViewHolder, and
 * nulls all five on unbind. castView casts each found view to its field's type, including the
 * circular image view. It fails with the quoted description when a view has another class or its
 * id is missing.
 */
package com.velrizo.foodsafetyshunde.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velrizo.foodsafetyshunde.R;

public class CurriculumFragmentAdapter$ViewHolder$$ViewBinder<T extends CurriculumFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nci_image, "field 'nciImage'");
    target.nciImage = finder.castView(view, R.id.nci_image, "field 'nciImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_goto, "field 'tvGoto'");
    target.tvGoto = finder.castView(view, R.id.tv_goto, "field 'tvGoto'");
  }

  @Override
  public void unbind(T target) {
    target.nciImage = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.tvGoto = null;
  }
}
