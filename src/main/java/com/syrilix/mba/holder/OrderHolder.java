/*
 * Renders one order row and starts the payment flow for unpaid orders. refreshView fills in the
 * order number, a "type - title" heading, the price texts and the amount paid. It then shows or
 * hides the coupon block by usecoupon and the pay block by orderstate. The pay listener wraps the
 * order as a LessonInfo entry in a ParamInfo and adds order and coupon extras to an Intent for
 * DetailActivity. It starts that Intent from the fragment in fl_container_detail.
 */
package com.syrilix.mba.holder;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.activity.DetailActivity;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.LessonInfo;
import com.syrilix.mba.domain.OrderInfo;
import com.syrilix.mba.domain.ParamInfo;
import com.syrilix.mba.fragment.OrderDetailFragment;
import com.syrilix.mba.utils.UIUtil;
import com.syrilix.mba.view.MyButton;

public class OrderHolder extends BaseHolder<OrderInfo.DataEntity> {
    @Bind(R.id.tv_order_num)
    TextView tv_order_num;
    @Bind(R.id.tv_goods_title)
    TextView tv_goods_title;
    @Bind(R.id.tv_order_state)
    TextView tv_order_state;
    @Bind(R.id.tv_goods_desc)
    TextView tv_goods_desc;
    @Bind(R.id.tv_goods_price)
    TextView tv_goods_price;
    @Bind(R.id.rl_coupon_container)
    RelativeLayout rl_coupon_container;
    @Bind(R.id.line_coupon)
    View line_coupon;
    @Bind(R.id.tv_coupon_id)
    TextView tv_coupon_id;
    @Bind(R.id.tv_coupon_cash)
    TextView tv_coupon_cash;
    @Bind(R.id.tv_real_pay)
    TextView tv_real_pay;
    @Bind(R.id.rl_pay_container)
    RelativeLayout rl_pay_container;
    @Bind(R.id.btn_pay)
    MyButton btn_pay;

    public OrderHolder(BaseActivity context, View view) {
        super(context, view);
    }

    @Override
    protected void refreshView() {
        tv_order_num.setText(mData.orderid);
        String title = mData.goodstype + " - " + mData.goodstitle;
        tv_goods_title.setText(title);

        // The resource template is filled with 1, price and yprice in that order, so its
        // placeholders must take those three values.
        String goodsDesc = UIUtil.getString(R.string.text_desc_buy);
        goodsDesc = String.format(goodsDesc, 1, mData.price, mData.yprice);
        tv_goods_desc.setText(goodsDesc);

        // For a yprice of 99, this line shows ￥99.
        tv_goods_price.setText(String.format("￥%s", mData.yprice));

        tv_real_pay.setText(String.format("￥%s", mData.realpay));
        // The coupon block and its divider switch together. With a couponcash of 20, both are
        // visible and show "使用20元优惠券" and ￥-20; otherwise both are gone.
        if (mData.usecoupon) {
            rl_coupon_container.setVisibility(View.VISIBLE);
            line_coupon.setVisibility(View.VISIBLE);
            tv_coupon_id.setText(String.format("使用%s元优惠券", mData.couponcash));
            tv_coupon_cash.setText(String.format("￥-%s", mData.couponcash));
        } else {
            rl_coupon_container.setVisibility(View.GONE);
            line_coupon.setVisibility(View.GONE);
        }

        // Only an orderstate of 0 counts as unpaid (未付款) and shows the pay block. Any other value
        // is shown as a completed trade and hides the block.
        if (mData.orderstate == 0) {
            tv_order_state.setText("未付款");
            rl_pay_container.setVisibility(View.VISIBLE);

            // Each refresh of an unpaid order sets a new listener, which replaces the one a reused
            // row held before.
            btn_pay.setOnClickListener(new View.OnClickListener() {
                // tempInfo keeps the entry that was current when this listener was made, and it
                // supplies the order id and coupon extras.
                OrderInfo.DataEntity tempInfo = mData;

                @Override
                public void onClick(View v) {
                    LessonInfo.DataEntity info = new LessonInfo.DataEntity();
                    info.title = mData.goodstitle;
                    try {
                        info.price = mData.price;
                        info.yprice = mData.yprice;
                        info.lid = mData.lid;
                        info.bid = mData.bid;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    ParamInfo paramInfo = new ParamInfo();
                    paramInfo.obj = info;
                    paramInfo.clazz = OrderDetailFragment.class;
                    paramInfo.title = "订单详情";
                    Intent intent = new Intent(UIUtil.getContext(), DetailActivity.class);
                    intent.putExtra("paramInfo", paramInfo);
                    intent.putExtra("orderid", tempInfo.orderid);
                    // Coupon extras are added only for coupon orders; couponid is sent as a String
                    // and realpay is parsed into a double.
                    if (tempInfo.usecoupon) {
                        intent.putExtra("usecoupon", true);
                        intent.putExtra("couponcode", String.valueOf(tempInfo.couponid));
                        intent.putExtra("couponcash", tempInfo.couponcash);
                        intent.putExtra("realprice",Double.parseDouble(tempInfo.realpay));
                    }
                    // Started from the hosting fragment (MyOrderFragment), so its onActivityResult
                    // gets the result under request code 101.
                    mContext.getSupportFragmentManager().findFragmentById(R.id.fl_container_detail).startActivityForResult(intent, 101);
                }
            });

        } else {
            tv_order_state.setText("已完成交易");
            rl_pay_container.setVisibility(View.GONE);
        }
    }
}
