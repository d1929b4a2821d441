/*
 * Renders one course entry: its name in book-title brackets, its description and its image. A tap
 * on the whole item opens the lesson list for that course, with the course name as the page title.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.CourseInfo;
import com.syrilix.mba.fragment.LessonFragment;
import com.syrilix.mba.utils.ImageLoader;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.UIUtil;

/**
 * CourseHolder:子项对象
 */
public class CourseHolder extends BaseHolder<CourseInfo.DataEntity> {

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_my_course_desc)
    TextView tv_desc;

    @Bind(R.id.iv_course)
    ImageView iv_course;

    public CourseHolder(BaseActivity activity, View view) {
        super(activity, view);
    }

    //渲染相关的数据
    @Override
    protected void refreshView() {
        // A course named Finance shows as 《Finance》.
        tv_title.setText(String.format("《%s》", mData.courseName));
        tv_desc.setText(mData.desc);

        ImageLoader.loadToImg(NetUtil.getImgUrl(mData.img),R.mipmap.selling_course,iv_course);

        // The listener reads mData when tapped, not when set, so it follows whatever item the
        // holder shows at that moment.
        itemView.setOnClickListener(new View.OnClickListener() {//跳到课程列表
            @Override
            public void onClick(View v) {

                UIUtil.gotoDetailActivity(mData.courseId, LessonFragment.class, mData.courseName);

            }
        });
    }
}
