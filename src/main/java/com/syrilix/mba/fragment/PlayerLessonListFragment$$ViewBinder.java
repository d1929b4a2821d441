/*
 * Binds PlayerLessonListFragment's lesson RecyclerView and course-name TextView by id from the
 * source. Each view is required, and the quoted field name is reported when one is absent.
 */
package com.syrilix.mba.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class PlayerLessonListFragment$$ViewBinder<T extends PlayerLessonListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_lesson_list, "field 'rv_lesson_list'");
    target.rv_lesson_list = finder.castView(view, R.id.rv_lesson_list, "field 'rv_lesson_list'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
  }

  /**
   * Sets both fields back to null, so the fragment no longer holds the bound views.
   */
  @Override public void unbind(T target) {
    target.rv_lesson_list = null;
    target.tv_course_name = null;
  }
}
