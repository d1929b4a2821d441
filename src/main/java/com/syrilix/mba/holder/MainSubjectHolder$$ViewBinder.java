/*
 * Connects MainSubjectHolder to its layout with ButterKnife. bind stores two required TextViews
 * and an ImageView in the holder's fields, and unbind sets them back to null.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class MainSubjectHolder$$ViewBinder<T extends com.syrilix.mba.holder.MainSubjectHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // The description field is looked up under tv_my_course_desc, an id not named after the
        // field.
        view = (View) finder.findRequiredView(source, R.id.tv_my_course_desc, "field 'tv_desc'");
        target.tv_desc = finder.castView(view, R.id.tv_my_course_desc, "field 'tv_desc'");
        view = (View) finder.findRequiredView(source, R.id.iv_course, "field 'iv_course'");
        target.iv_course = finder.castView(view, R.id.iv_course, "field 'iv_course'");
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.tv_desc = null;
        target.iv_course = null;
    }
}
