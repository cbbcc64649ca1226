/*
 * Turns an image file into Base64 JPEG text. It decodes twice, first reading only the bounds and
 * then decoding at a power-of-two sample size, and it then compresses at falling quality until the
 * byte limit is met.
 */
package com.dorrora.eob.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片文件处理
 */
public class FileUtil {

    /** 压缩后的最长边(像素) */
    private static final int MAX_SIDE = 1280;
    /** 压缩后的最大字节数 */
    private static final int MAX_BYTES = 300 * 1024;

    /**
     * 缩放并压缩图片为JPEG，返回其Base64(含换行，调用方自行去掉)；图片损坏或无法读取时返回""
     */
    public static String scal(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return "";
        }
        int sampleSize = 1;
        // The sample size doubles until the longest side divided by it fits: a 4000 px side goes
        // 4000, 2000, 1000, giving a sample size of 4, and a side of 1280 or less keeps 1.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps down 90, 80, … 10; at 10 the loop stops even if the output is still over
        // MAX_BYTES, so the limit is only a target.
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The bitmap is recycled once its bytes are in out, because it is not used again.
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
