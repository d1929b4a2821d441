package com.syrilix.mba.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseAdapter;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.OrderInfo;
import com.syrilix.mba.holder.OrderHolder;

import java.util.List;

public class OrderAdapter extends BaseAdapter<OrderInfo.DataEntity> {
    public OrderAdapter(BaseActivity context, List<OrderInfo.DataEntity> data) {
        super(context, data);
    }

    @Override
    protected BaseHolder getHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.item_order, parent, false);
        return new OrderHolder(mContext, view);
    }
}
