/*
 * Lists notices. load stores the NoticeProtocol result in mData and passes it to check.
 * createLoadSuccessView wraps that same list in a NoticeAdapter inside a RecyclerView built by
 * ViewUtil and keeps it in mRecyclerView.
 */
package com.syrilix.mba.fragment;

import android.view.View;

import com.syrilix.mba.adapter.NoticeAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.NoticeInfo;
import com.syrilix.mba.protocol.NoticeProtocol;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.view.LoadingPager;

public class NoticeFragment extends BaseFragment<NoticeInfo.DataEntity> {


	@Override protected View createLoadSuccessView() {
		mRecyclerView = ViewUtil.getRecyclerView(new NoticeAdapter(mContext, mData));
		return mRecyclerView;
	}

	@Override protected LoadingPager.LoadResult load() {
		mData = new NoticeProtocol().load();
		return check(mData);
	}
}
