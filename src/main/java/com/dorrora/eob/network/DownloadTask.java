/*
 * Downloads the update package on a background thread and publishes whole-percent progress only
 * when the value changes. When the download ends, it calls back on the main thread. The listener
 * gets shownotifi before the download starts and refreshView for each new percent. At the end it
 * gets finishNotify, then either dismisNotification and installApk, or cancleNotification and
 * noConnect.
 */
package com.dorrora.eob.network;

import android.os.AsyncTask;

import com.dorrora.eob.constants.Constant;
import com.dorrora.eob.interfaces.DownLoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包到Constant.SAVEAPPFILEPATH，进度(百分比)通过DownLoadListener.refreshView回调，完成后安装
 */
public class DownloadTask extends AsyncTask<String, Integer, Boolean> {

    private int packageSize;
    private DownLoadListener listener;

    public DownloadTask(int packageSize, DownLoadListener listener) {
        this.packageSize = packageSize;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.shownotifi();
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // The server's length is used when known; otherwise the size passed to the constructor
            // is used. If both are zero or less, only a single 0 update is published.
            int total = connection.getContentLength() > 0 ? connection.getContentLength() : packageSize;
            File file = new File(Constant.SAVEAPPFILEPATH);
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                long done = 0;
                int lastPercent = -1;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    done += read;
                    // done is a long, so done * 100 does not overflow on large files. For example,
                    // with total 2,000,000 and 30,000 bytes read, 3,000,000 / 2,000,000 gives 1.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Publishing only on change sends one update per new percent value rather than
                    // one per 8 KB buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Passes the size given to the constructor, not the length used to compute the percent.
        listener.refreshView(packageSize, values[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        listener.finishNotify();
        if (success) {
            listener.dismisNotification();
            listener.installApk();
        } else {
            listener.cancleNotification();
            listener.noConnect();
        }
    }
}
