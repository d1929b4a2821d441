/*
 * Thin wrapper over the default EventBus. register skips subscribers that are already registered,
 * so calling it twice does not throw.
 */
package com.syrilix.mba.utils;

import de.greenrobot.event.EventBus;

/**
 * EventBus的封装，事件在发送的线程中分发
 */
public class EventUtil {
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
