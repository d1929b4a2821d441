package com.syrilix.mba.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseAdapter;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.MyCourseInfo;
import com.syrilix.mba.holder.MyCourseHolder;

import java.util.List;

public class MyCourseAdapter extends BaseAdapter<MyCourseInfo.DataEntity> {

    public MyCourseAdapter(BaseActivity ctx, List<MyCourseInfo.DataEntity> data) {
        super(ctx, data);
    }

    @Override
    protected BaseHolder getHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.item_my_course, parent, false);
        return new MyCourseHolder(mContext, view);
    }
}
