/*
 * Shows the wallet page: balance, points and a card that opens the coupon list. load reports
 * success at once and starts two independent AsyncTasks. Each task sets its label to a loading
 * text, fetches through its protocol off the main thread, and then writes either the formatted
 * value or a failure text. createLoadSuccessView only attaches the coupon card's click handler and
 * returns mView.
 */
package com.syrilix.mba.fragment;

import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.domain.BalanceInfo;
import com.syrilix.mba.domain.PointInfo;
import com.syrilix.mba.protocol.GetBalanceProtocol;
import com.syrilix.mba.protocol.GetPointProtocol;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.view.LoadingPager;

public class MeMyWalletFragment extends BaseFragment<String> {
    @Bind(R.id.tv_my_balance)
    TextView tv_my_balance;
    @Bind(R.id.tv_my_point)
    TextView tv_my_point;
    @Bind(R.id.cv_my_coupon)
    CardView cv_my_coupon;


    @Override
    protected View createLoadSuccessView() {
        initView();
        return mView;
    }

    private void initView() {
        cv_my_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens FragmentMyCoupons in a detail screen titled with the coupon caption, with
                // null as the first argument.
                UIUtil.gotoDetailActivity(null,FragmentMyCoupons.class,"我的优惠券");
            }
        });
    }

    @Override
    protected int getInjectRes() {
        return R.layout.fragment_me_my_wallet;
    }

    @Override
    protected LoadingPager.LoadResult load() {
        // Both tasks start on the main thread, which their labels need, and load returns at once.
        // Each label shows a loading text until its own task finishes.
        UIUtil.runInMainThread(new Runnable() {
            @Override
            public void run() {
                new GetBalanceTask().execute();
                new GetPointTask().execute();
            }
        });
        // The page state is settled here, before either fetch finishes, so a failed fetch shows up
        // only in its own label.
        return check("");
    }


    class GetBalanceTask extends AsyncTask<Void, Void, BalanceInfo.DataEntity> {
        @Override
        protected void onPreExecute() {
            tv_my_balance.setText("加载中...");
        }

        @Override
        protected BalanceInfo.DataEntity doInBackground(Void... voids) {
            return new GetBalanceProtocol().load();
        }

        @Override
        protected void onPostExecute(BalanceInfo.DataEntity balanceInfo) {
            // A null result from the protocol counts as a failed fetch.
            if (balanceInfo == null) {
                tv_my_balance.setText("获取失败");
            }else {
                // virtualbank is inserted through %s before the currency suffix, so 12.5 becomes
                // 12.5元.
                tv_my_balance.setText(String.format("%s元",balanceInfo.virtualbank));
            }
        }
    }


    class GetPointTask extends AsyncTask<Void, Void, PointInfo.DataEntity> {
        @Override
        protected void onPreExecute() {
            tv_my_point.setText("加载中...");
        }

        @Override
        protected PointInfo.DataEntity doInBackground(Void... voids) {
            return new GetPointProtocol().load();
        }

        @Override
        protected void onPostExecute(PointInfo.DataEntity pointInfo) {
            if (pointInfo == null) {
                tv_my_point.setText("获取失败");
            }else {
                // The point value gets its suffix the same way, so 30 becomes 30分.
                tv_my_point.setText(String.format("%s分",pointInfo.point));
            }
        }
    }
}
