/*
 * Stand-in for the JiYan one-click sign-in SDK's CustomUIConfig (com.xuanwu.jiyansdk), which no
 * registry here serves: the look settings the app sets for the one-click page.
 */
package com.xuanwu.jiyansdk.ui;

public class CustomUIConfig {
    public static boolean isPopupStyle;
    public static int popupViewHeight;
    public static int popupViewWidth;
    public static int closeAnim;
}
