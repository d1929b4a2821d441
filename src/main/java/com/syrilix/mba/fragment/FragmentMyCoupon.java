/*
 * Shows one page of coupons from data handed in through the arguments rather than fetched: load
 * copies the list and a position out of the Bundle, and the success view passes both to
 * MyCouponAdapter.
 */
package com.syrilix.mba.fragment;

import android.view.View;

import com.syrilix.mba.adapter.MyCouponAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.MyCouponInfo;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.view.LoadingPager;

import java.util.List;

public class FragmentMyCoupon extends BaseFragment<MyCouponInfo.Coupon> {

    private int position;

    @Override
    protected View createLoadSuccessView() {
        return ViewUtil.getRecyclerView(new MyCouponAdapter(mContext, mData, position));
    }

    @Override
    protected LoadingPager.LoadResult load() {
        position = getArguments().getInt("position");
        // Unchecked cast: whatever was stored under "data" must be a List of Coupon.
        mData = (List<MyCouponInfo.Coupon>) getArguments().getSerializable("data" );
        return check(mData);
    }

}
