package com.example.playersdk;

import android.os.SystemClock;

/**
 * Stand-in for the video player SDK (outside code, not shipped here). It plays nothing: after
 * play() its position follows the clock, and its duration is a nominal 10 minutes.
 */
public class CCPlayer {
    private static final int DURATION = 10 * 60 * 1000;

    private int mStartPosition;
    private long mStartTime;

    /**
     * 从 startPositionMs 开始"播放" vid
     */
    public void play(String vid, int startPositionMs) {
        mStartPosition = startPositionMs;
        mStartTime = SystemClock.elapsedRealtime();
    }

    public int getCurrentPosition() {
        return (int) Math.min(DURATION, mStartPosition + SystemClock.elapsedRealtime() - mStartTime);
    }

    public int getDuration() {
        return DURATION;
    }
}
