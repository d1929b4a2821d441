/*
 * Shows one coupon's cash value and validity range, with look and behaviour picked by the state
 * given at construction. States 1 and 2 grey out the texts and backgrounds. In state 100 a tap
 * chooses the coupon: it is returned to the calling screen and the current activity closes.
 */
package com.syrilix.mba.holder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseHolder;
import com.syrilix.mba.domain.MyCouponInfo;
import com.syrilix.mba.utils.UIUtil;

public class MyCouponHolder extends BaseHolder<MyCouponInfo.Coupon> {
    @Bind(R.id.ll_container)
    View container;
    @Bind(R.id.tv_symbol_money)
    TextView tvSymbolMoney;
    @Bind(R.id.tv_coupon_value)
    TextView tvCouponValue;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.tv_coupon_desc)
    TextView tvCouponDesc;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.tv_bg_coupon)
    TextView tv_bg_coupon;
    @Bind(R.id.v_head)
    View vHead;

    /**
     * The state is set once in the constructor, so every row built with one state looks and acts
     * the same.
     */
    private int state;

    public MyCouponHolder(BaseActivity activity, View view, int state) {
        super(activity, view);
        this.state = state;
    }

    @Override
    protected void refreshView() {
        tvCouponValue.setText(String.valueOf(mData.Cash));
        // Creation and expiry times are joined as "start - end".
        tvDate.setText(String.format("%s - %s", mData.CreateTime, mData.ExpireTime));
        // Colours are only changed for these states and never reset, which is consistent because a
        // holder's state cannot change.
        if (state == 1 || state == 2) {
            setGreyTextColor(tvSymbolMoney, tvCouponValue, tvCoupon, tvCouponDesc, tvDate);
            container.setBackgroundColor(UIUtil.getColor(R.color.white_250));
            vHead.setBackgroundColor(UIUtil.getColor(R.color.grey));
            vLine.setBackgroundColor(UIUtil.getColor(R.color.grey_transparent));
        }
        if (state == 100) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // putExtra with this object compiles only because Coupon is Serializable or
                    // Parcelable. The coupon goes back under the key "couponInfo" with result code
                    // 200.
                    intent.putExtra("couponInfo", mData);
                    mContext.setResult(200, intent);
                    mContext.finish();
                }
            });
        }
    }

    /**
     * Sets the text colour of each given view to grey.
     */
    private void setGreyTextColor(TextView... tvs) {
        for (TextView tv : tvs) {
            tv.setTextColor(UIUtil.getColor(R.color.grey));
        }
    }
}
