/*
 * Shows a subject entry as a list row by putting its typename into the bound title TextView, with
 * mData supplied by the base holder.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.Subject;

public class MyLessonTitleHolder extends BaseHolder<Subject.DataEntity> {
    @Bind(R.id.tv_my_course_title)
    TextView tv_lessons_title;
    private TextView tv_lessons_desc;

    public MyLessonTitleHolder(BaseActivity context, View view) {
        super(context, view);
    }

    @Override
    protected void refreshView() {
        tv_lessons_title.setText(mData.typename);
    }
}
