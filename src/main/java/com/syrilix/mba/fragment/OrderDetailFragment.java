/*
 * Pays for one lesson. load reads the lesson from the arguments, any existing order id and coupon
 * from the host Intent, and the balance from GetBalanceProtocol; the success view then shows the
 * prices and the balance and wires three buttons. The coupon screens return through
 * onActivityResult, which updates the coupon fields and the shown price. Without an order id,
 * paying first submits an order through OrderPayProtocol and then pays by balance with
 * BalancePayProtocol. A successful payment posts an update event and hands the result back to the
 * caller before finishing.
 */
package com.syrilix.mba.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.syrilix.mba.R;
import com.syrilix.mba.activity.CouponActivity;
import com.syrilix.mba.activity.DetailActivity;
import com.syrilix.mba.base.BaseFragment;
import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.AsyncTaskMessage;
import com.syrilix.mba.domain.BalanceInfo;
import com.syrilix.mba.domain.CouponInfo;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.domain.MyCouponInfo;
import com.syrilix.mba.domain.ParamInfo;
import com.syrilix.mba.protocol.BalancePayProtocol;
import com.syrilix.mba.protocol.GetBalanceProtocol;
import com.syrilix.mba.protocol.OrderPayProtocol;
import com.syrilix.mba.utils.EventUtil;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.costant.ConstantEvent;
import com.syrilix.mba.utils.costant.ConstantUtil;
import com.syrilix.mba.view.LoadingPager;

import java.io.Serializable;

/**
 * 订单详情: 课时、价格、余额和优惠券; 支付时先提交订单(已有未付款订单时直接用它), 再用余额支付
 */
public class OrderDetailFragment extends BaseFragment<String> implements View.OnClickListener {
    private LessonInfo.DataEntity mLesson;
    private BalanceInfo.DataEntity mBalance;
    /**
     * Null until an order exists. It is set from the Intent for an unpaid order or by a successful
     * submit, and it decides between submitting and paying.
     */
    private String mOrderId;
    // 优惠券的 Id, 作为 couponid 提交
    private String mCouponId;
    /**
     * Amount taken off the discounted price; 0 while no coupon is chosen.
     */
    private int mCouponCash;

    private TextView tv_coupon;
    private TextView tv_real_price;

    @Override
    protected int getInjectRes() {
        return R.layout.fragment_order_detail;
    }

    @Override
    protected LoadingPager.LoadResult load() {
        // The argument "bundle" must hold the lesson, and check(mLesson) gives the load result
        // from it.
        mLesson = (LessonInfo.DataEntity) getArguments().getSerializable("bundle");
        // OrderHolder 付未付款的订单时带来这些
        Intent intent = mContext.getIntent();
        mOrderId = intent.getStringExtra("orderid");
        // Coupon extras are read only when usecoupon is true, so otherwise mCouponId stays null.
        if (intent.getBooleanExtra("usecoupon", false)) {
            mCouponId = intent.getStringExtra("couponcode");
            mCouponCash = intent.getIntExtra("couponcash", 0);
        }
        // The balance comes back directly from load(). A null result is shown as failure text
        // instead of stopping the page.
        mBalance = new GetBalanceProtocol().load();
        return check(mLesson);
    }

    @Override
    protected View createLoadSuccessView() {
        ((TextView) mView.findViewById(R.id.tv_lesson_title)).setText(mLesson.title);
        ((TextView) mView.findViewById(R.id.tv_price)).setText(String.format("原价: ￥%s", mLesson.price));
        ((TextView) mView.findViewById(R.id.tv_yprice)).setText(String.format("优惠价: ￥%s", mLesson.yprice));
        ((TextView) mView.findViewById(R.id.tv_balance)).setText(mBalance == null ? "余额: 获取失败" : String.format("余额: %s元", mBalance.virtualbank));
        tv_coupon = (TextView) mView.findViewById(R.id.tv_coupon);
        tv_real_price = (TextView) mView.findViewById(R.id.tv_real_price);
        // A realprice extra takes priority. Otherwise the price is yprice minus the coupon: yprice
        // "99" with a 20 coupon shows 79.00. yprice must parse as a number.
        showPrice(mContext.getIntent().getDoubleExtra("realprice", Double.parseDouble(mLesson.yprice) - mCouponCash));
        // 已提交的订单不再换优惠券
        mView.findViewById(R.id.ll_coupon).setVisibility(mOrderId == null ? View.VISIBLE : View.GONE);
        mView.findViewById(R.id.btn_my_coupon).setOnClickListener(this);
        mView.findViewById(R.id.btn_coupon_code).setOnClickListener(this);
        mView.findViewById(R.id.btn_pay).setOnClickListener(this);
        return mView;
    }

