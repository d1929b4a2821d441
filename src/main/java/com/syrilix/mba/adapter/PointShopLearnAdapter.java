/*
 * Shows a list of plain strings, one item_point_shop_learn row each, through the base list
 * adapter.
 */
package com.syrilix.mba.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrilix.mba.R;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseAdapter;
import com.syrilix.mba.base.BaseHolder;

import java.util.List;

public class PointShopLearnAdapter extends BaseAdapter<String> {


    public PointShopLearnAdapter(BaseActivity context, List<String> strings, final AlertDialog noPointDialog) {
        super(context, strings);

    }

    @Override
    protected BaseHolder getHolder(ViewGroup parent) {
        View view = mLayoutInflater.inflate(R.layout.item_point_shop_learn, parent, false);

        final TextView tv = (TextView) view.findViewById(R.id.tv_text);


        // tv is looked up once for each created row and captured by the anonymous holder;
        // refreshView writes the holder's current mData into it.
        return new BaseHolder<String>(mContext, view) {
            @Override
            protected void refreshView() {
                tv.setText(mData);
            }
        };
    }


}
