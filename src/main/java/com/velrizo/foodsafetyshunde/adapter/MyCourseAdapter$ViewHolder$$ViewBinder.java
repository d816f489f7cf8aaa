/*
 * Fills a MyCourseAdapter.ViewHolder from a course row: the cover image as a NewCircleImageView,
 * the title, time and goto text views, and the bottom divider kept as a plain View. unbind sets
 * all five fields back to null.
 */
package com.velrizo.foodsafetyshunde.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.mobile.control.NewCircleImageView;
import com.velrizo.foodsafetyshunde.R;

public class MyCourseAdapter$ViewHolder$$ViewBinder<T extends MyCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView fails if the view under nci_image is not a NewCircleImageView, so the layout and
    // the field type must agree.
    view = finder.findRequiredView(source, R.id.nci_image, "field 'nciImage'");
    target.nciImage = finder.castView(view, R.id.nci_image, "field 'nciImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_goto, "field 'tvGoto'");
    target.tvGoto = finder.castView(view, R.id.tv_goto, "field 'tvGoto'");
    view = finder.findRequiredView(source, R.id.bottom_division, "field 'bottomDivision'");
    target.bottomDivision = view;
  }

  @Override public void unbind(T target) {
    target.nciImage = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvGoto = null;
    target.bottomDivision = null;
  }
}
