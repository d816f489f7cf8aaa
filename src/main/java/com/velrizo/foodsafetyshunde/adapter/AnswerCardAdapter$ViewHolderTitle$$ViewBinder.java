/*
 * Binds the required tv_title view of an answer card section header to ViewHolderTitle.tvTitle,
 * and clears it on unbind. A missing id makes bind fail with the quoted description.
 */
package com.velrizo.foodsafetyshunde.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velrizo.foodsafetyshunde.R;

public class AnswerCardAdapter$ViewHolderTitle$$ViewBinder<T extends AnswerCardAdapter.ViewHolderTitle> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
  }
}
