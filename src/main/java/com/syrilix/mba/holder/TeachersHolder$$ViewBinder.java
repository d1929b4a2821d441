/*
 * Binds the six views of a TeachersHolder row: the photo, name, job title, description, lesson
 * container and like label. Each is looked up by id in source and cast to its field type, and
 * unbind nulls all six.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class TeachersHolder$$ViewBinder<T extends TeachersHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_teacher, "field 'iv_teacher'");
    target.iv_teacher = finder.castView(view, R.id.iv_teacher, "field 'iv_teacher'");
    // The field names differ from their ids: tv_name comes from tv_teacher_name, tv_job_title from
    // tv_teacher_title and tv_desc from tv_teacher_desc.
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_teacher_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_teacher_title, "field 'tv_job_title'");
    target.tv_job_title = finder.castView(view, R.id.tv_teacher_title, "field 'tv_job_title'");
    view = finder.findRequiredView(source, R.id.tv_teacher_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_teacher_desc, "field 'tv_desc'");
    // ll_container must be a LinearLayout, because TeachersHolder later walks its children to fill
    // the lesson slots.
    view = finder.findRequiredView(source, R.id.ll_teacher_lesson_container, "field 'll_container'");
    target.ll_container = finder.castView(view, R.id.ll_teacher_lesson_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.tv_like_teachers_item, "field 'tv_like'");
    target.tv_like = finder.castView(view, R.id.tv_like_teachers_item, "field 'tv_like'");
  }

  @Override public void unbind(T target) {
    target.iv_teacher = null;
    target.tv_name = null;
    target.tv_job_title = null;
    target.tv_desc = null;
    target.ll_container = null;
    target.tv_like = null;
  }
}
