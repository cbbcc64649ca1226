/*
 * Callback run when an image upload finishes, passing its path and width.
 */
package com.dorrora.eob.interfaces;

/**
 * 图片上传完成的回调
 */
public interface ImageUploadListener {
    void finishLoading(String imgPath, int width);
}
