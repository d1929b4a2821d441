/*
 * Generated ButterKnife binder for MainActivity. bind looks up the required view with id
 * main_radio and stores it as a RadioGroup in the activity's field, and unbind clears that field
 * again.
 */
package com.syrilix.mba.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.main_radio, "field 'main_radio'");
    target.main_radio = (RadioGroup) finder.castView(view, R.id.main_radio, "field 'main_radio'");
  }

  @Override public void unbind(T target) {
    target.main_radio = null;
  }
}
