/*
 * Stand-in for the cn.faury support library (not served anywhere): downloads a file over HTTP on a
 * background thread into a path under external storage.
 */
package cn.faury.android.library.common.http;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {
    public interface OnDownloadListener {
        void beforeDownloading(long fileSize);

        void onDownloadSuccess(String path);

        void onDownloading(long downloadFileSize);

        void onDownloadFailed(String fileUrl, Exception e);
    }

    public HttpRequest(Context context) {
    }

    /**
     * @param target a path under external storage, e.g. DCIM/kb/1.jpg; its folders are made
     */
    public void download(String fileUrl, String target, OnDownloadListener listener) {
        new Thread(() -> {
            File file = new File(Environment.getExternalStorageDirectory(), target);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                listener.beforeDownloading(connection.getContentLengthLong());
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        total += n;
                        listener.onDownloading(total);
                    }
                }
                listener.onDownloadSuccess(file.getAbsolutePath());
            } catch (Exception e) {
                listener.onDownloadFailed(fileUrl, e);
            }
        }).start();
    }
}
