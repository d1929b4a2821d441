/*
 * Shows coupons split into tabs: load fetches a MyCouponInfo.DataEntity through MyCouponsProtocol,
 * and the success view hands it to a pager adapter whose pages are linked to a TabLayout. The
 * layout comes from getInjectRes, and the ButterKnife binder fills the fields.
 */
package com.syrilix.mba.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.adapter.MyCouponViewPagerAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.MyCouponInfo;
import com.syrilix.mba.protocol.MyCouponsProtocol;
import com.syrilix.mba.view.LoadingPager;

public class FragmentMyCoupons extends BaseFragment<MyCouponInfo.DataEntity> {

    @Bind(R.id.tab_view)
    TabLayout tabView;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    MyCouponInfo.DataEntity mData;



    @Override
    protected int getInjectRes() {
        return R.layout.fragment_my_coupons;
    }

    @Override
    protected View createLoadSuccessView() {
        initView();
        return mView;
    }


    private void initView() {
        // The child fragment manager keeps the page fragments nested inside this fragment.
        MyCouponViewPagerAdapter adp = new MyCouponViewPagerAdapter(getChildFragmentManager(), mContext, mData);
        viewpager.setAdapter(adp);
        // Runs after setAdapter so the tabs are built from the adapter's pages.
        tabView.setupWithViewPager(viewpager);
    }

    @Override
    protected LoadingPager.LoadResult load() {
        mData= new MyCouponsProtocol().load();
        return check(mData);
    }

}
