/*
 * Formats Unix timestamps given in seconds into several fixed patterns, using the device's default
 * locale and time zone. Also turns an elapsed span of seconds into a relative Chinese label and
 * compares millisecond timestamps against five-minute and one-day windows. getFinalLeftTime drives
 * the countdown timers by turning a start stamp into the seconds still remaining.
 */
package com.cyraro.app.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    private static final long CHAT_ITEM_TIME = 5 * 60 * 1000;
    private static final long DAY_TIME = 24 * 60 * 60 * 1000;

    /**
     * Callers pass seconds, and multiplying by 1000 gives the milliseconds Date expects; every
     * format method below does the same.
     */
    public static String formatDate(long timeStamp) {
        Date time = new Date(1000 * timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd EEEE");
        return format.format(time);
    }

    public static String formatDateYYMMDD(long timeStamp) {
        Date time = new Date(1000 * timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(time);
    }


    public static String formatDateStamp(long timeStamp) {
        Date time = new Date(1000 * timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(time);
    }

    public static String formatDateStampyyyyMMddHHmmss(long timeStamp) {
        Date time = new Date(1000 * timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
        return format.format(time);
    }


    public static String formatChatTime(long timeStamp) {
        Date time = new Date(1000 * timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日HH:mm:ss");
        return format.format(time);
    }


    public static String formatDateMMDD(long timeStamp) {
        Date time = new Date(1000 * timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("MM / dd");
        return format.format(time);
    }

    public static String formatDateNewYYMMDD(long timeStamp) {
        Date time = new Date(1000 * timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(time);
    }

    public static String formatDateNewYYYY(long timeStamp) {
        Date time = new Date(1000 * timeStamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(time);
    }


    /**
     * mLastModifiedTime is in ms and mLeftTime is in seconds. Integer division drops partial
     * seconds, so 2,999 ms elapsed counts as 2. The result goes negative once the time is past.
     */
    public static long getFinalLeftTime(long mLastModifiedTime, long mLeftTime) {
        return mLeftTime - (System.currentTimeMillis() - mLastModifiedTime) / 1000;
    }

    /**
     * time_stamp is an elapsed span in seconds: 7,200 gives 120 minutes, then 2 hours and 0 days,
     * so "2小时前". Anything under 60 seconds, zero or negative gives "刚刚".
     */
    public static String getFormatCountTime(long time_stamp) {
        String currentTime = "";
        if (time_stamp <= 0) {
            currentTime = "刚刚";
        } else {
            final long millSec = time_stamp;
            long minute = millSec / 60;
            long hour = minute / 60;
            long day = hour / 24;

            if (day >= 1) {
                currentTime = day + "天前";
            } else if (hour >= 1) {
                currentTime = hour + "小时前";
            } else if (minute >= 1) {
                currentTime = minute + "分钟前";
            } else {
                currentTime = "刚刚";
            }
        }
        return currentTime;
    }


    /**
     * 检测两个时间是否相差在5分钟内，是则返回true, 否则返回false
     */
    public static boolean isCloseEnough(long currentTime, long releaseTime) {

        // Both values are milliseconds; their order does not matter because the gap is made
        // positive.
        long divider = currentTime - releaseTime;
        if (divider < 0) {
            divider = -divider;
        }
        return divider < CHAT_ITEM_TIME;
    }

    /**
     * return 当比较两个时间戳是否过去了一天
     */
    public static boolean hasPastOneDay(long previousTime, long afterTime) {
        long divider = afterTime - previousTime;
        if (divider < 0) {
            divider = -divider;
        }

        // The gap must be strictly more than 24 hours; timestamps exactly 86,400,000 ms apart
        // return false.
        return divider > DAY_TIME;
    }
}
