/*
 * Lists at most six "people like" courses from the home data. Each row loads the course image from
 * its server path through NetUtil.getImgUrl, passing the selling_course resource as well, and
 * shows the title. A tap opens LessonFragment in the detail activity with that course's id and
 * title.
 */
package com.syrilix.mba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.domain.HomeInfo;
import com.syrilix.mba.fragment.LessonFragment;
import com.syrilix.mba.utils.ImageLoader;
import com.syrilix.mba.utils.NetUtil;
import com.syrilix.mba.utils.UIUtil;

import java.util.List;

public class PeopleLikeAdapter extends RecyclerView.Adapter<PeopleLikeAdapter.MyViewHolder> {
    private final List<HomeInfo.DataEntity.PeopleLikeData> mData;
    private BaseActivity mContext;

    public PeopleLikeAdapter(BaseActivity mContext, List<HomeInfo.DataEntity.PeopleLikeData> data) {
        this.mContext = mContext;
        mData = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_people_like, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HomeInfo.DataEntity.PeopleLikeData data = mData.get(position);
        ImageLoader.loadToImg(NetUtil.getImgUrl(data.img), R.mipmap.selling_course, holder.iv_course_img);
        holder.tv_course_name.setText(data.title);
    }

    @Override
    public int getItemCount() {
        // Caps the count at six: nine items show the first six, and four items show all four.
        return mData.size() <= 6 ? mData.size() : 6;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_course_img;
        private TextView tv_course_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_course_img = ((ImageView) itemView.findViewById(R.id.iv_people_like_course_img));
            tv_course_name = ((TextView) itemView.findViewById(R.id.tv_people_like_course_name));
            // The listener is created once per holder rather than on each bind, so it must find
            // its item at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured at bind time, so a
                    // recycled holder opens the course it currently shows.
                    int position = getAdapterPosition();
                    HomeInfo.DataEntity.PeopleLikeData data = mData.get(position);
                    UIUtil.gotoDetailActivity(data.courseId, LessonFragment.class, data.title);
                }
            });
        }
    }
}
