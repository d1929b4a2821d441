/*
 * Binds lesson entries to list rows: each getHolder call, overriding BaseAdapter, inflates
 * item_lesson and wraps the new view in a LessonHolder that gets the activity context.
 */
package com.syrilix.mba.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseAdapter;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.holder.LessonHolder;

import java.util.List;

public class LessonAdapter extends BaseAdapter<LessonInfo.DataEntity> {
    public LessonAdapter(BaseActivity ctx, List<LessonInfo.DataEntity> data) {
        super(ctx, data);
    }

    @Override
    protected BaseHolder getHolder(ViewGroup parent) {
        // Passing the parent keeps the layout's own root size parameters, and false leaves
        // attaching the view to the list.
        View view = mLayoutInflater.inflate(R.layout.item_lesson, parent, false);
        return new LessonHolder(mContext, view);
    }
}
