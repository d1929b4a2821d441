/*
 * Binds a lesson row holder's tv_name to the view with id tv_qq_num and its tv_time to the view
 * with id tv_time. The quoted text is the field name reported if a view is absent, and unbind
 * nulls both fields so the holder drops its views.
 */
package com.syrilix.mba.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class PlayerLessonListFragment$LessonListAdapter$LessonListHolder$$ViewBinder<T extends PlayerLessonListFragment.LessonListAdapter.LessonListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_qq_num, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_qq_num, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_time = null;
  }
}
