/*
 * Gives ViewPager pages a depth effect: a page leaving to the left slides normally, while the page
 * on the right stays in place, fading and shrinking as if behind.
 */
package com.syrilix.mba.utils.animation.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 引导页切换效果：向左正常滑出，向右的页面淡出并缩小，看起来像在后面
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            // 屏幕外
            view.setAlpha(0);
        } else if (position <= 0) {
            // 向左滑动：默认效果
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        } else {
            // 向右：淡出，抵消默认位移，缩小
            view.setAlpha(1 - position);
            // ViewPager shifts a page right by width × position, and this opposite shift pins it
            // under the current page.
            view.setTranslationX(view.getWidth() * -position);
            // Scale falls from 1 at position 0 to MIN_SCALE at 1; at 0.5 it is 0.75 + 0.25 × 0.5 =
            // 0.875.
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
