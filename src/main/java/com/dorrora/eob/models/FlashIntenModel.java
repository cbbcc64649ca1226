/*
 * Holds a download flag and an untyped Serializable response. Callers must cast the response to
 * its real type. The class itself is not Serializable.
 */
package com.dorrora.eob.models;

import java.io.Serializable;

/**
 * 闪屏页跳转时带往首页的数据
 */
public class FlashIntenModel {
    private boolean downLoadFlashPicture;
    private Serializable response;

    public boolean isDownLoadFlashPicture() {
        return downLoadFlashPicture;
    }

    public void setDownLoadFlashPicture(boolean downLoadFlashPicture) {
        this.downLoadFlashPicture = downLoadFlashPicture;
    }

    public Serializable getResponse() {
        return response;
    }

    public void setResponse(Serializable response) {
        this.response = response;
    }
}
