/*
 * Draws the theme's list divider between grid cells: getItemOffsets reserves a gap to the right of
 * and below each cell, and onDraw paints the divider into those gaps. Both use the same position
 * tests, so a cell in the last column gets no right gap and a cell in the last row no bottom gap.
 */
package com.syrilix.mba.view.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * GridLayoutManager的分割线(主题的listDivider)：最后一列不画竖线，最后一行不画横线
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private int mSize;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        // listDivider通常只有高度，竖线也用同样的宽度
        mSize = Math.max(1, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isLastRow(parent, position)) {
                // The horizontal line runs mSize past the cell's right edge to fill the corner
                // where it meets the vertical line.
                mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + mSize, child.getBottom() + mSize);
                mDivider.draw(c);
            }
            if (!isLastColumn(parent, position)) {
                mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom());
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, isLastColumn(parent, position) ? 0 : mSize, isLastRow(parent, position) ? 0 : mSize);
    }

    private int getSpanCount(RecyclerView parent) {
        // The layout manager must be a GridLayoutManager, or this cast fails.
        return ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
    }

    private boolean isLastColumn(RecyclerView parent, int position) {
        // Assumes one span per item: with 3 spans, positions 2, 5 and 8 end their rows.
        return (position + 1) % getSpanCount(parent) == 0;
    }

    private boolean isLastRow(RecyclerView parent, int position) {
        int spanCount = getSpanCount(parent);
        int count = parent.getAdapter().getItemCount();
        // 最后一行的第一个位置
        int lastRowStart = (count - 1) / spanCount * spanCount;
        return position >= lastRowStart;
    }
}
