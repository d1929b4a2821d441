/*
 * Supplies two ready-made animations: a layout controller that fades list children in one after
 * another, and a helper that starts a decelerating vertical slide on a view at once.
 */
package com.syrilix.mba.utils.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;

/**
 * 动画工具类
 */
public class AnimationUtil {

    /**
     * 列表条目依次淡入，每次调用返回新的实例
     */
    public static LayoutAnimationController getAnimationController() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        // A delay of 0.3 staggers children by 0.3 × 300 ms, so each child starts fading 90 ms
        // after the one before it.
        return new LayoutAnimationController(animation, 0.3f);
    }

    /**
     * 在Y方向从from移动到to
     */
    public static void setTranslationY(View view, float from, float to, long duration, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