    private void showPrice(double realPrice) {
        // The text depends on mCouponId, not on the amount, so a coupon whose cash is 0 still
        // reads as used.
        tv_coupon.setText(mCouponId == null ? "未使用优惠券" : String.format("使用%s元优惠券", mCouponCash));
        tv_real_price.setText(String.format("实付: ￥%.2f", realPrice));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_my_coupon:
                // 我的优惠券 (CouponFragment) 点选后以 200 返回
                ParamInfo info = new ParamInfo();
                info.title = "我的优惠券";
                info.clazz = CouponFragment.class;
                // Both coupon screens share request code 0; onActivityResult tells them apart by
                // the type of the returned object.
                startActivityForResult(new Intent(mContext, DetailActivity.class).putExtra("paramInfo", info), 0);
                break;
            case R.id.btn_coupon_code:
                startActivityForResult(new Intent(mContext, CouponActivity.class), 0);
                break;
            case R.id.btn_pay:
                // An order id means the order already exists, so only the balance payment runs.
                if (mOrderId == null) {
                    submitOrder();
                } else {
                    pay();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 200 is handled, so a cancel or any other code keeps the current coupon.
        if (resultCode != 200) return;
        // CouponActivity 返回 CouponInfo, CouponFragment 返回 MyCouponInfo.Coupon
        Serializable coupon = data.getSerializableExtra("couponInfo");
        // Any returned object that is not a CouponInfo is read as MyCouponInfo.Coupon.
        if (coupon instanceof CouponInfo) {
            mCouponId = String.valueOf(((CouponInfo) coupon).data.Id);
            mCouponCash = ((CouponInfo) coupon).data.Cash;
        } else {
            mCouponId = String.valueOf(((MyCouponInfo.Coupon) coupon).Id);
            mCouponCash = ((MyCouponInfo.Coupon) coupon).Cash;
        }
        // Recomputed from yprice, which ignores any realprice extra: yprice 99 with Cash 30 gives
        // 69.00.
        showPrice(Double.parseDouble(mLesson.yprice) - mCouponCash);
    }

    private void submitOrder() {
        // The coupon id is passed as is and is null when none was chosen.
        new OrderPayProtocol(mCouponId, mLesson).execute(new BaseProtocol.Callback<Message>() {
            @Override
            protected void onSuccess(Message msg) {
                // On what 7, obj carries the new order id. It is stored before pay() so that
                // BalancePayProtocol and the later result use it. Every other code goes to
                // showError.
                if (msg.what == 7) {
                    mOrderId = (String) msg.obj;
                    pay();
                } else {
                    showError(msg);
                }
            }
        });
    }

    private void pay() {
        new BalancePayProtocol(mLesson, mCouponId, mOrderId).execute(new BaseProtocol.Callback<Message>() {
            @Override
            protected void onSuccess(Message msg) {
                // Only what 3 counts as paid. Any other code is reported and the screen stays
                // open.
                if (msg.what != 3) {
                    showError(msg);
                    return;
                }
                // Subscribers on the bus learn of the payment through this event, separately from
                // the result Intent below.
                EventUtil.post(ConstantEvent.UPDATE_DATA_PAY_SUCCESS);
                // MyOrderFragment.onActivityResult 读取 "message": what 1 显示 desc 并刷新订单
                AsyncTaskMessage message = new AsyncTaskMessage();
                message.what = 1;
                message.orderid = mOrderId;
                message.desc = (String) msg.obj;
                mContext.setResult(Activity.RESULT_OK, new Intent().putExtra("message", message));
                mContext.finish();
            }
        });
    }

    private void showError(Message msg) {
        // what 1 shows the string in obj; any other code shows the generic network error text.
        ToastUtil.showSnackBar(msg.what == 1 ? (String) msg.obj : ConstantUtil.NET_ERROR);
    }
}
