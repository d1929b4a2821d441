/*
 * Binds the title and date TextViews of a NoticeHolder. Each is found by id in source and cast to
 * the field type, and unbind nulls both fields.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class NoticeHolder$$ViewBinder<T extends NoticeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The desc field comes from tv_my_course_desc, so binding throws if that id is absent or is
    // not a TextView.
    view = finder.findRequiredView(source, R.id.tv_my_course_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_my_course_desc, "field 'tv_desc'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_desc = null;
  }
}
