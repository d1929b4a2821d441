/*
 * Shows the courses of one subject as a two-column grid: load fetches them for the subject id
 * taken from the arguments, and the success view builds the grid from what load stored in mData.
 */
package com.syrilix.mba.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrilix.mba.R;
import com.syrilix.mba.adapter.CourseAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.CourseInfo;
import com.syrilix.mba.protocol.CourseProtocol;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.view.LoadingPager;

public class CourseFragment extends BaseFragment<CourseInfo.DataEntity> {


    @Override
    protected View createLoadSuccessView() {
        return initView();
    }

    @Override
    protected LoadingPager.LoadResult load() {
        // Arguments must be set and must hold the subject id under the key "bundle"; with no
        // arguments getArguments() returns null and this line throws.
        String subjectId = getArguments().getString("bundle");
        mData = new CourseProtocol(subjectId).load();
        return check(mData);
    }

    private View initView() {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerView.setBackgroundColor(UIUtil.getValueOfColorAttr(R.attr.bg_item));
        CourseAdapter courseAdapter = new CourseAdapter(mContext,mData);
        recyclerView.setAdapter(courseAdapter);
        return recyclerView;
    }

}
