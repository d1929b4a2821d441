/*
 * Displays one teacher card. refreshView loads the head image, shows the name, job title,
 * description and a like label, then fills the lesson thumbnails through setCourseInfo. Tapping
 * the card opens the teacher detail screen for teacherId. Tapping a shown thumbnail goes through
 * this holder's onClick to the audition player.
 */
package com.syrilix.mba.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.TeacherItem;
import com.syrilix.mba.fragment.TeacherDetailFragment;
import com.syrilix.mba.utils.ImageLoader;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.UIUtil;

import java.util.Collections;
import java.util.List;

public class TeachersHolder extends BaseHolder<TeacherItem.DataEntity> implements View.OnClickListener {
    @Bind(R.id.iv_teacher)
    ImageView iv_teacher;
    @Bind(R.id.tv_teacher_name)
    TextView tv_name;
    @Bind(R.id.tv_teacher_title)
    TextView tv_job_title;
    @Bind(R.id.tv_teacher_desc)
    TextView tv_desc;
    @Bind(R.id.ll_teacher_lesson_container)
    LinearLayout ll_container;
    @Bind(R.id.tv_like_teachers_item)
    TextView tv_like;

    public TeachersHolder(BaseActivity activity, View view) {
        super(activity, view);
    }

    @Override
    protected void refreshView() {
        ImageLoader.loadToImg(NetUtil.getImgUrl(mData.headImg), iv_teacher);
        tv_name.setText(mData.name);
        tv_job_title.setText(mData.jobTitle);
        tv_desc.setText(mData.desc);
        // The label is plain 好评 when likeCount is 0; otherwise the count is appended, so 5 gives
        // "好评    +5".
        String format = String.format("好评    +%s", mData.likeCount);
        String likeText = mData.likeCount==0?"好评":format;
        tv_like.setText(likeText);

        setCourseInfo();
        // This listener is set anew on each refresh and reads mData when tapped, so it follows the
        // teacher the card shows at that moment.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.gotoDetailActivity(mData.teacherId, TeacherDetailFragment.class, "教师详情");
            }
        });
    }

    /**
     * Fills RelativeLayout children in order, with j counting items used. With three slots and two
     * items, the first two are shown and the third is hidden, as are all three for a null or empty
     * list.
     */
    private void setCourseInfo() {
        List<TeacherItem.DataEntity.ItemData> itemData = mData.itemData;
        // Replacing null with an empty list lets the size() check below run without a separate
        // null test.
        if(itemData==null)itemData=Collections.emptyList();
        for (int i = 0, j = 0; i < ll_container.getChildCount(); i++) {
            View childView = ll_container.getChildAt(i);
            // Children that are not RelativeLayouts are left untouched and do not advance j.
            if (childView instanceof RelativeLayout && j < itemData.size()) {
                UIUtil.setViewVisibility(childView, true);
                ImageView iv_item = (ImageView) childView.findViewById(R.id.iv_item);
                TeacherItem.DataEntity.ItemData data = itemData.get(j);
                ImageLoader.loadToImg(NetUtil.getImgUrl(data.img), iv_item);
                iv_item.setOnClickListener(this);
                j++;
            } else if (childView instanceof RelativeLayout) {
                UIUtil.setViewVisibility(childView, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the thumbnail id is handled; clicks from any other view fall through with no
        // action.
        switch (v.getId()) {
            case R.id.iv_item:
                UIUtil.gotoAuditionPlayer();
                break;
        }
    }
}
