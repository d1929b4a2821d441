/*
 * Lists subject guidance entries. load fetches them through MainSujectProtocol into mData, and
 * createLoadSuccessView shows them through a SubjectAdapter in a RecyclerView with a themed
 * background and row dividers.
 */
package com.syrilix.mba.fragment;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.syrilix.mba.R;
import com.syrilix.mba.adapter.SubjectAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.SubjectInfo;
import com.syrilix.mba.protocol.MainSujectProtocol;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.view.LoadingPager;
import com.syrilix.mba.view.divider.DividerItemDecoration;

/**
 * 项目指导的fragment
 */
public class MainSubjectFragment extends BaseFragment<SubjectInfo.DataEntity> {

    @Override
    protected View createLoadSuccessView() {


        // Uses the mData that load stored.
        mRecyclerView = ViewUtil.getRecyclerView(new SubjectAdapter(mContext, mData));
        // The background comes from the theme attribute bg_item, so it follows the active theme.
        mRecyclerView.setBackgroundColor(UIUtil.getValueOfColorAttr(R.attr.bg_item));

        Drawable drawable = UIUtil.getDrawable(R.drawable.divider_course_item);
        // Draws the divider_course_item drawable between rows of the vertical list.
        DividerItemDecoration divider = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, drawable);
        mRecyclerView.addItemDecoration(divider);

        return mRecyclerView;
    }

    @Override
    protected LoadingPager.LoadResult load() {

        // check(mData) turns the loaded list into the page's load result.
        mData = new MainSujectProtocol().load();

        return check(mData);
    }

}
