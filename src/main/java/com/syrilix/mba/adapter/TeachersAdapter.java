/*
 * Feeds a RecyclerView with a fixed header image followed by one TeachersHolder row per teacher.
 * getItemViewType marks position 0 as the header. onCreateViewHolder builds an image view for the
 * header and inflates item_teachers for every other row. onBindViewHolder binds body rows only,
 * shifting the position back by one.
 */
package com.syrilix.mba.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.TeacherItem;
import com.syrilix.mba.holder.TeachersHolder;

import java.util.List;

public class TeachersAdapter extends RecyclerView.Adapter<BaseHolder<TeacherItem.DataEntity>> {


    private static final int TYPE_HEAD = 0;
    private static final int TYPE_BODY = 1;

    private BaseActivity mContext;
    private List<TeacherItem.DataEntity> mData;

    public TeachersAdapter(BaseActivity context, List<TeacherItem.DataEntity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public BaseHolder<TeacherItem.DataEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder<TeacherItem.DataEntity> holder;
        // The header spans the parent's width, its height follows the image, and CENTER_CROP fills
        // it.
        if (viewType == TYPE_HEAD) {
            ImageView headView = new ImageView(mContext);
            headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            headView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            headView.setImageResource(R.mipmap.head_teachers);

            holder = new BaseHolder<TeacherItem.DataEntity>(mContext, headView) {
                @Override
                protected void refreshView() {
                    //无需操作
                }
            };

        } else {
            View view = (LayoutInflater.from(mContext)).inflate(R.layout.item_teachers, parent, false);
            holder = new TeachersHolder(mContext, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<TeacherItem.DataEntity> holder, int position) {
        // The header holder is skipped here, so it never receives data.
        if (getItemViewType(position) == TYPE_BODY) {
            holder.setData(mData.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the header; mData must not be null.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Only position 0 is the header. Body row n binds mData.get(n - 1), so the count is
        // mData.size() + 1.
        return position == TYPE_HEAD ? TYPE_HEAD : TYPE_BODY;
    }

}
