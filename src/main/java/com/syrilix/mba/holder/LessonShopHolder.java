/*
 * Shows one lesson from the points shop and lets a logged-in user exchange points for it.
 * refreshView fills four labels from mData. A tap on the card opens a confirmation dialog, and
 * only its positive button sends the purchase request. A successful reply updates the stock label
 * from the server's data.
 */
package com.syrilix.mba.holder;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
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

public class LessonShopHolder extends BaseHolder<PointShopInfo.Lesson> {
    @Bind(R.id.tv_lesson_name)
    TextView tv_lesson_name;
    @Bind(R.id.tv_lesson_price)
    TextView tv_lesson_price;
    @Bind(R.id.tv_point_price)
    TextView tv_point_price;
    @Bind(R.id.tv_stock_num)
    TextView tv_stock_num;

    public LessonShopHolder(BaseActivity context, View view) {
        super(context, view);
    }

    @Override
    protected void refreshView() {
        tv_lesson_name.setText(mData.Title);
        // %s accepts any type, so Yprice, requiredIntegral and Stock may be numbers or strings; a
        // null value is printed as "null".
        tv_lesson_price.setText(String.format("在售价格：%s元", mData.Yprice));
        tv_point_price.setText(String.format("%s积分", mData.requiredIntegral));
        tv_stock_num.setText(String.format("库存%s", mData.Stock));
    }

    @OnClick(R.id.cv_container_lesson_shop)
    public void onClick() {
        // Without a login the tap does nothing, and no dialog or prompt appears.
        if (UIUtil.isLogined()) {
            // The negative button gets a null listener, so pressing it only closes the dialog.
            new AlertDialog.Builder(mContext)
                    .setTitle("兑换提示")
                    .setMessage(String.format("是否使用%s积分兑换课程《%s》?", mData.requiredIntegral, mData.Title))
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

    private void execBuy() {
        // The lesson id becomes a string by concatenation with "", and "2" is passed unchanged as
        // the first argument. Only onSuccess is overridden, so a failed request gets whatever
        // handling the Callback base class gives.
        new PointBuyGoodsProtocol("2", mData.LID + "").execute(new BaseProtocol.Callback<PointBuyGoodsInfo>() {
            @Override
            protected void onSuccess(PointBuyGoodsInfo info) {
                ToastUtil.showSnackBar("兑换成功");
                // Only the label changes; mData.Stock keeps its old value, so a later refreshView
                // shows the stock from mData again.
                tv_stock_num.setText(String.format("库存%s", info.data.stock));
            }
        });
    }
}
