/*
 * Stand-in for youth Banner's BannerConfig (com.youth.banner), which no registry here serves: the
 * indicator style and gravity the app asks for (the values of the real library, which the app also
 * passes as the numbers 1 and 6).
 */
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;

    public static final int CENTER = 6;
}
