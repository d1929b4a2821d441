/*
 * Discover page of four fixed entry rows from fragment_discover: nothing is fetched, and the
 * success view only wires click listeners onto the bound rows. onClick routes by view id, opening
 * the audition player or a detail screen that hosts the point shop, notice or help fragment.
 */
package com.syrilix.mba.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.view.LoadingPager;

public class MainDiscoverFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.ll_audition)
    LinearLayout ll_audition;
    @Bind(R.id.ll_notice)
    LinearLayout ll_notice;
    @Bind(R.id.ll_help)
    LinearLayout ll_help;
    @Bind(R.id.ll_point_shop)
    LinearLayout ll_point_shop;

    @Override
    protected int getInjectRes() {
        return R.layout.fragment_discover;
    }

    @Override
    protected View createLoadSuccessView() {
        initData();
        return mView;
    }

    @Override
    protected LoadingPager.LoadResult load() {
        // Nothing is loaded; the result is whatever check returns for this constant string, so the
        // success view appears only if check accepts it.
        return check("");
    }

    private void initData() {
        ll_audition.setOnClickListener(this);
        ll_notice.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_point_shop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_audition:
                UIUtil.gotoAuditionPlayer();
                break;
            case R.id.ll_point_shop:
                // Each case passes the fragment class to host and a Chinese title that names the
                // entry.
                UIUtil.gotoDetailActivity("",PointShopFragment.class,"积分商城");
                break;
            case R.id.ll_notice:
                UIUtil.gotoDetailActivity("",NoticeFragment.class,"公告");
                break;
            case R.id.ll_help:
                UIUtil.gotoDetailActivity("",HelpFragment.class,"帮助");
                break;
        }
    }
}
