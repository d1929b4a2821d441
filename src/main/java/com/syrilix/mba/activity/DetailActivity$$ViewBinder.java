/*
 * Binds DetailActivity's container and floating button fields to their views by id, and clears
 * both fields on unbind.
 */
package com.syrilix.mba.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.fl_container_detail, "field 'fl_container'");
    target.fl_container = finder.castView(view, R.id.fl_container_detail, "field 'fl_container'");
    view = finder.findRequiredView(source, R.id.fab_detail, "field 'mFab'");
    target.mFab = finder.castView(view, R.id.fab_detail, "field 'mFab'");
  }

  @Override public void unbind(T target) {
    target.fl_container = null;
    target.mFab = null;
  }
}
