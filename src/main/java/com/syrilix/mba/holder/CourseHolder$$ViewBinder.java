/*
 * Fills the three fields of a CourseHolder (title, description and image) from the given source
 * and clears them on unbind; findRequiredView makes bind fail with the quoted description if an id
 * is missing.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

/**
 * CourseHolder$$ViewBinder 自动生成
 */
public class CourseHolder$$ViewBinder<T extends CourseHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        //解析Id,拿到对应的View
        View tv_title = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(tv_title,R.id.tv_title, "field 'tv_title'");

        // tv_desc is tied to tv_my_course_desc, matching the holder's @Bind, not to an id named
        // after the field.
        View tv_desc = finder.findRequiredView(source, R.id.tv_my_course_desc, "field 'tv_desc'");
        target.tv_desc = finder.castView(tv_desc,R.id.tv_my_course_desc, "field 'tv_desc'");

        View iv_course = finder.findRequiredView(source, R.id.iv_course, "field 'iv_course'");
        target.iv_course = finder.castView(iv_course,R.id.iv_course, "field 'iv_course'");
    }

    public void unbind(T target) {

        target.tv_title = null;
        target.tv_desc = null;
        target.iv_course = null;

    }
}
