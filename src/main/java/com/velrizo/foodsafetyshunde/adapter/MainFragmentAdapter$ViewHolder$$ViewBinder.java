/*
 * Binds the five text views of an exam record row into a MainFragmentAdapter.ViewHolder and casts
 * each one to TextView: title, content, redo, analysis and presentation. unbind sets all five
 * fields back to null.
 */
package com.velrizo.foodsafetyshunde.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velrizo.foodsafetyshunde.R;

public class MainFragmentAdapter$ViewHolder$$ViewBinder<T extends MainFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed to each lookup names the field in the error raised when the id
    // is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_redo, "field 'tvRedo'");
    target.tvRedo = finder.castView(view, R.id.tv_redo, "field 'tvRedo'");
    view = finder.findRequiredView(source, R.id.tv_analysis, "field 'tvAnalysis'");
    target.tvAnalysis = finder.castView(view, R.id.tv_analysis, "field 'tvAnalysis'");
    view = finder.findRequiredView(source, R.id.tv_presentation, "field 'tvPresentation'");
    target.tvPresentation = finder.castView(view, R.id.tv_presentation, "field 'tvPresentation'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.tvRedo = null;
    target.tvAnalysis = null;
    target.tvPresentation = null;
  }
}
