/*
 * Wires the single title TextView of a MyLessonTitleHolder to the view with id tv_my_course_title,
 * and clears that reference again on unbind.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class MyLessonTitleHolder$$ViewBinder<T extends MyLessonTitleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and the quoted field name appears
    // only in that error message.
    view = finder.findRequiredView(source, R.id.tv_my_course_title, "field 'tv_lessons_title'");
    target.tv_lessons_title = finder.castView(view, R.id.tv_my_course_title, "field 'tv_lessons_title'");
  }

  @Override public void unbind(T target) {
    target.tv_lessons_title = null;
  }
}
