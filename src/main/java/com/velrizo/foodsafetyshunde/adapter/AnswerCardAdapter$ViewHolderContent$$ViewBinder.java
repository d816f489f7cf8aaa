/*
 * Binds the one required tv_content view of an answer card cell to ViewHolderContent.tvContent,
 * and nulls that field on unbind. bind fails with the quoted description when the id is missing.
 */
package com.velrizo.foodsafetyshunde.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velrizo.foodsafetyshunde.R;

public class AnswerCardAdapter$ViewHolderContent$$ViewBinder<T extends AnswerCardAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvContent = null;
  }
}
