/*
 * Time helpers: format a millisecond count as a clock string, gray out a MyButton and count it
 * down before re-enabling it, and stamp the current time as a compact digit string.
 */
package com.syrilix.mba.utils;

import android.os.CountDownTimer;

import com.syrilix.mba.R;
import com.syrilix.mba.view.MyButton;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * The argument is in milliseconds, and hours are not wrapped. For example, 3725000 gives 3725
     * s, 62 min and 1 h; the remainders are 5 s and 2 min, so the result is "01:02:05". 65000 has
     * no hours and gives "01:05".
     */
    public static String getTimeFormat(int current) {
        int second = current / 1000;
        int min = second / 60;
        int hour = min / 60;
        second = second % 60;
        min = min % 60;

        return hour == 0 ? String.format("%02d:%02d", min, second) : String.format("%02d:%02d:%02d", hour, min, second);
    }

    /**
     * @param btn  将要设置等待的按钮
     * @param time 等待的时间，以秒为单位
     */
    public static void setButtonCoolingDown(final MyButton btn, int time) {
        // A button that is already unclickable, for example during a running countdown, is left
        // alone, so repeated calls do not start a second timer.
        if (btn.isClickable()) {
            btn.setClickable(false);
            btn.setColor(UIUtil.getColor(R.color.grey));

            new CountDownTimer(time * 1000, 1000) {
                //第一个参数表示总时间，第二个参数表示间隔时间
                //每隔一秒会回调一次onTick()方法

                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 59990 ms left shows as 59.
                    int time = (int) (millisUntilFinished / 1000);
                    btn.setText(String.format("重新发送(%s)", time));
                }

                public void onFinish() {
                    btn.setText("发送");
                    btn.setClickable(true);
                    btn.setColor(UIUtil.getColor(R.color.main));
                }

            }.start();
        }
    }

    /**
     * 获取系统当前时间
     */
    public static String getCurrentTime() {
        // Gives 12 digits with a two-digit year, in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

}
