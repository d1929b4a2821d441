/*
 * Spaces RecyclerView items evenly by giving each item half the spacing on every side.
 */
package com.syrilix.mba.view.divider;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syrilix.mba.R;
import com.syrilix.mba.utils.UIUtil;

/**
 * item之间的间距，每个item四周各留一半
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mHorizontal;
    private int mVertical;

    public SpaceItemDecoration() {
        this(UIUtil.getDimens(R.dimen.margin_4dp), UIUtil.getDimens(R.dimen.margin_4dp));
    }

    /**
     * @param horizontal 水平间距(px)
     * @param vertical   竖直间距(px)
     */
    public SpaceItemDecoration(int horizontal, int vertical) {
        mHorizontal = horizontal;
        mVertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbours add up to the full gap: with 8 px each side gets 4, so 8 lie between items
        // but only 4 at the outer edges. Odd values round down, so 5 gives 2 per side and 4
        // between items.
        outRect.set(mHorizontal / 2, mVertical / 2, mHorizontal / 2, mVertical / 2);
    }
}
