/*
 * Small static helpers: dp-to-pixel conversion, a tag and alias check, random alphanumeric
 * strings, seconds formatted as HH:mm:ss, and a network check handed to NetUtil.
 */
package com.dorrora.eob.utils;

import android.content.Context;

import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 常用方法
 */
public class Utils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /** 极光推送的 tag/alias：字母、数字、下划线、汉字及 @!#$&*+=.| */
    public static boolean isValidTagAndAlias(String s) {
        return Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$").matcher(s).matches();
    }

    /** 指定长度的随机字母数字串 */
    public static String getStringRandom(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder builder = new StringBuilder(length);
        // A length of 0 gives "", and each of the 62 characters is equally likely at each
        // position.
        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }

    /** 秒转 HH:mm:ss */
    public static String secToTime(int time) {
        // Zero and negative values both give "00:00:00".
        if (time <= 0) {
            return "00:00:00";
        }
        // 3725 gives "01:02:05"; hours are not capped, so 90000 gives "25:00:00".
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.getIsHasNetWorkState(context);
    }
}
