/*
 * Looks up nine views in the given source by resource id and stores each one, cast to the declared
 * type of its field, on a TeacherDetailFragment; unbind sets the same nine fields back to null.
 * Every lookup goes through findRequiredView, so bind fails with the quoted field description if
 * any id is absent from the source. The fields are usable only between bind and unbind. Each field
 * is paired with the id its @Bind annotation names, which is not always the field name.
 */
package com.syrilix.mba.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syrilix.mba.R;

public class TeacherDetailFragment$$ViewBinder<T extends TeacherDetailFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View rl_head = finder.findRequiredView(source,R.id.rl_head,"field 'rl_head'");
        target.rl_head = finder.castView(rl_head,R.id.rl_head,"field 'rl_head'");

        // The field iv_head is filled from iv_head_teacher_detail, and tv_read_count and
        // ll_free_lesson below also use ids with a suffix, so renaming a layout id means changing
        // both the id and the description here.
        View iv_head = finder.findRequiredView(source,R.id.iv_head_teacher_detail,"field 'iv_head'");
        target.iv_head = finder.castView(iv_head,R.id.iv_head_teacher_detail,"field 'iv_head'");

        View tv_teacher_name = finder.findRequiredView(source,R.id.tv_teacher_name,"field 'tv_teacher_name'");
        target.tv_teacher_name = finder.castView(tv_teacher_name,R.id.tv_teacher_name,"field 'tv_teacher_name'");

        View tv_read_count = finder.findRequiredView(source,R.id.tv_read_count_teacher,"field 'tv_read_count'");
        target.tv_read_count = finder.castView(tv_read_count,R.id.tv_read_count_teacher,"field 'tv_read_count'");

        View tv_personal_info = finder.findRequiredView(source,R.id.tv_personal_info,"field 'tv_personal_info'");
        target.tv_personal_info = finder.castView(tv_personal_info,R.id.tv_personal_info,"field 'tv_personal_info'");

        View tv_teach_info = finder.findRequiredView(source,R.id.tv_teach_info,"field 'tv_teach_info'");
        target.tv_teach_info = finder.castView(tv_teach_info,R.id.tv_teach_info,"field 'tv_teach_info'");

        View tv_teach_subject = finder.findRequiredView(source,R.id.tv_teach_subject,"field 'tv_teach_subject'");
        target.tv_teach_subject = finder.castView(tv_teach_subject,R.id.tv_teach_subject,"field 'tv_teach_subject'");

        View rv_selling_course = finder.findRequiredView(source,R.id.rv_selling_course,"field 'rv_selling_course'");
        target.rv_selling_course = finder.castView(rv_selling_course,R.id.rv_selling_course,"field 'rv_selling_course'");

        View ll_free_lesson = finder.findRequiredView(source,R.id.ll_free_lesson_container,"field 'll_free_lesson'");
        target.ll_free_lesson = finder.castView(ll_free_lesson,R.id.ll_free_lesson_container,"field 'll_free_lesson'");
    }

    /**
     * Drops the view references so the fragment stops holding the views; it does nothing else.
     */
    public void unbind(T target) {

        target.rl_head = null;
        target.iv_head = null;
        target.tv_teacher_name = null;
        target.tv_read_count = null;
        target.tv_personal_info = null;
        target.tv_teach_info = null;
        target.tv_teach_subject = null;
        target.rv_selling_course = null;
        target.ll_free_lesson = null;

    }
}
