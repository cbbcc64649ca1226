/*
 * Downloads the splash image on a background thread and names the file by the image id taken from
 * its address. On the main thread it then stores the local path into the splash record and hands
 * the record to UserSpreManager.setFlashNewPicture. Any failure yields null, and in that case the
 * record is left unchanged.
 */
package com.dorrora.eob.network;

import android.os.AsyncTask;

import com.dorrora.eob.constants.Constant;
import com.dorrora.eob.manager.UserSpreManager;
import com.dorrora.eob.models.QiNiuImage;
import com.dorrora.eob.network.models.responses.BundlePictureResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载闪屏广告图到Constant.FLASH_PICTURE，成功后把本地路径记入缓存的闪屏记录
 */
public class DownloadPictureTask extends AsyncTask<Void, Void, String> {

    private BundlePictureResponse picture;

    public DownloadPictureTask(BundlePictureResponse picture) {
        this.picture = picture;
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(picture.getPic()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // A response other than 200 stops the task before any file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // The file name comes from QiNiuImage.getImageId, so img/ad/abc.jpg?w=1 is saved as
            // abc.jpg, and an image with a different name gets a new file.
            File file = new File(Constant.FLASH_PICTURE, new QiNiuImage(picture.getPic()).getImageId());
            file.getParentFile().mkdirs();
            // Both streams are closed even if copying throws; the exception then reaches the catch
            // and the result is null.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        } finally {
            // Disconnect runs on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            picture.setCacheStoryPicure(path);
            UserSpreManager.getInstance().setFlashNewPicture(picture);
        }
    }
}
