/*
 * Lazily creates two fixed thread pools shared by every caller: five daemon threads for long tasks
 * and three for short ones.
 */
package com.syrilix.mba.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 线程池管理：长任务(网络、下载)用long pool，短任务用short pool
 */
public class ThreadManager {
    private static ExecutorService mLongPool;
    private static ExecutorService mShortPool;

    // 后台线程，不阻止进程退出
    private static final ThreadFactory DAEMON = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }
    };

    /**
     * synchronized ensures a single pool is created even when the first calls come from several
     * threads. Tasks beyond five wait in the pool's unbounded queue, and nothing here shuts the
     * pools down.
     */
    public static synchronized ExecutorService getLongPool() {
        if (mLongPool == null) {
            mLongPool = Executors.newFixedThreadPool(5, DAEMON);
        }
        return mLongPool;
    }

    public static synchronized ExecutorService getShortPool() {
        if (mShortPool == null) {
            mShortPool = Executors.newFixedThreadPool(3, DAEMON);
        }
        return mShortPool;
    }
}
