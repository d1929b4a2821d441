/*
 * Grid layout manager whose onMeasure sums a height for the RecyclerView from its vertical
 * padding, a fixed gap term and the measured height of each row's first item. The width is taken
 * straight from the width spec's size.
 */
package com.syrilix.mba.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syrilix.mba.utils.LogUtil;
import com.syrilix.mba.utils.UIUtil;

public class MyGridLayoutManager extends GridLayoutManager {

    private static final String TAG = "MyGridLayoutManager";
    private final RecyclerView recyclerView;

    public MyGridLayoutManager(Context context, int spanCount, RecyclerView rv) {
        super(context, spanCount);
        this.recyclerView = rv;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // 初始计算为高度设置一个padding
        int measureHeight = recyclerView.getPaddingTop() + recyclerView.getPaddingBottom() + UIUtil.dip2px(5) * (getSpanCount() - 1);

        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            try {
                // 通过recyclerView填充一个子控件
                View childView = recycler.getViewForPosition(i);
                // 测量子控件  再根据子控件的测量值，获得子控件的高度，累加作为recyclerView的高度
                measureChild(childView, widthSpec, heightSpec);

                // 如果 当前子类是每行的 第一个 则计算当前子类的高度
                if (i % getSpanCount() == 0) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                    int childHeight = childView.getMeasuredHeight() + getBottomDecorationHeight(childView) + params.topMargin;
                    measureHeight += childHeight;
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
            }
        }

        int width = View.MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(width, measureHeight);

    }


}
