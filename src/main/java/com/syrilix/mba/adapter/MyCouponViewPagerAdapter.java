/*
 * Supplies three coupon tabs to a ViewPager. Each getItem call builds a new FragmentMyCoupon whose
 * arguments hold the tab index under "position" and, under "data", the matching list from mData:
 * available, used or expired. Tab titles come from the fixed array at the same index.
 */
package com.syrilix.mba.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.domain.MyCouponInfo;
import com.syrilix.mba.fragment.FragmentMyCoupon;

public class MyCouponViewPagerAdapter extends FragmentPagerAdapter {
    private MyCouponInfo.DataEntity mData;
    private final int PAGE_COUNT = 3;
    private String tabTitles[] = new String[]{"可用券", "已使用", "已过期"};
    private BaseActivity mContext;

    public MyCouponViewPagerAdapter(FragmentManager fm, BaseActivity context, MyCouponInfo.DataEntity data) {
        super(fm);
        mContext = context;
        mData = data;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so mData
     * is read when each tab is first created.
     */
    @Override
    public Fragment getItem(int position) {
        FragmentMyCoupon fragmentMyCoupon = new FragmentMyCoupon();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        switch (position) {
            case 0:
                bundle.putSerializable("data", mData.conpons);
                break;
            case 1:
                bundle.putSerializable("data", mData.conpons_isused);
                break;
            case 2:
                bundle.putSerializable("data", mData.conpons_outdate);
                break;
        }

        fragmentMyCoupon.setArguments(bundle);
        return fragmentMyCoupon;
    }

    @Override
    public int getCount() {
        // Must match tabTitles.length, because getPageTitle indexes that array directly.
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
