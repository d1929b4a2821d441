/*
 * Connects MyCourseHolder to its layout with ButterKnife. bind stores three required TextViews and
 * the course ImageView in the holder, and unbind sets those four fields back to null.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class MyCourseHolder$$ViewBinder<T extends com.syrilix.mba.holder.MyCourseHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Field names differ from their ids: tv_title uses tv_my_course_title and tv_date uses
        // tv_expire_date.
        view = (View) finder.findRequiredView(source, R.id.tv_my_course_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_my_course_title, "field 'tv_title'");
        // tv_my_course_desc is the same description id the subject and lesson binders look up.
        view = (View) finder.findRequiredView(source, R.id.tv_my_course_desc, "field 'tv_desc'");
        target.tv_desc = finder.castView(view, R.id.tv_my_course_desc, "field 'tv_desc'");
        view = (View) finder.findRequiredView(source, R.id.tv_expire_date, "field 'tv_date'");
        target.tv_date = finder.castView(view, R.id.tv_expire_date, "field 'tv_date'");
        view = (View) finder.findRequiredView(source, R.id.iv_my_course, "field 'iv_my_course'");
        target.iv_my_course = finder.castView(view, R.id.iv_my_course, "field 'iv_my_course'");
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.tv_desc = null;
        target.tv_date = null;
        target.iv_my_course = null;
    }
}
