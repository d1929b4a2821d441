/*
 * Loads orders through MyOrderProtocol, reverses the list in place and hands it to an OrderAdapter
 * inside a RecyclerView built by ViewUtil. An activity started from here can return an
 * AsyncTaskMessage under the message extra. That message decides between showing its description
 * and reloading, or showing a blocking notice.
 */
package com.syrilix.mba.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.syrilix.mba.adapter.OrderAdapter;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.AsyncTaskMessage;
import com.syrilix.mba.domain.OrderInfo;
import com.syrilix.mba.protocol.MyOrderProtocol;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.utils.ViewUtil;
import com.syrilix.mba.view.LoadingPager;

import java.util.Collections;

public class MyOrderFragment extends BaseFragment<OrderInfo.DataEntity> {

	@Override protected View createLoadSuccessView() {
		// The reversal changes mData itself, so the adapter and anything else holding this list
		// see the reversed order.
		Collections.reverse(mData);
		mRecyclerView = ViewUtil.getRecyclerView(new OrderAdapter(mContext, mData));

		return mRecyclerView;
	}

	@Override protected LoadingPager.LoadResult load() {
		mData = new MyOrderProtocol().load();
		return check(mData);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The intent or its message extra may be absent, and then nothing is shown or reloaded.
		if(data!=null){
			AsyncTaskMessage msg= (AsyncTaskMessage) data.getSerializableExtra("message");

			if(msg!=null){
				// what 1 shows the description and reloads the orders. Any other value shows a
				// non-cancelable notice whose button also finishes the host activity.
				if(msg.what==1){
					UIUtil.showAlertDialog(mContext,msg.desc);
					refresh();
				}else {
					new AlertDialog.Builder(mContext).setTitle("提示").setMessage("订单正在处理中，请过会儿再来.").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							mContext.finish();
						}
					}).setCancelable(false).show();
				}
			}
		}
	}
}
