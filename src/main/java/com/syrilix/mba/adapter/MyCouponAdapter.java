/*
 * Binds coupon rows of the raw BaseAdapter type: each getHolder call inflates item_my_coupon and
 * builds a MyCouponHolder with the context and this adapter's state.
 */
package com.syrilix.mba.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseAdapter;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.holder.MyCouponHolder;

import java.util.List;

public class MyCouponAdapter extends BaseAdapter {
    /**
     * Set once in the constructor and passed unchanged to every holder, so all rows of one adapter
     * share it.
     */
    private int state = 0;

    public MyCouponAdapter(BaseActivity context, List data, int state) {
        super(context, data);
        this.state = state;
    }

    @Override
    protected BaseHolder getHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.item_my_coupon, parent, false);
        return new MyCouponHolder(mContext, view, state);
    }


}
