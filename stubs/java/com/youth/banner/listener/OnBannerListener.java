/*
 * Stand-in for youth Banner's OnBannerListener (com.youth.banner), which no registry here serves:
 * told the position of the page the user taps.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
