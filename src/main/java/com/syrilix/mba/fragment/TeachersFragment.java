/*
 * Lists all teachers: load fetches the list into mData and reports the outcome through check, and
 * createLoadSuccessView, which needs that list, wraps it in a TeachersAdapter and returns the
 * RecyclerView built around it.
 */
package com.syrilix.mba.fragment;

import android.view.View;

import com.syrilix.mba.adapter.TeachersAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.TeacherItem;
import com.syrilix.mba.protocol.TeachersProtocol;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.view.LoadingPager;

import java.util.List;

public class TeachersFragment extends BaseFragment<TeacherItem.DataEntity> {

    @Override
    protected View createLoadSuccessView() {
        TeachersAdapter teachersAdapter = new TeachersAdapter(mContext,this.mData);
        return ViewUtil.getRecyclerView(teachersAdapter);
    }

    @Override
    protected LoadingPager.LoadResult load() {
        this.mData = new TeachersProtocol().load();
        return check(mData);
    }
}
