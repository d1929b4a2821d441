/*
 * Process-wide holder. It keeps the Application instance set in onCreate, a static in-memory login
 * flag, and a set of BaseActivity instances kept in insertion order.
 */
package com.syrilix.mba.base;

import android.app.Application;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 全局Application：保存登录状态和当前存活的Activity
 */
public class BaseApplication extends Application {
    private static BaseApplication mApplication;

    /**
     * 内存中的登录状态，启动时为false
     */
    public static boolean hasLoginOn = false;

    /**
     * BaseActivity每次onResume都会添加，用Set避免重复
     */
    private static Set<BaseActivity> mActivities = new LinkedHashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // getApplication returns null until this runs, and SharedUtil, FileUtil and the other
        // helpers depend on it.
        mApplication = this;
    }

    public static BaseApplication getApplication() {
        return mApplication;
    }

    public static boolean isLoginOn() {
        return hasLoginOn;
    }

    public static void addActivity(BaseActivity activity) {
        mActivities.add(activity);
    }

    public static void removeActivity(BaseActivity activity) {
        mActivities.remove(activity);
    }
}
