/*
 * Lists the lessons of one course and reloads when an event arrives. It is registered with
 * EventUtil from onCreate to onDestroy. load fetches lessons for the course id in the arguments
 * and stamps that id onto each lesson, and the success view shows them in a RecyclerView.
 */
package com.syrilix.mba.fragment;

import android.os.Bundle;
import android.view.View;

import com.syrilix.mba.adapter.LessonAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.protocol.LessonProtocol;
import com.syrilix.mba.utils.EventUtil;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.view.LoadingPager;

import java.util.List;

public class LessonFragment extends BaseFragment<LessonInfo.DataEntity> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventUtil.register(this);
        UIUtil.setTextSize(mContext.getTitleView(), 16);
    }

    @Override
    protected View createLoadSuccessView() {
        LessonAdapter mAdapter = new LessonAdapter(mContext, mData);
        mRecyclerView = ViewUtil.getRecyclerView(mAdapter);
        return mRecyclerView;
    }

    @Override
    protected LoadingPager.LoadResult load() {
        // Without arguments nothing is fetched, and check gets whatever mData already holds.
        if (getArguments() != null) {
            String courseId = getArguments().getString("bundle");
            mData = new LessonProtocol(courseId).load();
            handleData(mData, courseId);
        }
        return check(mData);
    }

    private void handleData(List<LessonInfo.DataEntity> data, String courseId) {
        // Stamps bid only when check reports success, so a failed or empty load is skipped.
        if (check(data) == LoadingPager.LoadResult.LOAD_SUCCESS) {
            for (LessonInfo.DataEntity d : data) {
                d.bid=courseId;
            }
        }
    }

    /**
     * Any Integer posted through EventUtil triggers a refresh; the value itself is ignored.
     */
    public void onEvent(Integer event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        EventUtil.unregister(this);
        super.onDestroy();
    }

}
