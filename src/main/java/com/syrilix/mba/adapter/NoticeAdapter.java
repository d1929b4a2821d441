package com.syrilix.mba.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseAdapter;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.NoticeInfo;
import com.syrilix.mba.holder.NoticeHolder;

import java.util.List;

public class NoticeAdapter extends BaseAdapter<NoticeInfo.DataEntity> {
    public NoticeAdapter(BaseActivity context, List<NoticeInfo.DataEntity> data) {
        super(context, data);
    }

    @Override
    protected BaseHolder getHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.item_notice, parent, false);
        return new NoticeHolder(mContext, view);
    }
}
