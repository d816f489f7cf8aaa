/*
 * Binds a simulation exam row into a SimulationTopicAdapter.ViewHolder: the name, usage, time and
 * control text views, cast to TextView, and the baseline divider kept as a plain View. unbind sets
 * every field back to null.
 */
package com.velrizo.foodsafetyshunde.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velrizo.foodsafetyshunde.R;

public class SimulationTopicAdapter$ViewHolder$$ViewBinder<T extends SimulationTopicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_use, "field 'tvUse'");
    target.tvUse = finder.castView(view, R.id.tv_use, "field 'tvUse'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_control, "field 'tvControl'");
    target.tvControl = finder.castView(view, R.id.tv_control, "field 'tvControl'");
    view = finder.findRequiredView(source, R.id.baseline, "field 'baseline'");
    target.baseline = view;
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvUse = null;
    target.tvTime = null;
    target.tvControl = null;
    target.baseline = null;
  }
}
