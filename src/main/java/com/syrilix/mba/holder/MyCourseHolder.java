/*
 * Shows one purchased course and starts playback when tapped. refreshView fills the title,
 * description, expiry date and cover image, then registers the holder as the row's click listener.
 * onClick builds a minimal course record and passes it to the player.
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
import com.syrilix.mba.domain.MyCourseInfo;
import com.syrilix.mba.utils.ImageLoader;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.UIUtil;

public class MyCourseHolder extends BaseHolder<MyCourseInfo.DataEntity> implements View.OnClickListener {
    @Bind(R.id.tv_my_course_title)
    TextView tv_title;

    @Bind(R.id.tv_my_course_desc)
    TextView tv_desc;

    @Bind(R.id.tv_expire_date)
    TextView tv_date;

    @Bind(R.id.iv_my_course)
    ImageView iv_my_course;


    public MyCourseHolder(BaseActivity ctx, View view) {
        super(ctx, view);
    }

    @Override
    protected void refreshView() {
        tv_title.setText(mData.title);
        tv_desc.setText(mData.desc);
        tv_date.setText(String.format("有效期：%s", mData.expiredate));

        ImageLoader.loadToImg(
                NetUtil.getImgUrl(mData.img), R.mipmap.selling_course, iv_my_course);
        // The holder is its own listener, so a click always reads the current mData.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only courseId and courseName are copied into the new record, and the other fields keep
        // their defaults. gotoCCPlayer gets 0 as its second argument.
        CourseInfo.DataEntity data = new CourseInfo.DataEntity();
        data.courseId = mData.courseId;
        data.courseName = mData.title;
        UIUtil.gotoCCPlayer(data, 0);
    }
}
