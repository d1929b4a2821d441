/*
 * Shows messages on the main thread through UIUtil.runInMainThread. When a foreground BaseActivity
 * exists, it uses a Snackbar on that activity's content view; otherwise it uses a Toast on the
 * Application context.
 */
package com.syrilix.mba.utils;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseApplication;

/**
 * 提示工具类，可在任意线程调用
 */
public class ToastUtil {
    // 最后一次显示的Snackbar
    private static Snackbar mSnackbar;

    /**
     * 显示在前台Activity上，没有前台Activity时用Toast
     */
    public static void showSnackBar(final String msg) {
        UIUtil.runInMainThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity activity = BaseActivity.getForegroundActivity();
                View content = activity == null ? null : activity.findViewById(android.R.id.content);
                // A missing content view also falls back to a Toast.
                if (content == null) {
                    Toast.makeText(BaseApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
                } else {
                    mSnackbar = Snackbar.make(content, msg, Snackbar.LENGTH_SHORT);
                    mSnackbar.show();
                }
            }
        });
    }

    public static boolean isSnackBarShowing() {
        // Tracks only the latest Snackbar; Toasts are not counted.
        return mSnackbar != null && mSnackbar.isShownOrQueued();
    }

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showSafeToast(String msg) {
        // Same as showToast: both go through show, which posts to the main thread when needed.
        show(msg, Toast.LENGTH_SHORT);
    }

    private static void show(final String msg, final int duration) {
        UIUtil.runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getApplication(), msg, duration).show();
            }
        });
    }
}
