/*
 * Shows one subject entry. refreshView writes the subtitle and description and loads the subject
 * image. It also makes the whole row open CourseFragment in the detail screen for that subject.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.SubjectInfo;
import com.syrilix.mba.fragment.CourseFragment;
import com.syrilix.mba.utils.ImageLoader;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.UIUtil;

public class MainSubjectHolder extends BaseHolder<SubjectInfo.DataEntity> {

    @Bind(R.id.iv_course)
    ImageView iv_course;
    @Bind(R.id.tv_my_course_desc)
    TextView tv_desc;
    @Bind(R.id.tv_title)
    TextView tv_title;

    public MainSubjectHolder(BaseActivity context, View view) {
        super(context, view);
    }

    @Override
    protected void refreshView() {
        tv_title.setText(mData.subtitle);
        tv_desc.setText(mData.desc);
        // mData.img is passed through NetUtil.getImgUrl before being loaded into iv_course.
        ImageLoader.loadToImg(NetUtil.getImgUrl(mData.img), R.mipmap.selling_course, iv_course);
        // Each refresh replaces the row's listener. The listener reads mData only when clicked, so
        // it follows whatever item the holder shows at that moment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.gotoDetailActivity(
                        mData.subid, CourseFragment.class, mData.subtitle);
            }
        });
    }
}
