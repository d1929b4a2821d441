/*
 * Shows one course inside a subject: its title, plus a description built from its count, so a
 * count of 12 reads "12个视频".
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.Subject;

public class MyLessonHolder extends BaseHolder<Subject.DataEntity.CourseEntity> {

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_my_course_desc)
    TextView tv_desc;

    public MyLessonHolder(BaseActivity context, View view) {
        super(context, view);
    }

    @Override
    protected void refreshView() {
        tv_title.setText(mData.title);
        tv_desc.setText(mData.count+"个视频");
    }
}
