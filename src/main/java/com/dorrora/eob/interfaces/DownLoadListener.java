/*
 * Download callbacks: refreshView gets the total size and the amount downloaded so far, in that
 * order.
 */
package com.dorrora.eob.interfaces;

/**
 * 安装包下载的回调
 */
public interface DownLoadListener {
    void finishNotify();

    void shownotifi();

    void installApk();

    /** 下载进度 */
    void refreshView(int fileSize, int downLoadFileSize);

    void dismisNotification();

    void cancleNotification();

    /** 网络不通 */
    void noConnect();
}
