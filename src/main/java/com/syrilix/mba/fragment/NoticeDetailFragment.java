/*
 * Shows the text of one notice. load reads the String under the bundle argument, fetches the
 * content through NoticeDetailProtocol and passes it to check. createLoadSuccessView then inflates
 * the layout and puts the stored text into its TextView.
 */
package com.syrilix.mba.fragment;

import android.view.View;
import android.widget.TextView;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.protocol.NoticeDetailProtocol;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.view.LoadingPager;

public class NoticeDetailFragment extends BaseFragment<String> {

	private String mNoticeContent;

	@Override protected View createLoadSuccessView() {
		View view = UIUtil.inflate(R.layout.fragment_notice_detail);
		TextView tv_notice_detail = (TextView) view.findViewById(R.id.tv_notice_detail);
		tv_notice_detail.setText(mNoticeContent);
		return view;
	}

	@Override protected LoadingPager.LoadResult load() {
		String noticeId = getArguments().getString("bundle");
		mNoticeContent = new NoticeDetailProtocol(noticeId).load();

		return check(mNoticeContent);
	}
}
