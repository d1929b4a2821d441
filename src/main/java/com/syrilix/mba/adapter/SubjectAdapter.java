/*
 * Lists SubjectInfo entries through the base list adapter, which supplies mLayoutInflater and
 * mContext. Each row inflates item_subject and is drawn by a MainSubjectHolder.
 */
package com.syrilix.mba.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseAdapter;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.SubjectInfo;
import com.syrilix.mba.holder.MainSubjectHolder;

import java.util.List;

public class SubjectAdapter extends BaseAdapter<SubjectInfo.DataEntity> {

    public SubjectAdapter(BaseActivity context, List<SubjectInfo.DataEntity> data) {
        super(context, data);
    }

    @Override
    protected BaseHolder getHolder(ViewGroup parent) {
        // The parent only supplies layout params here; the view is not attached to it.
        View view = mLayoutInflater.inflate(R.layout.item_subject, parent, false);
        return new MainSubjectHolder(mContext, view);
    }
}
