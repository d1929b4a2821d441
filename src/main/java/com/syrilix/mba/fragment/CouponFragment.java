/*
 * Shows the user's coupons in a list: load fetches them through MyCouponsProtocol into mData, and
 * the success view wraps them in a MyCouponAdapter inside a RecyclerView.
 */
package com.syrilix.mba.fragment;

import android.view.View;

import com.syrilix.mba.adapter.MyCouponAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.MyCouponInfo;
import com.syrilix.mba.protocol.MyCouponsProtocol;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.view.LoadingPager;

public class CouponFragment extends BaseFragment {

    MyCouponInfo.DataEntity mData = null;

    @Override
    protected View createLoadSuccessView() {
        // Reads mData, which starts null and is set only by load, so load must have run before
        // this view is built.
        MyCouponAdapter myCouponAdapter = new MyCouponAdapter(mContext, mData.conpons,100);
        return ViewUtil.getRecyclerView(myCouponAdapter);
    }

    @Override
    protected LoadingPager.LoadResult load() {
        mData=new MyCouponsProtocol().load();
        return check(mData);
    }
}
