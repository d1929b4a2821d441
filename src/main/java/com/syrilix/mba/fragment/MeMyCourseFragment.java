/*
 * Lists the user's courses in a RecyclerView. load fetches them through MyCourseProtocol into
 * mData and lets check decide the page state. createLoadSuccessView then wraps that same list in a
 * MyCourseAdapter, so it relies on load having run first.
 */
package com.syrilix.mba.fragment;

import android.view.View;

import com.syrilix.mba.adapter.MyCourseAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.MyCourseInfo;
import com.syrilix.mba.protocol.MyCourseProtocol;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.view.LoadingPager;

public class MeMyCourseFragment extends BaseFragment<MyCourseInfo.DataEntity> {
    @Override
    protected View createLoadSuccessView() {
        MyCourseAdapter myCourseAdapter = new MyCourseAdapter(mContext,mData);
        return ViewUtil.getRecyclerView(myCourseAdapter);
    }

    @Override
    protected LoadingPager.LoadResult load() {
        // The protocol result is stored as the list that check inspects and the adapter receives.
        mData = new MyCourseProtocol().load();
        return check(mData);
    }

}
