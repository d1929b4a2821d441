/*
 * UI helpers shared across the app. Most resource lookups and launches go through getContext,
 * which prefers the foreground BaseActivity and falls back to the Application, so theme-dependent
 * values come from the activity when one is in front. A single main-thread Handler backs post,
 * postDelayed, runInMainThread and the delayed keyboard call. The goto methods build Intents for
 * DetailActivity, LoginActivity and PlayerActivity and launch them through startActivity, which
 * adds FLAG_ACTIVITY_NEW_TASK when no activity is in front.
 */
package com.syrilix.mba.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrilix.mba.R;
import com.syrilix.mba.activity.DetailActivity;
import com.syrilix.mba.activity.LoginActivity;
import com.syrilix.mba.activity.PlayerActivity;
import com.syrilix.mba.base.BaseActivity;
import com.syrilix.mba.base.BaseApplication;
import com.syrilix.mba.domain.CourseInfo;
import com.syrilix.mba.domain.ParamInfo;
import com.syrilix.mba.fragment.PlayerLessonListFragment;
import com.syrilix.mba.utils.costant.ConstantUtil;

import java.io.Serializable;

/**
 * 与界面相关的工具类：上下文、主线程Handler、资源、常用跳转
 */
public class UIUtil {
    // 主线程Handler，所有调用共用同一个实例
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 前台的BaseActivity，没有时为Application
     */
    public static Context getContext() {
        BaseActivity activity = BaseActivity.getForegroundActivity();
        return activity != null ? activity : BaseApplication.getApplication();
    }

    public static Handler getHandler() {
        return mHandler;
    }

    public static boolean post(Runnable r) {
        // Always posts, even from the main thread, so r runs on a later pass of the loop.
        return mHandler.post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    /**
     * 在主线程中立即执行，否则post到主线程
     */
    public static void runInMainThread(Runnable r) {
        // On the main thread r finishes before this method returns; from any other thread it is
        // only queued, so it may not have run yet.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    public static int dip2px(float dip) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which
        // becomes 5.
        return (int) (dip * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return getContext().getResources().getStringArray(resId);
    }

    public static int getDimens(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * 取主题属性对应的颜色值
     */
    public static int getValueOfColorAttr(int attrResId) {
        TypedValue tv = new TypedValue();
        getContext().getTheme().resolveAttribute(attrResId, tv, true);
        // A nonzero resourceId means the attribute points to a color resource, which is then
        // resolved; otherwise data holds the color value itself.
        return tv.resourceId != 0 ? getColor(tv.resourceId) : tv.data;
    }

    public static View inflate(int layoutId) {
        // With a null root, the layout params of the XML root are not applied until the view is
        // added to a parent.
        return View.inflate(getContext(), layoutId, null);
    }

    /**
     * 取Toolbar中第index个TextView(0为标题)，没有时返回null
     */
    public static TextView getToolbarTitleView(Context ctx, Toolbar toolbar, int index) {
        if (toolbar == null) {
            return null;
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // index is decremented only for TextViews, so index 1 returns the second TextView
            // child and other view types are skipped.
            if (child instanceof TextView && index-- == 0) {
                return (TextView) child;
            }
        }
        return null;
    }

    public static void setTextSize(TextView tv, float sp) {
        if (tv != null) {
            // The size is in sp, so it follows the user's font scale.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    public static void setViewVisibility(View v, boolean visible) {
        if (v != null) {
            // false uses GONE, so the hidden view also gives up its layout space.
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setViewsOnClickListener(View root, View.OnClickListener l, int... ids) {
        for (int id : ids) {
            View v = root.findViewById(id);
            // Ids not found under root are skipped without error.
            if (v != null) {
                v.setOnClickListener(l);
            }
        }
    }

    public static void setListViewDivider(ListView lv) {
        lv.setDivider(new ColorDrawable(getColor(R.color.grey)));
        // The height is 1 pixel, not 1dp.
        lv.setDividerHeight(1);
    }

    /**
     * 获取焦点并弹出软键盘，延时等窗口获得焦点
     */
    public static void showInputMethod(final EditText et) {
        et.requestFocus();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT makes this an implicit request rather than a forced one.
                imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    /**
     * pd为null时新建，显示后返回，不会返回null
     */
    public static ProgressDialog showProgressDialog(Context ctx, ProgressDialog pd, String msg) {
        if (pd == null) {
            pd = new ProgressDialog(ctx);
        }
        // The message and show are applied on every call, so an existing dialog is reused with the
        // new text.
        pd.setMessage(msg);
        pd.show();
        return pd;
    }

    public static void showAlertDialog(final Context ctx, final String msg) {
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                // The dialog needs a window, so ctx has to be an Activity context.
                new AlertDialog.Builder(ctx).setMessage(msg).setPositiveButton("确定", null).show();
            }
        });
    }

    /**
     * 从前台Activity启动，没有时从Application以新任务启动
     */
    public static void startActivity(Intent intent) {
        BaseActivity activity = BaseActivity.getForegroundActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            // Starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getApplication().startActivity(intent);
        }
    }

    public static boolean isLogined() {
        // Reads only the in-memory flag in BaseApplication, which starts as false in each process.
        return BaseApplication.isLoginOn();
    }

    public static void gotoLoginActivity() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    public static void gotoDetailActivity(Serializable obj, Class clazz, String title) {
        // Packs the argument, fragment class and title into one ParamInfo extra under PARAM_INFO
        // for DetailActivity. obj may be null, as in the splash screen's call.
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.obj = obj;
        paramInfo.clazz = clazz;
        paramInfo.title = title;
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra(ConstantUtil.PARAM_INFO, paramInfo);
        startActivity(intent);
    }

    public static void gotoCCPlayer(CourseInfo.DataEntity course, int requestMode) {
        Intent intent = new Intent(getContext(), PlayerActivity.class);
        // PlayerActivity reads the course name from these extras and hands all of them on to its
        // lesson list fragment.
        intent.putExtra(ConstantUtil.COURSE_INFO, course);
        intent.putExtra(ConstantUtil.NET_REQUEST_MODE, requestMode);
        startActivity(intent);
    }

    public static void gotoAuditionPlayer() {
        // Builds a course with only the audition id and name set, then opens the player in
        // MODE_AUDITION.
        CourseInfo.DataEntity course = new CourseInfo.DataEntity();
        course.courseId = ConstantUtil.AUDITION_COURSE_ID;
        course.courseName = getString(R.string.audition_course);
        gotoCCPlayer(course, PlayerLessonListFragment.MODE_AUDITION);
    }
}
