/*
 * Binds course entries to list rows: each getHolder call, overriding BaseAdapter, inflates
 * item_course and wraps the new view in a CourseHolder that gets the activity context.
 */
package com.syrilix.mba.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseAdapter;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.CourseInfo;
import com.syrilix.mba.holder.CourseHolder;

import java.util.List;

public class CourseAdapter extends BaseAdapter<CourseInfo.DataEntity> {
    public CourseAdapter(BaseActivity ctx, List<CourseInfo.DataEntity> data) {
        super(ctx, data);
    }

    @Override
    protected BaseHolder getHolder(ViewGroup parent) {
        // Passing the parent keeps the layout's own root size parameters, and false leaves
        // attaching the view to the list.
        View view = mLayoutInflater.inflate(R.layout.item_course, parent, false);
        return new CourseHolder(mContext, view);
    }
}
