/*
 * Holds a share template's QR code picture, read through one getter.
 */
package com.dorrora.eob.network.models.responses;

/**
 * 分享模板
 */
public class ShareInfoResponse {
    private String qrPicUrl;  //二维码图片

    public String getQrPicUrl() {
        return qrPicUrl;
    }
}
