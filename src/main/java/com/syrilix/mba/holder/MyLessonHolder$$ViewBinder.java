/*
 * Connects MyLessonHolder to its layout with ButterKnife, storing the title and description
 * TextViews on bind and clearing both on unbind.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class MyLessonHolder$$ViewBinder<T extends com.syrilix.mba.holder.MyLessonHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // tv_desc is found under the id tv_my_course_desc.
        view = (View) finder.findRequiredView(source, R.id.tv_my_course_desc, "field 'tv_desc'");
        target.tv_desc = finder.castView(view, R.id.tv_my_course_desc, "field 'tv_desc'");
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.tv_desc = null;
    }
}
