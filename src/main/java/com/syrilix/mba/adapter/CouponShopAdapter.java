/*
 * Binds point-shop coupon items to list rows: each getHolder call, overriding BaseAdapter,
 * inflates item_point_shop_coupon and wraps the new view in a CouponShopHolder that gets the
 * activity context.
 */
package com.syrilix.mba.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseAdapter;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.PointShopInfo;
import com.syrilix.mba.holder.CouponShopHolder;

import java.util.List;

public class CouponShopAdapter extends BaseAdapter<PointShopInfo.Coupon> {

    public CouponShopAdapter(BaseActivity context, List<PointShopInfo.Coupon> data) {
        super(context, data);
    }

    @Override
    protected BaseHolder getHolder(ViewGroup parent) {
        // Passing the parent keeps the layout's own root size parameters, and false leaves
        // attaching the view to the list.
        View view = mLayoutInflater.inflate(R.layout.item_point_shop_coupon, parent, false);
        return new CouponShopHolder(mContext, view);
    }
}
