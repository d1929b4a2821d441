/*
 * Shows one coupon from the points shop and lets a logged-in user exchange points for it.
 * refreshView writes the coupon value, validity period and point cost from mData. A tap on the
 * card, wired by the generated binder, asks for confirmation, and only the positive button goes on
 * to execBuy. execBuy sends the purchase request and reports success in a snackbar.
 */
package com.syrilix.mba.holder;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.base.BaseProtocol;
import com.syrilix.mba.domain.PointBuyGoodsInfo;
import com.syrilix.mba.domain.PointShopInfo;
import com.syrilix.mba.protocol.PointBuyGoodsProtocol;
import com.syrilix.mba.utils.ToastUtil;
import com.syrilix.mba.utils.UIUtil;

public class CouponShopHolder extends BaseHolder<PointShopInfo.Coupon> {

    @Bind(R.id.iv_money)
    ImageView iv_money;

    @Bind(R.id.tv_date)
    TextView tv_date;

    @Bind(R.id.tv_symbol_money)
    TextView tv_symbol_money;

    @Bind(R.id.tv_coupon_value)
    TextView tv_coupon_value;

    @Bind(R.id.tv_point_price)
    TextView tv_point_price;

    public CouponShopHolder(BaseActivity context, View view) {
        super(context, view);
    }

    @Override
    protected void refreshView() {
        tv_coupon_value.setText(String.valueOf(mData.Cash));
        // The period reads as creation time, a spaced dash, then expiry time.
        tv_date.setText(String.format("%s - %s", mData.CreateTime, mData.ExpireTime));
        tv_point_price.setText(String.valueOf(mData.requiredIntegral));
    }

    @OnClick(R.id.cv_container_coupon_shop)
    public void onClick() {
        // When the user is not logged in the tap is ignored: no dialog and no prompt to log in.
        if(UIUtil.isLogined()){
            new AlertDialog.Builder(mContext)
                    .setTitle("兑换提示")
                    .setMessage(String.format("是否使用%s积分购买%s元优惠券?", mData.requiredIntegral, mData.Cash))
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            execBuy();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    /**
     * 执行购买
     */
    private void execBuy() {
        // The coupon id becomes a string by concatenation; only success is handled here, with a
        // snackbar.
        new PointBuyGoodsProtocol("1", "" + mData.Id).execute(new BaseProtocol.Callback<PointBuyGoodsInfo>() {
            @Override
            protected void onSuccess(PointBuyGoodsInfo info) {
                ToastUtil.showSnackBar("兑换成功");
            }
        });
    }
}
